/*
 * Shows an order's details and lets the user pick a payment method. start passes the order id in
 * the intent under ORDER_ID, onCreate sets the layout and binds the views, and onInit reads the
 * id, creates the image adapter and posts a request for the order detail. The HTTP callback parses
 * the response into mResponse and fills the views through setUIData. Taps on the mZhifubao,
 * mWeixin and mBalance rows select one of three checkboxes.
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
import butterknife.ButterKnife;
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

public class BuyerPayingActivity extends BaseActivity {
    /**
     * Intent extra key shared by start, which writes the order id, and onInit, which reads it
     * back.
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

    @Nullable
    private ImageAdapter adapter;
    @Nullable
    private String orderId;
    /**
     * Order detail from the last successful response. It stays null until the callback parses one,
     * so setUIData may only run after that assignment.
     */
    @Nullable
    EnsureOrderBean mResponse;
    @Nullable
    private String payType;

    public static void start(@NonNull Activity activity, @NonNull String orderId, boolean isBuy, boolean sellPay) {
        activity.startActivity(new Intent(activity, BuyerPayingActivity.class).putExtra(ORDER_ID, orderId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyer_paying);
        // Binding must follow setContentView, because the binding searches the window's decor view
        // for every required id.
        ButterKnife.bind(this);
    }

    @Override
    protected void onInit() {
        orderId = getIntent().getStringExtra(ORDER_ID);
        // The adapter is created before the request is sent, so it already exists when the
        // callback's setUIData gives it the parcel pictures.
        adapter = new ImageAdapter(this);
        getOrderDetail();
    }

    private void getOrderDetail() {
        // With no network the method returns quietly: no request is sent and the views keep their
        // layout defaults.
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            return;
        }
        System.out.print(mSpUtil.getUserId() + "  orderId" + orderId);
        RequestParams params = new RequestParams();
        params.put("user_id", mSpUtil.getUserId());
        params.put("order_id", orderId);
        // Posts user_id and order_id to order/getBoxOrderDetail; the listener receives a result
        // code and the response body as a string.
        MyAsyncHttp.post(this, params, "order/getBoxOrderDetail", new MyAsyncHttp.AsyncCallBackListener() {
            @Override
            public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                // Only SUCCESS is handled, and any other code leaves the screen unfilled. The
                // order sits under the response's data key and is mapped onto EnsureOrderBean
                // before the views are filled.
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
        // Joins the short and detailed address parts with one space, so simple "A" and detail "B"
        // show as "A B".
        mOrderAddress.setText(mResponse.getSimple_adress() + " " + mResponse.getDetail_adress());
        mGoodsWeight.setText(mResponse.getWeight());
        mTotalMoney.setText("￥" + mResponse.getTotal_price());
        mGoodsType.setText(mResponse.getProhibit_list());
        mDesc.setText(mResponse.getRemarks());
        adapter.setItems(mResponse.getParcel_pics());
        // The parcel pictures are laid out in a grid of three columns per row.
        mGoodsImg.setLayoutManager(new GridLayoutManager(this, 3));
        mGoodsImg.setAdapter(adapter);
    }


    public void onBack(View v) {
        finish();

    }

    /**
     * The three payment rows act as a single-choice group: each branch checks its own box and
     * clears the other two. For example, tapping mWeixin leaves only mCheckBox2 checked, whatever
     * was chosen before.
     */
    @OnClick({R.id.mCancelOrder, R.id.mZhifubao, R.id.mWeixin, R.id.mBalance, R.id.mPayBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBackBtn:
                onBack(view);
                break;
            case R.id.mBalance:
                mCheckBox1.setChecked(false);
                mCheckBox2.setChecked(false);
                mCheckBox3.setChecked(true);
                break;
            case R.id.mZhifubao:
                mCheckBox1.setChecked(true);
                mCheckBox2.setChecked(false);
                mCheckBox3.setChecked(false);
                break;
            case R.id.mWeixin:
                mCheckBox1.setChecked(false);
                mCheckBox2.setChecked(true);
                mCheckBox3.setChecked(false);
                break;
            default:
                break;
        }
    }

}
