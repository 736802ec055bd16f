/*
 * Base for activities. onCreate registers the activity in ActivitiesStack and opens the
 * "userLogin" preferences. Overriding setContentView binds ButterKnife fields to each inflated
 * layout. onPostCreate runs onInit once, after the subclass's onCreate has returned. One
 * ProgressDialog per activity is created on first use and shared by all the loading helpers, and
 * onDestroy dismisses it before popping the activity from the stack.
 */
package com.drametro.itravel.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.drametro.itravel.application.ActivitiesStack;
import com.drametro.itravel.application.SharePreferenceUtil;

import butterknife.ButterKnife;

/**
 * 所有页面的基类：布局设置后绑定控件，onCreate 之后调用一次 onInit()。
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected SharePreferenceUtil mSpUtil;
    private ProgressDialog mProgress;
    /**
     * Guards onInit so it runs at most once per instance, even if onPostCreate were called again.
     */
    private boolean mInited;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mSpUtil = new SharePreferenceUtil(this, "userLogin");
        ActivitiesStack.getInstance().push(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding right after inflation means the fields are ready by the time onInit runs;
        // layouts set through the other setContentView overloads are not bound here.
        ButterKnife.bind(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate follows the subclass's onCreate, so the layout and bindings already exist
        // when onInit starts.
        if (!mInited) {
            mInited = true;
            onInit();
        }
    }

    protected abstract void onInit();

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showLoading() {
        showSweetProgress("加载中...", true);
    }

    public void hideLoading() {
        hidingSweetProgress();
    }

    public void showSweetProgress(String msg, boolean cancelable) {
        // Showing a dialog on a finishing activity can fail with a window error, so the call does
        // nothing.
        if (isFinishing()) {
            return;
        }
        // The dialog is built once and reused; each call only updates its message and
        // cancelability.
        if (mProgress == null) {
            mProgress = new ProgressDialog(this);
        }
        mProgress.setMessage(msg);
        mProgress.setCancelable(cancelable);
        mProgress.show();
    }

    public void showProgressWithState(String msg) {
        showSweetProgress(msg, true);
    }

    public void hidingSweetProgress() {
        // Does nothing when the dialog was never created or is already hidden.
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    public void hidingSVloading() {
        hidingSweetProgress();
    }

    public void dismissSoftKeyboard() {
        View focus = getCurrentFocus();
        // Without a focused view there is no window token, so the keyboard is left as it is.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy, so the dialog's window is not left attached to a
        // destroyed activity.
        hidingSweetProgress();
        ActivitiesStack.getInstance().pop(this);
        super.onDestroy();
    }
}
