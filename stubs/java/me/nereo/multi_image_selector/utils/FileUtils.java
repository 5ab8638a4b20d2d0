/*
 * Stand-in for multi-image-selector's FileUtils (no registry serves it): createTmpFile makes a new empty
 * .jpg file for the camera to write a picture into, in the external Pictures folder, or in the app's cache
 * folder when that cannot be written.
 */
package me.nereo.multi_image_selector.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {
    private FileUtils() {
    }

    public static File createTmpFile(Context context) {
        String prefix = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + "_";
        File[] dirs = { Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getCacheDir() };
        for (File dir : dirs) {
            if (dir.isDirectory() || dir.mkdirs()) {
                try {
                    return File.createTempFile(prefix, ".jpg", dir);
                } catch (IOException e) {
                    // not writable: try the next folder
                }
            }
        }
        throw new IllegalStateException("no folder to write a camera picture into");
    }
}
