/*
 * Finds or creates a user's cart database file and opens it. When the file is missing, it creates
 * the user's folder, copies the bundled shopcart.db3 asset there, and then calls itself again to
 * open the new file. deleteDBFiel removes that same per-user file.
 */
package com.miterix.artglitter.dbtools;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DBTransfer {
    private String pathStr = "/data/data/com.miterix.artglitter/";//文件路径
    private String dbName = "/shopcart.db3";//文件名
    private SQLiteDatabase db;

    public SQLiteDatabase openDatebase(Context context, String userID) {
        // For userID "42" this is "/data/data/com.miterix.artglitter/42/shopcart.db3".
        String dbfilepath = pathStr + userID + dbName;
        File dbpath = new File(dbfilepath);
        // An existing file is opened as it is, so the asset is copied only once per user.
        if (dbpath.exists()) {
            db = context.openOrCreateDatabase(dbfilepath, Context.MODE_PRIVATE, null);
            return db;
        } else {
            // 从assets中复制数据库文件到用户目录
            File dirpath = new File(pathStr + userID);
            if (!dirpath.exists()) {
                dirpath.mkdirs();
            }

            try {
                InputStream is = context.getAssets().open("shopcart.db3");
                FileOutputStream fos = new FileOutputStream(dbfilepath);
                // The buffer is sized from available(), and the loop keeps reading while read
                // returns bytes, so data that arrives over several reads is still written out.
                int size = is.available();
                byte[] buffer = new byte[size];
                int count = 0;
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.flush(); // 写入数据
                fos.close();  // 关闭数据流
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                // A failed copy yields null, so the caller, such as DBManager, ends up with no
                // database handle.
                return null;
            }
        }

        // On this second pass the file now exists, so the first branch opens it.
        return openDatebase(context, userID);
    }

    //删除数据库
    public boolean deleteDBFiel(String userID) {
        File dbfile = new File(pathStr + userID + dbName);
        // Returns false when the path is missing or is not a regular file; otherwise returns the
        // result of delete.
        if (dbfile.isFile() && dbfile.exists()) {
            return dbfile.delete();
        } else {
            return false;
        }
    }
}
