/*
 * Address list screen for the user's receiving addresses, loaded from the server into a
 * pull-to-refresh list. When isUser is false, tapping a row returns that address to the caller
 * with result code 101 and closes the screen. Pull-to-refresh and an AddressChangeEvent received
 * over EventBus both clear the list and reload it. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy.
 */
package com.drametro.qppbox.uui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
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
import com.drametro.itravel.utils.TimeMangerUtil;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.itravel.widget.pulltorefresh.JXListView;
import com.drametro.qppbox.R;
import com.drametro.qppbox.adapter.AddressManagerAdapter;
import com.drametro.qppbox.bean.GoodsReceiptBean;
import com.drametro.qppbox.event.AddressChangeEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能：收货地址管理
 */
public class AddressManagerActivity extends BaseActivity implements JXListView.IXListViewListener, AdapterView.OnItemClickListener {
    /**
     * Intent extra key for isUser. When it is absent, getBooleanExtra defaults to false, which
     * puts the screen in picking mode.
     */
    private static final String IS_USER = "is_user";
    @BindView(R.id.mBackBtn)
    ImageView mBackBtn;
    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;
    @BindView(R.id.jxListView)
    JXListView jxListView;
    @BindView(R.id.mNewAddressBtn)
    Button mNewAddressBtn;
    private AddressManagerAdapter adapter;
    @NonNull
    private List<GoodsReceiptBean> items = new ArrayList<>();
    private boolean isUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manager);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Launches for a result with request code 100, leaving isUser false, so a tap returns the
     * address to the caller.
     */
    public static void start(@NonNull Activity activity) {
        activity.startActivityForResult(new Intent(activity, AddressManagerActivity.class), 100);
    }

    public static void start(@NonNull Activity activity, boolean isUser) {
        activity.startActivity(new Intent(activity, AddressManagerActivity.class).putExtra(IS_USER, isUser));
    }

    @Override
    protected void onInit() {
        isUser = getIntent().getBooleanExtra(IS_USER, false);
        jxListView.setXListViewListener(this);
        jxListView.setPullRefreshEnable(true);
        // Only pull-to-refresh is enabled, so onLoadMore does nothing.
        jxListView.setPullLoadEnable(false);
        jxListView.setOnItemClickListener(this);
        loadingData();
    }

    /**
     * Appends the server rows to items. Callers clear items first, so a reload does not duplicate
     * rows. Each successful load with rows creates a new adapter.
     */
    private void loadingData() {
        if (NetWorkUtils.isNetworkAvailable(this)) {
            RequestParams params = new RequestParams();
            params.put("user_id", mSpUtil.getUserId());
            MyAsyncHttp.post(this, params, "common/get_my_adress/", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    // The refresh header is stopped whether the request succeeds or fails.
                    stopLoadingView();
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        JSONArray array = JSON.parseObject(result).getJSONArray("data");
                        // A missing or empty "data" array shows a toast and leaves the list as it
                        // was.
                        if (array != null && array.size() > 0) {
                            for (int i = 0; i < array.size(); i++) {
                                GoodsReceiptBean bean = JSON.parseObject(array.get(i).toString(), GoodsReceiptBean.class);
                                items.add(bean);
                            }
                            adapter = new AddressManagerAdapter(items, AddressManagerActivity.this);
                            jxListView.setAdapter(adapter);
                        } else {
                            ToastUtils.showLongToast("您还没有可管理的地址");
                        }
                    }
                }
            });
        } else {
            // Without a network no request is sent, but the refresh header is still stopped.
            stopLoadingView();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (!isUser) {
            // The click position is shifted by one before indexing items, so position 1 maps to
            // items[0].
            GoodsReceiptBean bean = items.get(i - 1);
            Intent intent = new Intent();
            intent.putExtra("address", bean);
            setResult(101, intent);
            finish();
        }
    }

    @Subscribe
    public void addressChange(AddressChangeEvent event) {
        // Clearing and notifying first empties the visible list until the reload finishes.
        items.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        loadingData();
    }

    @Override
    public void onRefresh() {
        items.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        loadingData();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Ends both refresh and load-more states and stamps the header with the current time.
     */
    public void stopLoadingView() {
        jxListView.stopRefresh();
        jxListView.stopLoadMore();
        jxListView.setRefreshTime(TimeMangerUtil.getNowTime());
    }

    @OnClick({R.id.mBackBtn, R.id.mNewAddressBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBackBtn:
                finish();
                break;
            case R.id.mNewAddressBtn:
                AddNewAddressActivity.start(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
