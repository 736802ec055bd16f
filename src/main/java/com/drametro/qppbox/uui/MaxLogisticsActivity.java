/*
 * Shows the details of one order and lets the user act on it. `start` packs the order id and three
 * flags into the Intent, and `onInit` reads them back to choose the title and the action button.
 * `getOrderDetail` then posts the ids to the server, parses the reply's data object into `maxInfo`
 * and calls `setData` to fill the views. `maxInfo` stays null until that reply arrives, so every
 * click path that needs it checks it first. The contact button asks `EMHelper` for user info, and
 * the chat page opens later from the `HXMessageEvent` subscriber, so EventBus registration spans
 * `onCreate` to `onDestroy`.
 */
package com.drametro.qppbox.uui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.itravel.im3.EMHelper;
import com.drametro.itravel.im3.ui.ChatActivity;
import com.drametro.itravel.utils.TimeMangerUtil;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.qppbox.R;
import com.drametro.qppbox.bean.MaxLogisticsBean;
import com.drametro.qppbox.event.HXMessageEvent;
import com.drametro.qppbox.event.OrderListEvent;

import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MaxLogisticsActivity extends BaseActivity {

    /**
     * Intent extra keys written by `start` and read by `onInit`; renaming a key on one side only
     * makes `onInit` fall back to its default.
     */
    private final static String ORDER_ID="order_id";
    private final static String IS_BUYER = "is_buyer"; //是不是买家，即购买者
    private final static String IS_COMMENT = "is_comment"; //是不是可评价
    private final static String IS_COMPLETE= "is_complete";
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mBackBtn)
    ImageView mBackBtn;
    @BindView(R.id.mReportBtn)
    LinearLayout mReportBtn;
    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;
    @BindView(R.id.mOrderNum)
    TextView mOrderNum;
    @BindView(R.id.mOrderState)
    TextView mOrderState;
    @BindView(R.id.mGoodsImg)
    ImageView mGoodsImg;
    @BindView(R.id.mGoodsName)
    TextView mGoodsName;
    @BindView(R.id.mGoodsInfo)
    LinearLayout mGoodsInfo;
    @BindView(R.id.mUserName)
    TextView mUserName;
    @BindView(R.id.mUserPhone)
    TextView mUserPhone;
    @BindView(R.id.mOrderAddress)
    TextView mOrderAddress;
    @BindView(R.id.mArriveDate)
    TextView mArriveDate;
    @BindView(R.id.mGoodsPriceCount)
    TextView mGoodsPriceCount;
    @BindView(R.id.mRentPrice)
    TextView mRentPrice;
    @BindView(R.id.mTotalPrice)
    TextView mTotalPrice;
    @BindView(R.id.mLeaveTime)
    TextView mLeaveTime;
    @BindView(R.id.mGoodsUrl)
    TextView mGoodsUrl;
    @BindView(R.id.mOrderDesc)
    TextView mOrderDesc;
    @BindView(R.id.mCancelOrder)
    TextView mCancelOrder;
    @BindView(R.id.mContactLayout)
    LinearLayout mContactLayout;
    @BindView(R.id.mPackageState)
    TextView mPackageState;

    /**
     * Null when the Intent carried no order id, in which case the activity finishes.
     */
    @Nullable
    private String orderId;
    private boolean isBuyer; //是否为买家
    private boolean isComment; //是否可评价
    private boolean isComplete; //是否已完成
    /**
     * Set only when the detail request succeeds and its reply has a non-null data object.
     */
    @Nullable
    private MaxLogisticsBean maxInfo;

    /**
     * Callers must pass all three flags; `onInit` decides both the screen's mode and its button
     * text from them.
     */
    public static void start(@NonNull Activity activity,@NonNull String id,boolean isBuyer,boolean isComment,boolean isComplete){
        activity.startActivity(new Intent(activity,MaxLogisticsActivity.class)
                        .putExtra(ORDER_ID,id)
                        .putExtra(IS_BUYER,isBuyer)
                        .putExtra(IS_COMMENT,isComment)
                        .putExtra(IS_COMPLETE,isComplete));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_max_logistics);
        ButterKnife.bind(this);
        // Registration must happen before any `HXMessageEvent` is posted, or `startChatPage` never
        // runs; it is undone in `onDestroy`.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onInit() {
        orderId=getIntent().getStringExtra(ORDER_ID);
        // Missing boolean extras default to true, so an Intent with only an id behaves like a
        // buyer's completed, rateable order.
        isBuyer=getIntent().getBooleanExtra(IS_BUYER,true);
        isComment=getIntent().getBooleanExtra(IS_COMMENT,true);
        isComplete=getIntent().getBooleanExtra(IS_COMPLETE,true);
        // `finish` does not return early, so the title and button setup below still runs on a
        // closing activity.
        if(orderId==null){
            finish();
        }else {
            getOrderDetail();
        }
        // Buyers always see the button, labelled for rating or for confirming receipt. Sellers see
        // it only when the order is rateable, and it is hidden otherwise.
        if(isBuyer) {
            mPackageState.setVisibility(View.VISIBLE);
            if (isComment) {
                mPackageState.setText("去评分");
                mTitle.setText("订单详情");
            } else {
                mPackageState.setText("确认收获");
                mTitle.setText("运输中订单");
            }
        }else{
            mTitle.setText("订单详情");
            if(isComment){
                mPackageState.setVisibility(View.VISIBLE);
                mPackageState.setText("去评分");
            }else {
                mPackageState.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Without a network nothing is sent, no loading dialog appears, and the views keep their
     * layout defaults.
     */
    private void getOrderDetail() {
        if( NetWorkUtils.isNetworkAvailable(this)) {
            showLoading();
            RequestParams params = new RequestParams();
            params.put("user_id",mSpUtil.getUserId());
            params.put("order_id",orderId);
            MyAsyncHttp.post(this, params, "order/getShoopingOrderDetail", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    hideLoading();
                    if(resultcode== MyAsyncHttp.RESULTCODE.SUCCESS){
                        // Non-success result codes and a missing data object are both ignored
                        // silently, leaving `maxInfo` unchanged.
                        JSONObject obj= JSON.parseObject(result).getJSONObject("data");
                        if (obj != null) {
                            maxInfo=JSON.parseObject(obj.toString(),MaxLogisticsBean.class);
                            setData();
                        }
                    }
                }
            });
        }
    }

    private void setData() {
        if(maxInfo!=null){
            // Only the first picture in the list is shown, with a placeholder until it loads.
            Glide.with(this).load(maxInfo.getGoods_pic().get(0)).placeholder(R.drawable.default_img).into(mGoodsImg);
            mGoodsName.setText(maxInfo.getGood_name());
            try{
                // A non-positive parsed time and the fixed value "2050-01-01 00:00:00" both get
                // the "not filled" text. A parse failure leaves the arrival field untouched.
                long cTime=TimeMangerUtil.stringToLong(maxInfo.getExpiry_date(),"yyyy-MM-dd HH:mm:ss");
                if(cTime<=0||TextUtils.equals(maxInfo.getExpiry_date(),"2050-01-01 00:00:00")){
                    mArriveDate.setText("未填写需送达时间");
                }else {
                    String cDate = TimeMangerUtil.dateString3(cTime);
                    mArriveDate.setText(cDate + "前送达");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // For completed orders the state depends only on `cancle_return`: empty means
            // completed, any text means the order lapsed.
            if(isComplete){
                try {
                    String cDate = TimeMangerUtil.dateString4(TimeMangerUtil.stringToLong(maxInfo.getLeave_time(), "yyyy-MM-dd HH:mm:ss"));
                    mLeaveTime.setText(cDate);
                    if(TextUtils.isEmpty(maxInfo.getCancle_return())){
                        mOrderState.setText("代购订单已完成");
                    }else {
                        mOrderState.setText("代购订单已失效");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }else {
                try {
                    long lTime=TimeMangerUtil.stringToLong(maxInfo.getLeave_time(), "yyyy-MM-dd HH:mm:ss");
                    String cDate = TimeMangerUtil.dateString4(lTime);
                    mLeaveTime.setText(cDate);
                    long now=System.currentTimeMillis();
                    // 15 days is 15 × 86,400,000 = 1,296,000,000 ms. This fits in an int, so the
                    // product is exact before it is widened to long.
                    long maxTime=15*24*60*60*1000;
                    // With leave time T, a `now` of T + 3 days shows the flown-to text and a `now`
                    // before T shows the purchasing text. A `now` equal to T, or at least T + 15
                    // days, sets no state text here.
                    if(now<(lTime+maxTime)&&now>lTime){
                        mOrderState.setText("代购商品已飞往 "+maxInfo.getReceive_adress().getSimple_adress());
                    }else if(now<lTime){
                        mOrderState.setText("正在为您代购商品");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // For example, a unit price of 20 and a number of 3 reads "￥20*3".
            mGoodsPriceCount.setText("￥"+maxInfo.getUnit_price()+"*"+maxInfo.getNumber());
            mRentPrice.setText("￥"+maxInfo.getCommission());
            mGoodsUrl.setText(maxInfo.getGood_url());
            mOrderDesc.setText(maxInfo.getRemarks());
            mTotalPrice.setText("￥"+maxInfo.getTotal_price());
            mOrderNum.setText("订单号："+maxInfo.getOrder_number());
            mUserName.setText(maxInfo.getReceive_adress().getUser_name());
            mUserPhone.setText(maxInfo.getReceive_adress().getMobile());
            mOrderAddress.setText(maxInfo.getReceive_adress().getSimple_adress() + " " + maxInfo.getReceive_adress().getDetail_adress());
        }
    }

    /**
     * One handler serves all four clickable views and dispatches on view id.
     */
    @OnClick({R.id.mBackBtn, R.id.mPackageState,R.id.mContactLayout,R.id.mReportBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBackBtn:
                onBack(view);
                break;
            case R.id.mReportBtn:
                AllAgreementActivity.start(this,"contact","举报");
                break;
            case R.id.mContactLayout:
                if(maxInfo==null){
                    break;
                }
                // The loading dialog is cleared in `onPause` once another screen, such as the chat
                // page, comes to the front.
                showLoading();
                EMHelper.getInstance().getUserInfo(maxInfo.getIm_id());
                break;
            case R.id.mPackageState:
                // The buyer passes `getGood_helper` and the seller passes `getGood_needer` to the
                // comment page. This page then finishes, so returning does not land on stale data.
                if (isComment) { //可评价
                     if(maxInfo==null){
                         break;
                     }
                     if(isBuyer){
                         PublishCommentActivity.start(this,orderId,maxInfo.getGood_helper(),"max");
                     }else {
                         PublishCommentActivity.start(this,orderId,maxInfo.getGood_needer(),"max");
                     }
                    finish();
                } else {  //不可评价
                    // For a seller this branch never fires, because `onInit` hides the button when
                    // the order is not rateable.
                    if (isBuyer) { //买家时
                        ensureGetGoods(); //确认收获
                    }
                }
                break;
        }
    }
    @Subscribe
    public void startChatPage(HXMessageEvent event){
        if(maxInfo!=null&&!TextUtils.isEmpty(maxInfo.getIm_id())) {
            startActivity(new Intent(this, ChatActivity.class).putExtra("userId", maxInfo.getIm_id()));
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Closes any loading dialog left open by the contact lookup or a request still in flight.
        hideLoading();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onBack(View view) {
        finish();
    }

    /**
     * Posts the order id with type "max". With no network nothing happens and the activity stays
     * open.
     */
    private void ensureGetGoods() {
        if(NetWorkUtils.isNetworkAvailable(this)) {
            showLoading();
            RequestParams params=new RequestParams();
            params.put("order_id",orderId);
            params.put("type","max");
            MyAsyncHttp.post(this, params, "order/querReceiveGoods", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    hideLoading();
                    // errdesc is read from every response but shown only when the call did not
                    // succeed; on success the order lists reload.
                    String desc=result == null ? null : JSON.parseObject(result).getString("errdesc");
                    if(resultcode!= MyAsyncHttp.RESULTCODE.SUCCESS){
                        ToastUtils.showShortToast(desc);
                    }else {
                        EventBus.getDefault().post(new OrderListEvent());
                    }
                    // Finishes on both success and failure, so a failed confirmation shows its
                    // toast and then leaves this page.
                    finish();
                }
            });
        }
    }
}
