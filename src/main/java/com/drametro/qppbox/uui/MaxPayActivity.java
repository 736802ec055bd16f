package com.drametro.qppbox.uui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkApi;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.qppbox.R;
import com.drametro.qppbox.bean.MaxDetailBean;
import com.drametro.qppbox.event.OrderListEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 需求方为代购订单付款：载入订单详情（order/getShoopingOrderDetail），选择支付方式后付款。只接了余额支付
 * （OrderPay/payWithBalanc），订单是否已付只看服务器的回答；成功后通知订单列表刷新，打开"已支付"的
 * 物流页并关闭本页。
 */
public class MaxPayActivity extends BaseActivity implements View.OnClickListener {
    private static final String ORDER_ID = "order_id";
    /**
     * 支付方式：1 支付宝，2 微信，3 余额。
     */
    private static final int PAY_ZHIFUBAO = 1;
    private static final int PAY_WEIXIN = 2;
    private static final int PAY_BALANCE = 3;

    private TextView mOrderNum;
    private ImageView mGoodsImg;
    private TextView mGoodsName;
    private TextView mGoodsPriceCount;
    private TextView mRentPrice;
    private TextView mTotalMoney;
    private CheckBox mCheckBox1;
    private CheckBox mCheckBox2;
    private CheckBox mCheckBox3;

    @Nullable
    private String orderId;
    @Nullable
    private MaxDetailBean maxInfo;
    private int payType = PAY_BALANCE;

    public static void start(@NonNull Activity activity, @NonNull String orderId) {
        activity.startActivity(new Intent(activity, MaxPayActivity.class).putExtra(ORDER_ID, orderId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scr_max_pay);
    }

    @Override
    protected void onInit() {
        orderId = getIntent().getStringExtra(ORDER_ID);
        ((TextView) findViewById(R.id.mTitle)).setText("支付代购订单");
        mOrderNum = (TextView) findViewById(R.id.mOrderNum);
        mGoodsImg = (ImageView) findViewById(R.id.mGoodsImg);
        mGoodsName = (TextView) findViewById(R.id.mGoodsName);
        mGoodsPriceCount = (TextView) findViewById(R.id.mGoodsPriceCount);
        mRentPrice = (TextView) findViewById(R.id.mRentPrice);
        mTotalMoney = (TextView) findViewById(R.id.mTotalMoney);
        mCheckBox1 = (CheckBox) findViewById(R.id.mCheckBox1);
        mCheckBox2 = (CheckBox) findViewById(R.id.mCheckBox2);
        mCheckBox3 = (CheckBox) findViewById(R.id.mCheckBox3);
        int[] clickIds = {R.id.mBackBtn, R.id.mCheckBox1, R.id.mZhifubao, R.id.mCheckBox2, R.id.mWeixin,
                R.id.mCheckBox3, R.id.mBalance, R.id.mPayBtn};
        for (int id : clickIds) {
            findViewById(id).setOnClickListener(this);
        }
        setPayType(PAY_BALANCE);
        getOrderDetail();
    }

    private void getOrderDetail() {
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            return;
        }
        showLoading();
        RequestParams params = new RequestParams();
        params.put("user_id", mSpUtil.getUserId());
        params.put("order_id", orderId);
        MyAsyncHttp.post(this, params, "order/getShoopingOrderDetail", new MyAsyncHttp.AsyncCallBackListener() {
            @Override
            public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                hideLoading();
                if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                    JSONObject obj = JSON.parseObject(result).getJSONObject("data");
                    maxInfo = JSON.parseObject(obj.toString(), MaxDetailBean.class);
                    setData();
                }
            }
        });
    }

    private void setData() {
        // Only the first picture is shown; goods_pic holds at least one entry.
        Glide.with(this).load(maxInfo.getGoods_pic().get(0)).into(mGoodsImg);
        mGoodsName.setText(maxInfo.getGood_name());
        mOrderNum.setText("订单号：" + maxInfo.getOrder_number());
        mGoodsPriceCount.setText("￥" + maxInfo.getUnit_price() + "*" + maxInfo.getNumber());
        mRentPrice.setText("￥" + maxInfo.getCommission());
        mTotalMoney.setText("￥" + maxInfo.getTotal_price());
    }

    /**
     * Checks exactly one of the three boxes, whether the box itself or its row was tapped.
     */
    private void setPayType(int type) {
        payType = type;
        mCheckBox1.setChecked(type == PAY_ZHIFUBAO);
        mCheckBox2.setChecked(type == PAY_WEIXIN);
        mCheckBox3.setChecked(type == PAY_BALANCE);
    }

    public void onBack(View view) {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBackBtn:
                onBack(view);
                break;
            case R.id.mCheckBox1:
            case R.id.mZhifubao:
                setPayType(PAY_ZHIFUBAO);
                break;
            case R.id.mCheckBox2:
            case R.id.mWeixin:
                setPayType(PAY_WEIXIN);
                break;
            case R.id.mCheckBox3:
            case R.id.mBalance:
                setPayType(PAY_BALANCE);
                break;
            case R.id.mPayBtn:
                pay();
                break;
            default:
                break;
        }
    }

    /**
     * Only the balance is wired: 支付宝 and 微信 have no SDK here, so choosing them pays nothing.
     * Nothing is sent before the order has loaded.
     */
    private void pay() {
        if (maxInfo == null) {
            return;
        }
        if (payType != PAY_BALANCE) {
            ToastUtils.showShortToast("暂不支持该支付方式，请选择余额支付");
            return;
        }
        showSweetProgress("正在支付...", false);
        RequestParams params = new RequestParams();
        params.put("user_id", mSpUtil.getUserId());
        params.put("order_id", orderId);
        params.put("type", "max");
        MyAsyncHttp.post(this, params, NetWorkApi.BALANCE_PAY_API, new MyAsyncHttp.AsyncCallBackListener() {
            @Override
            public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                hidingSweetProgress();
                if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                    ToastUtils.showShortToast("支付成功");
                    EventBus.getDefault().post(new OrderListEvent());
                    MaxLogisticsActivity.start(MaxPayActivity.this, orderId, true, false, false);
                    finish();
                } else if (resultcode == MyAsyncHttp.RESULTCODE.ERROR) {
                    // errdesc carries the server's reason, for example an insufficient balance.
                    ToastUtils.showShortToast(JSON.parseObject(result).getString("errdesc"));
                } else {
                    ToastUtils.showShortToast("支付失败，请检查网络");
                }
            }
        });
    }
}
