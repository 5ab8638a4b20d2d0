/*
 * Static helpers that each build one Glide request to load an image URL into an ImageView. Every
 * request caches with DiskCacheStrategy.ALL and fades in with crossFade. The variants differ only
 * in placeholder, target size, round or circle transform, result listener and cache signature.
 * displayWebImage and both branches of the five-argument displayImage end in the same request
 * chain. Glide.with(context) ties each request to that context's lifecycle, so the caller sets how
 * long the load may run by the context it passes.
 */
package com.miterix.artglitter.Utils;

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

    // 显示网络图片
    public static void displayWebImage(Context mContext, ImageView imageView, String url) {
        // Delegates with showforce true and placeholder 0. Glide only loads a placeholder for a
        // resource id above zero, so 0 shows none.
        displayImage(mContext, imageView, url, true, 0);
    }

    // 显示首页app内推图片
    public static void displayHomePopImage(Context mContext, ImageView imageView, String url) {

        // placeholder(null) clears any placeholder, so the view keeps its old content until the
        // rounded image fades in.
        Glide.with(mContext)
                .load(url)
                .placeholder(null)
                .transform(new BitmapTransformation[]{new GlideRoundTransform(mContext, 4)})
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * @param context
     * @param imageView
     * @param url       ,加载图片的Url
     * @param showforce 是否强制显示图片，false 时同样按强制显示处理
     * @param defauldId
     * @desc 加载图片
     */
    public static void displayImage(Context context, ImageView imageView, String url, boolean showforce, int defauldId) {
        if (showforce) {
            Glide.with(context).load(url).placeholder(defauldId).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        } else {
            // Re-enters with showforce true, so the call takes the branch above on its second pass
            // and stops there.
            displayImage(context, imageView, url, true, defauldId);
        }
    }

    public static void displayImage(Context context, ImageView imageView, String url, boolean showforce, int defauldId, int width, int height) {
        // override(width, height) makes Glide decode at that pixel size instead of the ImageView's
        // measured size.
        Glide.with(context).load(url).placeholder(defauldId).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).override(width, height).into(imageView);
    }

    public static void displayCaptchaImage(Context context, ImageView imageView, String url, boolean showforce) {
        // A new random UUID signature gives each call its own cache key, so an earlier cached copy
        // is never matched and the URL is fetched again.
        Glide.with(context).load(url).signature(new StringSignature(UUID.randomUUID().toString())).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * @param context
     * @param imageView
     * @param url
     * @desc 加载圆形图片
     */
    public static void displayCircleImage(Context context, ImageView imageView, String url, int defauldId) {

        // The circle transform applies to the loaded bitmap, not to the placeholder set before it.
        Glide.with(context).load(url).placeholder(defauldId).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(imageView);

    }

    public static void displayImageWithCallBack(Context context, ImageView imageView, String url, boolean showforce, int defauldId, RequestListener<String, GlideDrawable> requestListener) {
        // The listener sees the String URL as the model. If its callback returns true, Glide
        // leaves the ImageView for the listener to set.
        Glide.with(context).load(url).placeholder(defauldId).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).listener(requestListener).into(imageView);
    }

}
