/*
 * Wraps one File to send with a form; getFile is its only accessor.
 */
package com.miterix.artglitter.http;

import java.io.File;

/**
 * 表单中要上传的文件
 */
public class HttpFormFile {
    private File file;

    public File getFile() {
        return file;
    }
}
