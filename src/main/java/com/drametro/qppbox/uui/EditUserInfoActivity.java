/*
 * Lets the signed-in user view and edit their profile. On init it fetches the profile from the
 * server with the stored user id and fills the form. On save it validates the fields, uploads a
 * newly picked avatar if there is one, and posts the edited fields. The steps are chained through
 * async callbacks: upLoadAvatar either calls upDataUserInfo at once, or calls it only after the
 * upload response has put the stored picture path in the shared path field. The edited values are
 * captured into fields in onClick and read again in the callbacks, and a successful update
 * refreshes the cached local user record, posts a UserInfoChange event on the default EventBus and
 * closes the screen.
 */
package com.drametro.qppbox.uui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.itravel.imagepicker.bean.ImageItem;
import com.drametro.itravel.imagepicker.ui.ImageGridActivity;
import com.drametro.itravel.molde.User;
import com.drametro.itravel.utils.AppUtils;
import com.drametro.itravel.utils.CustomerUtil;
import com.drametro.itravel.utils.PictureUtil;
import com.drametro.itravel.utils.TimeMangerUtil;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.itravel.widget.CircularImageView;
import com.drametro.qppbox.R;
import com.drametro.qppbox.event.UserInfoChange;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class EditUserInfoActivity extends BaseActivity {

    /**
     * Built in initTimePicker during onInit, so the birthday click checks it for null before
     * showing it.
     */
    @Nullable
    private TimePickerView timePickerView;
    @BindView(R.id.mBackBtn)
    TextView mBackBtn;
    @BindView(R.id.mSaveBtn)
    TextView mSaveBtn;
    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;
    @BindView(R.id.mUserAvatar)
    CircularImageView mUserAvatar;
    @BindView(R.id.mAvatarLayout)
    RelativeLayout mAvatarLayout;
    @BindView(R.id.mNickName)
    EditText mNickName;
    @BindView(R.id.mWeiXinState)
    TextView mWeiXinState;
    @BindView(R.id.mUserPhone)
    TextView mUserPhone;
    @BindView(R.id.mEmailAddress)
    EditText mEmailAddress;
    @BindView(R.id.mRealName)
    EditText mRealName;
    @BindView(R.id.mUserSex)
    TextView mUserSex;
    @BindView(R.id.mBirthday)
    TextView mBirthday;
    @BindView(R.id.mAddress)
    EditText mAddress;

    /**
     * Local path of the avatar chosen in the image picker, set in onActivityResult; while it is
     * null or empty, save skips the upload.
     */
    private String imgPath;
    /**
     * Server copy of the profile parsed from user/getPersonInfo; it stays null until that request
     * succeeds.
     */
    private User user;
    /**
     * Locally cached user record loaded through CustomerUtil in onInit, then updated and saved
     * back after a successful edit.
     */
    private User appUserVO;
    private String sex;
    private String email;
    private String realName;
    private String icName;
    /**
     * Sex code sent to the server, "m" or "f"; it starts as "m" and is then set from the loaded
     * profile, the selection dialog or the label text on save.
     */
    private String userSex = "m";
    private String birthday;
    private String address;
    /**
     * Server-side picture path returned by the avatar upload; it is reset to empty on each save,
     * so the cached picture changes only when that save uploaded one.
     */
    private String path;

    private int yourChoice;


    /**
     * Opens this screen from the given activity with no extras.
     */
    public static void start(@NonNull Activity activity) {
        Intent intent = new Intent(activity, EditUserInfoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_info);
        // Must run after setContentView, so that the @BindView fields and the @OnClick handler
        // attach to the views of the layout just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void onInit() {
        mUserAvatar.setBorderWidth(0);
        mUserAvatar.setBorderColor(R.color.transparent);
        appUserVO = CustomerUtil.getUserInfo(this);
        getUserInfo();
        initTimePicker();
    }

    /**
     * Builds a date-only wheel picker: the boolean array turns on year, month and day and turns
     * off hour, minute and second, and the label list follows the same order. A picked date is
     * written to mBirthday as yyyy-MM-dd (5 March 1990 becomes "1990-03-05"), which is the text
     * that save later reads. Tapping outside does not close it, so only the cancel or confirm
     * button does.
     */
    private void initTimePicker() {
        //选择器初始化 dialog样式 带日期样式
        timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                mBirthday.setText(TimeMangerUtil.dateToString(date, "yyyy-MM-dd"));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("时间选择")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(R.color.blue)//标题文字颜色
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每item项都显示
                .build();
    }


    //获取用户信息
    private void getUserInfo() {
        // With no network the request is skipped and the form stays unfilled, with no progress or
        // message shown.
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showSweetProgress("请稍候...", false);
            RequestParams params = new RequestParams();
            params.put("user_id", mSpUtil.getUserId());
            MyAsyncHttp.post(this, params, "user/getPersonInfo", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    // The progress dialog is hidden before the result is checked, so it closes on
                    // failure as well as on success.
                    hidingSweetProgress();
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        // Only the "data" object of the response is mapped to User; a failed
                        // request, an unparsable body or a missing "data" leaves user null and the
                        // form empty.
                        JSONObject jsonObject = JSON.parseObject(result);
                        if (jsonObject != null) {
                            JSONObject obj = jsonObject.getJSONObject("data");
                            if (obj != null) {
                                user = JSON.parseObject(obj.toString(), User.class);
                                setUserInfo();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Copies the loaded profile into the form. Email, real name, birthday and city are set only
     * when non-empty, so empty server values leave those views as the layout defined them.
     */
    private void setUserInfo() {
        if (user != null) {
            Glide.with(this).load(user.getPic())
                    .placeholder(R.drawable.default_avatar_img)
                    .error(R.drawable.default_avatar_img)
                    .into(mUserAvatar);
            mNickName.setText(user.getNick_name());
            if (TextUtils.equals(user.getIs_weixin(), "y")) {
                mWeiXinState.setText("已绑定");
            } else {
                mWeiXinState.setText("未绑定");
            }
            // Shown as "+" code "-" number; for example, code 86 and mobile 13800000000 display
            // "+86-13800000000".
            mUserPhone.setText("+" + user.getMobile_code() + "-" + user.getMobile());

            if (!TextUtils.isEmpty(user.getEmail())) {
                mEmailAddress.setText(user.getEmail());
            }
            if (!TextUtils.isEmpty(user.getIc_name())) {
                mRealName.setText(user.getIc_name());
            }
            // Only "m" or "f" sets both the label and userSex; any other value keeps userSex at
            // its current value ("m" by default) and leaves the label untouched.
            if (TextUtils.equals("m", user.getSex())) {
                mUserSex.setText("男");
                userSex = "m";
            } else if (TextUtils.equals("f", user.getSex())) {
                mUserSex.setText("女");
                userSex = "f";
            }
            if (!TextUtils.isEmpty(user.getBirdthday())) {
                mBirthday.setText(user.getBirdthday());
            }
            if (!TextUtils.isEmpty(user.getAdress_city())) {
                mAddress.setText(user.getAdress_city());
            }
        }
    }

    /**
     * One handler for all five clickable views, routed by view id.
     */
    @OnClick({R.id.mBackBtn, R.id.mSaveBtn, R.id.mAvatarLayout, R.id.mSexSelect, R.id.mBirthdayLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBackBtn:
                onBack(view);
                break;
            case R.id.mSaveBtn:
                // The text of mNickName is kept in realName and sent as nick_name, and the text of
                // mRealName is kept in icName and sent as ic_name.
                email = mEmailAddress.getText().toString().trim();
                realName = mNickName.getText().toString().trim();
                icName = mRealName.getText().toString().trim();
                // The sex code is derived again from the label text; a label that is neither "男"
                // nor "女" keeps the current userSex.
                String sexs = mUserSex.getText().toString().trim();
                if (TextUtils.equals("男", sexs)) {
                    userSex = "m";
                } else if (TextUtils.equals("女", sexs)) {
                    userSex = "f";
                }
                birthday = mBirthday.getText().toString().trim();
                address = mAddress.getText().toString().trim();
                // The checks run in order and the first failure shows a toast and returns, so
                // nothing is sent. The upload chain starts only when all checks pass. icName is
                // not checked and may be sent empty.
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.showShortToast("请填写邮箱地址");
                    return;
                } else if (!AppUtils.checkEmail(email)) {
                    ToastUtils.showShortToast("邮箱格式不正确");
                    return;
                } else if (TextUtils.isEmpty(realName)) {
                    ToastUtils.showShortToast("请填写昵称");
                    return;
                } else if (TextUtils.isEmpty(userSex)) {
                    ToastUtils.showShortToast("请填写性别");
                    return;
                } else if (TextUtils.isEmpty(birthday)) {
                    ToastUtils.showShortToast("请填写出生日期");
                    return;
                } else if (TextUtils.isEmpty(address)) {
                    ToastUtils.showShortToast("请填写所在城市");
                    return;
                } else {
                    upLoadAvatar();
                }
                break;
            case R.id.mAvatarLayout:
                // The crop size is two thirds of the screen width on both sides; a 1080 px wide
                // screen gives 720 x 720. The picked image comes back in onActivityResult.
                int imgWidth = getResources().getDisplayMetrics().widthPixels;
                ImageGridActivity.start(this, true, true, true, 1, imgWidth * 2 / 3, imgWidth * 2 / 3);
                break;
            case R.id.mSexSelect:
                // The dialog preselects index 1 when the current code is "f" and index 0
                // otherwise. A choice sets both the label and the code, then dismisses the dialog.
                int sel = 0;
                if ("f".equals(userSex)) {
                    sel = 1;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                final String[] sex = {"男", "女"};
                builder.setSingleChoiceItems(sex, sel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mUserSex.setText(sex[which]);
                        if (which == 0) {
                            userSex = "m";
                        } else if (which == 1) {
                            userSex = "f";
                        }
                        dialog.dismiss();
                    }
                });
                builder.show();
                break;
            case R.id.mBirthdayLayout:
                if (timePickerView != null)
                    timePickerView.show();
                break;
        }
    }

    /**
     * Without a new image it goes straight to the update with an empty path. Otherwise it scales
     * the picked file through PictureUtil and posts it as "uploadfile", then on success takes the
     * "data" string as the new path and runs the update. With a picked image and no network
     * nothing is sent and no message is shown, and a failed upload ends the chain with the screen
     * left open.
     */
    private void upLoadAvatar() {
        path = "";
        if (TextUtils.isEmpty(imgPath)) {
            upDataUserInfo(path);
        } else if (NetWorkUtils.isNetworkAvailable(this)) {
            File file = PictureUtil.scalImageFile(imgPath);
            RequestParams params = new RequestParams();
            params.put("user_id", mSpUtil.getUserId());
            try {
                params.put("uploadfile", file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            MyAsyncHttp.post(this, params, "user/uploadheadpic", new MyAsyncHttp.AsyncCallBackListener() {

                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        JSONObject jsonObject = JSON.parseObject(result);
                        if (jsonObject != null) {
                            path = jsonObject.getString("data");
                            upDataUserInfo(path);
                        }
                    }
                }
            });
        }
    }

    /**
     * Posts the values captured on save, together with the stored user id, to
     * user/updatePersonInfo_v2.
     */
    private void upDataUserInfo(@NonNull final String imgPath) {
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showSweetProgress("请稍候...", false);
            RequestParams params = new RequestParams();
            params.put("user_id", mSpUtil.getUserId());
            params.put("nick_name", user.getNick_name());
            params.put("email", email);
            params.put("nick_name", realName);
            params.put("ic_name", icName);
            params.put("sex", userSex);
            params.put("birdthday", birthday);
            params.put("adress_city", address);
            MyAsyncHttp.post(this, params, "user/updatePersonInfo_v2", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    hidingSweetProgress();
                    // On failure the progress dialog is hidden and the screen stays open for
                    // another try.
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        ToastUtils.showShortToast("用户信息编辑成功");
                        if (appUserVO != null) {
                            // The cached picture is replaced only when this save uploaded a new
                            // one, so an empty path keeps the old one.
                            if (!TextUtils.isEmpty(path)) {
                                appUserVO.setPic(path);
                            }
                            appUserVO.setEmail(email);
                            appUserVO.setAdress_city(address);
                            appUserVO.setBirdthday(birthday);
                            appUserVO.setIc_name(icName);
                            appUserVO.setUser_id(mSpUtil.getUserId());
                            // Mobile and the WeChat flag come from the server copy, because the
                            // form does not edit them.
                            appUserVO.setMobile(user.getMobile());
                            appUserVO.setNick_name(realName);
                            appUserVO.setIs_weixin(user.getIs_weixin());
                            appUserVO.setSex(userSex);
                            CustomerUtil.saveUserInfo(EditUserInfoActivity.this, appUserVO);
                        }
                        // The event is posted and the screen finished only after the cache is
                        // saved, so other screens reading it see the new values.
                        EventBus.getDefault().post(new UserInfoChange());
                        finish();
                    }
                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker result with these request and result codes is handled. The first
        // selected item's path becomes imgPath and is previewed at once, but the upload waits
        // until save.
        if (requestCode == 1002 && resultCode == 1004) {
            ArrayList<ImageItem> images = data.getParcelableArrayListExtra("extra_result_items");
            imgPath = images.get(0).path;
            Glide.with(this).load(imgPath)
                    .placeholder(R.drawable.default_avatar_img)
                    .error(R.drawable.default_avatar_img)
                    .into(mUserAvatar);
        }
    }

    /**
     * Closes without saving, so any unsaved edits are dropped.
     */
    public void onBack(View view) {
        finish();
    }
}
