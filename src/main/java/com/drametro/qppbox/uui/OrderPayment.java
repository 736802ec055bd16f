/*
 * Holds the pay-method choice as payType and mirrors it onto the three check boxes. The hosting
 * activity forwards taps on the boxes and their rows to choose, and its pay button to pay. The
 * constructor finds the boxes in the activity's current view, so it must be built after the
 * activity's content is set, and the choice starts on the balance. pay checks the choice locally
 * before any request is sent.
 */
package com.drametro.qppbox.uui;

import android.view.View;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkApi;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.qppbox.R;
import com.drametro.qppbox.event.OrderListEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 付款页的支付方式与付款，PayOrderActivity 和 MaxPayActivity 共用。只接了余额支付（OrderPay/payWithBalanc），
 * 订单是否已付只看服务器的回答；成功后通知订单列表刷新，再交给付款页打开下一页并关闭付款页。
 */
class OrderPayment {
    /**
     * 支付方式：1 支付宝，2 微信，3 余额。
     */
    private static final int PAY_ZHIFUBAO = 1;
    private static final int PAY_WEIXIN = 2;
    private static final int PAY_BALANCE = 3;

    private final BaseActivity activity;
    private final CheckBox mCheckBox1;
    private final CheckBox mCheckBox2;
    private final CheckBox mCheckBox3;
    /**
     * Always one of the three PAY_ constants, and setPayType is its only writer.
     */
    private int payType;

    OrderPayment(BaseActivity activity) {
        this.activity = activity;
        mCheckBox1 = (CheckBox) activity.findViewById(R.id.mCheckBox1);
        mCheckBox2 = (CheckBox) activity.findViewById(R.id.mCheckBox2);
        mCheckBox3 = (CheckBox) activity.findViewById(R.id.mCheckBox3);
        setPayType(PAY_BALANCE);
    }

    /**
     * Checks exactly one of the three boxes, whether the box itself or its row was tapped.
     */
    void choose(View view) {
        switch (view.getId()) {
            case R.id.mCheckBox1:
            case R.id.mZhifubao:
                setPayType(PAY_ZHIFUBAO);
                break;
            case R.id.mCheckBox2:
            case R.id.mWeixin:
                setPayType(PAY_WEIXIN);
                break;
            case R.id.mCheckBox3:
            case R.id.mBalance:
                setPayType(PAY_BALANCE);
                break;
            default:
                break;
        }
    }

    /**
     * Every box is set from type, so exactly one stays checked. Tapping a box that is already
     * checked lets CheckBox toggle it off, and this call checks it again.
     */
    private void setPayType(int type) {
        payType = type;
        mCheckBox1.setChecked(type == PAY_ZHIFUBAO);
        mCheckBox2.setChecked(type == PAY_WEIXIN);
        mCheckBox3.setChecked(type == PAY_BALANCE);
    }

    /**
     * Pays the order (type "box" or "max"). Only the balance is wired: 支付宝 and 微信 have no SDK here, so
     * choosing them pays nothing. onPaid runs once the server has taken the money.
     */
    void pay(String userId, String orderId, String type, final Runnable onPaid) {
        if (payType != PAY_BALANCE) {
            ToastUtils.showShortToast("暂不支持该支付方式，请选择余额支付");
            return;
        }
        activity.showSweetProgress("正在支付...", false);
        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        params.put("order_id", orderId);
        params.put("type", type);
        MyAsyncHttp.post(activity, params, NetWorkApi.BALANCE_PAY_API, new MyAsyncHttp.AsyncCallBackListener() {
            @Override
            public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                // The progress dialog is closed first, so it goes away on every outcome of the
                // request.
                activity.hidingSweetProgress();
                if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                    ToastUtils.showShortToast("支付成功");
                    EventBus.getDefault().post(new OrderListEvent());
                    // onPaid runs before finish, so the caller can still start its next screen
                    // from this live activity.
                    onPaid.run();
                    activity.finish();
                } else if (resultcode == MyAsyncHttp.RESULTCODE.ERROR) {
                    // errdesc carries the server's reason, for example an insufficient balance.
                    ToastUtils.showShortToast(JSON.parseObject(result).getString("errdesc"));
                } else {
                    // Any other result code is treated as a network failure, and the order is left
                    // unpaid.
                    ToastUtils.showShortToast("支付失败，请检查网络");
                }
            }
        });
    }
}
