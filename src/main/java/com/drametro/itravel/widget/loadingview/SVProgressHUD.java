/*
 * Wraps a title-less Dialog that holds a progress bar and a text line inflated from
 * util_svprogresshud. While it is shown, callers update the bar through getProgressBar and the
 * text through setText, then end it with dismissImmediately. The only mask type makes the dialog
 * non-cancelable and dims what is behind it.
 */
package com.drametro.itravel.widget.loadingview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drametro.qppbox.R;

/**
 * 带进度条和文字的小对话框（上传进度）。
 */
public class SVProgressHUD {

    public enum SVProgressHUDMaskType {
        /** 背景变暗，不可取消 */
        Gradient
    }

    private final Dialog dialog;
    private final ProgressBar progressBar;
    private final TextView textView;

    public SVProgressHUD(Context context) {
        dialog = new Dialog(context);
        // requestWindowFeature has to run before setContentView, which is why the title is removed
        // first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.util_svprogresshud, null);
        progressBar = (ProgressBar) view.findViewById(R.id.util_hud_progress);
        textView = (TextView) view.findViewById(R.id.util_hud_text);
        dialog.setContentView(view);
        // A transparent window background lets only the inflated layout's own background show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void showWithProgress(String text, SVProgressHUDMaskType maskType) {
        textView.setText(text);
        // Any other value, including null, leaves the dialog cancelable and undimmed. The Gradient
        // settings stay on the dialog for later shows, because nothing turns them back.
        if (maskType == SVProgressHUDMaskType.Gradient) {
            dialog.setCancelable(false);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().setDimAmount(0.5f);
        }
        dialog.show();
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismissImmediately() {
        dialog.dismiss();
    }
}
