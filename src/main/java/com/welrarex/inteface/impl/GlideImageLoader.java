/*
 * Implements every overload as one Glide request chain: with(context), then load(source),
 * placeholder, error, an optional shape transform, and finally into(target). When the source is
 * empty, null or zero, NULL_URL is loaded instead, so the request still runs, shows the
 * placeholder and ends on the error image. The class holds no state apart from that constant, so
 * one instance can serve any number of views.
 */
package com.welrarex.inteface.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welrarex.inteface.IImageLoader;
import com.welrarex.transformation.GlideCircleTransform;
import com.welrarex.transformation.GlideRoundTransform;

import java.io.File;

public class GlideImageLoader implements IImageLoader {

	// 无效地址，加载失败后显示 error 图
	public static final String NULL_URL = "urlisnull";

	@Override
	public void loadImage(Context context, int id, int noUrlSrc, int error, ImageView target) {
		Glide.with(context).load(id).placeholder(noUrlSrc).error(error).into(target);
	}

	@Override
	public void loadImage(Context context, String url, int noUrlSrc, int error, ImageView target) {
		if (!TextUtils.isEmpty(url)) {
			Glide.with(context).load(url).placeholder(noUrlSrc).error(error).into(target);
		} else {
			// Loading the fixed string, instead of returning early, still sends a request to the
			// target. That request replaces any image or request left on a reused ImageView.
			Glide.with(context).load(NULL_URL).placeholder(noUrlSrc).error(error).into(target);
		}
	}
	
	@Override
	public void loadImage(Context context, int id, Drawable noUrlSrc, Drawable error, ImageView target) {
		// 0 is never a valid resource id, so a 0 id takes the failing NULL_URL path.
		if(id != 0){
			Glide.with(context).load(id).placeholder(noUrlSrc).error(error).into(target);
		}else{
			Glide.with(context).load(NULL_URL).placeholder(noUrlSrc).error(error).into(target);
		}
	}

	@Override
	public void loadImage(Context context, File file, Drawable noUrlSrc, Drawable error,
			ImageView target) {
		// Only null is caught here. A File that is non-null but unreadable still goes to Glide and
		// fails there.
		if (file != null) {
			Glide.with(context).load(file).placeholder(noUrlSrc).error(error).into(target);
		} else {
			Glide.with(context).load(NULL_URL).placeholder(noUrlSrc).error(error).into(target);
		}
	}

	@Override
	public void loadImage(Context context, String url, Drawable noUrlSrc, Drawable error,
			ImageView target) {
		if (!TextUtils.isEmpty(url)) {
			Glide.with(context).load(url).placeholder(noUrlSrc).error(error).into(target);
		} else {
			Glide.with(context).load(NULL_URL).placeholder(noUrlSrc).error(error).into(target);
		}
	}

	@Override
	public void loadImage2Circle(Context context, String url, Drawable noUrlSrc, Drawable error,
			ImageView target) {
		if (!TextUtils.isEmpty(url)) {
			// A new GlideCircleTransform is built on each call. It shapes only the loaded image.
			Glide.with(context).load(url).placeholder(noUrlSrc).error(error)
					.transform(new GlideCircleTransform(context)).into(target);
		} else {
			// The fallback request carries no transform because it never produces a bitmap to
			// shape.
			Glide.with(context).load(NULL_URL).placeholder(noUrlSrc).error(error)
					.into(target);
		}
	}

	@Override
	public void loadImage2Circle(Context context, String url, int noUrlSrc, int error,
			ImageView target) {
		if (!TextUtils.isEmpty(url)) {
			Glide.with(context).load(url).placeholder(noUrlSrc).error(error)
					.transform(new GlideCircleTransform(context)).into(target);
		} else {
			Glide.with(context).load(NULL_URL).placeholder(noUrlSrc).error(error)
					.into(target);
		}
	}

	@Override
	public void loadImageRound(Context context, String url, Drawable noUrlSrc,
			Drawable error, ImageView target, int radius) {
		if (!TextUtils.isEmpty(url)) {
			// radius goes straight into GlideRoundTransform. As in the circle variant, the
			// empty-URL branch below is not rounded.
			Glide.with(context).load(url).placeholder(noUrlSrc).error(error)
					.transform(new GlideRoundTransform(context,radius)).into(target);
		} else {
			Glide.with(context).load(NULL_URL).placeholder(noUrlSrc).error(error)
					.into(target);
		}
	}


	@Override
	public void loadImageRound(Context context, String url, int noUrlSrc, int error,
			ImageView target, int radius) {
		if (!TextUtils.isEmpty(url)) {
			Glide.with(context).load(url).placeholder(noUrlSrc).error(error)
					.transform(new GlideRoundTransform(context,radius)).into(target);
		} else {
			Glide.with(context).load(NULL_URL).placeholder(noUrlSrc).error(error)
					.into(target);
		}
	}

}
