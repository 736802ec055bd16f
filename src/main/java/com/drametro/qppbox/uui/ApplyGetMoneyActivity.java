/*
 * Collects a withdrawal request. It shows the balance passed in, lets the user pick a payout
 * account, and posts the amount to the server. Picking an account starts BalanceWayActivity for a
 * result, and onActivityResult stores the returned id and shows the account's name. Submitting
 * checks that both an account and an amount are present; startBalance then posts the user id,
 * account id and amount, shows the server's errdesc as a toast and closes the screen.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.qppbox.R;

public class ApplyGetMoneyActivity extends BaseActivity {

    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;
    @BindView(R.id.mAccountName)
    TextView mAccountName;
    @BindView(R.id.mGetMoney)
    TextView mGetMoney;
    @BindView(R.id.mGetApply)
    Button mGetApply;
    @BindView(R.id.mMoney)
    EditText mMoney;

    private static final String BALANCE = "balance";

    @Nullable
    private String balance;
    @Nullable
    private String id;

    /**
     * The balance is shown as given; it is not parsed or compared with the entered amount.
     */
    public static void start(@NonNull Activity activity, @NonNull String balance) {
        activity.startActivity(new Intent(activity, ApplyGetMoneyActivity.class).putExtra
                (BALANCE, balance));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_get_money);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInit() {
        balance = getIntent().getStringExtra(BALANCE);

        mGetMoney.setText(balance);
    }

    /**
     * Nothing is sent without a network connection. The callback does not look at resultcode. Any
     * response that parses to a JSON object shows its errdesc and closes the screen. Only a
     * response that fails to parse, or parses to null, keeps the screen open with a retry toast.
     */
    private void startBalance(@NonNull final String money) {
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showLoading();
            RequestParams mParams = new RequestParams();
            mParams.put("user_id", mSpUtil.getUserId());
            mParams.put("card_id", id);
            mParams.put("money", money);
            MyAsyncHttp.post(this, mParams, "user/applyforWithdraw_cash", new MyAsyncHttp
                    .AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String
                        request, String result) {
                    hideLoading();
                    JSONObject json;
                    try {
                        json = JSON.parseObject(result);
                    } catch (RuntimeException e) {
                        json = null;
                    }
                    if (json == null) {
                        ToastUtils.showShortToast("提现申请失败，请重试");
                        return;
                    }
                    String message = json.getString("errdesc");
                    ToastUtils.showShortToast(message);
                    finish();
                }
            });
        }
    }

    @OnClick({R.id.mBackBtn, R.id.mAccountLayout, R.id.mGetApply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBackBtn:
                onBack(view);
                break;
            case R.id.mAccountLayout:
                BalanceWayActivity.start(this);
                break;
            case R.id.mGetApply:
                String money = mMoney.getText().toString().trim();
                // The account check comes first, so with neither value set the user is asked for
                // an account. The amount is only trimmed; whether it is a valid number is left to
                // the server.
                if (TextUtils.isEmpty(id)) {
                    ToastUtils.showShortToast("请选择提现账户");
                } else if (TextUtils.isEmpty(money)) {
                    ToastUtils.showShortToast("请输入提现金额");
                } else {
                    startBalance(money);
                }
                break;
        }
    }

    public void onBack(View view) {
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used by BalanceWayActivity.start, and 101 is the result code it
        // sets when a row is picked. Other results, such as backing out, keep the previous choice.
        // For example, bank "X" and icname "Y" show as "X Y".
        if (requestCode == 100 && resultCode == 101) {
            id = data.getStringExtra("id");
            String bank = data.getStringExtra("bank");
            String name = data.getStringExtra("icname");

            mAccountName.setText(bank + " " + name);
        }
    }
}
