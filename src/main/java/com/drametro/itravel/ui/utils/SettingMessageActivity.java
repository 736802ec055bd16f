/*
 * The user settings screen. ButterKnife routes taps on the bound views to onClick, which opens the
 * address, password, agreement, help and about screens, asks before clearing the cache, or logs
 * out. Logout shows a progress dialog and sends an empty device code for the current user to the
 * server. It then logs out of the chat SDK through EMHelper. On success the callback runs on the
 * UI thread to clear the stored preferences, open the login screen and empty the activity stack;
 * on error it only hides the progress dialog.
 */
package com.drametro.itravel.ui.utils;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.easeui.utils.LogUtil;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.application.ActivitiesStack;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.im3.EMHelper;
import com.drametro.itravel.ui.login.LoginActivity;
import com.drametro.itravel.utils.CacheClearUtil;
import com.drametro.qppbox.R;
import com.drametro.qppbox.uui.AddressManagerActivity;
import com.drametro.qppbox.uui.AllAgreementActivity;
import com.drametro.qppbox.uui.ResetPWDActivity;
import com.drametro.qppbox.uui.UserHelpActivity;

/**
 * description:设置信息页面<br>
 */
public class SettingMessageActivity extends BaseActivity {

    /**
     * Cache size in bytes, read each time the clear-cache row is tapped and used only for the
     * dialog's message text.
     */
    private long fileSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_private_setting);
        // Must follow setContentView, because ButterKnife finds the @OnClick view ids in the
        // layout that is already inflated.
        ButterKnife.bind(this);


    }

    @Override
    protected void onInit() {

    }

    @OnClick({R.id.mBackBtn, R.id.mAddressLayout, R.id.mPasswordLayout, R.id.mClearLayout
            , R.id.mMsgLayout, R.id.mServiceLayout, R.id.mHelpLayout, R.id.mUsLayout, R.id.mOutApp})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBackBtn:
                onBack(view);
                break;
            case R.id.mAddressLayout:
                AddressManagerActivity.start(this, true);
                break;
            case R.id.mPasswordLayout:
                ResetPWDActivity.start(this);
                break;
            case R.id.mServiceLayout:
                // The first argument picks which agreement page to load and the second is the
                // screen title; the about row below reuses the same screen with other values.
                AllAgreementActivity.start(this, "serveandprivacy", "服务条款与隐私政策");
                break;
            case R.id.mHelpLayout:
                UserHelpActivity.start(this);
                break;
            case R.id.mUsLayout:
                AllAgreementActivity.start(this, "aboutus", "关于我们");
                break;
            case R.id.mClearLayout:
                // The size is measured again on each tap, so the dialog shows the cache size at
                // that moment.
                fileSize = CacheClearUtil.getCachSize(this);
                final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
                TextView text = (TextView) dialogView.findViewById(R.id.mContent);
                text.setText("是否清楚缓存" + CacheClearUtil.formetFileSize(fileSize));
                final Dialog mDialog = new Dialog(this, R.style.dialog_default);
                mDialog.setContentView(dialogView);
                // getLayoutParams is non-null only because setContentView on the line above
                // attached the view; reading it before that call would give null. For example,
                // 1080 pixels times 0.8 gives a dialog 864 pixels wide.
                ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
                layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
                dialogView.setLayoutParams(layoutParams);
                Button cancel = (Button) dialogView.findViewById(R.id.mCancelBtn);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                    }
                });
                Button ok = (Button) dialogView.findViewById(R.id.mConfirmBtn);

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cache is cleared before the dialog is dismissed; fileSize is not
                        // read again afterwards.
                        CacheClearUtil.clearCach(SettingMessageActivity.this);
                        mDialog.dismiss();
                    }
                });
                mDialog.show();
                break;
            case R.id.mOutApp:
                logoutApp();
                break;
        }

    }

    /**
     * 点击返回
     */
    public void onBack(View view) {
        finish();
    }

    private void logoutApp() {
        showSweetProgress("正在退出", false);
        // The empty device code is posted for the current user without waiting for the reply, so
        // the chat logout starts at once, whatever the server returns.
        registerJGId("");
        // The chat SDK callbacks switch to the UI thread with runOnUiThread before touching the
        // progress dialog or starting activities.
        EMHelper.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                SettingMessageActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hidingSweetProgress();
                        // Local data is reset only on success; on error the user stays on this
                        // screen with the stored login untouched.
                        resetAppDatas();
                    }
                });
            }

            @Override
            public void onProgress(int i, String s) {

            }

            @Override
            public void onError(int i, String s) {
                SettingMessageActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hidingSweetProgress();
                    }
                });
            }
        });
    }

    private void registerJGId(@NonNull String id) {
        RequestParams params = new RequestParams();
        // The user id comes from the stored preferences, so this must run before resetAppDatas
        // clears them.
        params.put("user_id", mSpUtil.getUserId());
        params.put("devicecode", id);
        LogUtil.e("user_id   " + mSpUtil.getUserId() + "   devicecode  " + id);
        MyAsyncHttp.post(this, params, "common/uploadUser_devicecode", new MyAsyncHttp.AsyncCallBackListener() {
            @Override
            public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {

                }
            }
        });
    }

    private void resetAppDatas() {
        // Preferences are cleared first, then the login screen is started, then ActivitiesStack
        // pops the stacked activities.
        mSpUtil.clearSharedPreferences();
        startActivity(LoginActivity.class);
        ActivitiesStack.getInstance().popAll(true);
    }
}
