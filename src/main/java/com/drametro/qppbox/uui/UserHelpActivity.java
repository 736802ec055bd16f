/*
 * Feedback form. mNextStep checks that the trimmed contact and content are not empty, then
 * replyArguement posts the user id, content and contact to "common/add_feedback" and closes the
 * screen on success. A label under the content field shows the typed length against 50, and the
 * back button closes without sending.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.loopj.android.http.RequestParams;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.qppbox.R;

public class UserHelpActivity extends BaseActivity{
    @BindView(R.id.mBackBtn)
    ImageView mBackBtn;
    @BindView(R.id.mContactType)
    EditText mContactType;
    @BindView(R.id.mContentTxt)
    EditText mContentTxt;
    @BindView(R.id.mNextStep)
    Button mNextStep;
    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;
    @BindView(R.id.mTxtLength)
    TextView mTxtLength;

    public static void start(@NonNull Activity context){
        context.startActivity(new Intent(context, UserHelpActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_help);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInit() {

    }

    @OnTextChanged(R.id.mContentTxt)
    public void onTextChanged(@Nullable CharSequence s) {
        // The null checks skip the update when the label is not bound or no text was passed.
        if (mTxtLength != null && s != null) {
            // Only updates the label, e.g. 12 characters show "12/50"; it does not limit input.
            mTxtLength.setText(s.length() + "/50");
        }
    }

    private void replyArguement(@NonNull String content,@NonNull String contact){
        // Without a network nothing is sent and no message is shown. A non-success result hides
        // the loading indicator and leaves the form open with no toast.
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showLoading();
            RequestParams params = new RequestParams();
            // mSpUtil comes from BaseActivity and supplies the current user id.
            params.put("user_id",mSpUtil.getUserId());
            params.put("content",content);
            params.put("contact_way",contact);
            MyAsyncHttp.post(this, params, "common/add_feedback", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    hideLoading();
                    if(resultcode==MyAsyncHttp.RESULTCODE.SUCCESS){
                        ToastUtils.showShortToast("提交成功");
                        finish();
                    }
                }
            });
        }
    }


    @OnClick({R.id.mBackBtn, R.id.mNextStep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBackBtn:
                onBack(view);
                break;
            case R.id.mNextStep:
                String contact = mContactType.getText().toString().trim();
                String content = mContentTxt.getText().toString().trim();
                // Contact is checked before content, so an empty form reports the missing contact
                // first.
                if(TextUtils.isEmpty(contact)){
                    ToastUtils.showShortToast("请填写联系方式");
                    return;
                }
                if(TextUtils.isEmpty(content)){
                    ToastUtils.showShortToast("请填写内容");
                    return;
                }
                replyArguement(content,contact);
                break;
        }
    }

    /**
     * Closes the screen without sending anything.
     */
    public void onBack(View view) {
        finish();
    }
}
