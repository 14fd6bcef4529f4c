package com.example.asdasdasd;

import android.content.Context;

/**
 * 播放控制条 (play/pause, seek bar) for MyVideoView.
 */
public class MediaController extends android.widget.MediaController {

	/**
	 * Only passes the context on; all behaviour is the platform MediaController's.
	 */
	public MediaController(Context context) {
		super(context);
	}
}
