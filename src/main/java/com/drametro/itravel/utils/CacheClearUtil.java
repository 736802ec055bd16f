/*
 * Measures and empties the internal and external cache directories with two recursive walks that
 * share the same null and missing-directory checks. formetFileSize turns the byte total into a
 * two-decimal label.
 */
package com.drametro.itravel.utils;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 应用缓存（内部与外部缓存目录，图片缓存也在其中）的大小与清除。
 */
public class CacheClearUtil {

    public static long getCachSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can return null when external storage is unavailable; getFolderSize
        // then counts it as 0.
        size += getFolderSize(context.getExternalCacheDir());
        return size;
    }

    public static void clearCach(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * 如 0B、512B、1.50KB、2.30MB、1.00GB。
     */
    public static String formetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // 1536 bytes is 1536 / 1024 = 1.5, printed as 1.50KB; 5000000 bytes is about 4.768 in
            // the next branch, printed as 4.77MB.
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        } else {
            return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
        }
    }

    private static long getFolderSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error, which is counted as empty.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += getFolderSize(file);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Children go first because File.delete cannot remove a non-empty directory;
                    // failed deletes are ignored, and the top cache directory itself is kept.
                    deleteContents(file);
                }
                file.delete();
            }
        }
    }
}
