/*
 * Collects a phone number, an SMS verification code and a password typed twice, then either
 * creates a new account or links the number to an existing ym_id, depending on the is_register
 * extra. Control runs in a fixed order: request a code through SMSSDK, submit the typed code
 * through SMSSDK, and only when eventHandler reports the submit event as complete does handler
 * check the two passwords and call registerAccount or bingPhone. areaCode and mobile are shared
 * state. The click handler and the phone watcher set them, and the SMS calls and HTTP requests
 * read them. eventHandler is registered in onCreate and unregistered in onDestroy. On success the
 * credentials go to the "loginpwd" preferences and the screen finishes.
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
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.alibaba.fastjson.JSON;
import com.hyphenate.easeui.utils.LogUtil;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.application.ActivitiesManager;
import com.drametro.itravel.application.SharePreferenceUtil;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.itravel.molde.User;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.qppbox.R;
import com.drametro.qppbox.uui.AllAgreementActivity;
import com.drametro.qppbox.uui.PerfectPersonInfoActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity1 extends BaseActivity {

    /**
     * Intent extra keys shared by start and onInit. Changing the key on one side alone makes
     * onInit read null, or the default for is_register.
     */
    private static final String IS_REGISTER = "is_register";
    private static final String YM_ID = "ym_id";
    private static final String USER_AVATAR = "user_avatar";
    private static final String NICK_NAME = "nick_name";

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
    @BindView(R.id.mPasswordTwo)
    EditText mPasswordTwo;
    @BindView(R.id.mNextStep)
    Button mNextStep;
    @BindView(R.id.mUserAgreement)
    TextView mUserAgreement;
    @BindView(R.id.mBingPhoneLayout)
    TextView mBingPhoneLayout;
    @BindView(R.id.mRegisterLayout)
    LinearLayout mRegisterLayout;
    @BindView(R.id.mAgreementLayout)
    LinearLayout mAgreementLayout;

    /**
     * Country dialling code without its leading character. It stays 86 until a code is requested
     * with a non-empty area shown, and it is sent both to SMSSDK and as mobile_code in the HTTP
     * requests.
     */
    private String areaCode = "86";
    /**
     * True from a code request until the countdown finishes. While it is set, the phone-number
     * watcher leaves mGetCheckCode alone, so typing cannot re-enable the button mid-countdown.
     */
    private boolean sending; // 是否正在发送验证码
    public SharePreferenceUtil loginSpUtil;
    /**
     * Kept in step with mPhoneNum by its watcher, so it holds the trimmed number as last typed,
     * not the number at code-request time.
     */
    private String mobile = ""; // 手机号
    /**
     * Decides between registerAccount and bingPhone once the code is verified. It is true when the
     * extra is absent.
     */
    private boolean isRegister;
    private String ymId = "";
    private String code; // 验证码
    private String nickName = ""; // 昵称
    private String userAvatar = "";
    /**
     * Set only by sendIdentifyingCode from the data field of its response, and null until then.
     */
    @Nullable
    private String checkCode;


    /**
     * The handler runs on the thread that created it, the main thread here. So the password checks
     * and the network call start there, whatever thread eventHandler is called on. The message
     * content is ignored, and any message triggers the check.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String prePWD = mPasswordOne.getText().toString().trim();
            String surePWD = mPasswordTwo.getText().toString().trim();
            // Checks run in order and stop at the first failure: empty first password, empty
            // confirmation, then mismatch. Only two equal, non-empty, trimmed values go on.
            if (TextUtils.isEmpty(prePWD)) {
                ToastUtils.showShortToast(R.string.input_pwd_hint);
            } else if (TextUtils.isEmpty(surePWD)) {
                ToastUtils.showShortToast(R.string.register_repassword_empty);
            } else if (!TextUtils.equals(prePWD, surePWD)) {
                ToastUtils.showShortToast(R.string.password_different);
            } else {
                if (isRegister) {
                    registerAccount(prePWD);
                } else {
                    bingPhone(prePWD);
                }
            }
        }
    };

    /**
     * The three strings travel as extras and are read back in onInit.
     */
    public static void start(@NonNull Activity activity, boolean isRegister, @NonNull String ymId, @NonNull String nickName, @NonNull String avatar) {
        activity.startActivity(new Intent(activity, RegisterActivity1.class)
                .putExtra(IS_REGISTER, isRegister)
                .putExtra(YM_ID, ymId)
                .putExtra(USER_AVATAR, avatar)
                .putExtra(NICK_NAME, nickName));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_register_2);
        ButterKnife.bind(this);
        // Must be registered before any code is requested so that results reach eventHandler. It
        // is paired with unregisterEventHandler in onDestroy.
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
                // Refreshes the shared mobile field on every edit. The button state changes only
                // when no countdown is running.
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

        mCheckCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This local code shadows the field, which is set only in onClick. Enabling
                // mNextStep also depends on mobile, but edits to the phone number alone do not
                // re-run this check.
                String code = mCheckCode.getText().toString().trim();
                if (TextUtils.isEmpty(code) || TextUtils.isEmpty(mobile)) {
                    mNextStep.setEnabled(false);
                } else {
                    mNextStep.setEnabled(true);
                }
            }
        });

    }

    @Override
    protected void onInit() {
        // Pushed here and popped in onDestroy, so the manager holds this activity for its
        // lifetime.
        ActivitiesManager.getInstance().push(this);
        loginSpUtil = new SharePreferenceUtil(this, "loginpwd");
        // getStringExtra returns null for a missing extra, which replaces the empty-string
        // defaults of these fields. bingPhone's isEmpty check covers the null ymId.
        isRegister = getIntent().getBooleanExtra(IS_REGISTER, true);
        ymId = getIntent().getStringExtra(YM_ID);
        nickName = getIntent().getStringExtra(NICK_NAME);
        userAvatar = getIntent().getStringExtra(USER_AVATAR);
        // Register mode shows the registration fields and the agreement. Bind mode shows the bind
        // layout instead, and the button label changes to match.
        if(isRegister){
            mRegisterLayout.setVisibility(View.VISIBLE);
            mBingPhoneLayout.setVisibility(View.GONE);
            mAgreementLayout.setVisibility(View.VISIBLE);
            mNextStep.setText("注册");
        }else{
            mRegisterLayout.setVisibility(View.GONE);
            mAgreementLayout.setVisibility(View.GONE);
            mBingPhoneLayout.setVisibility(View.VISIBLE);
            mNextStep.setText("保存");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销短信回调
        ActivitiesManager.getInstance().pop(this);
        SMSSDK.unregisterEventHandler(eventHandler);
    }

    @OnClick({R.id.mGetCheckCode, R.id.mNextStep, R.id.mCode, R.id.mCloseBtn, R.id.mUserAgreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mGetCheckCode:
                // mobile comes from the watcher, so an empty field stops here before the countdown
                // starts.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showShortToast(R.string.input_phonenum_hint);
                    return;
                }
                // sending and the timer are set before the area check, so they take effect whether
                // or not a code request is made.
                sending = true;
                timer.start();
                String area = mCode.getText().toString().trim();
                if (!TextUtils.isEmpty(area)) {
                    // Drops the first character of the shown area code, so "+86" becomes "86". The
                    // result replaces areaCode and is reused by the submit step.
                    areaCode = area.substring(1, area.length());
                    SMSSDK.getVerificationCode(areaCode, mobile);
                }
                break;
            case R.id.mNextStep:
                // The submit result arrives later in eventHandler, and nothing here waits for it.
                code = mCheckCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortToast(R.string.input_checkcode_hint);
                    return;
                }
                //提交验证码，结果在 eventHandler 中处理
                SMSSDK.submitVerificationCode(areaCode, mobile, code);
                break;
            case R.id.mCode:
                //选择区号
                CountryActivity.start(this);
                break;
            case R.id.mUserAgreement:
                AllAgreementActivity.start(this, "register", "用户服务协议");
                break;
            case R.id.mCloseBtn:
                finish();
                break;
        }
    }


    /**
     * Counts down 60 seconds, ticking every second. onTick keeps the button disabled and shows
     * whole seconds left, so 45500 ms shows 45. onFinish clears sending and re-enables the button.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mGetCheckCode.setEnabled(false);
            mGetCheckCode.setText(millisUntilFinished / 1000 + "秒后重发");
        }

        @Override
        public void onFinish() {
            sending = false;
            mGetCheckCode.setEnabled(true);
            mGetCheckCode.setText("重新获取");
        }
    };
    private EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            // Result 0 is handled as a failure. data is cast to Throwable and its message parsed
            // as JSON, and a positive status with a non-empty detail is shown to the user. Any
            // cast or parse failure is swallowed, so those errors show nothing.
            if (result == 0) {
                try {
                    Throwable throwable = (Throwable) data;
                    throwable.printStackTrace();
                    JSONObject object = new JSONObject(throwable.getMessage());
                    String des = object.optString("detail");//错误描述
                    int status = object.optInt("status");//错误代码
                    if (status > 0 && !TextUtils.isEmpty(des)) {
                        Toast.makeText(RegisterActivity1.this, des, Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {
                }
            } else if (result == -1) {
                // Only a completed submit goes on. Completed code-request events fall through with
                // no action.
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    //验证码正确后，校验密码并提交
                    handler.sendEmptyMessage(0);
                }
            }
        }
    };

    /**
     * 绑定手机号
     */
    private void bingPhone(final String pwd) {
        // 1.网络检查
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            return;
        }
        // TextUtils.isEmpty also catches a null ymId from a missing extra.
        if (TextUtils.isEmpty(ymId)) {
            return;
        }
        showLoading();
        RequestParams params = new RequestParams();
        params.put("ym_id", ymId);
        params.put("mobile", mobile);
        params.put("password", pwd);
        params.put("nick_name", nickName);
        params.put("pic", userAvatar);
        params.put("mobile_code", areaCode);
        LogUtil.e("ym_id : " + ymId + "  mobile: " + mobile +
                "  name: " + nickName + "  roundstr :" + checkCode + "  pic :" + userAvatar);
        // On SUCCESS, the data object is mapped to User, and its id, IM id and mobile are stored
        // along with the typed password before finishing. Other results only hide the loading
        // view.
        MyAsyncHttp.post(this, params, "login/relate_mobile_v2", new MyAsyncHttp.AsyncCallBackListener() {
            @Override
            public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                hideLoading();
                if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                    try {
                        String json = new JSONObject(result)
                                .optJSONObject("data").toString();
                        User user = JSON.parseObject(json, User.class);
                        loginSpUtil.setUserId(user.getId());
                        loginSpUtil.setImUserId(user.getIm_id());
                        loginSpUtil.setUserName(user.getMobile());
                        loginSpUtil.setPassword(pwd);
                        ToastUtils.showShortToast(R.string.bind_phone_success);
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 注册用户账号
     */
    private void registerAccount(final String pwd) {
        // 1.网络检查
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            return;
        }
        showLoading();
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("password", pwd);
        params.put("mobile_code", areaCode);
        // On success, mobile, im_id and id from data are saved with the password. The id is also
        // written to mSpUtil before PerfectPersonInfoActivity opens. A failure with a body shows
        // its errdesc.
        MyAsyncHttp.post(this, params, "register/regist_user/", new MyAsyncHttp.AsyncCallBackListener() {
            @Override
            public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                hideLoading();
                if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                    try {
                        // getJSONObject and getString throw if a key is missing. The catch then
                        // skips the remaining saves and the navigation, leaving this screen open.
                        JSONObject data = new JSONObject(result).getJSONObject("data");
                        loginSpUtil.setUserName(data.getString("mobile")); // 保存本地账号
                        loginSpUtil.setImUserName(data.getString("im_id")); // 保存本地环信账号
                        String uid = data.getString("id");
                        loginSpUtil.setUserId(uid); // 保存UserId
                        loginSpUtil.setPassword(pwd); // 保存密码
                        mSpUtil.setUserId(uid); // 完善资料页用
                        PerfectPersonInfoActivity.start(RegisterActivity1.this, "");
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (result != null) {
                    try {
                        String desc = new JSONObject(result).getString("errdesc");
                        ToastUtils.showShortToast(desc);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendIdentifyingCode(String mobile) {
        // Stores the data field of a successful response in checkCode. Any other outcome leaves
        // checkCode unchanged.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the 100/101 pair is handled. countryNumber is shown in mCode, and the next code
        // request reads it back without its first character.
        if (requestCode == 100 && resultCode == 101) {
            Bundle bundle = data.getExtras();
            bundle.getString("countryName");
            String countryNumber = bundle.getString("countryNumber");
            mCode.setText(countryNumber);
        }
    }

}
