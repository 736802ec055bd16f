/*
 * Process-wide picker settings, created on the first getInstance and read by ImageGridActivity for
 * the loader, the single or multi mode and the selection limit. Values persist between launches.
 * The plain multi-select start sets only multiMode, so selectLimit keeps whatever value the last
 * caller set.
 */
package com.drametro.itravel.imagepicker;

import com.drametro.itravel.imagepicker.loader.GlideImageLoader;
import com.drametro.itravel.imagepicker.loader.ImageLoader;

/**
 * 选图设置（单例），ImageGridActivity 按这些设置工作。
 */
public class ImagePicker {
    private static ImagePicker mInstance;

    private ImageLoader imageLoader = new GlideImageLoader();
    /**
     * Defaults until a caller changes them: multi-select with at most 9 images.
     */
    private boolean multiMode = true;
    private int selectLimit = 9;
    private boolean showCamera = true;
    private boolean crop = true;
    private boolean saveRectangle = false;
    private int focusWidth = 280;
    private int focusHeight = 280;

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        if (mInstance == null) {
            synchronized (ImagePicker.class) {
                if (mInstance == null) {
                    mInstance = new ImagePicker();
                }
            }
        }
        return mInstance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * Replaces the loader for every later thumbnail, including cells bound in a grid that is
     * already open.
     */
    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    /**
     * ImageGridActivity compares this with the current selection size, so a value of 0 blocks
     * every pick in multi mode.
     */
    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }
}
