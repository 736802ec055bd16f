/*
 * Shows the wallet balance and the total amount, loaded once when the screen initializes. onInit
 * calls getMoneyDetail. When the network is available, it posts the user id to
 * "user/getPersonMoney" behind a loading indicator, stores "money" and "total_money" from the
 * response's data object, and then calls setData to display them truncated to two decimals. The
 * withdraw button passes the stored balance string on to ApplyGetMoneyActivity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.qppbox.R;

public class MyWalletActivity extends BaseActivity {
    public static void start(@NonNull Activity activity){
        activity.startActivity(new Intent(activity,MyWalletActivity.class));
    }
    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;
    @BindView(R.id.mMoneyCount)
    TextView mMoneyCount;
    @BindView(R.id.mGetMoney)
    Button mGetMoney;
    @BindView(R.id.mMoneyDetail)
    Button mMoneyDetail;
    @BindView(R.id.mTotalMoney)
    TextView mTotalMoney;
    @BindView(R.id.mBackBtn)
    RelativeLayout mBackBtn;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInit() {
        getMoneyDetail();
    }
    /**
     * These stay null until a successful response that contains a data object.
     */
    private @Nullable String monry;
    private @Nullable String totalMoney;

    private void getMoneyDetail(){
        // Without a network connection nothing is sent and no loading indicator appears, so the
        // fields stay null.
        if(NetWorkUtils.isNetworkAvailable(this)){
            showLoading();
            RequestParams params = new RequestParams();
            params.put("user_id",mSpUtil.getUserId());
            MyAsyncHttp.post(this, params, "user/getPersonMoney", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    // The indicator is hidden before the result code is checked, so it also clears
                    // when the request fails.
                    hideLoading();
                    if(resultcode== MyAsyncHttp.RESULTCODE.SUCCESS){

                        JSONObject obj = JSON.parseObject(result).getJSONObject("data");
                        if (obj != null) {
                            // Both values are kept as strings. monry is also handed to the
                            // withdraw screen unchanged.
                            monry = obj.getString("money");
                            totalMoney = obj.getString("total_money");
                            setData();
                        }
                    }
                }
            });
        }


    }

    /**
     * Each value is skipped when it is null or empty, which leaves the text from the layout.
     */
    private void setData() {
        if(!TextUtils.isEmpty(monry)){
            double temp = Double.parseDouble(monry);
            // Truncates toward zero to two decimals: 12.349 becomes 12.34.
            // The double is printed as is, so 12 shows "12.0" and 1.5 shows "1.5".
            double num = BigDecimal.valueOf(temp).setScale(2, RoundingMode.DOWN).doubleValue();

            mMoneyCount.setText(""+num);
        }
        if(!TextUtils.isEmpty(totalMoney)){
            double temp = Double.parseDouble(totalMoney);
            // Uses the same truncation: 99.999 becomes 99.99 and is shown as "总金额99.99元".
            double num = BigDecimal.valueOf(temp).setScale(2, RoundingMode.DOWN).doubleValue();

            mTotalMoney.setText("总金额" + num + "元");
        }
    }

    @OnClick({R.id.mBackBtn,R.id.mGetMoney,R.id.mMoneyDetail})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.mBackBtn:
                onBack(view);
                break;
            case R.id.mGetMoney:
                // monry is null here if the request has not finished or has failed.
                ApplyGetMoneyActivity.start(this,monry);
                break;
            case R.id.mMoneyDetail:
                BillDetailActivity.start(this);
                break;
        }
    }

    public void onBack(View view) {
        finish();
    }
}
