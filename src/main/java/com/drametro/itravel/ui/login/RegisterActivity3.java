/*
 * Lets a user with a locally stored profile finish registration by setting a nickname, sex,
 * birthday and avatar. onCreate loads that profile into appUserVO and prefills the form, and
 * onClick routes each tap: the sex picker writes straight into appUserVO, while the save button
 * copies the nickname in and calls updateUserInfos, which stores the profile locally and posts it.
 * The avatar goes through ImageGridActivity, comes back in onActivityResult, is previewed and
 * uploaded, and the upload callback stores the returned URL on appUserVO. All of these paths read
 * or change appUserVO, so it must be non-null for any handler to work.
 */
package com.drametro.itravel.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.widget.CircularImage;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.im3.EMHelper;
import com.drametro.itravel.imagepicker.ImagePicker;
import com.drametro.itravel.imagepicker.bean.ImageItem;
import com.drametro.itravel.imagepicker.loader.GlideImageLoader;
import com.drametro.itravel.imagepicker.ui.ImageGridActivity;
import com.drametro.itravel.molde.User;
import com.drametro.itravel.utils.CustomerUtil;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.qppbox.R;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONObject;

public class RegisterActivity3 extends BaseActivity {
    @BindView(R.id.userAvatar)
    CircularImage userAvatar;
    @BindView(R.id.regist_upload_avatar)
    Button registUploadAvatar;
    @BindView(R.id.userNickname)
    EditText userNickname;
    @BindView(R.id.regist_button)
    Button registButton;
    @BindView(R.id.useSex)
    TextView useSex;
    @BindView(R.id.useBirthday)
    TextView useBirthday;
    @BindView(R.id.mine_classinfo)
    TextView mineClassinfo;
    @BindView(R.id.mine_gradeinfo)
    TextView mineGradeinfo;
    @BindView(R.id.mine_schoolinfo)
    TextView mineSchoolinfo;
    private ImagePicker imagePicker;
    private String avatarUrl = "https://images.example/HeadUrl/66831b52-7b33-4422-b166-40a647ae9e04.jpg";
    /**
     * The profile read in onCreate, changed by the sex picker, the save button and the avatar
     * upload callback, and saved locally by updateUserInfos and by the upload callback.
     */
    private User appUserVO;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_register_3);
        ButterKnife.bind(this);
        appUserVO = CustomerUtil.getUserInfo(this);
        // With no stored profile the screen closes, since every later handler dereferences
        // appUserVO.
        if (appUserVO == null){
            finish();
        }else{
            if (appUserVO.getNick_name() != null){
                userNickname.setText(appUserVO.getNick_name());
            }
            if (appUserVO.getSex() != null){
                // Any value other than "male", including "female" or an unexpected string, shows
                // the second label.
                if (appUserVO.getSex().equals("male")){
                    useSex.setText("男");
                }else{
                    useSex.setText("女");
                }
            }
        }


    }

    @Override
    protected void onInit() {
        // The picker is configured for one camera-or-gallery image, cropped and saved as a
        // rectangle.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪
        imagePicker.setSaveRectangle(true);
        imagePicker.setMultiMode(false);

        // 250 dp converted to pixels for the current density, e.g. 500 px at density 2.0; the cast
        // drops any fraction, and both sides use the same value, so the crop frame is square.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics());
        imagePicker.setFocusHeight(height);
        imagePicker.setFocusWidth(width);
    }

    @OnClick({R.id.regist_button, R.id.regist_upload_avatar, R.id.useSex,R.id.useBirthday})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.regist_button:
                // Trimming makes a whitespace-only nickname count as empty, so the toast blocks
                // the save.
                String user_name = userNickname.getText().toString().trim();
                if (TextUtils.isEmpty(user_name)){
                    ToastUtils.showShortToast("姓名不能为空");
                    return;
                }
                // Only the nickname is copied here; sex was already written into appUserVO when it
                // was picked.
                appUserVO.setNick_name(user_name);
                updateUserInfos();
                break;
            case R.id.regist_upload_avatar:
                Intent intent = new Intent(this, ImageGridActivity.class);
                // Request code 264 is the value onActivityResult checks before reading the picked
                // images.
                startActivityForResult(intent, 264);
                break;
            case R.id.useBirthday:
                DatePicker picker = new DatePicker(this, 0);
                // Dates can be picked from 1950-01-01 to 2017-01-01; the result is shown in
                // useBirthday as year, month and day joined by "-" exactly as the picker delivers
                // them.
                picker.setRangeStart(1950, 1, 1);
                picker.setRangeEnd(2017, 1, 1);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        String birthday = year + "-" + month + "-" + day;
                        useBirthday.setText(birthday);
                    }
                });
                picker.show();
                break;
            case R.id.useSex:
                final String[] sexDatas = new String[]{"男","女"};
                OptionPicker optionPicker = new OptionPicker(this,sexDatas);
                optionPicker.setOffset(2);
                // Index 1 preselects the second option each time the picker opens, whatever the
                // current value is.
                optionPicker.setSelectedIndex(1);
                optionPicker.setTextSize(16);
                optionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        // Index 0 stores "male" and any other index "female", the same strings
                        // that onCreate and updateUserInfos compare against.
                        if (index == 0){
                            appUserVO.setSex("male");
                        }else{
                            appUserVO.setSex("female");
                        }
                        useSex.setText(item);
                    }
                });
                optionPicker.show();
                break;
        }
    }
    private void updateUserInfos(){
        // The user is saved locally before posting, so local edits persist even if the request
        // fails. The user id, nickname and sex are sent, and the screen closes only on SUCCESS.
        CustomerUtil.saveUserInfo(this,appUserVO);
        RequestParams params = new RequestParams();
        params.put("user_id",mSpUtil.getUserId());
        params.put("nick_name",appUserVO.getNick_name());
        // "male" is sent as "m", "female" as "f", and any other value is passed through unchanged.
        params.put("sex","male".equals(appUserVO.getSex()) ? "m" : "female".equals(appUserVO.getSex()) ? "f" : appUserVO.getSex());
        MyAsyncHttp.post(this, params, "register/update_userinfo", new MyAsyncHttp.AsyncCallBackListener() {
            @Override
            public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                // Only SUCCESS shows the toast and closes the screen; any other result leaves it
                // open with no message, so the user can tap save again.
                if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS){
                    ToastUtils.showShortToast("已保存");
                    finish();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1004 with request code 264 is handled, and the images must be under the
        // "extra_result_items" extra; other results, such as a cancelled pick, are ignored.
        if (resultCode == 1004) {
            if (data != null && requestCode == 264) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0) {
                    // The local file is shown at once, with the default avatar as placeholder,
                    // before the upload finishes.
                    Glide.with(this).load(images.get(0).path).dontAnimate().placeholder(R.drawable.ease_default_avatar).into(userAvatar);
                    String fileName = UUID.randomUUID().toString() + ".jpg";
                    upLoadUserAvatar(fileName,images.get(0).path);
                }
            }
        }
    }

    /**
     * 上传用户头像
     */
    private void upLoadUserAvatar(String fileName,String uploadPath) {
        try {
            RequestParams params = new RequestParams();
            // The token always goes into the request, even when no file can be attached.
            params.put("token", mSpUtil.getToken());
            File file = new File(uploadPath);
            long size = file.length();
            // File.length() returns 0 for a missing file, so a missing or empty file is left out
            // and the request goes out with the token only.
            if (file.exists() && size > 0) {
                params.put("uploadfile", file);
            }
            // hideLoading runs first in the callback for every result code, so the loading
            // indicator is cleared on failure too.
            showLoading();
            MyAsyncHttp.post(this, params, "register/uploadheadpic", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    hideLoading();
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        try {
                            // The response must be JSON whose "data" string is the new avatar URL;
                            // a parse error is caught and printed, and the stored profile keeps
                            // its old picture.
                            JSONObject object = new JSONObject(result.toString());
                            String url = object.getString("data");
                            if (appUserVO != null) {
                                appUserVO.setPic(url);
                                // The new URL is saved in the stored profile and also set as the
                                // chat profile's avatar, so both show the same picture.
                                CustomerUtil.saveUserInfo(mContext, appUserVO);
                                //更新本地头像地址
                                EMHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(url);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Errors while building or sending the request are printed and swallowed; the preview
            // set in onActivityResult stays even though no URL was saved.
            e.printStackTrace();
        }
    }

    /**
     * Closes the screen without calling updateUserInfos.
     */
    public void onBack(View v) {
        finish();
    }
}
