/*
 * Lists the user's payout accounts and returns the tapped one to the screen that opened it. start
 * opens it for a result with request code 100, and onInit fetches the list. A tap sends back
 * result code 101 with the account id, a display label and icname, then finishes. While the
 * activity exists it is registered on EventBus, and a BankListChange event clears the list and
 * fetches it again. The create button opens CreateMoneyAccountActivity.
 */
package com.drametro.qppbox.uui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.qppbox.R;
import com.drametro.qppbox.adapter.BalanceWayAdapter;
import com.drametro.qppbox.bean.BalanceWayBean;
import com.drametro.qppbox.event.BankListChange;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BalanceWayActivity extends BaseActivity {


    @BindView(R.id.mBackBtn)
    RelativeLayout mBackBtn;
    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;
    @BindView(R.id.mBalanceWayList)
    ListView mBalanceWayList;

    @Nullable
    private BalanceWayAdapter adapter;

    /**
     * Holds rows in the same order as the adapter, so a click position indexes straight into it.
     * Fetches append to it, so it must be cleared before a reload.
     */
    @NonNull
    private List<BalanceWayBean> items = new ArrayList<>();

    public static void start(@NonNull Activity activity) {
        Intent intent = new Intent(activity, BalanceWayActivity.class);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_way);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so listChange is called only while the
        // activity exists.
        EventBus.getDefault().register(this);

        mBalanceWayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String bid = items.get(position).getId();

                // The label depends on type: "ali" and "weichat" map to fixed names, "card" uses
                // the bank name, and any other type leaves a single space.
                String bank = " ";
                if (TextUtils.equals("ali", items.get(position).getType())) {
                    bank = "支付宝";
                } else if (TextUtils.equals("weichat", items.get(position).getType())) {
                    bank = "微信";
                } else if (TextUtils.equals("card", items.get(position).getType())) {
                    bank = items.get(position).getBank_name();
                }

                String name = items.get(position).getIc_name();

                setResult(101, new Intent().putExtra("id", bid).putExtra("bank", bank)
                        .putExtra("icname", name));
                finish();
            }
        });
    }

    @Override
    protected void onInit() {
        getBalanceList();
    }

    /**
     * Clearing items and removing the adapter first stops a reload from appending duplicate rows.
     * If the new list comes back empty, the list simply stays blank.
     */
    @Subscribe
    public void listChange(@NonNull BankListChange change) {
        items.clear();
        mBalanceWayList.setAdapter(null);
        getBalanceList();
    }

    private void getBalanceList() {
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showLoading();
            RequestParams mParams = new RequestParams();
            mParams.put("user_id", mSpUtil.getUserId());

            MyAsyncHttp.post(this, mParams, "user/getPersonWithdraw_cashList", new MyAsyncHttp
                    .AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String
                        request, String result) {
                    hideLoading();
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        // The adapter is set only when data holds at least one element, so a
                        // failed, missing or empty result sets nothing. Each element is turned
                        // back into text and parsed into a BalanceWayBean.
                        JSONArray json = JSON.parseObject(result).getJSONArray("data");
                        if (json != null && json.size() > 0) {
                            for (int i = 0; i < json.size(); i++) {
                                items.add(JSON.parseObject(json.get(i).toString(), BalanceWayBean.class));
                            }
                            // A new adapter is built on every successful load, over the shared
                            // items list.
                            adapter = new BalanceWayAdapter(items, BalanceWayActivity.this);
                            mBalanceWayList.setAdapter(adapter);
                        }
                    }
                }
            });
        }
    }

    @OnClick({R.id.mBackBtn, R.id.mCreateAccount})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBackBtn:
                onBack(view);
                break;
            case R.id.mCreateAccount:
                CreateMoneyAccountActivity.start(this);
                break;
        }
    }

    public void onBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
