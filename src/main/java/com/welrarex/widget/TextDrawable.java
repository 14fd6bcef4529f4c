/*
 * Oval ShapeDrawable filled with a given colour, with white text centred on it, built through a
 * fluent Builder whose beginConfig and endConfig just return the builder. Width, height and font
 * size default to -1, which means they follow the drawable's bounds at draw time.
 */
package com.welrarex.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * 文字头像：指定颜色的圆形背景上居中显示文字
 * 用法：TextDrawable.builder().beginConfig().height(h).width(w).fontSize(s).endConfig().buildRound(text, color)
 */
public class TextDrawable extends ShapeDrawable {

	private final Paint textPaint;
	private final String text;
	private final int height;
	private final int width;
	private final int fontSize;

	private TextDrawable(Builder builder) {
		super(new OvalShape());
		height = builder.height;
		width = builder.width;
		text = builder.text;
		fontSize = builder.fontSize;

		// The oval takes the builder colour through the ShapeDrawable's own paint.
		getPaint().setColor(builder.color);

		textPaint = new Paint();
		textPaint.setColor(Color.WHITE);
		textPaint.setAntiAlias(true);
		textPaint.setFakeBoldText(false);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		Rect r = getBounds();
		int count = canvas.save();
		// Translating to the bounds origin lets the text be placed in local coordinates.
		canvas.translate(r.left, r.top);

		// A negative setting falls back to the bounds; for example, bounds of 100x80 with nothing
		// set give w 100, h 80 and a font size of 40.
		int w = width < 0 ? r.width() : width;
		int h = height < 0 ? r.height() : height;
		int size = fontSize < 0 ? Math.min(w, h) / 2 : fontSize;
		textPaint.setTextSize(size);
		// The baseline is moved by half of descent plus ascent, and since ascent is negative, the
		// middle of the text lands on the centre line.
		canvas.drawText(text, w / 2, h / 2 - ((textPaint.descent() + textPaint.ascent()) / 2), textPaint);

		canvas.restoreToCount(count);
	}

	@Override
	public int getIntrinsicWidth() {
		// Returns -1 when no width was set, which Android reads as having no intrinsic size.
		return width;
	}

	@Override
	public int getIntrinsicHeight() {
		return height;
	}

	public static Builder builder() {
		return new Builder();
	}

	public static class Builder {
		/**
		 * Text defaults to empty and colour to gray, but buildRound always overwrites both.
		 */
		private String text = "";
		private int color = Color.GRAY;
		private int width = -1;
		private int height = -1;
		private int fontSize = -1;

		private Builder() {
		}

		public Builder beginConfig() {
			return this;
		}

		public Builder width(int width) {
			this.width = width;
			return this;
		}

		public Builder height(int height) {
			this.height = height;
			return this;
		}

		public Builder fontSize(int size) {
			this.fontSize = size;
			return this;
		}

		public Builder endConfig() {
			return this;
		}

		public TextDrawable buildRound(String text, int color) {
			this.text = text;
			this.color = color;
			return new TextDrawable(this);
		}
	}
}
