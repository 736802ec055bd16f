/*
 * Shows one order's details and lets the user confirm or cancel it. Callers open it through start
 * with an order id and a role flag. onInit reads both, shows or hides the waiting label and the
 * confirm button according to the flag, then requests the order detail. The response is parsed
 * into maxInfo, which setData copies into the views. The cancel and confirm handlers both read
 * maxInfo and orderId, so they do their work only after the detail has loaded. A successful
 * confirm posts an OrderListEvent, opens the payment screen and closes this one.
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
import com.drametro.itravel.utils.TimeMangerUtil;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.qppbox.R;
import com.drametro.qppbox.bean.MaxDetailBean;
import com.drametro.qppbox.event.OrderListEvent;

import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;

public class MaxEnsureActivity extends BaseActivity {
    /**
     * Intent extra keys used both by start when writing and by onInit when reading, so the two
     * sides must use the same strings.
     */
    private static final String ORDER_ID = "order_id";
    private static final String IS_BUYER = "is_buyer";
    //是否为买家,1-买家 0-卖家
    private int isBuyer;
    @BindView(R.id.mBackBtn)
    RelativeLayout mBackBtn;
    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;
    @BindView(R.id.mOrderNum)
    TextView mOrderNum;
    @BindView(R.id.mWaitSure)
    TextView mWaitSure;
    @BindView(R.id.mGoodsImg)
    ImageView mGoodsImg;
    @BindView(R.id.mGoodsName)
    TextView mGoodsName;
    @BindView(R.id.mGoodsInfo)
    LinearLayout mGoodsInfo;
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
    @BindView(R.id.mEnsureOrder)
    TextView mEnsureOrder;
    @Nullable
    private String orderId;
    /**
     * Order detail from the last successful response; it stays null until the callback in
     * getOrderDetail parses one, and both cancel and confirm check it before using it.
     */
    private MaxDetailBean maxInfo;
    /**
     * isBuyer is stored as an int extra and read back with a default of 0, so a launch without the
     * flag gets the case 0 layout.
     */
    public static void start(@NonNull Activity activity, @NonNull String id, int isBuyer) {
        activity.startActivity(new Intent(activity, MaxEnsureActivity.class)
                .putExtra(ORDER_ID, id)
                .putExtra(IS_BUYER,isBuyer));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_max_ensure);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInit() {
        orderId = getIntent().getStringExtra(ORDER_ID);
        isBuyer =  getIntent().getIntExtra(IS_BUYER,0);

        // The flag picks the bottom UI: 0 shows the confirm button, 1 shows the waiting label, 2
        // hides both, and any other value leaves the layout's own visibility.
        switch (isBuyer) {
            case 0:
                mWaitSure.setVisibility(View.GONE);
                mEnsureOrder.setVisibility(View.VISIBLE);
                break;
            case 1:
                mWaitSure.setVisibility(View.VISIBLE);
                mEnsureOrder.setVisibility(View.GONE);
                break;
            case 2:
                mWaitSure.setVisibility(View.GONE);
                mEnsureOrder.setVisibility(View.GONE);
                break;

        }
        // The request goes out after visibility is set, so the callback only has to fill in the
        // order fields.
        getOrderDetail();
    }


    @OnClick({R.id.mBackBtn, R.id.mCancelOrder, R.id.mEnsureOrder})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBackBtn:
                onBack(view);
                break;
            case R.id.mCancelOrder:
                // The reason screen opens only when the detail and the id are known, but finish
                // runs in both cases, so tapping cancel before the detail arrives just closes this
                // screen.
                if(maxInfo != null && orderId != null){
                    CancelOrderReasonActivity.start(this,maxInfo,orderId);
                }
                finish();
                break;
            case R.id.mEnsureOrder:
                ensureOrder();
                break;
        }
    }

    public void onBack(View view) {
        finish();
    }

    private void getOrderDetail() {
        // With no network nothing is sent and no progress dialog appears, so the fields keep their
        // layout text.
        boolean isNetworkAvailable = NetWorkUtils.isNetworkAvailable(this);
        if (isNetworkAvailable) {
            showSweetProgress("请稍候...", false);
            RequestParams params = new RequestParams();
            params.put("user_id", mSpUtil.getUserId());//id
            params.put("order_id", orderId);//order_id

            MyAsyncHttp.post(this, params, "order/getShoopingOrderDetail",
                    new MyAsyncHttp.AsyncCallBackListener() {
                        public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultCode,
                                                    String url, String response) {
                            // The dialog is hidden before the result is checked, so it also closes
                            // when the request fails.
                            hidingSweetProgress();
                            if (resultCode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                                // Only the "data" object of the body is mapped; when it is absent,
                                // maxInfo and the views are left unchanged.
                                JSONObject obj = JSON.parseObject(response).getJSONObject("data");
                                if (obj != null) {
                                    maxInfo = JSON.parseObject(obj.toString(), MaxDetailBean.class);
                                    setData();
                                }
                            }
                        }
                    });
        }
    }

    private void setData() {
        if (null != maxInfo) {
            // Only the first goods picture is loaded, and the default image shows until it
            // arrives.
            Glide.with(this).load(maxInfo.getGoods_pic().get(0))
                    .placeholder(R.drawable.default_img).into(mGoodsImg);
            mGoodsName.setText(maxInfo.getGood_name());
            try {
                long cTime = TimeMangerUtil.stringToLong(maxInfo.getExpiry_date(), "yyyy-MM-dd HH:mm:ss");
                // A negative time or the exact value "2050-01-01 00:00:00" shows the not-filled
                // text instead of a date; for example, "2050-01-01 00:00:00" parses to a positive
                // time but still takes the else branch. A ParseException skips the label and
                // leaves its layout text.
                if(cTime >= 0 && !TextUtils.equals(maxInfo.getExpiry_date(),"2050-01-01 00:00:00")){
                    String cDate = TimeMangerUtil.dateString3(cTime);
                    mArriveDate.setText(cDate+"前送达");
                }else{
                    mArriveDate.setText("未填写需送达时间");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Leave time uses the same parse pattern but is shown with the dateString4 format; if
            // parsing fails, mLeaveTime keeps its layout text.
            try{
                String cDate = TimeMangerUtil.dateString4(TimeMangerUtil.stringToLong
                        (maxInfo.getLeave_time(),"yyyy-MM-dd HH:mm:ss"));
                mLeaveTime.setText(cDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Shows unit price times count, so a unit price of 12 with number 3 reads "￥12*3"; the
            // total below is taken from the response rather than computed here.
            mGoodsPriceCount.setText("￥"+maxInfo.getUnit_price()+"*"+maxInfo.getNumber());
            mRentPrice.setText("￥"+maxInfo.getCommission());
            mGoodsUrl.setText(maxInfo.getGoods_url());
            mOrderDesc.setText(maxInfo.getRemarks());
            mTotalPrice.setText("￥"+ maxInfo.getTotal_price());
            mOrderNum.setText("订单号："+maxInfo.getOrder_number());
        }
    }
    /**
     * 卖家确认接单
     */
    private void ensureOrder(){
        // Confirm needs the loaded detail because the goods id comes from maxInfo; with no network
        // or no detail, a tap does nothing.
        boolean isNetworkAvailable = NetWorkUtils.isNetworkAvailable(this);
        if(isNetworkAvailable && maxInfo != null){
            showLoading();
            RequestParams params = new RequestParams();
            params.put("good_id", maxInfo.getGoods_id());//id
            params.put("order_id", orderId);//order_id
            System.out.println("good_id  "+maxInfo.getGoods_id());
            MyAsyncHttp.post(this, params, "order/query_shooping_order",
                    new MyAsyncHttp.AsyncCallBackListener() {
                        public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultCode,
                                                    String url, String response) {
                            hideLoading();
                            // The body is parsed whatever resultCode says; a null parse result
                            // ends the callback with only the loading view hidden.
                            JSONObject object = JSON.parseObject(response);
                            if (object == null) {
                                return;
                            }
                            // errcode "0" means success, and "1", "2" and "3" each toast the
                            // server's errdesc; any other code leaves the screen as it is.
                            String code = object.getString("errcode");
                            String desc = object.getString("errdesc");
                            if(TextUtils.equals("0",code)){
                                ToastUtils.showShortToast("确认订单成功!");
                                // Notifies EventBus subscribers that the order list changed, then
                                // opens payment for the same order id and finishes, so Back does
                                // not return to this confirm step.
                                EventBus.getDefault().post(new OrderListEvent());
                                MaxPayActivity.start(MaxEnsureActivity.this,orderId);
                                finish();
                            }else if(TextUtils.equals("1",code)){
                                ToastUtils.showShortToast(desc);
                            }else if(TextUtils.equals("2",code)){
                                ToastUtils.showShortToast(desc);
                            }else if(TextUtils.equals("3",code)){
                                ToastUtils.showShortToast(desc);
                            }
                        }
                    });
        }
    }
}
