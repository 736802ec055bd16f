/*
 * Opens with an order id from the intent, asks order/getBoxOrderDetail for that order and fills
 * the screen from the data object of the reply. Pay-method taps are handed to an OrderPayment
 * built in onInit. The pay button goes through pay, which waits for mResponse, the loaded detail,
 * before anything is sent. A successful payment opens BoxGoodsReceivedActivity for the same order.
 */
package com.drametro.qppbox.uui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.qppbox.R;
import com.drametro.qppbox.adapter.ImageAdapter;
import com.drametro.qppbox.bean.EnsureOrderBean;


/**
 * 包裹主为空空箱订单付款：载入订单详情，选择支付方式后付款。只接了余额支付（OrderPay/payWithBalanc），
 * 订单是否已付只看服务器的回答；成功后通知订单列表刷新，打开"已支付"的收货页并关闭本页。
 */
public class PayOrderActivity extends BaseActivity {
    /**
     * Intent extra key shared by start and onInit; the id is read once and reused for both the
     * detail request and the payment.
     */
    private final static String ORDER_ID = "order_id";

    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mBackBtn)
    ImageView mBackBtn;
    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;
    @BindView(R.id.mOrderNum)
    TextView mOrderNum;
    @BindView(R.id.mUserName)
    TextView mUserName;
    @BindView(R.id.mUserPhone)
    TextView mUserPhone;
    @BindView(R.id.mOrderAddress)
    TextView mOrderAddress;
    @BindView(R.id.mBuyPrice)
    TextView mBuyPrice;
    @BindView(R.id.mPriceLayout)
    RelativeLayout mPriceLayout;
    @BindView(R.id.mGoodsWeight)
    TextView mGoodsWeight;
    @BindView(R.id.mGoodsType)
    TextView mGoodsType;
    @BindView(R.id.mDesc)
    TextView mDesc;
    @BindView(R.id.mGoodsImg)
    RecyclerView mGoodsImg;
    @BindView(R.id.mCheckBox1)
    CheckBox mCheckBox1;
    @BindView(R.id.mZhifubao)
    RelativeLayout mZhifubao;
    @BindView(R.id.mCheckBox2)
    CheckBox mCheckBox2;
    @BindView(R.id.mWeixin)
    RelativeLayout mWeixin;
    @BindView(R.id.mCheckBox3)
    CheckBox mCheckBox3;
    @BindView(R.id.mBalance)
    RelativeLayout mBalance;
    @BindView(R.id.mTotalMoney)
    TextView mTotalMoney;
    @BindView(R.id.mPayBtn)
    TextView mPayBtn;

    /**
     * Created in onInit, and filled only once the detail arrives.
     */
    @Nullable
    private ImageAdapter adapter;
    @Nullable
    private String orderId;
    /**
     * Stays null until a detail reply parses. pay treats null as not loaded yet, so the pay button
     * does nothing until then.
     */
    @Nullable
    EnsureOrderBean mResponse;
    private OrderPayment payment;

    /**
     * The only place that puts the order id extra that onInit reads.
     */
    public static void start(@NonNull Activity activity, @NonNull String orderId) {
        activity.startActivity(new Intent(activity, PayOrderActivity.class).putExtra(ORDER_ID, orderId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scr_pay_order);
    }

    @Override
    protected void onInit() {
        orderId = getIntent().getStringExtra(ORDER_ID);
        mTitle.setText("支付订单");
        // OrderPayment looks up the three check boxes itself, so it is created here, after the
        // content view exists; creating it also checks the balance box.
        payment = new OrderPayment(this);
        adapter = new ImageAdapter(this);
        getOrderDetail();
    }

    private void getOrderDetail() {
        // Without a network the request is skipped silently: no loading indicator and no message
        // appear, and mResponse stays null, so paying stays blocked.
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            return;
        }
        showLoading();
        RequestParams params = new RequestParams();
        params.put("user_id", mSpUtil.getUserId());
        params.put("order_id", orderId);
        MyAsyncHttp.post(this, params, "order/getBoxOrderDetail", new MyAsyncHttp.AsyncCallBackListener() {
            @Override
            public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                // The loading indicator is hidden whatever the outcome; a failed request leaves
                // the screen empty without a message.
                hideLoading();
                if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                    JSONObject o = JSON.parseObject(result);
                    if (o != null) {
                        // Only the data object is mapped, and its fields feed setUIData.
                        mResponse = JSON.parseObject(o.getJSONObject("data").toString(), EnsureOrderBean.class);
                        setUIData();
                    }
                }
            }
        });
    }

    private void setUIData() {
        mBuyPrice.setText(mResponse.getPrice());
        mOrderNum.setText("订单号：" + mResponse.getOrder_num());
        mUserName.setText(mResponse.getUser_name());
        mUserPhone.setText(mResponse.getMobile());
        // The short and detailed addresses are joined with one space between them.
        mOrderAddress.setText(mResponse.getSimple_adress() + " " + mResponse.getDetail_adress());
        mGoodsWeight.setText(mResponse.getWeight());
        // The total gets a ￥ prefix, while mBuyPrice shows the price text as received.
        mTotalMoney.setText("￥" + mResponse.getTotal_price());
        mGoodsType.setText(mResponse.getProhibit_list());
        mDesc.setText(mResponse.getRemarks());
        adapter.setItems(mResponse.getParcel_pics());
        // Parcel pictures are laid out three to a row, and the adapter is filled before it is
        // attached.
        mGoodsImg.setLayoutManager(new GridLayoutManager(this, 3));
        mGoodsImg.setAdapter(adapter);
    }

    public void onBack(View v) {
        finish();
    }

    @OnClick({R.id.mBackBtn, R.id.mCheckBox1, R.id.mZhifubao, R.id.mCheckBox2, R.id.mWeixin,
            R.id.mCheckBox3, R.id.mBalance, R.id.mPayBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBackBtn:
                onBack(view);
                break;
            case R.id.mPayBtn:
                pay();
                break;
            // Every other id in the @OnClick list is a pay-method box or row, which OrderPayment
            // maps to its choice.
            default:
                payment.choose(view);
                break;
        }
    }

    /**
     * Nothing is sent before the order has loaded; once paid, the receipt screen ("已支付") opens.
     */
    private void pay() {
        if (mResponse == null) {
            return;
        }
        payment.pay(mSpUtil.getUserId(), orderId, "box", new Runnable() {
            @Override
            public void run() {
                // Started with this activity as context, before OrderPayment finishes it.
                BoxGoodsReceivedActivity.start(PayOrderActivity.this, orderId);
            }
        });
    }
}
