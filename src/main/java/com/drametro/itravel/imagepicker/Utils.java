/*
 * Works out the side length of square grid cells from the screen width.
 */
package com.drametro.itravel.imagepicker;

import android.app.Activity;

/**
 * 图片格子的尺寸计算。
 */
public class Utils {

    /**
     * 一行放 count 张图时每张的边长（像素）：屏幕宽减去左右边距和 count-1 个间隔后平分。
     */
    public static int getImageItemWidthAny(Activity activity, int leftMargin, int rightMargin, int divider, int count) {
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // Integer division drops the remainder: a 1080 px screen with no margins, a divider of 6
        // and a count of 3 gives (1080 - 12) / 3 = 356.
        return (screenWidth - leftMargin - rightMargin - divider * (count - 1)) / count;
    }
}
