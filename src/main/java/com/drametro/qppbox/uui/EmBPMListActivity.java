/*
 * Shows a pull-to-refresh list of the current user's posted items of one of three kinds (empty
 * boxes, parcels or shopping goods), chosen by an integer extra, and hands the tapped item back to
 * the caller. onInit picks the endpoint and title and requests page 1. getListData posts a paged
 * request and parses the response's "data" array into beans for the draw method of that kind.
 * mPage is shared by all of these and holds the next page to request, so the draw methods read 2
 * as "first page just loaded". Tapping a row sets a result code and an extra, then finishes the
 * screen.
 */
package com.drametro.qppbox.uui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.drametro.qppbox.adapter.EmptyBoxListAdapter;
import com.drametro.qppbox.adapter.PackageListAdapter;
import com.drametro.qppbox.adapter.TabMaxAdapter;
import com.drametro.qppbox.bean.PackageItemBean;
import com.drametro.qppbox.bean.SearchBoxResultBean;
import com.drametro.qppbox.bean.TabMaxBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the list's refresh/load-more listener and as its row click listener.
 */
public class EmBPMListActivity extends BaseActivity implements JXListView.IXListViewListener, AdapterView.OnItemClickListener {
    @BindView(R.id.mTital)
    TextView mTital;
    @BindView(R.id.mBackBtn)
    RelativeLayout mBackBtn;
    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;
    @BindView(R.id.jxListView)
    JXListView jxListView;
    private static final String DATA_TYPE = "data_type";
    /**
     * Next page number to request; it is post-incremented at each request and restored to the
     * requested page when a request fails.
     */
    private int mPage = 1;
    private int type; //box = 0 package = 1 max = 2
    /**
     * Endpoint path for the chosen kind; it stays null for a type outside 0 to 2.
     */
    @Nullable
    private String api;
    @NonNull
    private List<SearchBoxResultBean> boxItems = new ArrayList<>();
    @NonNull
    private List<PackageItemBean> packageItems = new ArrayList<>();
    /**
     * Rebuilt whenever page 1 loads, so it is null until the first successful response for type 2.
     */
    private TabMaxAdapter maxAdapter = null;
    private List<TabMaxBean> maxItems = new ArrayList<>();

    private EmptyBoxListAdapter boxAdapter;
    private PackageListAdapter paclageAdapter;

    /**
     * Request code 100; the caller gets result code 101, 102 or 103 depending on the kind picked.
     */
    public static void start(@NonNull Activity activity, int type) {
        activity.startActivityForResult(new Intent(activity, EmBPMListActivity.class).putExtra(DATA_TYPE, type), 100);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_em_bpmlist);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInit() {
        // Defaults to 0 (boxes) when the extra is absent; an unknown value leaves api null and
        // loads nothing.
        type = getIntent().getIntExtra(DATA_TYPE, 0);
        jxListView.setXListViewListener(this);
        jxListView.setPullRefreshEnable(true);
        // Load-more stays off until a page comes back full (10 rows).
        jxListView.setPullLoadEnable(false);
        jxListView.setOnItemClickListener(this);
        switch (type) {
            case 0: // 空箱
                api = "box/getMy_push_box_v2";
                mTital.setText("空箱");
                // Requests page 1 and leaves mPage at 2, which the draw methods treat as the first
                // page.
                getListData(mPage++);
                break;
            case 1: // 包裹
                api = "parcel/get_my_pushParcel_v2";
                mTital.setText("包裹");
                getListData(mPage++);
                break;
            case 2: // 代购
                api = "shopping/getMyPushgoods_v2";
                mTital.setText("代购");
                getListData(mPage++);
                break;
            default:
                break;
        }
    }

    /**
     * page is the value of mPage before it was incremented; on any failure mPage is set back to it
     * so a retry asks for the same page.
     */
    private void getListData(final int page) {
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showLoading();
            RequestParams params = new RequestParams();
            params.put("user_id", mSpUtil.getUserId());
            params.put("page", page);
            // Page size; the draw methods compare the returned count with this same 10 to decide
            // whether more pages may exist.
            params.put("number", 10);
            MyAsyncHttp.post(this, params, api, new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resuleCode, String request, String result) {
                    // Both indicators are stopped before the result code is checked, so failures
                    // also end the refresh or load-more animation.
                    hideLoading();
                    stopLoadingView();
                    if (resuleCode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        // A missing "data" key gives null, which each branch handles like an empty
                        // array.
                        JSONArray array = JSON.parseObject(result).getJSONArray("data");
                        switch (type) {
                            case 0: // 空箱列表数据
                                List<SearchBoxResultBean> datas = new ArrayList<>();
                                if (array != null && array.size() > 0) {
                                    for (int i = 0; i < array.size(); i++) {
                                        // Each element is serialized back to text and parsed again
                                        // into the bean type of this kind.
                                        SearchBoxResultBean bean = JSON.parseObject(array.get(i).toString(), SearchBoxResultBean.class);
                                        datas.add(bean);
                                    }
                                    drawAdapterView(datas);
                                } else {
                                    // An empty result is still drawn so that a refresh clears old
                                    // rows, and it also turns load-more off, since 0 is below 10.
                                    drawAdapterView(datas);
                                    ToastUtils.showLongToast("没有您想要的数据");
                                }
                                break;
                            case 1: // 包裹列表数据
                                List<PackageItemBean> datalist = new ArrayList<>();
                                if (array != null && array.size() > 0) {
                                    for (int i = 0; i < array.size(); i++) {
                                        datalist.add(JSON.parseObject(array.get(i).toString(),
                                                PackageItemBean.class));

                                    }
                                    drawPackageView(datalist);
                                } else {
                                    drawPackageView(datalist);
                                    ToastUtils.showLongToast("没有搜索到，您要找的包裹！");
                                }
                                break;
                            case 2: // 代购列表
                                List<TabMaxBean> maxList = new ArrayList<>();
                                if (array != null && array.size() > 0) {
                                    for (int i = 0; i < array.size(); i++) {
                                        maxList.add(JSON.parseObject(array.get(i).toString(),
                                                TabMaxBean.class));
                                    }
                                    drawMaxView(maxList);
                                } else {
                                    drawMaxView(maxList);
                                    ToastUtils.showLongToast("没有找到相关代购！");
                                }
                                break;
                            default:
                                break;
                        }
                    } else {
                        // Example: load-more sends page 2 and mPage becomes 3; if it fails mPage
                        // returns to 2, and the next load-more asks for page 2 again.
                        mPage = page;
                    }
                }
            });
        } else {
            // The request is never sent, so the page counter is rolled back and the pull
            // indicators are stopped right away.
            mPage = page;
            stopLoadingView();
            ToastUtils.showShortToast(R.string.net_break);
        }
    }

    /**
     * With mPage == 2 (page 1 just loaded) it replaces the rows and attaches a new adapter; any
     * later page is appended and the existing adapter is notified.
     */
    private void drawMaxView(List<TabMaxBean> getList) {
        if (mPage == 2) {
            maxItems.clear();
            maxItems.addAll(getList);

            if (maxAdapter != null) {
                maxAdapter = null;
            }
            maxAdapter = new TabMaxAdapter(maxItems, this, false);
            jxListView.setAdapter(maxAdapter);

        } else {
            maxItems.addAll(getList);
            maxAdapter.notifyDataSetChanged();
        }

        // A page shorter than 10 is taken as the last one, so pulling for more is disabled until a
        // refresh brings a full page.
        if (getList.size() < 10) {
            jxListView.setPullLoadEnable(false);
        } else {
            jxListView.setPullLoadEnable(true);
        }
    }

    /**
     * Same replace-or-append rule as drawMaxView, keyed on mPage == 2, for parcel rows.
     */
    private void drawPackageView(List<PackageItemBean> getList) {
        if (mPage == 2) {
            packageItems.clear();
            packageItems.addAll(getList);

            if (paclageAdapter != null) {
                paclageAdapter = null;
            }
            paclageAdapter = new PackageListAdapter(EmBPMListActivity.this.packageItems, this);
            paclageAdapter.setState(false, false);
            jxListView.setAdapter(paclageAdapter);

        } else {
            packageItems.addAll(getList);
            paclageAdapter.notifyDataSetChanged();
        }

        if (getList.size() < 10) {
            jxListView.setPullLoadEnable(false);
        } else {
            jxListView.setPullLoadEnable(true);
        }
    }

    /**
     * Same replace-or-append rule, for box rows; the adapter is built in non-edit mode.
     */
    private void drawAdapterView(List<SearchBoxResultBean> getList) {
        if (mPage == 2) {
            boxItems.clear();
            boxItems.addAll(getList);

            if (boxAdapter != null) {
                boxAdapter = null;
            }
            boxAdapter = new EmptyBoxListAdapter(boxItems, EmBPMListActivity.this, true);
            boxAdapter.setEdit(false);
            jxListView.setAdapter(boxAdapter);

        } else {
            boxItems.addAll(getList);
            boxAdapter.notifyDataSetChanged();
        }

        if (getList.size() < 10) {
            jxListView.setPullLoadEnable(false);
        } else {
            jxListView.setPullLoadEnable(true);
        }
    }

    /**
     * Adapter positions here are one ahead of the item lists, so position 1 maps to index 0.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (type) {
            case 0: // 空箱
                // The whole bean goes back as an Intent extra, so each bean type has to be
                // storable in an Intent.
                setResult(101, new Intent().putExtra("box", boxItems.get(position - 1)));
                EmBPMListActivity.this.finish();
                break;
            case 1: // 包裹
                setResult(102, new Intent().putExtra("package", packageItems.get(position - 1)));
                EmBPMListActivity.this.finish();
                break;
            case 2: // 代购
                setResult(103, new Intent().putExtra("max", maxItems.get(position - 1)));
                EmBPMListActivity.this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        getListData(mPage++);
    }

    @Override
    public void onLoadMore() {
        getListData(mPage++);
    }

    /**
     * Ends both pull animations and stamps the header with the current time as the last refresh.
     */
    public void stopLoadingView() {
        jxListView.stopRefresh();
        jxListView.stopLoadMore();
        jxListView.setRefreshTime(TimeMangerUtil.getNowTime());
    }

    /** The back arrow (android:onClick in the layout), as on the sibling screens. */
    public void onBack(View view) {
        finish();
    }

}
