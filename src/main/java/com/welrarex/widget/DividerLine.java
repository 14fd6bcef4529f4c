/*
 * RecyclerView item decoration that reserves space after each item in getItemOffsets and paints
 * divider rectangles into that space in onDraw, so the two methods must agree on size. An
 * orientation of 1 means vertical, and any other value is treated as horizontal.
 */
package com.welrarex.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView分割线：orientation为1（竖直列表）时在每项下方画线，
 * drawRight为true时同时在每项右侧画线（网格）
 */
public class DividerLine extends RecyclerView.ItemDecoration {
	private static final int VERTICAL = 1;

	private final int orientation;
	private final boolean drawRight;
	private int size = 1;
	private final Paint paint = new Paint();

	public DividerLine(int orientation, boolean drawRight) {
		this.orientation = orientation;
		this.drawRight = drawRight;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xFFDDDDDD);
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setColor(int color) {
		paint.setColor(color);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		if (orientation == VERTICAL) {
			// Vertical: reserves size px below each item, and the same to its right when drawRight
			// is set; for example, size 2 leaves a 2 px gap under every row.
			outRect.set(0, 0, drawRight ? size : 0, size);
		} else {
			outRect.set(0, 0, size, drawRight ? size : 0);
		}
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			// Margins are included so that the lines sit outside them.
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			int left = child.getLeft() - params.leftMargin;
			int top = child.getTop() - params.topMargin;
			int right = child.getRight() + params.rightMargin;
			int bottom = child.getBottom() + params.bottomMargin;
			// The bottom line spans the item's width and is extended by size when drawRight is
			// set, so it meets the right-hand line at the corner.
			if (orientation == VERTICAL || drawRight) {
				c.drawRect(left, bottom, right + (drawRight ? size : 0), bottom + size, paint);
			}
			// The right-hand line spans the item's height; it is drawn in horizontal mode or when
			// drawRight is set.
			if (orientation != VERTICAL || drawRight) {
				c.drawRect(right, top, right + size, bottom, paint);
			}
		}
	}
}
