/*
 * Shows the details of one order that is under way and lets the user act on it. The order id and
 * three flags come in through the launching Intent. The id and user id are posted to
 * "order/getBoxOrderDetail", and the "data" object is parsed into mResponse, which fills the
 * views. The flags isBuy, isPayed and isComplete pick the labels, which sections are visible and
 * which screen the package-state and logistics rows open. Contacting the other party takes two
 * steps: a click asks EMHelper for user info while showing loading, then an HXMessageEvent on
 * EventBus opens ChatActivity.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.drametro.itravel.im3.EMHelper;
import com.drametro.itravel.im3.ui.ChatActivity;
import com.drametro.qppbox.R;
import com.drametro.qppbox.adapter.ImageAdapter;
import com.drametro.qppbox.bean.EnsureOrderBean;
import com.drametro.qppbox.event.HXMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单中--形成后的详情页面
 */
public class OrderTransportingActivity extends BaseActivity {
    /**
     * Intent extra keys; start writes them and onInit reads them back, so both sides must use
     * these same constants.
     */
    private static final String ORDER_ID = "order_id";
    private static final String IS_BUY = "is_buy";
    private static final String IS_PAYED = "is_payed";
    private static final String IS_COMPLETE = "is_complete";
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
    @BindView(R.id.mTotalMoney)
    TextView mTotalMoney;
    @BindView(R.id.mGoodsType)
    TextView mGoodsType;
    @BindView(R.id.mDesc)
    TextView mDesc;
    @BindView(R.id.mGoodsImg)
    RecyclerView mGoodsImg;
    @BindView(R.id.mContactLayout)
    LinearLayout mContactLayout;
    @BindView(R.id.mPackageState)
    TextView mPackageState;
    @BindView(R.id.mLogisticsLayout)
    RelativeLayout mLogisticsLayout;
    @BindView(R.id.mCancelOrder)
    TextView mCancelOrder;
    @BindView(R.id.mState)
    TextView mState;
    @BindView(R.id.mOrderState)
    TextView mOrderState;
    @BindView(R.id.mReportBtn)
    LinearLayout mReportBtn;

    /**
     * Null when the extra is absent; it is then sent unchanged as order_id.
     */
    @Nullable
    private String orderId;
    private boolean isBuy;
    private boolean isPayed;
    private boolean isComplete;

    @Nullable
    private ImageAdapter adapter;
    /**
     * Stays null until the detail request succeeds, so click handlers check it before use.
     */
    @Nullable
    EnsureOrderBean mResponse;


    /**
     * Packs the order id and the three flags into the Intent that onInit later reads.
     */
    public static void start(@NonNull Activity activity, @NonNull String orderId, boolean isBuy,boolean isPayed,boolean isComplete){
        activity.startActivity(new Intent(activity,OrderTransportingActivity.class).
                putExtra(ORDER_ID,orderId).putExtra(IS_BUY,isBuy).putExtra(IS_PAYED,isPayed).putExtra(IS_COMPLETE,isComplete));

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_transporting);
        ButterKnife.bind(this);
        // Lets startChatPage receive HXMessageEvent; onDestroy unregisters, so the two calls must
        // stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onInit() {
        orderId = getIntent().getStringExtra(ORDER_ID);
        // Missing boolean extras default to false, which lands in the first branch below because
        // !isPayed is then true.
        isBuy = getIntent().getBooleanExtra(IS_BUY,false);
        isPayed = getIntent().getBooleanExtra(IS_PAYED,false);
        isComplete = getIntent().getBooleanExtra(IS_COMPLETE,false);
        adapter = new ImageAdapter(this);
        // The request is asynchronous, so the label setup below runs before any order data
        // arrives.
        getOrderDetail();

        mReportBtn.setVisibility(View.VISIBLE);
        // Example: isBuy=false, isPayed=true, isComplete=true takes the else branch, hides
        // logistics and report, and shows "物流信息" and "包裹动态". With isComplete=false the logistics
        // row is shown instead.
        if (isBuy || !isPayed) {
            mState.setText("包裹动态");
            mPackageState.setText("去评分");
        } else {
            if (isComplete){
                mLogisticsLayout.setVisibility(View.GONE);
                mReportBtn.setVisibility(View.GONE);
            }else {
                mLogisticsLayout.setVisibility(View.VISIBLE);
            }
            mState.setText("物流信息");
            mPackageState.setText("包裹动态");
        }

    }

    /**
     * When no network is available, nothing is sent and the detail views stay unfilled.
     */
    private void getOrderDetail() {
        if (NetWorkUtils.isNetworkAvailable(this)) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("user_id", mSpUtil.getUserId());
            requestParams.put("order_id",orderId);
            MyAsyncHttp.post(this, requestParams, "order/getBoxOrderDetail", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    // Only SUCCESS is handled; any other result code leaves mResponse null.
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        JSONObject jsonObject = JSON.parseObject(result);
                        if (jsonObject != null) {
                            // The "data" object is turned back into a string and parsed again as
                            // EnsureOrderBean.
                            mResponse = JSON.parseObject(jsonObject.getJSONObject("data").toString(),
                                    EnsureOrderBean.class);
                            setUIData();
                        }
                    }
                }
            });
        }
    }

    /**
     * Needs a non-null mResponse; it is only called from the request callback, right after
     * parsing.
     */
    private void setUIData() {
        mOrderNum.setText("订单号：" + mResponse.getOrder_num());
        mUserName.setText(mResponse.getUser_name());
        mUserPhone.setText(mResponse.getMobile());
        mOrderAddress.setText(mResponse.getSimple_adress() + " " + mResponse.getDetail_adress());
        // Prices get a yuan sign in front, while weight, type and remarks are shown as received.
        mBuyPrice.setText("￥" + mResponse.getPrice());
        mGoodsWeight.setText(mResponse.getWeight());
        mTotalMoney.setText("￥" + mResponse.getTotal_price());
        mGoodsType.setText(mResponse.getProhibit_list());
        mDesc.setText(mResponse.getRemarks());

        // A null or empty picture list hides the grid; otherwise the pictures are laid out three
        // per row.
        if (mResponse.getParcel_pics() != null && mResponse.getParcel_pics().size() > 0) {
            mGoodsImg.setVisibility(View.VISIBLE);
            adapter.setItems(mResponse.getParcel_pics());
            mGoodsImg.setLayoutManager(new GridLayoutManager(this,3));
            mGoodsImg.setAdapter(adapter);
        }else{
            mGoodsImg.setVisibility(View.GONE);
        }
        // The values "cancel", "return" and "other" each show their own banner; any other value,
        // null included, hides it, because TextUtils.equals accepts null.
        if (TextUtils.equals(mResponse.getCancle_return(),"cancel")){
            mOrderState.setVisibility(View.VISIBLE);
            mOrderState.setText("该订单已被取消");
        } else if (TextUtils.equals(mResponse.getCancle_return(),"return")){
            mOrderState.setVisibility(View.VISIBLE);
            mOrderState.setText("该订单已退款");
        }else if (TextUtils.equals(mResponse.getCancle_return(),"other")){
            mOrderState.setVisibility(View.VISIBLE);
            mOrderState.setText("该订单已失效");
        }else{
            mOrderState.setVisibility(View.GONE);
        }
    }

    /**
     * One handler for all five bound clickable views; the view id picks the action.
     */
    @OnClick({R.id.mReportBtn, R.id.mBackBtn, R.id.mLogisticsLayout, R.id.mContactLayout,R.id.mPackageState})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mReportBtn:
                AllAgreementActivity.start(this,"contact","举报");
                break;
            case R.id.mBackBtn:
                onBack(view);
                break;
            case R.id.mLogisticsLayout:
                if (mResponse != null){
                    // The paid, non-buying side opens FillLogisticsActivity with false; every
                    // other combination only views the logistics.
                    if (!isBuy && isPayed){
                        FillLogisticsActivity.start(this,false,mResponse);
                    }else {
                        LogisticsDetailActivity.start(this, mResponse);
                    }
                }
                break;
            case R.id.mContactLayout:
                if (mResponse != null) {
                    // The loading shown here is cleared in onPause, once another screen covers
                    // this one.
                    showLoading();
                    EMHelper.getInstance().getUserInfo(mResponse.getIm_id());
                }
                break;
            case R.id.mPackageState:
                // Paid and not buying shows package logistics. Otherwise a comment screen opens:
                // with isBuy=true and isPayed=false, both the box and the parcel comment screens
                // start, box first.
                if (!isBuy && isPayed){
                    //物流运送中 包裹动态
                    LogisticsDetailActivity.start(this, mResponse);
                }else if (mResponse != null) {
                    if (isBuy){
                        PublishCommentActivity.start(this,mResponse.getBox_id(),mResponse.getBox_owner_id(),"box");
                    }
                    if (!isPayed){
                        PublishCommentActivity.start(this,mResponse.getParcel_id(),mResponse.getParcel_owner_id(),"box");
                    }

                    // Closes this page after the comment screen or screens are launched.
                    finish();
                }
                break;
        }
    }


    /**
     * Runs for any HXMessageEvent posted to the default bus while this page is registered, and
     * opens a chat only when the order has a non-empty IM id.
     */
    @Subscribe
    public void startChatPage(HXMessageEvent event) {
        if (mResponse != null && !TextUtils.isEmpty(mResponse.getIm_id())) {
            startActivity(new Intent(this, ChatActivity.class).putExtra("userId", mResponse.getIm_id()));
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Clears the loading shown by the contact click.
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this page from the bus so events no longer reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes the page; reached through the back button case in onClick.
     */
    public void onBack(View view){
        finish();
    }

}
