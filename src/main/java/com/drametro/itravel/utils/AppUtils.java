/*
 * Static helpers. autoLogin and autoChecked read the "userLogin" preferences through the
 * application context, and when a check fails they start the login or ID screen themselves, so
 * callers only need to stop on false. dp2px and checkEmail stand alone.
 */
package com.drametro.itravel.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.drametro.itravel.application.SharePreferenceUtil;
import com.drametro.itravel.im3.EM3Application;
import com.drametro.itravel.ui.login.LoginActivity;
import com.drametro.qppbox.uui.IdentifyIDActivity;

import java.util.regex.Pattern;

/**
 * 登录、实名认证的前置检查和几个小工具。
 */
public class AppUtils {
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * 已登录（"userLogin" 里存有用户 id）返回 true；否则打开登录页并返回 false。
     */
    public static boolean autoLogin() {
        Context context = EM3Application.getInstance();
        SharePreferenceUtil spUtil = new SharePreferenceUtil(context, "userLogin");
        if (!TextUtils.isEmpty(spUtil.getUserId())) {
            return true;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // The context is the application, not an activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return false;
    }

    /**
     * 已实名认证（登录时存下的 is_author 为 "1"）返回 true；审核中（"2"）只提示；
     * 其余情况提示后打开实名认证页。未通过时返回 false。
     */
    public static boolean autoChecked() {
        Context context = EM3Application.getInstance();
        SharePreferenceUtil spUtil = new SharePreferenceUtil(context, "userLogin");
        // A null or unknown value fails both equals checks and falls through to the verification
        // page.
        String checked = spUtil.getUserChecked();
        if (TextUtils.equals("1", checked)) {
            return true;
        }
        if (TextUtils.equals("2", checked)) {
            ToastUtils.showShortToast("实名认证审核中，请耐心等待");
            return false;
        }
        ToastUtils.showShortToast("请先完成实名认证");
        Intent intent = new Intent(context, IdentifyIDActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return false;
    }

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 3dp at density 1.5 gives 4.5 + 0.5 =
        // 5.0, which is 5 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static boolean checkEmail(String email) {
        return EMAIL.matcher(email).matches();
    }
}
