/*
 * Screen where a signed-in user changes the password. The first field is sent as the old password
 * and the second as the new one, together with the stored user ID. On success the user is sent to
 * the login screen and this screen closes. ButterKnife binds the views after the layout is set,
 * and onClick checks the input before calling changePWD.
 */
package com.drametro.qppbox.uui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.itravel.ui.login.LoginActivity;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.qppbox.R;

public class ResetPWDActivity extends BaseActivity {

    /**
     * Convenience launcher with no extras, because the screen reads the user ID from mSpUtil
     * rather than from the intent.
     */
    public static void start(@NonNull Activity activity) {
        activity.startActivity(new Intent(activity, ResetPWDActivity.class));
    }

    @BindView(R.id.mBackBtn)
    RelativeLayout mBackBtn;
    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;
    @BindView(R.id.mPasswordOne)
    EditText mPasswordOne;
    @BindView(R.id.mPasswordTwo)
    EditText mPasswordTwo;
    @BindView(R.id.mNextStep)
    Button mNextStep;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        // Must follow setContentView, because binding looks up the views of the layout that was
        // just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void onInit() {

    }

    @OnClick({R.id.mBackBtn, R.id.mNextStep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBackBtn:
                onBack(view);
                break;
            case R.id.mNextStep:
                // Input is trimmed, so text made only of spaces, e.g. "  " becoming "", counts as
                // empty and is rejected.
                String prePWD = mPasswordOne.getText().toString().trim();
                String newPWD = mPasswordTwo.getText().toString().trim();
                if (TextUtils.isEmpty(prePWD)) {
                    ToastUtils.showShortToast("请输入原密码");
                    return;
                } else if (TextUtils.isEmpty(newPWD)) {
                    ToastUtils.showShortToast("请输入新密码");
                    return;
                }
                changePWD(prePWD, newPWD);
                break;
            default:
                break;
        }
    }

    public void onBack(View view) {
        finish();
    }

    private void changePWD(@NonNull String prePWD, @NonNull String newPWD) {
        // With no network the method returns without a message or a request.
        if (NetWorkUtils.isNetworkAvailable(ResetPWDActivity.this)) {
            showLoading();
            RequestParams params = new RequestParams();
            // mPasswordTwo's text goes into "password" and mPasswordOne's text into
            // "old_password".
            params.put("user_id", mSpUtil.getUserId());
            params.put("password", newPWD);
            params.put("old_password", prePWD);
            MyAsyncHttp.post(ResetPWDActivity.this, params,
                    "register/resitePassWord", new MyAsyncHttp.AsyncCallBackListener() {
                        @Override
                        public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                            // Called before the result is checked, so the loading indicator is
                            // hidden for every result code.
                            hideLoading();
                            // Any result other than SUCCESS only hides the loading indicator and
                            // shows no message here.
                            if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                                ToastUtils.showShortToast("密码修改成功");
                                startActivity(new Intent(ResetPWDActivity.this, LoginActivity.class));
                                // Finishing after starting the login screen removes this screen
                                // from the back stack.
                                finish();
                            }
                        }
                    });
        }
    }
}
