/*
 * Displays one box order's details, fetched from the server by the id passed to start(), and
 * drives the actions the user can take on that order. onCreate binds the views and registers for
 * EventBus events. onInit reads the id and requests the detail, and its callback stores mResponse
 * and calls setUIData to fill the views. setUIData also starts a countdown from the order's
 * dis_time and sets payType from the pay and leave times. payType later decides whether tapping
 * mBuyLayout asks for a refund, confirms receipt or shows a wait message, and refund and receipt
 * confirmation both close the screen after the server answers.
 */
package com.drametro.qppbox.uui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.drametro.itravel.utils.TimeMangerUtil;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.qppbox.R;
import com.drametro.qppbox.adapter.ImageAdapter;
import com.drametro.qppbox.bean.EnsureOrderBean;
import com.drametro.qppbox.event.HXMessageEvent;
import com.drametro.qppbox.event.OrderListEvent;

import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BoxGoodsReceivedActivity extends BaseActivity {

    /**
     * Intent extra key shared by start() and onInit for the order id.
     */
    private static final String ORDER_ID = "order_id";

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
    @BindView(R.id.mLogisticsLayout)
    RelativeLayout mLogisticsLayout;
    @BindView(R.id.mGoodsImg)
    RecyclerView mGoodsImg;
    @BindView(R.id.mFreeTime)
    TextView mFreeTime;
    @BindView(R.id.mContactLayout)
    LinearLayout mContactLayout;
    @BindView(R.id.mCollectionImg)
    ImageView mCollectionImg;
    @BindView(R.id.mCollectionLayout)
    LinearLayout mCollectionLayout;
    @BindView(R.id.mBuyTxt)
    TextView mBuyTxt;
    @BindView(R.id.mBuyLayout)
    LinearLayout mBuyLayout;
    @BindView(R.id.mTimeLayout)
    RelativeLayout mTimeLayout;
    /**
     * Total price sent with the refund request; it stays null when the detail has no total_price.
     */
    private String total;
    /**
     * Chooses the mBuyLayout action in onClick: 0 opens the refund dialog, 1 confirms receipt, 2
     * shows the in-transit toast. It starts at 0 and only setUIData changes it.
     */
    private int payType = 0;

    /**
     * Opens this screen for the given order; the id travels as the ORDER_ID extra and is read back
     * in onInit.
     */
    public static void start(@NonNull Activity activity, @NonNull String id) {
        activity.startActivity(new Intent(activity, BoxGoodsReceivedActivity.class).putExtra(ORDER_ID, id));
    }

    @Nullable
    private ImageAdapter adapter;
    @Nullable
    private String orderId;

    @Nullable
    EnsureOrderBean mResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_box_goods_received);
        ButterKnife.bind(this);
        // Registration lets startChatPage receive HXMessageEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onInit() {
        orderId = getIntent().getStringExtra(ORDER_ID);
        // The adapter must exist before the fetch, because setUIData fills it.
        adapter = new ImageAdapter(this);
        getOrderDetail();
    }

    /*
    零担订单详情
     */
    private void getOrderDetail() {
        // Without a network connection nothing is requested and the screen stays empty.
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showLoading();
            RequestParams params = new RequestParams();
            params.put("user_id", mSpUtil.getUserId());
            params.put("order_id", orderId);
            MyAsyncHttp.post(BoxGoodsReceivedActivity.this, params, "order/getBoxOrderDetail", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    hideLoading();
                    // On a non-success result the loading indicator is hidden but no data is
                    // shown.
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        JSONObject object = JSON.parseObject(result);
                        if (object != null) {
                            // The data object is serialized back to a string and parsed into
                            // EnsureOrderBean, replacing any earlier mResponse.
                            mResponse = JSON.parseObject(object.getJSONObject("data").toString(), EnsureOrderBean.class);
                            setUIData();
                        }
                    }
                }
            });
        }
    }

    /**
     * Counts down the dis_time seconds in setUIData; it is created only when that value is
     * positive.
     */
    private CountDownTimer timer;

    /**
     * Copies mResponse into the views, then sets the countdown and the mBuyLayout state. It is
     * called only from the detail callback, after mResponse has been assigned.
     */
    private void setUIData() {
        mOrderNum.setText("订单号：" + mResponse.getOrder_num());
        mUserName.setText(mResponse.getUser_name());
        mUserPhone.setText(mResponse.getMobile());
        mOrderAddress.setText(mResponse.getSimple_adress() + " " + mResponse.getDetail_adress());
        mBuyPrice.setText("￥" + mResponse.getPrice());
        mGoodsWeight.setText(mResponse.getWeight());
        if (mResponse != null && mResponse.getTotal_price() != null) {
            total = mResponse.getTotal_price();
            mTotalMoney.setText("￥" + mResponse.getTotal_price());
        }
        mGoodsType.setText(mResponse.getProhibit_list());
        mDesc.setText(mResponse.getRemarks());
        adapter.setItems(mResponse.getParcel_pics());
        // Pictures are laid out three per row.
        mGoodsImg.setLayoutManager(new GridLayoutManager(this, 3));
        mGoodsImg.setAdapter(adapter);

        try {
            // If either time fails to parse, the ParseException skips the countdown and button
            // logic below, leaving payType and mBuyLayout as they were.
            long pTime = TimeMangerUtil.stringToLong(mResponse.getPay_time(), "yyyy-MM-dd HH:mm:ss");   //物品支付时间
            long lTime = TimeMangerUtil.stringToLong(mResponse.getLeave_time(), "yyyy-MM-dd HH:mm:ss"); //物品配送上门时间
            long time = 0;


            long now_time = System.currentTimeMillis();//当前时间
            // 3 * 60 * 60 * 1000 = 10,800,000 ms.
            long three_hour = 3 * 60 * 60 * 1000; //3小时
            if (!TextUtils.isEmpty(mResponse.getDis_time())) {
                // dis_time is read as whole seconds; an empty value keeps time at 0, which hides
                // the timer row.
                time = Integer.parseInt(mResponse.getDis_time());
            }
            // A positive remaining time offers the refund. The time checks below run afterwards
            // and can replace this label and payType.
            if (time > 0) {
                mBuyLayout.setBackgroundColor(getResources().getColor(R.color.blue));
                mBuyLayout.setFocusable(true);
                mBuyTxt.setText("申请退款");
                payType = 0;
                // Ticks once a second for time seconds in total.
                timer = new CountDownTimer((long) time * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Shows minutes:seconds as plain numbers, e.g. 65000 ms left gives 65 s,
                        // shown as 1:5.
                        long time = millisUntilFinished / 1000;   //秒
                        long fonum = time / 60;
                        long tmun = time % 60;

                        mFreeTime.setText(fonum + ":" + tmun);

                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends only the timer row is hidden; payType and the
                        // button text set earlier are left unchanged.
                        mTimeLayout.setVisibility(View.GONE);
                    }
                };
                timer.start();
            } else {
                mTimeLayout.setVisibility(View.GONE);
            }


            // Example: paid at 10:00, delivery at 15:00. At 16:00 the delivery time has passed, so
            // payType becomes 1. At 14:00 more than three hours have passed since payment and
            // delivery is still ahead, so payType becomes 2 and the button is greyed. At 11:00
            // neither holds and payType stays 0.
            if (now_time > lTime) {
                mBuyLayout.setBackgroundColor(getResources().getColor(R.color.blue));
                mBuyLayout.setFocusable(true);
                mBuyTxt.setText("确认收货");
                payType = 1;
            } else if (now_time - pTime > three_hour && now_time < lTime) {
                mBuyLayout.setBackgroundColor(getResources().getColor(R.color.grey));
                mBuyLayout.setFocusable(false);
                mBuyLayout.setClickable(false);
                mBuyTxt.setText("确认收货");
                payType = 2;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler serves all six clickable views and dispatches on view id; actions that need
     * order data do nothing until mResponse is loaded.
     */
    @OnClick({R.id.mBackBtn, R.id.mReportBtn, R.id.mLogisticsLayout, R.id.mContactLayout, R.id.mCollectionLayout, R.id.mBuyLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBackBtn:
                onBack(view);
                break;
            case R.id.mReportBtn:
                // The report page opens with fixed arguments and needs no order data.
                AllAgreementActivity.start(this,"contact","举报");
                break;
            case R.id.mLogisticsLayout:
                if (mResponse != null)
                    FillLogisticsActivity.start(this, true, mResponse);
                break;
            case R.id.mContactLayout:
                if (mResponse == null)
                    break;
                // The chat page is not opened here; startChatPage opens it when an HXMessageEvent
                // arrives.
                showLoading();
                EMHelper.getInstance().getUserInfo(mResponse.getIm_id());
                break;
            case R.id.mCollectionLayout:      //查看物流详情
                if (mResponse != null)
                    LogisticsDetailActivity.start(this, mResponse);
                break;
            case R.id.mBuyLayout:
                // The action follows the state setUIData chose.
                switch (payType) {
                    case 0:                    //申请退款
                        final Dialog mDialog;

                        View dialogView = LayoutInflater.from(BoxGoodsReceivedActivity.this).inflate(R.layout.dialog_layout, null);
                        TextView content = (TextView) dialogView.findViewById(R.id.mContent);
                        content.setText("确认退款吗？");
                        mDialog = new Dialog(BoxGoodsReceivedActivity.this, R.style.dialog_default);
                        mDialog.setContentView(dialogView);
                        ViewGroup.LayoutParams l = dialogView.getLayoutParams();
                        // The dialog is 70% of the screen width, e.g. 756 px on a 1080 px wide
                        // display.
                        l.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.7);
                        dialogView.setLayoutParams(l);
                        Button cancel = (Button) dialogView.findViewById(R.id.mCancelBtn);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mDialog.dismiss();
                            }
                        });
                        Button ok = (Button) dialogView.findViewById(R.id.mConfirmBtn);
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Confirming sends the refund; the dialog closes at once while the
                                // request runs.
                                refund();
                                mDialog.dismiss();
                            }
                        });
                        mDialog.show();


                        break;
                    case 1:                    //确认收货
                        ensureOrder();
                        break;
                    case 2:                     //物品正在运送中，请耐心等待

                        ToastUtils.showShortToast("物品正在运输中，请耐心等待");
                        break;
                }
                break;
        }
    }

    @Subscribe
    public void startChatPage(HXMessageEvent event) {
        if (mResponse != null && !TextUtils.isEmpty(mResponse.getIm_id()))
            startActivity(new Intent(BoxGoodsReceivedActivity.this, ChatActivity.class).putExtra("userId", mResponse.getIm_id()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the loading indicator shown by the contact action, so it does not remain when
        // another screen, such as the chat, covers this one.
        hideLoading();
    }

    /**
     * 退款
     */
    private void refund() {
        // With no network the tap does nothing.
        if (NetWorkUtils.isNetworkAvailable(BoxGoodsReceivedActivity.this)) {
            showSweetProgress("请稍候...", false);
            RequestParams params = new RequestParams();
            params.put("order_id", orderId);
            params.put("total_price", total);
            params.put("user_id", mSpUtil.getUserId());

            MyAsyncHttp.post(BoxGoodsReceivedActivity.this, params, "order/applyo_refundMoney", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    hidingSweetProgress();
                    // A body that is not valid JSON gives null, so errdesc and errcode are null
                    // and the failure branch runs.
                    JSONObject obj = parseResult(result);
                    String errdesc = obj == null ? null : obj.getString("errdesc");
                    String errcode = obj == null ? null : obj.getString("errcode");

                    // Success needs both an empty errdesc and errcode "0"; OrderListEvent is
                    // posted only then, and the screen closes either way.
                    if (TextUtils.isEmpty(errdesc) && TextUtils.equals("0", errcode)) {
                        ToastUtils.showLongToast("退款成功");
                        EventBus.getDefault().post(new OrderListEvent());
                    } else {
                        ToastUtils.showLongToast(errdesc);
                    }
                    finish();
                }
            });
        }
    }

    /**
     * 确认收货
     */
    private void ensureOrder() {
        if (NetWorkUtils.isNetworkAvailable(BoxGoodsReceivedActivity.this)) {
            showSweetProgress("请稍候...", false);
            RequestParams params = new RequestParams();
            params.put("order_id", orderId);
            // Unlike refund, no user_id or price is sent.
            params.put("type", "box");

            MyAsyncHttp.post(BoxGoodsReceivedActivity.this, params, "order/querReceiveGoods", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    hidingSweetProgress();
                    JSONObject obj = parseResult(result);
                    String errdesc = obj == null ? null : obj.getString("errdesc");
                    // The server's errdesc is shown whatever the outcome. Here success is judged
                    // by resultcode alone, not by errcode.
                    ToastUtils.showShortToast(errdesc);
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        EventBus.getDefault().post(new OrderListEvent());
                    }
                    // The screen closes after any response.
                    finish();
                }
            });
        }
    }


    /**
     * Back-arrow handler, also reached through onClick.
     */
    public void onBack(View view) {
        finish();
    }

    @Nullable
    private static JSONObject parseResult(String result) {
        try {
            return JSON.parseObject(result);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }
}
