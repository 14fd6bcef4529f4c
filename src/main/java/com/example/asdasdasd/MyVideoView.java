package com.example.asdasdasd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 全屏播放的 VideoView: it takes the whole space its parent gives instead of keeping the video's
 * aspect ratio.
 */
public class MyVideoView extends VideoView {

	public MyVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With a desired size of 0, an EXACTLY or AT_MOST spec gives the parent's full size and
		// UNSPECIFIED gives 0. The video's own size never counts.
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}
}
