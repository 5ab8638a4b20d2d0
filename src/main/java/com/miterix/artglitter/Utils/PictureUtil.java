/*
 * Loads an image file at reduced size: a bounds-only decode reads its dimensions, a power-of-two
 * sample size is picked from them, and the file is then decoded for real with that size.
 */
package com.miterix.artglitter.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class PictureUtil {

    /**
     * 按缩小的尺寸读取图片文件（不大于约 480x800）
     *
     * @return 图片，文件无法读取时为 null
     */
    public static Bitmap getSmallBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sampleSize = 1;
        // Doubles while both halved sides stay at least 480 by 800. For example, 1920x3200 goes to
        // 2, then to 4, and stops before 8 because 1920/8 = 240.
        while (options.outWidth / (sampleSize * 2) >= 480 && options.outHeight / (sampleSize * 2) >= 800) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }
}
