/*
 * Application subclass that keeps itself in a static field for getInstance and sets up the shared
 * ImageLoader once when the process starts. It also holds the logged-in user in a static field
 * that screens read directly.
 */
package com.miterix.artglitter;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;

import com.miterix.artglitter.model.Entity.UserEntity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口，保存当前登录用户
 */
public class ArtApplication extends Application {

    private static ArtApplication instance;

    /**
     * 当前登录用户，null 表示未登录
     */
    public static UserEntity userEntity;

    private Handler handler;
    private Activity rootActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so static helpers that call getInstance, such as FileUtils, get this object.
        instance = this;
        // Later init calls from the screens are ignored by ImageLoader with a warning.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static ArtApplication getInstance() {
        return instance;
    }

    /**
     * Writes the static field, so every caller in the process sees the same user.
     */
    public void setUser(UserEntity user) {
        userEntity = user;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setRootActivity(Activity rootActivity) {
        this.rootActivity = rootActivity;
    }
}
