/*
 * Loads one shopping order by id, shows it, and hands payment to OrderPayment. onInit reads the
 * order id from the intent, finds the views, and makes this activity the click listener for the
 * back button, the payment-choice rows and checkboxes, and the pay button. It then creates the
 * OrderPayment and starts the detail request. The request callback fills maxInfo and the views,
 * and pay() does nothing until maxInfo is set. Clicks other than back and pay go to payment.choose
 * with the clicked view.
 */
package com.drametro.qppbox.uui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.qppbox.R;
import com.drametro.qppbox.bean.MaxDetailBean;

/**
 * 需求方为代购订单付款：载入订单详情（order/getShoopingOrderDetail），选择支付方式后付款。只接了余额支付
 * （OrderPay/payWithBalanc），订单是否已付只看服务器的回答；成功后通知订单列表刷新，打开"已支付"的
 * 物流页并关闭本页。
 */
public class MaxPayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key shared by start() and onInit; both must use this constant for the id to
     * arrive.
     */
    private static final String ORDER_ID = "order_id";

    private TextView mOrderNum;
    private ImageView mGoodsImg;
    private TextView mGoodsName;
    private TextView mGoodsPriceCount;
    private TextView mRentPrice;
    private TextView mTotalMoney;

    /**
     * Null when the intent carries no order_id extra.
     */
    @Nullable
    private String orderId;
    /**
     * Stays null until a detail response arrives with a data object; pay() treats it as the flag
     * that the order has loaded.
     */
    @Nullable
    private MaxDetailBean maxInfo;
    private OrderPayment payment;

    /**
     * Opening the screen through this method guarantees that the order id travels under ORDER_ID.
     */
    public static void start(@NonNull Activity activity, @NonNull String orderId) {
        activity.startActivity(new Intent(activity, MaxPayActivity.class).putExtra(ORDER_ID, orderId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here; the findViewById calls in onInit depend on it being in place.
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
        // Every id here must exist in scr_max_pay. A missing one makes findViewById return null,
        // and setOnClickListener then throws.
        int[] clickIds = {R.id.mBackBtn, R.id.mCheckBox1, R.id.mZhifubao, R.id.mCheckBox2, R.id.mWeixin,
                R.id.mCheckBox3, R.id.mBalance, R.id.mPayBtn};
        for (int id : clickIds) {
            findViewById(id).setOnClickListener(this);
        }
        payment = new OrderPayment(this);
        getOrderDetail();
    }

    private void getOrderDetail() {
        // With no network nothing is requested and no message is shown; maxInfo stays null, so the
        // pay button does nothing.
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
                // The loading indicator is hidden for every result code, so a failed request does
                // not leave it showing.
                hideLoading();
                if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                    // A response without a data object leaves maxInfo and the views as they were.
                    JSONObject obj = JSON.parseObject(result).getJSONObject("data");
                    if (obj != null) {
                        // The data object is turned back into text and parsed again to bind it to
                        // MaxDetailBean.
                        maxInfo = JSON.parseObject(obj.toString(), MaxDetailBean.class);
                        setData();
                    }
                }
            }
        });
    }

    private void setData() {
        // Only the first picture is shown; goods_pic holds at least one entry.
        Glide.with(this).load(maxInfo.getGoods_pic().get(0)).into(mGoodsImg);
        mGoodsName.setText(maxInfo.getGood_name());
        mOrderNum.setText("订单号：" + maxInfo.getOrder_number());
        // Shows the unit price and the quantity side by side; for example, unit_price 12.5 with
        // number 2 displays as "￥12.5*2", and the product is not computed here.
        mGoodsPriceCount.setText("￥" + maxInfo.getUnit_price() + "*" + maxInfo.getNumber());
        mRentPrice.setText("￥" + maxInfo.getCommission());
        // The total is shown exactly as the server sent it; it is not derived from the price,
        // quantity and commission here.
        mTotalMoney.setText("￥" + maxInfo.getTotal_price());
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
            case R.id.mPayBtn:
                pay();
                break;
            // Covers the payment rows and checkboxes, which are the only other ids registered in
            // onInit.
            default:
                payment.choose(view);
                break;
        }
    }

    /**
     * Nothing is sent before the order has loaded; once paid, the errand's tracking ("已支付") opens.
     */
    private void pay() {
        if (maxInfo == null) {
            return;
        }
        // The order id and the "max" kind go to OrderPayment together with the user id; the
        // Runnable holds the follow-up to run after payment.
        payment.pay(mSpUtil.getUserId(), orderId, "max", new Runnable() {
            @Override
            public void run() {
                MaxLogisticsActivity.start(MaxPayActivity.this, orderId, true, false, false);
            }
        });
    }
}
