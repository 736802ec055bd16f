/* Stand-in for the youth Banner library's ImageLoader: the app's subclass loads one picture
   (path: whatever was passed to Banner.setImages) into the ImageView the banner gives it. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
