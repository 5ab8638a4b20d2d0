/*
 * Loads images from URLs into ImageViews through Glide. Each helper builds one request chain that
 * cross-fades the image in and caches it with DiskCacheStrategy.ALL. The helpers differ only in
 * placeholder, shape transform, target size, cache signature or listener. displayWebImage and the
 * showforce=false branch both end up on the showforce=true path of the five-argument displayImage.
 */
package com.miterix.artglitter.tools.img;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.signature.StringSignature;
import com.miterix.artglitter.tools.img.glide.GlideCircleTransform;
import com.miterix.artglitter.tools.img.glide.GlideRoundTransform;

import java.util.UUID;

public class ImageUtil {

    /**
     * Passes showforce=true and placeholder resource 0 on to the five-argument displayImage.
     */
    public static void displayWebImage(Context context,ImageView img,String url){
        ImageUtil.displayImage(context,img,url,true,0);
    }

    public static void displayHomePopImage(Context context,ImageView img,String url){
        // Shows no placeholder drawable while loading, and applies GlideRoundTransform to the
        // bitmap before it is shown and cached.
        Glide.with(context).load(url).placeholder(null).transform(new BitmapTransformation[]{new GlideRoundTransform(context,4)}).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(img);
    }

    public static void displayImage(Context context,ImageView img,String url,boolean showforce,int defauldId){

        // Both branches end in the same Glide request, because false just calls this method again
        // with true and the same placeholder.
        if(showforce){
            Glide.with(context).load(url).placeholder(defauldId).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(img);
        }else {
            ImageUtil.displayImage(context,img,url,true,defauldId);
        }
    }

    public static void displayImage(Context context,ImageView img,String url,boolean showforce,int defauldId,int width,int height){
        // override makes Glide decode at width by height pixels instead of the view's measured
        // size.
        Glide.with(context).load(url).placeholder(defauldId).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).override(width,height).into(img);
    }

    // A fresh random signature bypasses the cache so every captcha is reloaded
    public static void displayCaptchaImage(Context context,final ImageView img, String url){
        Glide.with(context).load(url).signature(new StringSignature(UUID.randomUUID().toString())).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(img);
    }

    public static void displayCircleImage(Context context, ImageView img,String url,int defauId){
        // Under DiskCacheStrategy.ALL, both the source and the circle-transformed bitmap are
        // written to the disk cache.
        Glide.with(context).load(url).placeholder(defauId).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(img);
    }

    public static void displayImageWithCallBack(final Context context,final ImageView img,String url,boolean showforce,int defauldId, RequestListener<String, GlideDrawable> requestListener){
        // The listener learns of success or failure before the drawable is set. In Glide 3, a
        // callback that returns true stops Glide from updating the view itself.
        Glide.with(context).load(url).placeholder(defauldId).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).listener(requestListener).into(img);
    }
}
