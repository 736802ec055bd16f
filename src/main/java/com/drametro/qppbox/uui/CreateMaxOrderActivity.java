/*
 * Shows a posted MaxDetailBean request and lets the current user take it on by entering a
 * commission and a departure time. onInit reads the bean from the intent, fills the views through
 * setData and builds the time picker. setData and onTextChanged both keep total equal to unit
 * price times quantity plus commission, truncated to cents. The buy button checks the commission,
 * the departure time against the deadline held in cTime, and the agreement checkbox. createOrder
 * then posts the order with total and either closes the screen or shows the server's errdesc.
 */
package com.drametro.qppbox.uui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.hyphenate.easeui.utils.LogUtil;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.itravel.utils.FormartUtil;
import com.drametro.itravel.utils.TimeMangerUtil;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.qppbox.R;
import com.drametro.qppbox.bean.MaxDetailBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.Date;

/**
 * description:代购下单
 */
public class CreateMaxOrderActivity extends BaseActivity {
    /**
     * Shared by start, which writes the extra, and onInit, which reads it back.
     */
    private static final String ORDER_INFO = "order_info";
    @BindView(R.id.mBackBtn)
    RelativeLayout mBackBtn;
    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;
    @BindView(R.id.mGoodsImg)
    ImageView mGoodsImg;
    @BindView(R.id.mGoodsName)
    TextView mGoodsName;
    @BindView(R.id.mGoodsPriceCount)
    TextView mGoodsPriceCount;
    @BindView(R.id.mGoodsInfo)
    LinearLayout mGoodsInfo;
    @BindView(R.id.mRentPrice)
    EditText mRentPrice;
    @BindView(R.id.mOrderDesc)
    TextView mOrderDesc;
    @BindView(R.id.mGoodsUrl)
    TextView mGoodsUrl;
    @BindView(R.id.mLeaveDate)
    TextView mLeaveDate;
    @BindView(R.id.mArriveDate)
    TextView mArriveDate;
    @BindView(R.id.mLeaveLayout)
    RelativeLayout mLeaveLayout;
    @BindView(R.id.mImg1)
    ImageView mImg1;
    @BindView(R.id.mImg2)
    ImageView mImg2;
    @BindView(R.id.mReceivePackage)
    CheckBox mReceivePackage;
    @BindView(R.id.mTotalPrice)
    TextView mTotalPrice;
    @BindView(R.id.mBuyOrder)
    Button mBuyOrder;
    /**
     * Stays null until initTimePicker runs, which is why onClick checks it before showing it.
     */
    @Nullable
    private TimePickerView timePickerView;
    @Nullable
    private MaxDetailBean maxInfo;
    /**
     * Written by setData and onTextChanged and sent by createOrder as total_price, so the last
     * value computed is the one submitted.
     */
    private double total = 0;
    /**
     * Deadline parsed from the bean's expiry date. Zero means there is no deadline, and that
     * switches off the departure-time check in onClick.
     */
    private long cTime = 0;

    public static void start(@NonNull Activity activity, @NonNull MaxDetailBean bean) {
        activity.startActivity(new Intent(activity, CreateMaxOrderActivity.class)
                .putExtra(ORDER_INFO, bean));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_max_order);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInit() {
        maxInfo = getIntent().getParcelableExtra(ORDER_INFO);
        if (maxInfo != null) {
            setData();
        } else {
            // finish only schedules closing, so initTimePicker below still runs.
            finish();
        }
        initTimePicker();
    }

    /**
     * 时间选择器
     */
    private void initTimePicker() {
        // The picked date is written as text in the pattern "yyyy-MM-dd HH:mm", and onClick parses
        // it back with the same pattern, so the two patterns must stay equal. The type flags show
        // year through minute with no seconds.
        timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mLeaveDate.setText(TimeMangerUtil.dateToString(date, "yyyy-MM-dd HH:mm"));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("时间选择")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(R.color.blue)//标题文字颜色
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false)
                .build();
    }

    /**
     * 商品详情
     */
    private void setData() {
        // Only the first picture of the goods is loaded.
        Glide.with(this).load(maxInfo.getGoods_pic().get(0)).placeholder(R.drawable.default_img).into(mGoodsImg);
        mGoodsName.setText(maxInfo.getGood_name());
        try {
            // If parsing throws, cTime keeps its previous value (zero at first) and the arrival
            // text is left unchanged.
            cTime = TimeMangerUtil.stringToLong(maxInfo.getExpiry_date(), "yyyy-MM-dd HH:mm:ss");
            // A negative result, or the fixed expiry string compared here, is shown as having no
            // delivery time, and cTime is reset to 0.
            if (cTime < 0 || TextUtils.equals(maxInfo.getExpiry_date(), "2050-01-01 00:00:00")) {
                mArriveDate.setText("未填写需送达时间");
                cTime = 0;
            } else {
                String cDate = TimeMangerUtil.dateString3(cTime);
                mArriveDate.setText(cDate + "前送达");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mGoodsPriceCount.setText("￥" + maxInfo.getUnit_price() + "*" + maxInfo.getNumber());
        mRentPrice.setText(maxInfo.getCommission());
        mGoodsUrl.setText(maxInfo.getGoods_url());
        mOrderDesc.setText(maxInfo.getRemarks());
        // total is only computed when both price and quantity are present, and those strings must
        // parse as numbers.
        if (maxInfo.getUnit_price() != null && maxInfo.getNumber() != null) {
            double unit = Double.parseDouble(maxInfo.getUnit_price());
            int num = Integer.parseInt(maxInfo.getNumber());
            // This is the value without commission, replaced below when a commission exists. For
            // example, unit 12.5, number 3 and commission 60 give 37.5 + 60 = 97.5, shown as
            // "￥97.5".
            total = truncToCents(num, unit, 0);
            if (maxInfo.getCommission() != null) {
                double rent = Double.parseDouble(maxInfo.getCommission());
                total = truncToCents(num, unit, rent);
                mTotalPrice.setText("￥" + total);
            } else {
                mTotalPrice.setText("￥" + total);
            }
        }
    }

    @OnTextChanged(R.id.mRentPrice)
    public void onTextChanged(@Nullable CharSequence s) {
        // An empty field is ignored, so clearing the commission keeps the last total shown.
        if (!TextUtils.isEmpty(s.toString().trim()) && maxInfo != null
                && maxInfo.getNumber() != null && maxInfo.getUnit_price() != null) {
            // 0.00 is passed as the fallback value for text that does not convert.
            double weight = FormartUtil.StringToDouble(s.toString().trim(), 0.00);
            total = truncToCents(Integer.parseInt(maxInfo.getNumber()), Double.parseDouble(maxInfo.getUnit_price()), weight);
            mTotalPrice.setText("￥" + total);
        }
    }

    /**
     * BigDecimal keeps the sum in exact decimal form, and RoundingMode.DOWN truncates rather than
     * rounds. For example, unit 19.99, num 3 and rent 60.005 give 59.97 + 60.005 = 119.975, which
     * becomes 119.97.
     */
    private static double truncToCents(int num, double unit, double rent) {
        return BigDecimal.valueOf(unit).multiply(BigDecimal.valueOf(num))
                .add(BigDecimal.valueOf(rent))
                .setScale(2, RoundingMode.DOWN).doubleValue();
    }

    /**
     * mAgreement has no bound field but is still routed to this handler.
     */
    @OnClick({R.id.mBackBtn, R.id.mLeaveLayout, R.id.mBuyOrder, R.id.mAgreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBackBtn:
                onBack(view);
                break;
            case R.id.mLeaveLayout://出发时间点击
                if (timePickerView != null) {
                    timePickerView.show();
                }
                break;
            case R.id.mAgreement://协议
                AllAgreementActivity.start(this, "max", "代购协议");
                break;
            case R.id.mBuyOrder://代购
                String rent = mRentPrice.getText().toString().trim();
                String leaveTime = mLeaveDate.getText().toString().trim();
                // Stays 0 if the text does not parse, and then the deadline comparison below does
                // not fire.
                long lTime = 0;
                try {
                    lTime = TimeMangerUtil.stringToLong(leaveTime, "yyyy-MM-dd HH:mm");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The commission is rounded to two places before the minimum-60 check.
                double goodPrice = FormartUtil.round(FormartUtil.StringToDouble(rent, 0.00), 2);
                // Checks run in order and only the first failing one shows its toast, so the order
                // decides which message the user sees.
                if (TextUtils.isEmpty(rent)) {
                    ToastUtils.showShortToast("请填写佣金");
                } else if (goodPrice < 60) {
                    ToastUtils.showShortToast("佣金不能低于60元");
                } else if (TextUtils.isEmpty(leaveTime) || TextUtils.equals("请选择出发时间", leaveTime)) {
                    ToastUtils.showShortToast("请填写出发时间");
                } else if (cTime > 0 && lTime > cTime) {
                    ToastUtils.showShortToast("出发时间不能晚于送达时间");
                } else if (!mReceivePackage.isChecked()) {
                    ToastUtils.showShortToast("您还未同意代购协议");
                } else {
                    // The commission string is passed as typed, not as the rounded goodPrice.
                    createOrder(rent, leaveTime);
                }
                break;
        }
    }

    /**
     * 代购接单
     */
    private void createOrder(@NonNull String rent, @NonNull String time) {
        // Without a network connection or bean, nothing is sent and no message is shown.
        if (NetWorkUtils.isNetworkAvailable(this) && maxInfo != null) {
            showSweetProgress("正在发起代购...", false);
            RequestParams params = new RequestParams();
            params.put("good_id", maxInfo.getId());
            params.put("commission", rent);
            params.put("adress_id", maxInfo.getReceive_adress_id());
            params.put("price", maxInfo.getUnit_price());
            // Uses the total from the latest setData or onTextChanged run, not a value recomputed
            // from the rent argument.
            params.put("total_price", total);
            params.put("good_url", maxInfo.getGoods_url());
            params.put("remarks", maxInfo.getRemarks());
            // The poster of the request is recorded as the needer and the current user as the
            // helper.
            params.put("good_needer", maxInfo.getUser_id()); //需求者
            params.put("good_helper", mSpUtil.getUserId());
            params.put("leave_time", time);
            params.put("good_number", maxInfo.getNumber());
            LogUtil.e("good_id   " + maxInfo.getGoods_id());
            MyAsyncHttp.post(this, params, "order/creat_shopping_order", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    // The progress dialog is hidden before the reply is parsed, so it clears on
                    // every result.
                    hidingSweetProgress();
                    // If parsing yields null, neither toast appears and the screen stays open.
                    JSONObject object = JSON.parseObject(result);
                    if (object != null) {
                        object.getString("errcode");
                        String desc = object.getString("errdesc");
                        // Success is decided by resultcode alone, and errdesc is only shown when
                        // that fails.
                        if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                            ToastUtils.showShortToast("接单成功");
                            finish();
                        } else {
                            ToastUtils.showShortToast(desc);
                        }
                    }
                }
            });
        }
    }

    public void onBack(View view) {
        finish();
    }
}
