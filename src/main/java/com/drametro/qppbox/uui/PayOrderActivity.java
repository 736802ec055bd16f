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
import com.drametro.itravel.httputils.NetWorkApi;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.qppbox.R;
import com.drametro.qppbox.adapter.ImageAdapter;
import com.drametro.qppbox.bean.EnsureOrderBean;
import com.drametro.qppbox.event.OrderListEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 包裹主为空空箱订单付款：载入订单详情，选择支付方式后付款。只接了余额支付（OrderPay/payWithBalanc），
 * 订单是否已付只看服务器的回答；成功后通知订单列表刷新，打开"已支付"的收货页并关闭本页。
 */
public class PayOrderActivity extends BaseActivity {
    private final static String ORDER_ID = "order_id";
    /**
     * 支付方式：1 支付宝，2 微信，3 余额。
     */
    private static final int PAY_ZHIFUBAO = 1;
    private static final int PAY_WEIXIN = 2;
    private static final int PAY_BALANCE = 3;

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

    @Nullable
    private ImageAdapter adapter;
    @Nullable
    private String orderId;
    @Nullable
    EnsureOrderBean mResponse;
    private int payType = PAY_BALANCE;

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
        setPayType(PAY_BALANCE);
        adapter = new ImageAdapter(this);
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
        MyAsyncHttp.post(this, params, "order/getBoxOrderDetail", new MyAsyncHttp.AsyncCallBackListener() {
            @Override
            public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                hideLoading();
                if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                    JSONObject o = JSON.parseObject(result);
                    if (o != null) {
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
        mOrderAddress.setText(mResponse.getSimple_adress() + " " + mResponse.getDetail_adress());
        mGoodsWeight.setText(mResponse.getWeight());
        mTotalMoney.setText("￥" + mResponse.getTotal_price());
        mGoodsType.setText(mResponse.getProhibit_list());
        mDesc.setText(mResponse.getRemarks());
        adapter.setItems(mResponse.getParcel_pics());
        mGoodsImg.setLayoutManager(new GridLayoutManager(this, 3));
        mGoodsImg.setAdapter(adapter);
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
        if (mResponse == null) {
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
        params.put("type", "box");
        MyAsyncHttp.post(this, params, NetWorkApi.BALANCE_PAY_API, new MyAsyncHttp.AsyncCallBackListener() {
            @Override
            public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                hidingSweetProgress();
                if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                    ToastUtils.showShortToast("支付成功");
                    EventBus.getDefault().post(new OrderListEvent());
                    BoxGoodsReceivedActivity.start(PayOrderActivity.this, orderId);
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
