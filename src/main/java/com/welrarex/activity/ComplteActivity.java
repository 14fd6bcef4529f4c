/*
 * Plays the video whose path comes in the "uri" extra, full screen with no title bar, and attaches
 * playback controls once the player is ready.
 */
package com.welrarex.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.example.asdasdasd.MediaController;
import com.example.asdasdasd.MyVideoView;
import com.pgyersdk.crash.PgyCrashManager;
import com.welrarex.sjwsdx.R;

public class ComplteActivity extends Activity {
	private MyVideoView videoView;

	private MediaController mediaController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.compty_activity);
		// 蒲公英崩溃收集
		PgyCrashManager.register(this);
		// FLAG_FULLSCREEN hides the status bar for this window.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		videoView = (MyVideoView) findViewById(R.id.com_video);
		// Resource id 0 removes any background from the video view.
		videoView.setBackgroundResource(0);
		mediaController = new MediaController(this);
		videoView.setVideoPath(getIntent().getStringExtra("uri"));
		videoView
				.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {

					@Override
					public void onPrepared(MediaPlayer mp) {
						videoView.setMediaController(mediaController);
						mediaController.setMediaPlayer(videoView);
						videoView.start();
					}
				});
	}
}
