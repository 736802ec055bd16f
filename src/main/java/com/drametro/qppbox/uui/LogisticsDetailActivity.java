/*
 * Shows the shipping progress of one order. start puts the order into the intent, and onInit reads
 * it back and posts the order id to the server's logistics endpoint. The callback stores the
 * parsed record in mResponse, then setSellUI fills the order header and shows or hides the four
 * step rows and their connector lines. The fields info and mResponse are the state shared between
 * the request and the drawing, so setSellUI only has steps to draw after a response has been
 * stored. Both buttons close the screen.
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
import com.hyphenate.easeui.utils.LogUtil;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.itravel.utils.TimeMangerUtil;
import com.drametro.qppbox.R;
import com.drametro.qppbox.bean.EnsureOrderBean;
import com.drametro.qppbox.bean.OrderLogiticsBean;

import java.text.ParseException;

public class LogisticsDetailActivity extends BaseActivity {

    /**
     * Intent extra key shared by start, which writes the order, and onInit, which reads it back.
     */
    private static final String ORDER_INFO = "order_info";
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
    @BindView(R.id.mInfoLayout)
    LinearLayout mInfoLayout;
    @BindView(R.id.mStepOneLine)
    TextView mStepOneLine;
    @BindView(R.id.mPackageLogitics)
    TextView mPackageLogitics;
    @BindView(R.id.mStepOne)
    RelativeLayout mStepOne;
    @BindView(R.id.mStepTwoLine)
    TextView mStepTwoLine;
    @BindView(R.id.mStepTwo)
    RelativeLayout mStepTwo;
    @BindView(R.id.mStepThreeLine)
    TextView mStepThreeLine;
    @BindView(R.id.mDate)
    TextView mDate;
    @BindView(R.id.mStepThree)
    RelativeLayout mStepThree;
    @BindView(R.id.mBoxLogitics)
    TextView mBoxLogitics;
    @BindView(R.id.mStepFour)
    RelativeLayout mStepFour;
    @BindView(R.id.mSellLayout)
    LinearLayout mSellLayout;
    @BindView(R.id.mEnsureBtn)
    TextView mEnsureBtn;
    @BindView(R.id.mLogisticsDetail)
    LinearLayout mLogisticsDetail;
    @BindView(R.id.mLogisticsTxt)
    TextView mLogisticsTxt;
    /**
     * Order passed in through the intent. It is null when the extra is absent, which makes
     * getLogisticsDetail skip the request and setSellUI skip the header fields.
     */
    @Nullable
    private EnsureOrderBean info;
    /**
     * Logistics record taken from the server's "data" object. It stays null until a successful
     * response carries that object, and while it is null setSellUI draws no steps.
     */
    @Nullable
    private OrderLogiticsBean mResponse;

    /**
     * Stores the order under ORDER_INFO as a parcelable extra, which onInit recovers with
     * getParcelableExtra.
     */
    public static void start(@NonNull Activity activity, @NonNull EnsureOrderBean data) {
        activity.startActivity(new Intent(activity, LogisticsDetailActivity.class).putExtra(ORDER_INFO, data));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_detail);
        // Binding must come after setContentView because the views are looked up in the content
        // that call installs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onInit() {
        info = getIntent().getParcelableExtra(ORDER_INFO);
        getLogisticsDetail();
    }

    /**
     * Without network or an order nothing is sent, no loader appears and the layout keeps its
     * initial state.
     */
    private void getLogisticsDetail() {
        if (NetWorkUtils.isNetworkAvailable(this) && info != null) {
            showLoading();
            RequestParams params = new RequestParams();
            params.put("order_id", info.getId());
            MyAsyncHttp.post(this, params, "logistics/getOrderLogistics", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    // The loader is hidden before any branch, so it clears on success, on errcode
                    // "1" and on any other failure alike.
                    hideLoading();
                    JSONObject object = JSON.parseObject(result);
                    // errcode is read up front but only consulted when the request did not
                    // succeed.
                    String errorcode = object != null ? object.getString("errcode") : null;
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        mLogisticsDetail.setVisibility(View.VISIBLE);
                        mLogisticsTxt.setText("物流状态");
                        // A success body that does not parse into an object leaves the detail area
                        // and label shown but fills nothing else.
                        if (object != null) {
                            JSONObject obj = object.getJSONObject("data");
                            // The data object is serialized and parsed again to map it onto the
                            // bean. A missing "data" key yields null, so setSellUI then fills only
                            // the header.
                            mResponse = obj != null ? JSON.parseObject(obj.toString(), OrderLogiticsBean.class) : null;
                            setSellUI();
                        }
                    } else if (TextUtils.equals(errorcode, "1")) {
                        LogUtil.e("物流信息未创建");
                        mLogisticsDetail.setVisibility(View.GONE);
                        mLogisticsTxt.setText("物流信息未创建");
                    }
                }
            });
        }
    }

    /**
     * Fills the header, then sets the step visibility from string flags where "1" means done.
     * Later blocks can only reveal steps two and three again, so each one's final state is the OR
     * of several checks.
     */
    private void setSellUI() {
        if (info != null) {
            mUserName.setText(info.getUser_name());
            mUserPhone.setText(info.getMobile());
            mOrderNum.setText("订单号：" + info.getOrder_num());
            mOrderAddress.setText(info.getSimple_adress() + " " + info.getDetail_adress());
        }
        if (mResponse != null) {
            // Step one appears once the outgoing shipment is sent. Its carrier line needs both the
            // company and the tracking id; with either one empty, the line is hidden.
            if (TextUtils.equals("1", mResponse.getLeave_is_send())) {
                mStepOne.setVisibility(View.VISIBLE);
                //物流公司
                if (TextUtils.isEmpty(mResponse.getLeave_logistics_id()) || TextUtils.isEmpty(mResponse.getLeave_company())) {
                    mPackageLogitics.setVisibility(View.GONE);
                } else {
                    mPackageLogitics.setVisibility(View.VISIBLE);
                    mPackageLogitics.setText(mResponse.getLeave_company() + "：" + mResponse.getLeave_logistics_id());
                }

                // The connector under step one shows only once the outgoing shipment has been
                // received.
                if (TextUtils.equals("1", mResponse.getLeave_is_receive())) {
                    mStepOneLine.setVisibility(View.VISIBLE);
                } else {
                    mStepOneLine.setVisibility(View.GONE);
                }
            } else {
                mStepOne.setVisibility(View.GONE);
            }
            // Step two appears on receipt, and its connector waits until the return shipment is
            // sent.
            if (TextUtils.equals("1", mResponse.getLeave_is_receive())) {
                mStepTwo.setVisibility(View.VISIBLE);
                if (TextUtils.equals("1", mResponse.getArrive_is_send())) {
                    mStepTwoLine.setVisibility(View.VISIBLE);
                } else {
                    mStepTwoLine.setVisibility(View.GONE);
                }

            } else {
                mStepTwo.setVisibility(View.GONE);
            }
            // Both times are epoch milliseconds. If parsing throws, leaveTime stays 0, so the
            // check below passes and steps two and three show.
            long time = System.currentTimeMillis();
            long leaveTime = 0;
            try {
                leaveTime = TimeMangerUtil.stringToLong(mResponse.getLeave_time(), "yyyy-MM-dd HH:mm:ss");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Once the leave time has passed, steps two and three are forced visible even if step
            // two was hidden above. Before it, step three is hidden and step two keeps its earlier
            // state.
            if (time > leaveTime) {
                mStepTwo.setVisibility(View.VISIBLE);
                mStepThree.setVisibility(View.VISIBLE);
                if (TextUtils.equals("1", mResponse.getArrive_is_send())) {
                    mStepThreeLine.setVisibility(View.VISIBLE);
                } else {
                    mStepThreeLine.setVisibility(View.GONE);
                }
            } else {
                mStepThree.setVisibility(View.GONE);
            }
            // A sent return shipment reveals steps two to four whatever the earlier checks
            // decided. Example: leave_is_receive "0", a leave time in the future and
            // arrive_is_send "1" still ends with steps two, three and four visible.
            if (TextUtils.equals("1", mResponse.getArrive_is_send())) {
                mStepTwo.setVisibility(View.VISIBLE);
                mStepThree.setVisibility(View.VISIBLE);
                mStepFour.setVisibility(View.VISIBLE);
                //物流公司
                if (TextUtils.isEmpty(mResponse.getArrive_company()) || TextUtils.isEmpty(mResponse.getArrive_logistics_id())) {
                    mBoxLogitics.setVisibility(View.GONE);
                } else {
                    mBoxLogitics.setVisibility(View.VISIBLE);
                    mBoxLogitics.setText(mResponse.getArrive_company() + ": " + mResponse.getArrive_logistics_id());
                }
            } else {
                mStepFour.setVisibility(View.GONE);
            }
            if (TextUtils.equals("1", mResponse.getArrive_is_receive())) {

            }
        }
    }

    /**
     * Both buttons route to onBack, so confirming and going back behave the same and the screen
     * finishes.
     */
    @OnClick({R.id.mBackBtn, R.id.mEnsureBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBackBtn:
                onBack(view);
                break;
            case R.id.mEnsureBtn:
                onBack(view);
                break;
        }
    }

    public void onBack(View view) {
        finish();
    }
}
