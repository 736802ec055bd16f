/*
 * Wraps one SharedPreferences file, named by the caller, with typed getters and setters for login
 * and user data. Every setter writes through the single Editor made in the constructor and commits
 * at once, so the value is on disk when the setter returns. Missing string keys read as "" and the
 * first-run flag reads as true, so callers test for empty strings rather than null.
 */
package com.drametro.itravel.application;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 一个 SharedPreferences 文件的读写（"userLogin" 当前登录用户，"loginpwd" 记住的帐号，"install" 首次运行）。
 */
public class SharePreferenceUtil {
    /**
     * Key names inside the file; renaming one leaves values stored under the old name unreadable.
     */
    private static final String FIRST_RUN = "is_first_run";
    private static final String USER_NAME = "user_name";
    private static final String PASSWORD = "password";
    private static final String USER_ID = "user_id";
    private static final String IM_USER_NAME = "im_user_name";
    private static final String IM_USER_ID = "im_user_id";
    private static final String NICKNAME = "nickname";
    private static final String AVATAR = "avatar";
    private static final String USER_CHECKED = "user_checked";
    private static final String TOKEN = "token";
    private static final String JP_ID = "jp_id";

    private SharedPreferences mSharedPreferences;
    /**
     * One Editor is reused for every write; because each setter commits straight away, no change
     * is left pending in it between calls.
     */
    private SharedPreferences.Editor editor;

    public SharePreferenceUtil(Context context, String fileName) {
        mSharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        editor = mSharedPreferences.edit();
    }

    public boolean getFirstRun() {
        // Defaults to true, so a file without this key, as on first launch, reports a first run.
        return mSharedPreferences.getBoolean(FIRST_RUN, true);
    }

    public void setFirstRun(boolean firstRun) {
        editor.putBoolean(FIRST_RUN, firstRun);
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        editor.commit();
    }

    public String getUserName() {
        return mSharedPreferences.getString(USER_NAME, "");
    }

    public void setUserName(String userName) {
        editor.putString(USER_NAME, userName);
        editor.commit();
    }

    public String getPassword() {
        return mSharedPreferences.getString(PASSWORD, "");
    }

    public void setPassword(String password) {
        editor.putString(PASSWORD, password);
        editor.commit();
    }

    public String getUserId() {
        return mSharedPreferences.getString(USER_ID, "");
    }

    public void setUserId(String userId) {
        editor.putString(USER_ID, userId);
        editor.commit();
    }

    public String getImUserName() {
        return mSharedPreferences.getString(IM_USER_NAME, "");
    }

    public void setImUserName(String imUserName) {
        editor.putString(IM_USER_NAME, imUserName);
        editor.commit();
    }

    public void setImUserId(String imUserId) {
        editor.putString(IM_USER_ID, imUserId);
        editor.commit();
    }

    public String getNickname() {
        return mSharedPreferences.getString(NICKNAME, "");
    }

    public void setNickname(String nickname) {
        editor.putString(NICKNAME, nickname);
        editor.commit();
    }

    public String getAvatar() {
        return mSharedPreferences.getString(AVATAR, "");
    }

    public void setAvatar(String avatar) {
        editor.putString(AVATAR, avatar);
        editor.commit();
    }

    /**
     * 实名认证状态 is_author："0" 未认证，"1" 已认证，"2" 审核中，"3" 未通过。
     */
    public String getUserChecked() {
        // Returns "" when no status has been stored, which matches none of the listed codes.
        return mSharedPreferences.getString(USER_CHECKED, "");
    }

    public void setUserChecked(String userChecked) {
        editor.putString(USER_CHECKED, userChecked);
        editor.commit();
    }

    public String getToken() {
        return mSharedPreferences.getString(TOKEN, "");
    }

    public void setJPId(String jpId) {
        editor.putString(JP_ID, jpId);
        editor.commit();
    }

    /**
     * 清空这个文件里的所有值（退出登录）。
     */
    public void clearSharedPreferences() {
        // Removes every key in this file, including FIRST_RUN, so getFirstRun on the same file
        // returns true again afterwards.
        editor.clear();
        editor.commit();
    }
}
