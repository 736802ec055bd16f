/*
 * Called by the banner once per page, so each page gets its own Glide request tied to the given
 * context.
 */
package com.drametro.qppbox.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drametro.qppbox.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader: each banner page's picture address is loaded with Glide.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The default image shows until the load finishes.
        Glide.with(context).load(path).placeholder(R.drawable.default_img).into(imageView);
    }
}
