/*
 * Declares the image-loading contract: one call puts an image from a URL, a resource id or a file
 * into an ImageView. Each call also takes a placeholder and an error image, given either as
 * Drawables or as resource ids. Extra variants crop the loaded image to a circle or round its
 * corners.
 */
package com.welrarex.inteface;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;

/**
 * 图片加载接口
 * 
 */
public interface IImageLoader {
	//原生总入口
	public void loadImage(Context context,String url,Drawable noUrlSrc,Drawable error,ImageView target);
	public void loadImage(Context context,String url,int noUrlSrc,int error,ImageView target);
	public void loadImage(Context context,int id,Drawable noUrlSrc,Drawable error,ImageView target);
	public void loadImage(Context context, File file, Drawable noUrlSrc, Drawable error, ImageView target);
	public void loadImage(Context context, int id, int noUrlSrc, int error, ImageView target);
	//变换
	public void loadImage2Circle(Context context,String url,Drawable noUrlSrc,Drawable error,ImageView target);
	public void loadImage2Circle(Context context,String url,int noUrlSrc,int error,ImageView target);
	/**
	 * radius is passed to the corner-rounding step. The placeholder and error arguments work as
	 * they do in loadImage.
	 */
	public void loadImageRound(Context context,String url,Drawable noUrlSrc,Drawable error,ImageView target,int radius);
	public void loadImageRound(Context context,String url,int noUrlSrc,int error,ImageView target,int radius);
}
