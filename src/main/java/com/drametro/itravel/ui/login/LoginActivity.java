/*
 * Signs a user in by phone number and password, or through a WeChat authorization that is then
 * matched to an account. onClick or thirdLogin fills loginName and loginPassword, checkInput
 * validates them, and userLogin posts them to the server. A successful reply is parsed into a User
 * and passed to loginEMChat, which logs into the chat client, stores the profile in mSpUtil and
 * opens MenuActivity. loginSpUtil remembers the last typed credentials, and onResume pre-fills the
 * form from it.
 */
package com.drametro.itravel.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.LogUtil;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.application.ActivitiesStack;
import com.drametro.itravel.application.SharePreferenceUtil;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.itravel.im3.EMHelper;
import com.drametro.itravel.molde.User;
import com.drametro.itravel.utils.CustomerUtil;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.qppbox.MenuActivity;
import com.drametro.qppbox.R;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText username;
    private EditText password;
    private Button btn_login;
    private String loginName;
    private String loginPassword;

    private ImageView mCloseBtn;
    private TextView mRegister;
    private TextView mForgetPwd;
    private LinearLayout mWeiXinLogin;
    private TextView mCode;
    /**
     * Created anew in every onResume under the "loginpwd" name. onClick and thirdLogin write to
     * it, so it must exist before any click arrives.
     */
    public SharePreferenceUtil loginSpUtil;
    private final String TAG = "tag";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_login);
    }

    @Override
    protected void onInit() {
        username = ((EditText) findViewById(R.id.mPhoneNum));
        password = ((EditText) findViewById(R.id.mPassword));
        btn_login = ((Button) findViewById(R.id.mLoginBtn));
        mCloseBtn = (ImageView) this.findViewById(R.id.mCloseBtn);//关闭登录界面
        mRegister = (TextView) this.findViewById(R.id.mRegisterBtn);
        mCode = (TextView) this.findViewById(R.id.mCode);//国家区号
        mForgetPwd = ((TextView) findViewById(R.id.mForgetPwd));
        mWeiXinLogin = (LinearLayout) this.findViewById(R.id.mWeiXinLogin);//微信登录
        mCloseBtn.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        mRegister.setOnClickListener(this);
        mCode.setOnClickListener(this);
        mForgetPwd.setOnClickListener(this);
        mWeiXinLogin.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The form is filled only when both a saved name and a saved password exist. The cursor is
        // then placed after the name's last character.
        loginSpUtil = new SharePreferenceUtil(this, "loginpwd");
        if (!TextUtils.isEmpty(loginSpUtil.getUserName()) && !TextUtils.isEmpty(loginSpUtil.getPassword())) {
            username.setText(loginSpUtil.getUserName());
            username.setSelection(loginSpUtil.getUserName().length());
            password.setText(loginSpUtil.getPassword());
        }
    }

    /**
     * 退出环信登录并清除本地数据
     */
    private void errLoginToexitApp() {
        // Logs out only when a chat session exists. Local preferences are cleared only when logout
        // succeeds; progress and error callbacks are ignored, so a failed logout leaves the stored
        // data in place.
        if (EMHelper.getInstance() != null && EMHelper.getInstance().isLoggedIn()) {
            EMHelper.getInstance().logout(true, new EMCallBack() {
                @Override
                public void onSuccess() {
                    resetAppDatas();
                }

                @Override
                public void onProgress(int i, String s) {

                }

                @Override
                public void onError(int i, String s) {

                }
            });
        }
    }

    private void resetAppDatas() {
        mSpUtil.clearSharedPreferences();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mCloseBtn:
                finish();
                break;
            case R.id.mCode:
                CountryActivity.start(this);
                break;
            case R.id.mRegisterBtn:
                RegisterActivity1.start(LoginActivity.this, true, "", "", "");
                break;
            case R.id.mForgetPwd:
                BindPhoneActivity.start(LoginActivity.this);
                break;
            case R.id.mLoginBtn:
                // The name and password are saved to loginSpUtil before validation, so empty or
                // invalid values are remembered too. checkInput reads loginName and loginPassword,
                // which is why they are assigned first.
                loginName = username.getText().toString().trim();
                username.setSelection(loginName.length());
                loginPassword = password.getText().toString().trim();
                loginSpUtil.setUserName(loginName);
                loginSpUtil.setPassword(loginPassword);
                if (checkInput()) {
                    userLogin(loginName, loginPassword);
                }
                break;
            case R.id.mWeiXinLogin:
                authorization(SHARE_MEDIA.WEIXIN);
                break;
        }
    }

    /**
     * Holds the country code sent as mobile_code. It starts as "86" and keeps the last parsed
     * value when the code label is empty.
     */
    private String areaCode = "86";

    /**
     * 用户登录
     *
     * @param mobile
     * @param pwd
     */
    private void userLogin(final String mobile, String pwd) {
        // The first character of the label is dropped, so "+86" becomes "86". A one-character
        // label gives an empty code.
        String area = mCode.getText().toString().trim();
        if (!TextUtils.isEmpty(area)) {
            areaCode = area.substring(1, area.length());
        }
        // With no network, only a toast is shown and no request is made.
        if (NetWorkUtils.isNetworkAvailable(LoginActivity.this)) {
            showSweetProgress("正在登录...", false);
            RequestParams params = new RequestParams();
            params.put("mobile", mobile);
            params.put("password", pwd);
            params.put("mobile_code", areaCode);
            MyAsyncHttp.post(this, params, "login/user_login/", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    // A success reply without a data object is treated as a failed login. With a
                    // data object, the progress dialog stays open, because loginEMChat shows it
                    // again and closes it when the chat login ends.
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        try {
                            JSONObject object = new JSONObject(result);
                            if (object.optJSONObject("data") != null) {
                                String user = object.optJSONObject("data").toString();
                                User users = JSON.parseObject(user, User.class);
                                loginEMChat(users);
                            } else {
                                hidingSweetProgress();
                                ToastUtils.showLongToast("登陆失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hidingSweetProgress();
                        }
                    } else {
                        // On failure the body is read for errdesc. If the body cannot be parsed as
                        // JSON, a generic failure toast is shown instead.
                        com.alibaba.fastjson.JSONObject object = JSON.parseObject(result);
                        if (object != null) {
                            String desc = object.getString("errdesc");
                            ToastUtils.showShortToast(desc);
                        } else {
                            ToastUtils.showShortToast("登录失败！");
                        }
                        hidingSweetProgress();
                    }
                }
            });
        } else {
            ToastUtils.showShortToast(R.string.net_break);
        }
    }

    /**
     * 第三方登录认证授权
     *
     * @param share_media
     */
    private void authorization(SHARE_MEDIA share_media) {
        // Results from the authorization screen reach this listener only because onActivityResult
        // forwards them to UMShareAPI. Of the returned fields, only uid, name and iconurl go on to
        // thirdLogin.
        UMShareAPI.get(this).getPlatformInfo(this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.d(TAG, "onStart 授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Log.d(TAG, "onComplete 授权完成");
                String uid = map.get("uid");
                String openId = map.get("openid");
                String unionId = map.get("unionid");
                String accessToken = map.get("access_token");
                String refreshToken = map.get("refresh_token");
                String expiration = map.get("expires_in");
                String name = map.get("name");
                String gender = map.get("gender");
                String iconurl = map.get("iconurl");
                LogUtil.e("name=" + name + ",gender=" + gender + ",iconurl=" + iconurl);
                //调用自己的第三方登陆接口
                thirdLogin(uid, name, iconurl);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.d(TAG, "onError 授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.d(TAG, "onCancel 授权取消");
            }
        });
    }

    /**
     * 微信登录
     *
     * @param uid
     * @param nickName
     * @param pic
     */
    private void thirdLogin(String uid, final String nickName, final String pic) {
        if (NetWorkUtils.isNetworkAvailable(this)) {
            RequestParams params = new RequestParams();
            params.put("ym_id", uid);
            params.put("nick_name", nickName);
            MyAsyncHttp.post(this, params, "login/third_login/", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    // If the body is not JSON, or the call failed with an errcode other than "1",
                    // nothing happens and no message is shown.
                    com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(result);
                    if (object != null) {
                        String code = object.getString("errcode");
                        LogUtil.e("第三方登录返回结果 ： " + result);
                        // errcode "1" is checked before the transport result, so registration
                        // opens even when the request itself reported failure.
                        if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS || TextUtils.equals(code, "1")) {
                            if (TextUtils.equals(code, "1")) {
                                RegisterActivity1.start(LoginActivity.this, false, uid, nickName, pic);
                            } else {
                                if (object.getJSONObject("data") != null) {
                                    String user = object.getJSONObject("data").toString();
                                    User users = JSON.parseObject(user, User.class);
                                    username.setText(users.getMobile());
                                    loginName = users.getMobile();
                                    username.setSelection(loginName.length());
                                    // Only the mobile number comes from the server. The password
                                    // is re-read from the field, so checkInput fails when that
                                    // field is empty.
                                    loginPassword = password.getText().toString().trim();
                                    loginSpUtil.setUserName(loginName);
                                    loginSpUtil.setPassword(loginPassword);
                                    if (checkInput()) {
                                        userLogin(loginName, loginPassword);
                                    }
                                } else {
                                    hidingSweetProgress();
                                    ToastUtils.showLongToast("登陆失败");
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request 1000 re-runs the view binding. Request 100 with result 101 returns
        // from the country picker, and only countryNumber is shown in the code label.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            onInit();
        }
        //选择国家代码
        if (requestCode == 100 && resultCode == 101) {
            Bundle bundle = data.getExtras();
            String countryName = bundle.getString("countryName");
            String countryNumber = bundle.getString("countryNumber");
            mCode.setText(countryNumber);
        }
        // This forward must run for every result; without it the authorization callbacks above
        // never fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 用户登录
     */
    private void loginEMChat(final User user) {
        LogUtil.e("执行了登录环信聊天 ：" + user.toString());
        if (user == null) {
            ToastUtils.showShortToast("数据解析错误！！");
            return;
        }
        CustomerUtil.saveUserInfo(this, user);
        showSweetProgress("正在登录...", false);
        EMClient.getInstance().login(user.getIm_id(), "EM_PASSWORD_PLACEHOLDER", new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        /** 保存用户的信息 **/
                        mSpUtil.setUserId(user.getId());
                        mSpUtil.setImUserName(user.getIm_id());
                        mSpUtil.setNickname(user.getNick_name());
                        mSpUtil.setUserChecked(user.getIs_author());
                        mSpUtil.setAvatar(user.getPic());
                        EMHelper.getInstance().setCurrentUserName(user.getNick_name());
                        // 注册群组和联系人监听
                        EMHelper.getInstance().registerGroupAndContactListener();
                        // 加载所有本地群和会话
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        // 更新当前用户资料并同步联系人
                        EMHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(user.getPic());
                        EMHelper.getInstance().getUserProfileManager().setCurrentUserNick(user.getNick_name());
                        EMHelper.getInstance().asyncFetchContactsFromServer(null);
                        LogUtil.e("执行了登录环信聊天111111111");
                        hidingSweetProgress();
                        // MenuActivity is started only when its static instance is null. This
                        // avoids a second menu when login was opened from an existing one; the
                        // login screen closes in both cases.
                        if (MenuActivity.instance == null) {
                            LogUtil.e("执行了登录环信聊天3333333");
                            startActivity(MenuActivity.class);
                        }
                        finish();
                    }
                });
            }

            @Override
            public void onProgress(int i, String s) {
            }

            @Override
            public void onError(int i, final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed chat login only closes the progress dialog. The user stays on
                        // this screen with the saved user info already written by CustomerUtil.
                        LogUtil.e("环信登录失败信息 ： " + message);
                        hidingSweetProgress();
                    }
                });
            }
        });
    }

    /**
     * Shows the error and re-enables the login button.
     */
    public void notLogin(String errMessage) {
        ToastUtils.showShortToast(errMessage);
        btn_login.setEnabled(true);
    }

    /**
     * Returns true only when both the name and the password are non-empty. Only the first empty
     * field gets an error marker, so an empty name hides a missing password until the name is
     * entered.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(loginName)) {
            username.setError(getString(R.string.login_username_empty));
        } else if (TextUtils.isEmpty(loginPassword)) {
            password.setError(getString(R.string.login_password_empty));
        } else {
            return true;
        }
        return false;
    }

    /**
     * A view-argument overload that simply closes the screen.
     */
    public void finish(View view) {
        finish();
    }

    /**
     * 返回键处理：关闭登录界面，或退出应用
     */
    long mExitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of Back is handled; auto-repeated presses fall through to the
        // default handling. If more than 2000 ms have passed since mExitTime, only this screen
        // closes. Otherwise ActivitiesStack exits with the whole stack. Either way the event is
        // consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                finish();
            } else {
                ActivitiesStack.getInstance().exit(LoginActivity.this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
