/*
 * Writes a Bitmap as a JPEG file into the app's cache directory and returns the file's path.
 */
package com.miterix.artglitter.HYUtils;

import android.graphics.Bitmap;

import com.miterix.artglitter.ArtApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * 把图片存为 JPEG 文件（应用的外部缓存目录，没有时用内部缓存目录）
     *
     * @return 文件路径，失败时为 null
     */
    public static String saveImageFile(Bitmap bitmap) {
        // getExternalCacheDir returns null when external storage is not available; the internal
        // cache is used then.
        File dir = ArtApplication.getInstance().getExternalCacheDir();
        if (dir == null) {
            dir = ArtApplication.getInstance().getCacheDir();
        }
        File file = new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // Quality is 90 out of 100. The finally block closes the stream even if compress
                // throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
