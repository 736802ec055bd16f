/*
 * Collects a cancellation reason for one order and sends the cancel request to the server, for
 * either of two order kinds. A caller launches it through one of the two start overloads, which
 * put either an EnsureOrderBean or a MaxDetailBean into the intent along with the order id. onInit
 * reads whichever bean is present and records the kind in isbox. Tapping the reason row fetches
 * the preset reasons, loads them into the picker and shows it, and the picked entry is kept in
 * simpleReason. Tapping next sends the picked and typed reasons to the endpoint for the recorded
 * kind, and a successful reply closes the screen.
 */
package com.drametro.qppbox.uui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.qppbox.R;
import com.drametro.qppbox.bean.EnsureOrderBean;
import com.drametro.qppbox.bean.MaxDetailBean;
import com.drametro.qppbox.event.OrderListEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CancelOrderReasonActivity extends BaseActivity {
    /**
     * Intent extra keys. Each start overload sets only one of ORDER_INFO and MAX_INFO, plus
     * ORDER_ID, and onInit reads all three back.
     */
    private static final String ORDER_INFO = "order_info";
    private static final String MAX_INFO = "max_info";
    private static final String ORDER_ID = "order_id";

    @BindView(R.id.mBackBtn)
    ImageView mBackBtn;
    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;
    @BindView(R.id.mReasonSelect)
    RelativeLayout mReasonSelect;
    @BindView(R.id.mSimpleReason)
    TextView mSimpleReason;
    @BindView(R.id.mReasonDetail)
    EditText mReasonDetail;
    @BindView(R.id.mNextStep)
    Button mNextStep;
    /**
     * Set only when launched through the EnsureOrderBean overload of start, and then it selects
     * the cancelOrder path.
     */
    @Nullable
    private EnsureOrderBean info;//小盒取消
    /**
     * Set only when launched through the MaxDetailBean overload of start, and then it selects the
     * cancelMaxOrder path.
     */
    @Nullable
    private MaxDetailBean maxInfo;//代购取消
    /**
     * Built once in onInit, then loaded with a fresh list and shown after each successful reason
     * fetch.
     */
    private OptionsPickerView pvOptions;
    @NonNull
    private List<String> reason = new ArrayList<>();
    /**
     * Stays null until the user picks an entry, and is sent as is by both cancel methods.
     */
    private String simpleReason;
    /**
     * True for the EnsureOrderBean path and false for the MaxDetailBean path; onClick uses it to
     * choose the endpoint.
     */
    private boolean isbox;
    @Nullable
    private String orderId;

    /**
     * Opens the screen for an EnsureOrderBean order, so that onInit sets isbox to true.
     */
    public static void start(@NonNull Activity activity, @NonNull EnsureOrderBean info, @NonNull String orderId) {
        activity.startActivity(new Intent(activity, CancelOrderReasonActivity.class)
                .putExtra(ORDER_INFO, info)
                .putExtra(ORDER_ID, orderId));
    }

    /**
     * Opens the screen for a MaxDetailBean order, so that onInit leaves isbox false.
     */
    public static void start(@NonNull Activity activity, @NonNull MaxDetailBean info, @NonNull String orderId) {
        activity.startActivity(new Intent(activity, CancelOrderReasonActivity.class)
                .putExtra(MAX_INFO, info)
                .putExtra(ORDER_ID, orderId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_order_reason);
        // Must follow setContentView, because binding looks the annotated ids up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onInit() {
        info = getIntent().getParcelableExtra(ORDER_INFO);
        maxInfo = getIntent().getParcelableExtra(MAX_INFO);
        orderId = getIntent().getStringExtra(ORDER_ID);

        // info is checked first, so if both extras were present the EnsureOrderBean path would
        // win.
        if (info != null) {
            isbox = true;
        } else if (maxInfo != null) {
            isbox = false;
        } else {
            // With neither bean present the screen is closed; finish only schedules that, so the
            // picker below is still built.
            finish();
        }
        //条件选择器
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the first column is used, and its position indexes reason. For example,
                // with reason ["A","B"], picking the second row sets simpleReason to "B" and shows
                // it.
                simpleReason = reason.get(options1);
                mSimpleReason.setText(simpleReason);
            }
        })
                .setTitleText("取消订单原因")
                .setTitleColor(R.color.blue)
                .setContentTextSize(22)
                .setOutSideCancelable(false)
                .build();
    }

    /**
     * 获取可供选择的取消原因
     */
    private void getSimpleReason() {
        // Without a network connection nothing happens and no message is shown.
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showLoading();
            RequestParams params = new RequestParams();
            params.put("type", "cancle");
            MyAsyncHttp.post(this, params, "order/getOrder_CancleList", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    // Hidden before the result check so that the loading indicator clears on
                    // failure as well.
                    hideLoading();
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        // The reply is expected to hold a "data" array of objects, each with a
                        // "content" string.
                        JSONObject object = JSON.parseObject(result);
                        if (object != null) {
                            JSONArray array = object.getJSONArray("data");
                            // A missing or empty array leaves the picker hidden and the old
                            // reasons in place.
                            if (array != null && array.size() > 0) {
                                reason.clear();
                                for (int i = 0; i < array.size(); i++) {
                                    JSONObject obj = array.getJSONObject(i);
                                    reason.add(obj.getString("content"));
                                }
                                // The picker is reloaded on every fetch before it is shown, so
                                // each tap shows the latest server list.
                                pvOptions.setPicker(reason);
                                pvOptions.show();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 取消代购订单
     */
    private void cancelMaxOrder(@NonNull String detailReason) {
        // If any guard fails, nothing is sent and no message is shown.
        if (NetWorkUtils.isNetworkAvailable(this) && maxInfo != null && orderId != null) {
            showLoading();
            RequestParams params = new RequestParams();
            params.put("simple_reson", simpleReason);
            params.put("detail_reson", detailReason);
            // The user id and name come from mSpUtil here, while the helper and needer ids come
            // from the MaxDetailBean.
            params.put("user_id", mSpUtil.getUserId());
            params.put("user_name", mSpUtil.getUserName());
            params.put("helper_id", maxInfo.getGood_helper());
            params.put("needer_id", maxInfo.getGood_needer());
            params.put("order_id", orderId);
            MyAsyncHttp.post(this, params, "order/shoppOrderCancle", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    // On a non-success result the loading indicator clears but the screen stays
                    // open without a message.
                    hideLoading();
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        ToastUtils.showShortToast("订单取消成功");
                        // Both cancel paths post OrderListEvent, so the order lists reload.
                        EventBus.getDefault().post(new OrderListEvent());
                        finish();
                    }
                }
            });
        }
    }

    /**
     * 取消小盒订单
     */
    private void cancelOrder(@NonNull String detailReason) {
        // The same guards as cancelMaxOrder apply, but the bean checked is info.
        if (NetWorkUtils.isNetworkAvailable(this) && info != null && orderId != null) {
            showLoading();
            RequestParams params = new RequestParams();
            params.put("simple_reson", simpleReason);
            params.put("detail_reson", detailReason);
            params.put("user_id", mSpUtil.getUserId());
            // Unlike the MaxDetailBean path, user_name is taken from the order bean rather than
            // from mSpUtil.
            params.put("user_name", info.getUser_name());
            params.put("box_id", info.getBox_id());
            params.put("parcel_id", info.getParcel_id());
            params.put("order_id", orderId);
            MyAsyncHttp.post(this, params, "order/cancle_orders", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    hideLoading();
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        ToastUtils.showShortToast("订单取消成功");
                        EventBus.getDefault().post(new OrderListEvent());
                        finish();
                    }
                }
            });
        }
    }

    @OnClick({R.id.mBackBtn, R.id.mReasonSelect, R.id.mNextStep})
    public void onClick(View view) {
        // All three bound views share this handler, and it dispatches on the clicked view's id.
        switch (view.getId()) {
            case R.id.mBackBtn:
                onBack(view);
                break;
            case R.id.mReasonSelect:
                getSimpleReason();
                break;
            case R.id.mNextStep:
                // The trimmed text may be empty and is sent as is; no check requires a reason to
                // have been picked.
                String detail = mReasonDetail.getText().toString().trim();
                if (isbox) {
                    cancelOrder(detail);
                } else {
                    cancelMaxOrder(detail);
                }
                break;
        }
    }

    public void onBack(View view) {
        finish();
    }
}
