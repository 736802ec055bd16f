/*
 * Shows short or long toasts from any thread using the application context, so no Activity is
 * held. A call on the main thread shows at once. A call from another thread is posted to the main
 * looper, because a Toast has to be created on a thread with a Looper.
 */
package com.drametro.itravel.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.drametro.itravel.im3.EM3Application;

/**
 * 全局提示，使用 Application 的 Context（EM3Application.getInstance()）；在子线程调用时转到主线程显示。
 */
public class ToastUtils {

    public static void showShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(int resId) {
        // The string is resolved on the caller's thread, so an unknown id throws there.
        show(EM3Application.getInstance().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(EM3Application.getInstance(), msg, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(EM3Application.getInstance(), msg, duration).show();
                }
            });
        }
    }
}
