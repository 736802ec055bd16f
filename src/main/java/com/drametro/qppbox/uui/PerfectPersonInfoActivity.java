/*
 * Completes a new user's profile: it takes a nickname passed in by start, lets the user pick an
 * avatar through the image picker, choose a sex and then submit. Submitting checks the avatar path
 * and trimmed nickname, uploads the scaled avatar, and only when that reply parses to a JSON
 * object sends the nickname and sex, after which it opens LoginActivity and finishes. Exits that
 * finish on purpose set checked first; onStop clears the stored preferences and opens
 * LoginActivity when the screen finishes without it. The sex field is written by both the radio
 * group listener and the text label clicks.
 */
package com.drametro.qppbox.uui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.hyphenate.easeui.utils.LogUtil;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.itravel.imagepicker.bean.ImageItem;
import com.drametro.itravel.imagepicker.ui.ImageGridActivity;
import com.drametro.itravel.ui.login.LoginActivity;
import com.drametro.itravel.utils.PictureUtil;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.qppbox.R;
import com.drametro.qppbox.bean.IdentifyBean;

import java.io.File;
import java.io.FileNotFoundException;

public class PerfectPersonInfoActivity extends BaseActivity
        implements RadioGroup.OnCheckedChangeListener {

    /**
     * Extra key written by start and read back in onInit.
     */
    private static final String NICK_NAME = "nick_name";
    @BindView(R.id.mBackBtn)
    ImageView mBackBtn;
    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;
    @BindView(R.id.mUserAvatar)
    ImageView mUserAvatar;
    @BindView(R.id.mNickName)
    EditText mNickName;
    @BindView(R.id.mManBtn)
    RadioButton mManBtn;
    @BindView(R.id.mWomanBtn)
    RadioButton mWomanBtn;
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.mTxtBtn)
    TextView mTxtBtn;
    @BindView(R.id.mMailBox)
    EditText mMailBox;
    @BindView(R.id.mLoginBtn)
    Button mLoginBtn;
    /**
     * Holds only "m" or "f", as written by radioSelect; the default matches the men's button that
     * onInit selects.
     */
    @Nullable
    private String sex = "m";
    private String email = "";
    /**
     * First holds the passed-in nickname, then the trimmed text read on submit, which
     * upDataUserInfo sends.
     */
    private String nickName;
    /**
     * Set only by onActivityResult; while empty, submitting stops at the avatar toast.
     */
    private String imgPath;
    /**
     * Set only before a deliberate exit. While it is false, finishing the screen wipes the stored
     * preferences (onStop); opening the image picker does not.
     */
    private boolean checked = false;

    public static void start(@NonNull Activity activity, @NonNull String nickName) {
        activity.startActivity(new Intent(activity, PerfectPersonInfoActivity.class).putExtra(NICK_NAME, nickName));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_person_info);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInit() {
        // The field is prefilled only for a non-empty extra, so a missing one leaves the hint or
        // layout text.
        nickName = getIntent().getStringExtra(NICK_NAME);
        if (!TextUtils.isEmpty(nickName)) {
            mNickName.setText(nickName);
        }
        radioSelect(R.id.mManBtn);
        // The listener is attached after the initial radioSelect, so later changes to the group
        // keep sex in step.
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.mMenTxt, R.id.mTxtBtn, R.id.mWomanTxt, R.id.mBackBtn, R.id.mLoginBtn, R.id.mUserAvatar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mMenTxt:
                // A label click checks its button, clears the other and sets sex directly, e.g.
                // the women's label leaves sex as "f".
                mManBtn.setChecked(true);
                mWomanBtn.setChecked(false);
                radioSelect(R.id.mManBtn);
                break;
            case R.id.mWomanTxt:
                mManBtn.setChecked(false);
                mWomanBtn.setChecked(true);
                radioSelect(R.id.mWomanBtn);
                break;
            case R.id.mBackBtn:
                finish();
                break;
            case R.id.mTxtBtn:
                IdentifyBean bean = new IdentifyBean();
                // An empty IdentifyBean is passed on; checked is set before finish so onStop does
                // not log the user out on this path.
                IdentifyIDActivity.start(this, true, bean);
                checked = true;
                finish();
                break;
            case R.id.mLoginBtn:
                // Trimming means a nickname of only spaces counts as empty and is rejected.
                nickName = mNickName.getText().toString().trim();
                // The avatar is checked first, so with neither set only the avatar toast shows.
                if (TextUtils.isEmpty(imgPath)) {
                    ToastUtils.showShortToast("请上传头像");
                    return;
                } else if (TextUtils.isEmpty(nickName)) {
                    ToastUtils.showShortToast("请填写昵称");
                    return;
                } else {
                    upLoadAvatar();
                }
                break;
            case R.id.mUserAvatar:
                int deviceWidth = getResources().getDisplayMetrics().widthPixels;
                // Multiplying before dividing keeps integer precision: 1080 px gives 2160 / 3 =
                // 720, and 1081 gives 2162 / 3 = 720.
                deviceWidth = deviceWidth * 2 / 3;
                ImageGridActivity.start(this, true, true, true, 1, deviceWidth, deviceWidth);
                break;
            default:
                break;
        }
    }

    /**
     * First step of submission; upDataUserInfo runs only from this callback, so the profile is
     * sent only after the avatar upload succeeds.
     */
    private void upLoadAvatar() {
        if (NetWorkUtils.isNetworkAvailable(this)) {
            // The progress shown here is hidden either in this upload's callback on failure or in
            // upDataUserInfo's callback.
            showSweetProgress("请稍候...", false);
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
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultCode, String requestUrl, String result) {
                    if (resultCode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        JSONObject object = JSON.parseObject(result);
                        // A reply counts only when it parses to a non-null object; returning keeps
                        // the progress up for the second request.
                        if (object != null) {
                            upDataUserInfo();
                            return;
                        }
                    }
                    // Any other outcome hides the progress and leaves the user on this screen to
                    // try again.
                    hidingSweetProgress();
                }
            });
        }
    }

    private void upDataUserInfo() {
        if (NetWorkUtils.isNetworkAvailable(this)) {
            RequestParams params = new RequestParams();
            params.put("user_id", mSpUtil.getUserId());
            params.put("nick_name", nickName);
            params.put("email", "");
            params.put("sex", sex);
            LogUtil.e("user_id   " + mSpUtil.getUserId() + "  nick_name  " + nickName + "  email  " + email + " sex " + sex);
            MyAsyncHttp.post(PerfectPersonInfoActivity.this, params, "user/update_userSimpleInfo", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultCode, String requestUrl, String result) {
                    // Hidden for every result; only success moves on to LoginActivity.
                    hidingSweetProgress();
                    if (resultCode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        startActivity(new Intent(PerfectPersonInfoActivity.this, LoginActivity.class));
                        // Set before finish so onStop sees a deliberate exit and keeps the
                        // preferences.
                        checked = true;
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        radioSelect(checkedId);
    }

    /**
     * Ids other than the two buttons leave sex unchanged.
     */
    private void radioSelect(int checkId) {
        switch (checkId) {
            case R.id.mManBtn:
                sex = "m";
                break;
            case R.id.mWomanBtn:
                sex = "f";
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request/result pair is handled; the first picked item's path becomes imgPath.
        if (requestCode == 1002 && resultCode == 1004) {
            ImageItem image = (ImageItem) data.getParcelableArrayListExtra("extra_result_items").get(0);
            imgPath = image.path;
            // The default avatar shows both while loading and if the path fails to load.
            Glide.with(this)
                    .load(imgPath)
                    .placeholder(R.drawable.default_avatar_img)
                    .error(R.drawable.default_avatar_img)
                    .into(mUserAvatar);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving without completing the profile logs the user out.
        if (!checked && isFinishing()) {
            // Reached, e.g., from the back button, which finishes without setting checked; opening
            // the picker stops the screen without finishing, so it never gets here.
            mSpUtil.clearSharedPreferences();
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
