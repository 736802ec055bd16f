/*
 * Shrinks a picture before upload. It first reads only the image bounds, then picks a power-of-two
 * sample size so the decoded long side is at most 1280 pixels. It decodes at that size and writes
 * a JPEG at quality 80 into an upload folder in the app cache. If decoding fails, or opening or
 * writing the output throws an IOException, the original file is returned instead of an exception.
 */
package com.drametro.itravel.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.drametro.itravel.im3.EM3Application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前的图片压缩。
 */
public class PictureUtil {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /**
     * 把 path 的图片缩到长边不超过 1280 像素，以 JPEG 写到缓存目录并返回该文件；
     * 图片解不开时返回原文件。
     */
    public static File scalImageFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        // Example: for a 4000x3000 image, 4000/1 and 4000/2 are both above 1280 but 4000/4 = 1000
        // is not, so the sample size stops at 4 and the bitmap decodes at 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / inSampleSize > MAX_SIDE) {
            inSampleSize *= 2;
        }
        // The flag must be cleared, or the second decode would again return bounds only and give a
        // null bitmap.
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return new File(path);
        }
        File dir = new File(EM3Application.getInstance().getCacheDir(), "upload");
        dir.mkdirs();
        // The millisecond timestamp in the name keeps repeated uploads of the same source from
        // overwriting each other's output.
        File out = new File(dir, "scal_" + System.currentTimeMillis() + "_" + new File(path).getName());
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
        } catch (IOException e) {
            e.printStackTrace();
            return new File(path);
        } finally {
            // Recycled in finally, so the bitmap is freed on both the success and the failure path
            // and must not be used after this point.
            bitmap.recycle();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return out;
    }
}
