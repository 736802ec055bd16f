/*
 * Each call builds and shows a new titled AlertDialog on the Activity given to the constructor. It
 * must run on the main thread while that Activity is alive.
 */
package com.drametro.itravel.widget.dialogs;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 地图页按钮弹出的对话框（地图、导览、内容），各带一个关闭按钮。
 */
public class DialogUtil {
    private Activity activity;

    public DialogUtil(Activity activity) {
        this.activity = activity;
    }

    public void showMapDialog() {
        show("地图");
    }

    public void showGuideDialog() {
        show("导览");
    }

    public void showContentDialog() {
        show("内容");
    }

    private void show(String title) {
        // A null listener on the positive button still dismisses the dialog when it is tapped.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setPositiveButton("关闭", null)
                .show();
    }
}
