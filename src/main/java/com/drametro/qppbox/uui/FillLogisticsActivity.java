/*
 * Lets a user enter shipping details for an order, in a mode chosen by a boolean extra. In buyer
 * mode the user types a tracking number, picks a courier and posts both to the leave-logistics
 * endpoint. In seller mode the screen first loads the order's logistics record, then lets the user
 * confirm receipt of the package and, once the leave time has passed, record an arrival courier
 * and number. The order arrives as a Parcelable extra set by start, is read in onInit and shown by
 * setData. The picked courier id is kept in companyId, and the isReceived and isSend flags from
 * the loaded record stop the confirm dialog from resending steps already marked done.
 */
package com.drametro.qppbox.uui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.easeui.utils.LogUtil;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.itravel.ui.login.LogisticsCompanyActivity;
import com.drametro.itravel.utils.TimeMangerUtil;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.qppbox.R;
import com.drametro.qppbox.bean.EnsureOrderBean;
import com.drametro.qppbox.bean.OrderLogiticsBean;

import java.text.ParseException;

/**
 * 填写物流
 */
public class FillLogisticsActivity extends BaseActivity {


    /**
     * Intent extra keys written by start and read back in onInit, so both sides must use the same
     * keys.
     */
    private static final String IS_BUYERS = "is_buyers";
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
    @BindView(R.id.mCompanyName)
    TextView mCompanyName;
    @BindView(R.id.mCompanySelect)
    RelativeLayout mCompanySelect;
    @BindView(R.id.mReasonDetail)
    EditText mReasonDetail;
    @BindView(R.id.mBuyLayout)
    LinearLayout mBuyLayout;
    @BindView(R.id.mReceivePackage)
    CheckBox mReceivePackage;
    @BindView(R.id.mDate)
    TextView mDate;
    @BindView(R.id.mPackageArrived)
    CheckBox mPackageArrived;
    @BindView(R.id.mGoodsPrice)
    EditText mGoodsPrice;
    @BindView(R.id.mSellLayout)
    LinearLayout mSellLayout;
    @BindView(R.id.mEnsureBtn)
    TextView mEnsureBtn;
    @BindView(R.id.mSellCompanyName)
    TextView mSellCompanyName;
    @BindView(R.id.mSellCompanySelect)
    RelativeLayout mSellCompanySelect;
    /**
     * Read in onInit from the IS_BUYERS extra and false when that extra is missing, which means
     * seller mode. It decides which section is shown and which request the confirm button sends.
     */
    private boolean isBuyers;

    /**
     * Courier id from the company picker, empty until a pick arrives. buyerFill and sellFill2 both
     * treat empty as no courier chosen.
     */
    private String companyId = "";
    /**
     * Set to true only when the loaded record already marks the package received; the confirm
     * dialog then skips sellFill.
     */
    private boolean isReceived = false;
    /**
     * Set to true only when the loaded record already marks the arrival as sent; the confirm
     * dialog then skips sellFill2.
     */
    private boolean isSend = false;

    /**
     * Packs the mode and the order into the intent, so onInit can read both back under the same
     * keys.
     */
    public static void start(@NonNull Activity activity, boolean isBuyers, @NonNull EnsureOrderBean data) {
        activity.startActivity(new Intent(activity, FillLogisticsActivity.class)
                .putExtra(IS_BUYERS, isBuyers)
                .putExtra(ORDER_INFO, data));
    }

    /**
     * Order passed in by start, or null if the extra was absent; then setData shows nothing and
     * every network request is skipped.
     */
    @Nullable
    private EnsureOrderBean info;
    /**
     * Seller-side logistics record. It stays null until getLogisticsDetail gets a success reply
     * that carries a data object.
     */
    @Nullable
    private OrderLogiticsBean mResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_logistics);
        // Binding comes after setContentView so the annotated ids can be found in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onInit() {
        info = getIntent().getParcelableExtra(ORDER_INFO);
        isBuyers = getIntent().getBooleanExtra(IS_BUYERS, false);
        // initView runs before setData; in seller mode it also sends the logistics request, whose
        // reply updates the checkboxes later.
        initView();
        setData();
    }

    private void setData() {
        if (info != null) {
            mUserName.setText(info.getUser_name());
            mUserPhone.setText(info.getMobile());
            mOrderNum.setText("订单号：" + info.getOrder_num());
            // The shown address is the simple address and the detail address joined by one space.
            mOrderAddress.setText(info.getSimple_adress() + " " + info.getDetail_adress());

        }
    }

    /**
     * Shows only one section. In seller mode the arrival courier row and number field start
     * hidden, and appear only when the arrival box is ticked or the loaded record says the arrival
     * was sent.
     */
    private void initView() {
        if (isBuyers) {
            mSellLayout.setVisibility(View.GONE);
            mBuyLayout.setVisibility(View.VISIBLE);
        } else {
            getLogisticsDetail();
            mSellLayout.setVisibility(View.VISIBLE);
            mBuyLayout.setVisibility(View.GONE);
            mSellCompanySelect.setVisibility(View.GONE);
            mGoodsPrice.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 100 and result code 101 is read. Both modes use the same
        // picker, so the name goes to whichever courier label belongs to the current mode, and
        // each pick overwrites companyId.
        if (requestCode == 100 && resultCode == 101) {
            String companyName = data.getStringExtra("countryName");
            companyId = data.getStringExtra("countryId");
            if (isBuyers) {
                mCompanyName.setText(companyName);
            } else {
                mSellCompanyName.setText(companyName);
            }
            LogUtil.e("companyName:" + companyName + "  companyId" + companyId);
        }
    }

    /**
     * One handler for the five bound views, dispatched by view id.
     */
    @OnClick({R.id.mEnsureBtn,
            R.id.mBackBtn, R.id.mSellCompanySelect, R.id.mCompanySelect, R.id.mPackageArrived})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBackBtn:
                onBack(view);
                break;
            case R.id.mCompanySelect:
                LogisticsCompanyActivity.start(this);
                break;
            case R.id.mEnsureBtn:
                if (isBuyers) {
                    // In buyer mode an empty trimmed number does nothing and shows no message;
                    // otherwise buyerFill checks the courier and sends.
                    String num = mReasonDetail.getText().toString().trim();
                    if (!TextUtils.isEmpty(num)) {
                        buyerFill(num);
                    }

                } else {
                    // In seller mode nothing is sent until the user confirms in a dialog.
                    View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
                    TextView mContent = (TextView) dialogView.findViewById(R.id.mContent);
                    mContent.setText("确认保存吗？");
                    final Dialog mDialog = new Dialog(this, R.style.dialog_default);
                    mDialog.setContentView(dialogView);
                    ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
                    // Dialog width is 70% of the screen width, truncated to int: a 1080-pixel-wide
                    // screen gives 756.
                    layoutParams.width = (int) (this.getResources().getDisplayMetrics().widthPixels * 0.7);
                    dialogView.setLayoutParams(layoutParams);
                    Button cancel = (Button) dialogView.findViewById(R.id.mCancelBtn);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                        }
                    });
                    Button ok = (Button) dialogView.findViewById(R.id.mConfirmBtn);
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each step runs only if its box is ticked and the record did not
                            // already mark it, so one tap can send two separate requests. The
                            // dialog closes at once, before either reply arrives.
                            String sellnum = mGoodsPrice.getText().toString().trim();
                            if (mReceivePackage.isChecked() && !isReceived) {
                                sellFill();
                            }
                            if (mPackageArrived.isChecked() && !isSend) {
                                sellFill2(sellnum);
                            }
                            mDialog.dismiss();
                        }
                    });
                    mDialog.show();
                }
                break;
            case R.id.mPackageArrived:
                // Ticking the arrival box is accepted only after the leave time, taken from the
                // loaded record when present and otherwise from the order.
                if (mPackageArrived.isChecked()) {

                    try {
                        long lTime = TimeMangerUtil.stringToLong(mResponse != null ? mResponse.getLeave_time() : info.getLeave_time(), "yyyy-MM-dd HH:mm:ss");
                        long now = System.currentTimeMillis();
                        // If the leave time is later than now, a toast is shown, the tick is
                        // undone and the arrival fields stay hidden.
                        if (now < lTime) {
                            ToastUtils.showShortToast("您的航班还未起飞，无法进行操作");
                            mSellCompanySelect.setVisibility(View.GONE);
                            mGoodsPrice.setVisibility(View.GONE);
                            mPackageArrived.setChecked(false);
                            break;
                        }

                        // Once the leave time has passed, the arrival courier row and number field
                        // are shown and the number field takes focus.
                        mSellCompanySelect.setVisibility(View.VISIBLE);
                        mGoodsPrice.setVisibility(View.VISIBLE);
                        mGoodsPrice.setFocusableInTouchMode(true);
                        mGoodsPrice.setFocusable(true);
                        mGoodsPrice.requestFocus();
                        break;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                } else {
                    // Unticking hides the arrival fields again; text already typed in the number
                    // field is kept.
                    mSellCompanySelect.setVisibility(View.GONE);
                    mGoodsPrice.setVisibility(View.GONE);
                }
                break;
            case R.id.mSellCompanySelect:
                mSellCompanySelect.setClickable(true);
                // Opens the same picker as buyer mode; its reply is handled in onActivityResult.
                LogisticsCompanyActivity.start(this);
                break;
        }
    }

    /**
     * 取出物流信息
     */
    private void getLogisticsDetail() {
        // Posts the order id to the order-logistics endpoint. On success with a data object it
        // parses that object into mResponse and calls setSellUI. With no network or no order
        // nothing is sent, and the seller section keeps its initial state.
        if (NetWorkUtils.isNetworkAvailable(FillLogisticsActivity.this) && info != null) {
            showLoading();
            RequestParams params = new RequestParams();
            params.put("order_id", info.getId());

            MyAsyncHttp.post(FillLogisticsActivity.this, params, "logistics/getOrderLogistics", new MyAsyncHttp
                    .AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    hideLoading();
                    JSONObject object = JSON.parseObject(result);
                    // The reply may not parse to an object, so both branches check it before use.
                    // On failure only errcode 1 writes a log line; other codes have no visible
                    // effect.
                    String errorcode = object == null ? null : object.getString("errcode");
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        if (object != null) {
                            JSONObject obj = object.getJSONObject("data");
                            if (obj != null) {
                                mResponse = JSON.parseObject(obj.toString(), OrderLogiticsBean.class);
                                setSellUI();
                            }
                        }
                    } else {
                        if (TextUtils.equals(errorcode, "1")) {
                            LogUtil.e("物流信息未创建");
                        }
                    }
                }
            });
        }
    }

    /**
     * Applies the loaded record to the seller checkboxes and flags. A status field counts as set
     * only when it equals the string 1.
     */
    private void setSellUI() {
        if (mResponse != null) {
            if (TextUtils.equals("1", mResponse.getLeave_is_send())) {
            }
            if (TextUtils.equals("1", mResponse.getLeave_is_receive())) {
                // Receipt already recorded: the box is ticked and locked, and isReceived stops the
                // dialog from sending it again.
                mReceivePackage.setChecked(true);
                isReceived = true;
                mReceivePackage.setClickable(false);
            } else {
                //判断当前时间是否大于接驳时间
                try {
                    // Receipt not recorded but the leave time has passed: the box is ticked and
                    // locked, yet isReceived stays false, so the next confirm still sends
                    // sellFill.
                    long lTime = TimeMangerUtil.stringToLong(mResponse.getLeave_time(), "yyyy-MM-dd HH:mm:ss");
                    long now = System.currentTimeMillis();
                    if (now > lTime) {
                        mReceivePackage.setChecked(true);
                        isReceived = false;
                        mReceivePackage.setClickable(false);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (TextUtils.equals("1", mResponse.getArrive_is_send())) {
                // Arrival already sent: the form is frozen, the confirm button is greyed and
                // disabled, and the stored courier name and number are shown read-only.
                mPackageArrived.setChecked(true);
                isSend = true;
                mPackageArrived.setClickable(false);
                mEnsureBtn.setBackgroundColor(Color.GRAY);
                mEnsureBtn.setEnabled(false);
                mEnsureBtn.setClickable(false);
                mSellCompanySelect.setClickable(false);
                mSellCompanySelect.setVisibility(View.VISIBLE);
                mGoodsPrice.setVisibility(View.VISIBLE);
                mGoodsPrice.setFocusable(false);
                mGoodsPrice.setFocusableInTouchMode(false);
                mSellCompanyName.setText(mResponse.getArrive_company());
                mGoodsPrice.setText(mResponse.getArrive_logistics_id());
            }
            if (TextUtils.equals("1", mResponse.getArrive_is_receive())) {
            }

        }
    }

    /**
     * 确认收包
     */
    private void sellFill() {
        // Sends only the order id. Unlike the other two submit calls, a success here shows a toast
        // but keeps the screen open.
        if (NetWorkUtils.isNetworkAvailable(this) && info != null) {
            showLoading();
            RequestParams params = new RequestParams();
            params.put("order_id", info.getId());
            MyAsyncHttp.post(this, params, "logistics/updateBoxUserIsReceive", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    hideLoading();
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        ToastUtils.showShortToast("已确认收到包裹");
                    }
                }
            });
        }
    }

    /**
     * 确认到达
     */
    private void sellFill2(@NonNull String num) {
        // Rejects a half-filled pair, meaning a courier without a number or a number without a
        // courier, with a toast. If both are empty the request still goes out with two empty
        // values; if both are filled it is the normal case.
        if ((!TextUtils.isEmpty(companyId) && TextUtils.isEmpty(num)) || (!TextUtils.isEmpty(num) && TextUtils.isEmpty
                (companyId))) {
            ToastUtils.showShortToast("请完善物流信息");

        } else {
            if (NetWorkUtils.isNetworkAvailable(this) && info != null) {

                showLoading();
                RequestParams params = new RequestParams();
                params.put("order_id", info.getId());
                params.put("logistics_id", num);
                params.put("company_id", companyId);
                MyAsyncHttp.post(this, params, "logistics/update_arriveLogistics", new MyAsyncHttp
                        .AsyncCallBackListener() {
                    @Override
                    public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                        hideLoading();
                        if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                            ToastUtils.showShortToast("物流信息填写成功");
                            // On success the screen closes; on failure only the loading indicator
                            // is hidden.
                            finish();
                        }

                    }
                });

            }
        }
    }

    /**
     * 填写买手物流信息
     */
    private void buyerFill(@NonNull String num) {
        // onClick has already ruled out an empty number, so only the courier is checked here.
        if (TextUtils.isEmpty(companyId)) {
            ToastUtils.showShortToast("请选择快递公司");
        } else {
            //填写数据
            if (NetWorkUtils.isNetworkAvailable(this) && info != null) {
                showLoading();
                RequestParams params = new RequestParams();
                params.put("order_id", info.getId());
                params.put("logistics_id", num);
                params.put("company_id", companyId);
                MyAsyncHttp.post(this, params, "logistics/update_leaveLogistics", new MyAsyncHttp.AsyncCallBackListener() {
                    @Override
                    public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                        hideLoading();
                        if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                            ToastUtils.showShortToast("物流信息填写成功");
                            finish();
                        }

                    }
                });
            }
        }


    }

    /**
     * Also called from the back button through onClick; it closes the screen without saving
     * anything.
     */
    public void onBack(View view) {
        finish();
    }
}
