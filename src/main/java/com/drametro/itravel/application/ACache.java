/*
 * Reads string values cached as files under the app cache directory, one file per key. get creates
 * the ACache folder and returns a new instance pointing at it. getAsString builds the file name
 * from key.hashCode() and reads the whole file as UTF-8 text.
 */
package com.drametro.itravel.application;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * 本地文件缓存：每个 key 一个文件，放在应用缓存目录的 ACache 文件夹里。
 */
public class ACache {
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        // The result is ignored: mkdirs returns false when the folder already exists, and a folder
        // that is still missing only makes reads return null.
        dir.mkdirs();
        return new ACache(dir);
    }

    /**
     * key 对应的缓存内容，没有时返回 null。
     */
    public String getAsString(String key) {
        // The file name is the decimal hash code; for example, a key whose hashCode() is -5 maps
        // to a file named "-5". A null key throws NullPointerException here.
        File file = new File(cacheDir, String.valueOf(key.hashCode()));
        if (!file.exists()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        Reader reader = null;
        try {
            reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
            char[] buf = new char[1024];
            int n;
            while ((n = reader.read(buf)) != -1) {
                sb.append(buf, 0, n);
            }
            return sb.toString();
        } catch (IOException e) {
            // A failed read is reported the same way as a missing entry.
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
