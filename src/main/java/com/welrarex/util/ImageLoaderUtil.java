/*
 * Gives the app one image-loading entry point: a lazily created singleton that implements
 * IImageLoader by forwarding every call unchanged to a GlideImageLoader created in its
 * constructor. Swapping the delegate there changes loading for all callers without touching them.
 */
package com.welrarex.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.welrarex.inteface.IImageLoader;
import com.welrarex.inteface.impl.GlideImageLoader;

import java.io.File;

public class ImageLoaderUtil implements IImageLoader {

    /**
     * Delegate that performs every load; it is set once in the constructor and never replaced.
     */
    private IImageLoader iImageLoader;
    private static ImageLoaderUtil mInstance;

    private ImageLoaderUtil() {
        if (iImageLoader == null) {
            iImageLoader = new GlideImageLoader();
        }
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static ImageLoaderUtil getInstance() {
        if (mInstance == null) {
            mInstance = new ImageLoaderUtil();
        }
        return mInstance;
    }

    /**
     * The int overloads take resource ids for the placeholder and error images, and the Drawable
     * overloads take ready drawables; all of them pass their arguments straight through.
     */
    @Override
    public void loadImage(Context context, int resourceId, int placeholder, int error, ImageView imageView) {
        iImageLoader.loadImage(context, resourceId, placeholder, error, imageView);
    }


    @Override
    public void loadImage(Context context, String path, int placeholder, int error, ImageView imageView) {
        iImageLoader.loadImage(context, path, placeholder, error, imageView);
    }

    @Override
    public void loadImage(Context context, int resourceId, Drawable placeholder, Drawable error, ImageView imageView) {
        iImageLoader.loadImage(context, resourceId, placeholder, error, imageView);
    }

    @Override
    public void loadImage(Context context, File imageFile, Drawable placeholder, Drawable error, ImageView imageView) {
        iImageLoader.loadImage(context, imageFile, placeholder, error, imageView);
    }

    @Override
    public void loadImage(Context context, String path, Drawable placeholder, Drawable error, ImageView imageView) {
        iImageLoader.loadImage(context, path, placeholder, error, imageView);
    }

    /**
     * The circle and rounded variants differ only in which delegate method they reach, and
     * cornerRadius is passed through without checks.
     */
    @Override
    public void loadImage2Circle(Context context, String path, Drawable placeholder, Drawable error, ImageView imageView) {
        iImageLoader.loadImage2Circle(context, path, placeholder, error, imageView);
    }

    @Override
    public void loadImage2Circle(Context context,String path,int placeholder,int error,ImageView imageView) {
        iImageLoader.loadImage2Circle(context,path,placeholder,error,imageView);
    }


    @Override
    public void loadImageRound(Context context, String path, Drawable placeholder, Drawable error, ImageView imageView, int cornerRadius) {
        iImageLoader.loadImageRound(context, path, placeholder, error, imageView, cornerRadius);
    }


    @Override
    public void loadImageRound(Context context, String path, int placeholder, int error, ImageView imageView, int cornerRadius) {
        iImageLoader.loadImageRound(context, path, placeholder, error, imageView, cornerRadius);
    }
}
