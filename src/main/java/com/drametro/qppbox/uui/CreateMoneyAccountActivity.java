/*
 * Screen for adding a withdrawal account: the user picks a payout type, enters a payee name and
 * account number, and the account is posted to the server. The chosen type, bank id and bank name
 * come back through onActivityResult and update the type icon, label and number hint. Pressing
 * next validates the inputs in order and calls saveAccount. A successful save posts a
 * BankListChange event and closes the screen.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.qppbox.R;
import com.drametro.qppbox.event.BankListChange;

import org.greenrobot.eventbus.EventBus;

public class CreateMoneyAccountActivity extends BaseActivity{
    /**
     * Launches with a plain startActivity; nothing is passed in, so all state starts empty.
     */
    public static void start(@NonNull Activity activity) {
        activity.startActivity(new Intent(activity, CreateMoneyAccountActivity.class));
    }
    @BindView(R.id.mBackBtn)
    RelativeLayout mBackBtn;
    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;
    @BindView(R.id.mTypeImg)
    ImageView mTypeImg;
    @BindView(R.id.mTypeName)
    TextView mTypeName;
    @BindView(R.id.mAccountName)
    EditText mAccountName;
    @BindView(R.id.mAccountNum)
    EditText mAccountNum;
    @BindView(R.id.mNextStep)
    Button mNextStep;

    /**
     * Stays null until a matching activity result arrives, and next step is refused while it is
     * empty.
     */
    private String type;

    /**
     * Sent as bank_id unchanged when no result has replaced it, for example for a non-card type
     * chosen before any result.
     */
    private String bankId="0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_money_account);
        ButterKnife.bind(this);
    }

    /**
     * Intentionally empty; all setup happens in onCreate.
     */
    @Override
    protected void onInit() {

    }

    /**
     * mTypeLayout has no bound field, so clicks on it reach the activity only through this method.
     */
    @OnClick({R.id.mBackBtn, R.id.mNextStep,R.id.mTypeLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBackBtn:onBack(view);
                break;
            case R.id.mTypeLayout:
                AccountTypeActivity.start(this);
                break;
            case R.id.mNextStep:
                // Inputs are trimmed, so whitespace-only input counts as empty; the checks run
                // type, name, number, and only the first failure is shown.
                String name=mAccountName.getText().toString().trim();
                String num=mAccountNum.getText().toString().trim();
                if(TextUtils.isEmpty(type)) {
                    ToastUtils.showShortToast("请选择提现方式");
                    return;
                }
                if(TextUtils.isEmpty(name)) {
                    ToastUtils.showShortToast("请填写收款人姓名");
                    return;
                }
                if(TextUtils.isEmpty(num)){
                    ToastUtils.showShortToast("请填写帐号");
                    return;
                }
                saveAccount(name,num);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the request only when the network is reported available; otherwise it returns with no
     * message and no loading indicator.
     */
    private void saveAccount(String name, String num) {
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showLoading();
            RequestParams params = new RequestParams();
            params.put("user_id", mSpUtil.getUserId());
            params.put("type", type);
            params.put("ic_name",name);
            params.put("ic_number", num);
            params.put("bank_id", bankId);
            MyAsyncHttp.post(this, params, "user/addPersonWithdraw_cash", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    // Loading is hidden for every result code; only SUCCESS notifies listeners and
                    // closes, and any other result leaves the screen open with the input kept.
                    hideLoading();
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        ToastUtils.showShortToast("账户添加成功");
                        // Subscribers to BankListChange can reload their account lists before this
                        // screen finishes.
                        EventBus.getDefault().post(new BankListChange());
                        finish();
                    }
                }
            });
        }
    }


    public void onBack(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 paired with result code 101 is handled; "ali", "weichat" and
        // "card" each set the icon, label and hint, and any other type is still stored but leaves
        // the display unchanged.
        if(requestCode==100 && resultCode==101){
            type=data.getStringExtra("type");
            bankId=data.getStringExtra("bank");
            String cardName=data.getStringExtra("bank_names");
            if(TextUtils.equals(type,"ali")){
                mTypeImg.setImageResource(R.drawable.zhifubao_pay);
                mTypeName.setText("支付宝");
                mAccountNum.setHint("请填写支付宝帐号");
            }else if(TextUtils.equals(type,"weichat")){
                mTypeImg.setImageResource(R.drawable.weixin_type_img);
                mTypeName.setText("微信");
                mAccountNum.setHint("请填写微信帐号");
            }else if(TextUtils.equals(type,"card")){
                mTypeImg.setImageResource(R.drawable.bank_card_img);
                // For cards the label shows the returned bank_names value, not a fixed string.
                mTypeName.setText(cardName);
                mAccountNum.setHint("请填写银行卡号");
            }
        }
    }
}
