/*
 * Lets the user choose an account type and returns it to the caller with result code 101 and the
 * extras "type", "bank" and "bank_names". Two options return "weichat" or "ali" at once. The
 * bank-card option opens BankListActivity, and when its result carries a non-empty bank id, this
 * screen returns "card" with that bank. bankId and bankName pass state from onActivityResult to
 * returnType.
 */
package com.drametro.qppbox.uui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.drametro.itravel.base.BaseActivity;
import com.drametro.qppbox.R;

public class AccountTypeActivity extends BaseActivity {

    /**
     * "0" is the bank id returned when no card was picked.
     */
    private String bankId = "0";
    private String bankName;

    public static void start(@NonNull Activity mActivity) {
        // The caller receives the choice in its onActivityResult under request code 100.
        mActivity.startActivityForResult(new Intent(mActivity, AccountTypeActivity.class), 100);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_type);

    }

    @Override
    protected void onInit() {

    }


    @OnClick({R.id.mWXLayout, R.id.mBankCardLayout, R.id.mZFBLayout, R.id.mBackBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mWXLayout://微信
                returnType("weichat");
                break;
            case R.id.mBankCardLayout://银行卡
                BankListActivity.start(AccountTypeActivity.this);
                break;
            case R.id.mZFBLayout://支付宝
                returnType("ali");
                break;
            case R.id.mBackBtn:
                onBack(view);
                break;
        }
    }

    private void returnType(String type) {
        // The bank extras are sent for every type, so non-card choices carry "0" and a null or
        // empty name.
        setResult(101, new Intent().putExtra("type", type)
                .putExtra("bank", bankId)
                .putExtra("bank_names", bankName));
        finish();
    }

    public void onBack(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 from the bank list counts as a selection. If that result has an
        // empty bank id, this screen stays open.
        if (requestCode == 100 && resultCode == 101) {
            bankId = data.getStringExtra("bank_id");
            bankName = data.getStringExtra("bank_name");

            if (!TextUtils.isEmpty(bankId)) {
                returnType("card");
            }


        } else {
            // Any other result resets the bank fields, so an abandoned card pick is not returned
            // with a later choice.
            bankId = "0";
            bankName = "";
        }
    }
}
