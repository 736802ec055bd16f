/*
 * Contract for drawing the image at a path into an ImageView at a given pixel size.
 */
package com.drametro.itravel.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/**
 * 选图页显示缩略图用的加载器（ImagePicker.setImageLoader）。
 */
public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
