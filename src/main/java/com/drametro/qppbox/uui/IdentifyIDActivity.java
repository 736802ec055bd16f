/*
 * Runs an identity-verification form: the user picks a card type, enters a name and a card number,
 * and chooses two photos, one of the card and one held in hand. Pressing mNextStep validates the
 * four inputs, then upLoadImg, upLoadImg1 and upDataUserInfo run in that order, each started from
 * the previous step's success callback, so the final record is posted only once both picture names
 * are known. A photo whose path still equals the URL from the saved record is not uploaded again;
 * its saved name is reused. The extras set by start decide whether the skip button shows, whether
 * the form is prefilled, and where the screen goes after success.
 */
package com.drametro.qppbox.uui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import java.util.ArrayList;

public class IdentifyIDActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.mBackBtn)
    ImageView mBackBtn;
    @BindView(R.id.mTxtBtn)
    TextView mTxtBtn;
    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;
    @BindView(R.id.mIDRadio)
    RadioButton mIDRadio;
    @BindView(R.id.mIDTxt)
    TextView mIDTxt;
    @BindView(R.id.mHZRadio)
    RadioButton mHZRadio;
    @BindView(R.id.mHZTxt)
    TextView mHZTxt;
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.mUserName)
    EditText mUserName;
    @BindView(R.id.mIDnum)
    EditText mIDnum;
    @BindView(R.id.mIDImg)
    ImageView mIDImg;
    @BindView(R.id.mIDUserImg)
    ImageView mIDUserImg;
    @BindView(R.id.mRuleTxt)
    TextView mRuleTxt;
    @BindView(R.id.mNextStep)
    Button mNextStep;
    @BindView(R.id.mRelative)
    LinearLayout mRelative;
    @BindView(R.id.mFocusLayout)
    RelativeLayout mFocusLayout;
    /**
     * Holds the picker's result list; only its first item is read, and it is emptied after each
     * pick.
     */
    private ArrayList<ImageItem> mImageList;
    /**
     * Sent as card_type in the final update; only "idCard" or "passport" are ever assigned, and it
     * starts as "idCard".
     */
    private String type = "idCard";

    private String name, num;

    private static final String IS_HOME = "is_home";
    private static final String CHECKED_STATE = "checked_state";
    private boolean isHome;
    /**
     * Set when an image is tapped, before the picker opens, so onActivityResult knows whether the
     * returned picture goes to the card slot (true) or the hand-held slot (false).
     */
    private boolean whichImg = true;

    /**
     * Either a local file path from the picker or, when prefilled, the URL of the saved picture;
     * upLoadImg and upLoadImg1 compare these paths with the saved URLs to decide whether to
     * upload.
     */
    @Nullable
    private String idImgPath;
    @Nullable
    private String idUserPath;

    /**
     * Picture names sent in the final update, taken from the upload response's data field or from
     * the saved record's names.
     */
    @Nullable
    private String idImgResult;
    @Nullable
    private String idUserResult;
    /**
     * Previously submitted verification data passed in through start; it is null when the extra is
     * absent.
     */
    private IdentifyBean checkedInfo;

    /**
     * Puts isHome and the saved state into the intent as extras; onInit reads both back under the
     * same keys.
     */
    public static void start(@NonNull Activity activity, boolean isHome, @NonNull IdentifyBean state) {
        activity.startActivity(new Intent(activity, IdentifyIDActivity.class)
                .putExtra(IS_HOME, isHome)
                .putExtra(CHECKED_STATE, state));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_id);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInit() {
        mRadioGroup.setOnCheckedChangeListener(this);
        // Missing extras fall back to isHome false and a null checkedInfo.
        isHome = getIntent().getBooleanExtra(IS_HOME, false);
        checkedInfo = getIntent().getParcelableExtra(CHECKED_STATE);
        // Outside the isHome case the skip button is hidden and the form is prefilled unless
        // is_author is "0"; in the isHome case the skip button is shown and nothing is prefilled.
        if (!isHome) {
            mTxtBtn.setVisibility(View.GONE);
            if (checkedInfo != null && !TextUtils.equals("0", checkedInfo.getIs_author())) setIdentifyData();
        } else {
            mTxtBtn.setVisibility(View.VISIBLE);
        }

        mRuleTxt.setText("1、请上传清晰有效的身份证或护照照片，否则无法完成注册，如上图所示；\n" +
                "2、免冠，建议使用素颜照，保证五官清晰可见；\n" +
                "3、照片放大后，证件上的文字信息与证件号清晰可见；\n" +
                "4、手持证件拍照，不要遮挡证件上的任何信息；\n" +
                "5、大小不要超过1M。");
    }

    /**
     * Checks the matching radio button and also calls radioSelect directly so type agrees with it,
     * then copies the name and number. Both paths are set to the saved URLs, so unchanged photos
     * later skip upload, and both pictures are loaded. A card type other than the two known values
     * leaves the radio buttons and type as they were.
     */
    private void setIdentifyData() {
        if (checkedInfo != null) {
            if (TextUtils.equals("idCard", checkedInfo.getCard_type())) {
                mIDRadio.setChecked(true);
                mHZRadio.setChecked(false);
                radioSelect(R.id.mIDRadio);
            } else if (TextUtils.equals("passport", checkedInfo.getCard_type())) {
                mIDRadio.setChecked(false);
                mHZRadio.setChecked(true);
                radioSelect(R.id.mHZRadio);
            }
            mUserName.setText(checkedInfo.getIc_name());
            mIDnum.setText(checkedInfo.getIc_number());
            idImgPath = checkedInfo.getCard_pic_or().getUrl();
            idUserPath = checkedInfo.getCard_pic_sc().getUrl();


            Glide.with(this)
                    .load(checkedInfo.getCard_pic_or().getUrl())
                    .placeholder(R.drawable.default_img)
                    .into(mIDImg);

            Glide.with(this)
                    .load(checkedInfo.getCard_pic_sc().getUrl())
                    .placeholder(R.drawable.default_img)
                    .into(mIDUserImg);

            // For "1" or "2" the next-step button is greyed out and disabled, and mFocusLayout is
            // shown with its click listener removed; for "0" or "3" the button is blue and enabled
            // and mFocusLayout is hidden; any other value changes neither.
            switch (checkedInfo.getIs_author()) {
                case "1":
                case "2":
                    mNextStep.setBackgroundColor(Color.GRAY);
                    mNextStep.setEnabled(false);
                    mFocusLayout.setVisibility(View.VISIBLE);
                    mFocusLayout.setOnClickListener(null);
                    break;
                case "0":
                case "3":
                    mNextStep.setBackgroundColor(getResources().getColor(R.color.blue));
                    mNextStep.setEnabled(true);
                    mFocusLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        radioSelect(checkedId);
    }

    /**
     * Maps a radio button id to the card type string; any other id leaves type unchanged.
     */
    private void radioSelect(int checkedId) {
        switch (checkedId) {
            case R.id.mIDRadio:
                type = "idCard";
                break;
            case R.id.mHZRadio:
                type = "passport";
                break;
            default:
                break;
        }
    }

    /**
     * One handler serves all seven bound views; the two text labels act the same as tapping their
     * radio button.
     */
    @OnClick({R.id.mBackBtn, R.id.mTxtBtn, R.id.mIDTxt, R.id.mHZTxt, R.id.mIDImg, R.id.mIDUserImg, R.id.mNextStep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBackBtn:
                onBack(view);
                break;
            case R.id.mTxtBtn:
                // 注册流程中跳过认证：与认证成功后一样去登录
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.mIDTxt:
                mIDRadio.setChecked(true);
                mHZRadio.setChecked(false);
                radioSelect(R.id.mIDRadio);
                break;
            case R.id.mHZTxt:
                mIDRadio.setChecked(false);
                mHZRadio.setChecked(true);
                radioSelect(R.id.mHZRadio);
                break;
            // The picker is asked for a screen-wide crop at 4:3, computed as an int product
            // divided by a float, e.g. width 1081 gives 3243 / 4.0 = 810.75, truncated to a height
            // of 810.
            case R.id.mIDImg:
                whichImg = true;
                int widthPixels = getResources().getDisplayMetrics().widthPixels;
                int heightPixels = getResources().getDisplayMetrics().heightPixels;
                ImageGridActivity.start(this, true, widthPixels, (int) (widthPixels * 3 / (float) 4));
                break;
            case R.id.mIDUserImg:
                // Same 4:3 crop as above, but whichImg false sends the result to the hand-held
                // slot.
                whichImg = false;
                int widthPixel = getResources().getDisplayMetrics().widthPixels;
                ImageGridActivity.start(this, true, widthPixel, (int) (widthPixel * 3 / (float) 4));
                break;
            case R.id.mNextStep:
                // The checks run in order and stop at the first empty value, so only one toast
                // shows: name, then number, then card photo, then hand-held photo.
                name = mUserName.getText().toString().trim();
                num = mIDnum.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShortToast("请填写姓名");
                } else if (TextUtils.isEmpty(num)) {
                    ToastUtils.showShortToast("请填写证件号");
                } else if (TextUtils.isEmpty(idImgPath)) {
                    ToastUtils.showShortToast("选择证件照片");
                } else if (TextUtils.isEmpty(idUserPath)) {
                    ToastUtils.showShortToast("选择手持证件照片");
                } else {
                    // 执行下一步
                    upLoadImg();
                }
                break;
        }
    }

    /**
     * First step of the submission chain: gets the card photo's name, either from the saved record
     * when idImgPath is unchanged or by uploading a scaled copy, and then calls upLoadImg1.
     * Without a network connection nothing is sent and the chain does not continue.
     */
    private void upLoadImg() {
        if (checkedInfo != null && checkedInfo.getCard_pic_or() != null
                && TextUtils.equals(idImgPath, checkedInfo.getCard_pic_or().getUrl())) {
            idImgResult = checkedInfo.getCard_pic_or().getName();
            upLoadImg1();
        } else {

            if (NetWorkUtils.isNetworkAvailable(this)) {

                // The picture is scaled by PictureUtil before upload; if the file cannot be
                // attached, the exception is only printed and the request is still posted.
                File file = PictureUtil.scalImageFile(idImgPath);
                RequestParams params = new RequestParams();
                params.put("user_id", mSpUtil.getUserId());
                try {
                    params.put("uploadfile", file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                MyAsyncHttp.post(this, params, "user/uploadICPic",
                        new MyAsyncHttp.AsyncCallBackListener() {
                            @Override
                            public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode,
                                                        String request, String result) {
                                // Only a successful result whose body parses as JSON stores the
                                // returned data value and moves on; any other result ends the
                                // chain with no message.
                                if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                                    JSONObject object = JSON.parseObject(result);
                                    if (object != null) {
                                        idImgResult = object.getString("data");
                                        upLoadImg1();
                                        return;
                                    }
                                }
                            }
                        });

            }
        }
    }

    /**
     * Second step, the same as upLoadImg but for idUserPath and the hand-held picture; it ends by
     * calling upDataUserInfo.
     */
    private void upLoadImg1() {
        if (checkedInfo != null && checkedInfo.getCard_pic_sc() != null
                && TextUtils.equals(idUserPath, checkedInfo.getCard_pic_sc().getUrl())) {
            idUserResult = checkedInfo.getCard_pic_sc().getName();
            upDataUserInfo();
        } else {
            if (NetWorkUtils.isNetworkAvailable(this)) {

                File file = PictureUtil.scalImageFile(idUserPath);
                RequestParams params = new RequestParams();
                params.put("user_id", mSpUtil.getUserId());
                try {
                    params.put("uploadfile", file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                MyAsyncHttp.post(this, params, "user/uploadICPic",
                        new MyAsyncHttp.AsyncCallBackListener() {
                            @Override
                            public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode,
                                                        String request, String result) {
                                if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                                    JSONObject object = JSON.parseObject(result);
                                    if (object != null) {
                                        idUserResult = object.getString("data");
                                        upDataUserInfo();
                                        return;
                                    }
                                }
                            }
                        });
            }
        }
    }

    /**
     * Final step: posts type, both picture names, the number and the name for the current user
     * while a progress dialog shows.
     */
    private void upDataUserInfo() {

        if (NetWorkUtils.isNetworkAvailable(this)) {

            showSweetProgress("请稍后...", false);
            RequestParams params = new RequestParams();
            params.put("user_id", mSpUtil.getUserId());
            params.put("card_type", type);
            params.put("card_pic_or", idImgResult);
            params.put("card_pic_sc", idUserResult);
            params.put("ic_number", num);
            params.put("ic_name", name);

            MyAsyncHttp.post(this, params, "user/update_userIdCard",
                    new MyAsyncHttp.AsyncCallBackListener() {
                        @Override
                        public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode,
                                                    String request, String result) {
                            // The dialog is hidden for every result, so after a failed update the
                            // user is back on the form with the inputs kept.
                            hidingSweetProgress();
                            if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                                ToastUtils.showShortToast("用户认证成功");
                                // In the isHome case, success leads to login just as the skip
                                // button does; otherwise the screen simply closes.
                                if (isHome) {
                                    startActivity(new Intent(IdentifyIDActivity.this, LoginActivity.class));
                                    finish();
                                } else {
                                    finish();
                                }
                            }
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with request code 1002 and result code 1004 are handled; all others
        // are ignored.
        if (requestCode == 1002 && resultCode == 1004) {
            if (whichImg) {
                mImageList = data.getParcelableArrayListExtra("extra_result_items");
                // The new path replaces the current one, so it no longer matches the saved URL and
                // the next submit uploads it.
                idImgPath = mImageList.get(0).path;
                Glide.with(this)
                        .load(mImageList.get(0).path)
                        .placeholder(R.drawable.default_img)
                        .into(mIDImg);
                mImageList.clear();
            } else {
                mImageList = data.getParcelableArrayListExtra("extra_result_items");
                idUserPath = mImageList.get(0).path;
                Glide.with(this)
                        .load(mImageList.get(0).path)
                        .placeholder(R.drawable.default_img)
                        .into(mIDUserImg);
                mImageList.clear();
            }

        }
    }

    public void onBack(View view) {
        finish();
    }
}
