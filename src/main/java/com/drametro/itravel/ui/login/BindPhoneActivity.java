/*
 * Verifies a phone number with an SMS code through SMSSDK, then sends a new password to
 * register/findPassWord. A text watcher keeps mobile current and enables the code button. Tapping
 * that button starts a 60-second countdown and requests a code for the area code shown in mCode.
 * Next step submits the typed code. When SMSSDK reports success, eventHandler posts a message to
 * handler, which checks both password fields and calls getPWD; the activity finishes when the
 * server succeeds. The SMS event handler is registered in onCreate and unregistered in onDestroy.
 */
package com.drametro.itravel.ui.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.loopj.android.http.RequestParams;
import com.drametro.itravel.application.ActivitiesManager;
import com.drametro.itravel.application.SharePreferenceUtil;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.qppbox.R;

import org.json.JSONObject;

public class BindPhoneActivity extends BaseActivity {

    /**
     * Created in onInit with the preference name "loginpwd".
     */
    public SharePreferenceUtil loginSpUtil;
    @BindView(R.id.mPageName)
    TextView mPageName;
    @BindView(R.id.mCloseBtn)
    ImageView mCloseBtn;
    @BindView(R.id.mCode)
    TextView mCode;
    @BindView(R.id.mPhoneNum)
    EditText mPhoneNum;
    @BindView(R.id.mCheckCode)
    EditText mCheckCode;
    @BindView(R.id.mGetCheckCode)
    Button mGetCheckCode;
    @BindView(R.id.mPasswordOne)
    EditText mPasswordOne;
    @BindView(R.id.mNextStep)
    Button mNextStep;
    @BindView(R.id.mPasswordTwo)
    EditText mPasswordTwo;

    private String mPhone;
    private String strPassword;
    private String checkCode;
    private String code;//验证码
    /**
     * Counts 60 seconds in 1-second ticks and shows the whole seconds left, so 45000 ms remaining
     * shows 45. onFinish clears sending so the text watcher controls the button again.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mGetCheckCode.setEnabled(false);
            mGetCheckCode.setText((millisUntilFinished / 1000) + "秒后重发");
        }

        @Override
        public void onFinish() {
            sending = false;
            mGetCheckCode.setEnabled(true);
            mGetCheckCode.setText("重新获取");
        }
    };

    public static void start(@NonNull Activity activity){
        activity.startActivity(new Intent(activity, BindPhoneActivity.class));
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String prePWD = mPasswordOne.getText().toString().trim();
            String surePWD = mPasswordTwo.getText().toString().trim();
            if(TextUtils.isEmpty(prePWD)){
                ToastUtils.showShortToast(R.string.input_pwd_hint);
            }else if(TextUtils.isEmpty(surePWD)){
                ToastUtils.showShortToast(R.string.register_repassword_empty);
            }else if(!TextUtils.equals(prePWD, surePWD)){
                ToastUtils.showShortToast(R.string.password_different);
            }else{
                getPWD(prePWD);
            }
        }
    };

    /**
     * True from a code request until the countdown ends. While it is true, the text watcher does
     * not change the button's enabled state.
     */
    private boolean sending = false;
    private String mobile = "";
    /**
     * Used when mCode is empty. currentAreaCode overwrites it with the last area it parsed.
     */
    private String areaCode = "86";
    private EventHandler eventHandler = new EventHandler() {

        @Override
        public void afterEvent(int event, int result, Object data) {
            // On failure, data is cast to a Throwable whose message is parsed as JSON. A toast
            // shows only when status is positive and detail is not empty; any parsing or cast
            // exception is caught and ignored.
            if (result == SMSSDK.RESULT_ERROR) {
                try {
                    Throwable throwable = (Throwable) data;
                    throwable.printStackTrace();
                    JSONObject object = new JSONObject(throwable.getMessage());
                    String des = object.optString("detail");
                    int status = object.optInt("status");
                    if (status > 0 && !TextUtils.isEmpty(des)) {
                        Toast.makeText(BindPhoneActivity.this, des, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
            } else if (result == SMSSDK.RESULT_COMPLETE && event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                //验证成功后校验密码并提交
                handler.sendEmptyMessage(0);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_register_1);
        ButterKnife.bind(this);
        SMSSDK.registerEventHandler(eventHandler);
        mPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Kept current on every edit; onClick and getPWD read this field, not the
                // EditText.
                mobile = mPhoneNum.getText().toString().trim();
                if (!sending) {
                    if (TextUtils.isEmpty(mobile)) {
                        mGetCheckCode.setEnabled(false);
                    } else {
                        mGetCheckCode.setEnabled(true);
                    }
                }
            }
        });
    }

    @Override
    protected void onInit() {
        ActivitiesManager.getInstance().push(this);
        loginSpUtil = new SharePreferenceUtil(this, "loginpwd");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 100 with result code 101. The countryNumber extra becomes
        // mCode's text, which currentAreaCode reads later.
        if (requestCode == 100 && resultCode == 101) {
            Bundle bundle = data.getExtras();
            //显示名称
            String showName = bundle.getString("countryName");
            //区号
            String code = bundle.getString("countryNumber");
            mCode.setText(code);
        }
    }


    @OnClick({R.id.mNextStep, R.id.mCode, R.id.mGetCheckCode, R.id.mCloseBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mCode:
                CountryActivity.start(BindPhoneActivity.this);
                break;
            case R.id.mGetCheckCode://获取验证码
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showShortToast(R.string.input_phonenum_hint);
                } else {
                    // Set before the timer starts so an edit during the countdown cannot re-enable
                    // the button.
                    sending = true;
                    timer.start();
                    SMSSDK.getVerificationCode(currentAreaCode(), mobile);
                    ToastUtils.showShortToast(mCode.getText().toString().trim());
                }

                break;
            case R.id.mNextStep:
                code = mCheckCode.getText().toString().trim();
                if(TextUtils.isEmpty(code)){
                    ToastUtils.showShortToast(R.string.input_checkcode_hint);
                }else{
                    // The outcome arrives in eventHandler.afterEvent, not here.
                    SMSSDK.submitVerificationCode(currentAreaCode(), mobile, code);
                }
                break;
            case R.id.mCloseBtn:
                onBack(view);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the push in onInit.
        ActivitiesManager.getInstance().pop(this);
        SMSSDK.unregisterEventHandler(eventHandler);
    }

    /**
     * Posts the mobile number and, on success, stores the reply's data string in checkCode; a
     * parse failure leaves checkCode unchanged.
     */
    private void sendIdentifyingCode(String mobile) {
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        MyAsyncHttp.post(this, params, "register/send_roundstr/", new MyAsyncHttp.AsyncCallBackListener() {
            @Override
            public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                    try {
                        JSONObject resultAllata = new JSONObject(result);
                        checkCode = resultAllata.getString("data");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

    }

    /**
     * Drops the first character of mCode's text, so "+86" gives "86". Empty text keeps the
     * previous areaCode, which starts as "86".
     */
    private String currentAreaCode() {
        String area = mCode.getText().toString().trim();
        if (!TextUtils.isEmpty(area)) {
            areaCode = area.substring(1, area.length());
        }
        return areaCode;
    }

    /**
     * Sends the verified mobile, the new password and the area code as mobile_code. The screen
     * closes only when the server reports success.
     */
    private void getPWD(@NonNull String pwd) {
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showLoading();
            RequestParams params = new RequestParams();
            params.put("mobile", mobile);
            params.put("password", pwd);
            params.put("mobile_code", currentAreaCode());
            MyAsyncHttp.post(this, params, "register/findPassWord", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    hideLoading();
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        finish();
                    }
                }
            });
        }

    }

    public void onBack(View v) {
        finish();
    }


}
