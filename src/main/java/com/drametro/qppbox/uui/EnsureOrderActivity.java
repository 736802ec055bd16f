/*
 * Shows one box order fetched from the server and, in one of three modes picked by two intent
 * flags, either displays it read-only or lets the user edit the unit price and confirm it. start
 * puts the order id and the flags into the intent, and onInit reads them back and calls
 * getOrderDetail. That request's callback stores the parsed EnsureOrderBean in mResponse and fills
 * the views through setUIData. While the price field changes, onTextChanged rewrites the total in
 * mTotalMoney as price times weight. The confirm click reads that displayed total back and posts
 * it with the price to order/query_orders.
 */
package com.drametro.qppbox.uui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.easeui.utils.LogUtil;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.qppbox.R;
import com.drametro.qppbox.adapter.ImageAdapter;
import com.drametro.qppbox.bean.EnsureOrderBean;
import com.drametro.qppbox.event.OrderListEvent;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class EnsureOrderActivity extends BaseActivity {
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mBackBtn)
    ImageView mBackBtn;
    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;
    @BindView(R.id.mOrderNum)
    TextView mOrderNum;
    @BindView(R.id.mWaitSure)
    TextView mWaitSure;
    @BindView(R.id.mUserName)
    TextView mUserName;
    @BindView(R.id.mUserPhone)
    TextView mUserPhone;
    @BindView(R.id.mOrderAddress)
    TextView mOrderAddress;
    @BindView(R.id.mPriceSelect)
    ImageView mPriceSelect;
    @BindView(R.id.mBuyPrice)
    TextView mBuyPrice;
    @BindView(R.id.mGoodsPrice)
    EditText mGoodsPrice;
    @BindView(R.id.mPriceLayout)
    RelativeLayout mPriceLayout;
    @BindView(R.id.mGoodsWeight)
    TextView mGoodsWeight;
    @BindView(R.id.mTotalMoney)
    TextView mTotalMoney;
    @BindView(R.id.mGoodsType)
    TextView mGoodsType;
    @BindView(R.id.mDesc)
    TextView mDesc;
    @BindView(R.id.mGoodsImg)
    RecyclerView mGoodsImg;
    @BindView(R.id.mCancelOrder)
    TextView mCancelOrder;
    @BindView(R.id.mEnsureOrder)
    TextView mEnsureOrder;

    /**
     * Intent extra keys, used both by start to write the extras and by onInit to read them.
     */
    private static final String IS_BUY = "is_buy";
    private static final String SELL_PAY = "sell_pay";
    private static final String ORDER_ID = "order_id";
    /**
     * When true, setUIData shows the read-only buyer layout, and sellPay is then ignored.
     */
    private boolean isBuy;
    /**
     * Consulted only when isBuy is false: true gives the read-only pending-payment layout, false
     * gives the editable confirm layout.
     */
    private boolean sellPay;
    @Nullable
    private String orderId;
    @Nullable
    private ImageAdapter adapter;
    /**
     * Stays null until the detail request succeeds, so the click and text handlers check it before
     * reading order data.
     */
    @Nullable
    EnsureOrderBean mResponse;

    /**
     * Sets all three extras, so onInit's defaults of false and null apply only when the activity
     * is launched without them.
     */
    public static void start(@NonNull Activity activity, @NonNull String order_id, boolean isBuy, boolean isSellPay) {
        activity.startActivity(new Intent(activity, EnsureOrderActivity.class).putExtra(ORDER_ID, order_id).putExtra(IS_BUY, isBuy).putExtra(SELL_PAY, isSellPay));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden when the screen opens, and pans the window rather than
        // resizing it once the price field takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_ensure_order);
        // Must follow setContentView so the ids can be found; binding also attaches the click
        // listeners and the price text watcher.
        ButterKnife.bind(this);
    }

    @Override
    protected void onInit() {
        isBuy = getIntent().getBooleanExtra(IS_BUY, false);
        sellPay = getIntent().getBooleanExtra(SELL_PAY, false);
        orderId = getIntent().getStringExtra(ORDER_ID);
        getOrderDetail();
        adapter = new ImageAdapter(this);
    }

    /**
     * Does nothing when the network is unavailable, which leaves mResponse null and the views
     * unfilled.
     */
    private void getOrderDetail() {
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showSweetProgress("请稍候...", false);
            RequestParams params = new RequestParams();
            params.put("user_id", mSpUtil.getUserId());
            params.put("order_id", orderId);
            MyAsyncHttp.post(this, params, "order/getBoxOrderDetail", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultCode, String requestURL, String Result) {
                    // Hides the progress dialog for every result code before the success check, so
                    // a failed request does not leave it showing.
                    hidingSweetProgress();
                    if (resultCode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        JSONObject jsonObject = JSON.parseObject(Result);
                        if (jsonObject != null) {
                            // The order fields are read from the response's "data" object, not
                            // from its top level.
                            mResponse = JSON.parseObject(jsonObject.getJSONObject("data").toString(), EnsureOrderBean.class);
                            setUIData();
                        }
                    }
                }
            });
        }
    }

    /**
     * Chooses the layout from the flags, for example isBuy false and sellPay false shows the
     * editable price, the price selector and the confirm button. Any other combination shows the
     * price as fixed text in mBuyPrice and hides confirm.
     */
    private void setUIData() {
        if (mResponse != null) {
            if (isBuy) {
                mTitle.setText("订单详情");
                mWaitSure.setVisibility(View.VISIBLE);
                mBuyPrice.setVisibility(View.VISIBLE);
                mEnsureOrder.setVisibility(View.GONE);
                mPriceSelect.setVisibility(View.GONE);
                mGoodsPrice.setVisibility(View.GONE);
                mBuyPrice.setText("￥" + mResponse.getPrice());
            } else {
                if (sellPay) {
                    mTitle.setText("待支付订单");
                    mWaitSure.setVisibility(View.GONE);
                    mEnsureOrder.setVisibility(View.GONE);
                    mBuyPrice.setVisibility(View.VISIBLE);
                    mPriceSelect.setVisibility(View.GONE);
                    mGoodsPrice.setVisibility(View.GONE);
                    mBuyPrice.setText("￥" + mResponse.getPrice());
                } else {
                    mTitle.setText("确认订单");
                    mWaitSure.setVisibility(View.GONE);
                    mBuyPrice.setVisibility(View.GONE);
                    mEnsureOrder.setVisibility(View.VISIBLE);
                    mPriceSelect.setVisibility(View.VISIBLE);
                    mGoodsPrice.setVisibility(View.VISIBLE);
                    // setText fires the price text watcher at once, so onTextChanged computes a
                    // total here, but the server's total_price written a few lines below replaces
                    // it.
                    mGoodsPrice.setText(mResponse.getPrice());
                }
            }
            mOrderNum.setText("订单号：" + mResponse.getOrder_num());
            mUserName.setText(mResponse.getUser_name());
            mUserPhone.setText(mResponse.getMobile());
            mOrderAddress.setText(mResponse.getSimple_adress() + " " + mResponse.getDetail_adress());
            mGoodsWeight.setText(mResponse.getWeight());
            // Only the total from the server is shown at first; it changes only when the user
            // edits the price.
            mTotalMoney.setText("￥"+mResponse.getTotal_price());
            mGoodsType.setText(mResponse.getProhibit_list());
            mDesc.setText(mResponse.getRemarks());
            // An empty picture list hides the grid; otherwise the pictures are shown three per row
            // through the shared adapter.
            if (mResponse.getParcel_pics().size() <= 0) {
                mGoodsImg.setVisibility(View.GONE);
            } else {
                mGoodsImg.setVisibility(View.VISIBLE);
                adapter.setItems(mResponse.getParcel_pics());
                mGoodsImg.setLayoutManager(new GridLayoutManager(this,3));
                mGoodsImg.setAdapter(adapter);
            }
        }
    }

    /**
     * Reached through the binding's debounced click listeners for the back, cancel and confirm
     * views.
     */
    @OnClick({R.id.mBackBtn, R.id.mCancelOrder, R.id.mEnsureOrder})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBackBtn:
                onBack(view);
                break;
            case R.id.mCancelOrder:
                // The cancel-reason screen opens only when both the order data and the id are
                // present, but this screen closes in either case.
                if (mResponse != null && orderId != null) {
                    CancelOrderReasonActivity.start(this,mResponse,orderId);
                }
                finish();
                break;
            case R.id.mEnsureOrder:
                // The confirm button is visible only in the editable layout, so price is the
                // user's typed value.
                String price = mGoodsPrice.getText().toString().trim();
                // For example, a displayed total of ￥6.6 yields "6.6" after the first character is
                // removed below.
                String totalpri = mTotalMoney.getText().toString().trim();
                // drop the leading currency sign
                String total_price = totalpri.substring(1,totalpri.length());
                if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(total_price)) {
                    LogUtil.e("total_price  " + total_price);
                    EnsureOrder(price,total_price);
                } else {
                    ToastUtils.showShortToast("请填写价格");
                }
                break;
        }
    }

    /**
     * Skipped silently when offline or before the order detail has loaded.
     */
    private void EnsureOrder(@NonNull String price,@NonNull String total_price) {
        if (NetWorkUtils.isNetworkAvailable(this) && mResponse != null) {
            showSweetProgress("请稍候...", false);
            RequestParams params = new RequestParams();
            params.put("id", orderId);
            params.put("price", price);
            params.put("total_price", total_price);
            // Weight, box and parcel ids are sent back exactly as the detail request returned
            // them; only the price and total come from the screen.
            params.put("weight", mResponse.getWeight());
            params.put("box_id", mResponse.getBox_id());
            params.put("parcel_id", mResponse.getParcel_id());
            MyAsyncHttp.post(this, params, "order/query_orders", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultCode, String requestURL, String Result) {
                    hidingSweetProgress();
                    if (resultCode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        ToastUtils.showShortToast("订单确认成功");
                        // Tells subscribers on the default bus that the order list changed before
                        // this screen closes.
                        EventBus.getDefault().post(new OrderListEvent());
                        finish();
                    } else if (Result != null) {
                        String desc = JSON.parseObject(Result).getString("errdesc");
                        ToastUtils.showShortToast(desc);
                    }
                }
            });
        }
    }

    /**
     * Runs on every change to the price field, including the setText call in setUIData.
     */
    @OnTextChanged(R.id.mGoodsPrice)
    public void onTextChanged(@Nullable CharSequence s) {
        if (s != null && !TextUtils.isEmpty(s.toString()) && mResponse != null && mTotalMoney != null && !TextUtils.isEmpty(mResponse.getWeight())) {
            String goodsprice = s.toString().trim();
            double price;
            try {
                // Input that is not a number, such as "." or "1.2.3", leaves the shown total
                // unchanged.
                price = Double.parseDouble(goodsprice);
            } catch (NumberFormatException e) {
                return;
            }
            // For example, price 3.33 and weight 2 give 6.66, shown as ￥6.6. The second decimal is
            // dropped rather than rounded.
            double weight = Double.parseDouble(mResponse.getWeight());
            // truncate the total to one decimal place
            double total_price = BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(weight)).setScale(1, RoundingMode.DOWN).doubleValue();
            // This text is what the confirm click later reads back and sends as total_price.
            mTotalMoney.setText("￥"+total_price);
        }
    }

    public void onBack(View view) {
        finish();
    }
}
