/*
 * Shows a paged, pull-to-refresh list of package items fetched from the server, with edit,
 * listing-toggle, delete and detail actions on each row. newInstance packs three strings into the
 * arguments, and onCreate reads them back as mType, isMine and userId and picks the endpoint from
 * mType. loadingDatas posts the user id, page and page size, parses the "data" array into
 * PackageItemBean objects and passes them to drawAdapterView. drawAdapterView either replaces or
 * extends the shared items list and moves page forward. View creation, pull-to-refresh and
 * PackageChangeEvent all reset page to 1 before loading, while load-more reuses whatever page
 * drawAdapterView left behind.
 */
package com.drametro.itravel.tabs;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.base.BaseFragment;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.itravel.utils.TimeMangerUtil;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.itravel.widget.pulltorefresh.JXListView;
import com.drametro.qppbox.R;
import com.drametro.qppbox.adapter.PackageListAdapter;
import com.drametro.qppbox.bean.PackageItemBean;
import com.drametro.qppbox.event.PackageChangeEvent;
import com.drametro.qppbox.uui.PackageDetailActivity;
import com.drametro.qppbox.uui.PublishPackageActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing IXListViewListener lets the list call onRefresh on pull-down and onLoadMore on
 * pull-up.
 */
public class TabDynamic extends BaseFragment implements JXListView.IXListViewListener {

    /**
     * These keys carry, in order, mType, isMine and userId from newInstance to onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private String mType;
    private String isMine;
    private String userId;
    /**
     * The page number sent with the next request. It is reset to 1 for a full reload and advanced
     * only in drawAdapterView, after a full page arrives.
     */
    private int page = 1;
    private int pageSize = 10;
    private PackageListAdapter adapter;

    @BindView(R.id.jxListView)
    JXListView jxListView;
    /**
     * The single list behind the adapter. Row positions from adapter callbacks index into it, and
     * the delete and toggle callbacks change it in place.
     */
    @NonNull
    private List<PackageItemBean> items = new ArrayList<>();
    /**
     * Set in onCreate from mType. It stays null when the fragment has no arguments.
     */
    private String urlPath;

    public TabDynamic() {

    }

    /**
     * The three values go into the arguments bundle rather than fields, so onCreate can read them
     * again when the system recreates the fragment.
     */
    public static TabDynamic newInstance(String param1, String param2, String param3) {
        TabDynamic fragment = new TabDynamic();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so packageListChange receives
        // events for the fragment's whole lifetime.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            mType = getArguments().getString(ARG_PARAM1);
            isMine = getArguments().getString(ARG_PARAM2);
            userId = getArguments().getString(ARG_PARAM3);
            // "1" selects the collect endpoint. "0" and every other value, including null, select
            // the pushed-parcel endpoint.
            if (TextUtils.equals(mType, "0"))
                urlPath = "parcel/get_my_pushParcel_v2";
            else if (TextUtils.equals(mType, "1"))
                urlPath = "common/getMyCollect";
            else
                urlPath = "parcel/get_my_pushParcel_v2";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View parentView = inflater.inflate(R.layout.fragment_listview2, null);
        ButterKnife.bind(this, parentView);
        jxListView.setXListViewListener(this);
        jxListView.setPullRefreshEnable(true);
        // Load-more stays off until drawAdapterView sees a full page.
        jxListView.setPullLoadEnable(false);
        // The first fetch for a new view starts from page 1 so the new list gets an adapter.
        page = 1;
        loadingDatas();
        return parentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * 1.接受包裹数据改变事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void packageListChange(PackageChangeEvent event) {
        page = 1;
        loadingDatas();
    }

    /**
     * 本方法获取服务端数据
     */
    private void loadingDatas() {
        // Without network no request is sent. The refresh animation is stopped and a toast is
        // shown instead.
        if (NetWorkUtils.isNetworkAvailable(getActivity())) {
            showLoading();
            RequestParams params = new RequestParams();
            params.put("user_id", userId);
            params.put("page", page);
            params.put("number", pageSize);
            // The extra type parameter is sent only to the collect endpoint.
            if (TextUtils.equals(mType, "1"))
                params.put("type", "parcle");

            MyAsyncHttp.post(getActivity(), params, urlPath, new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resuleCode, String request, String result) {
                    // hideLoading and stopLoadingView run for every result code. The rest runs
                    // only on SUCCESS.
                    hideLoading();
                    stopLoadingView();
                    if (resuleCode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        List<PackageItemBean> datalist = new ArrayList<>();
                        // A missing or empty "data" array takes the else branch below.
                        JSONArray array = JSON.parseObject(result).getJSONArray("data");
                        if (array != null && array.size() > 0) {
                            for (int i = 0; i < array.size(); i++) {
                                // Each element is turned back into JSON text and parsed into its
                                // own bean.
                                datalist.add(JSON.parseObject(array.get(i).toString(), PackageItemBean.class));
                            }
                            drawAdapterView(datalist);
                        } else {
                            // An empty result still goes through drawAdapterView. On page 1 this
                            // clears the list, and since the size is 0, load-more is turned off.
                            drawAdapterView(datalist);
                            ToastUtils.showLongToast("没有搜索到，您要找的包裹！");
                        }
                    }
                }
            });
        } else {
            stopLoadingView();
            ToastUtils.showShortToast(R.string.net_break);
        }
    }

    /**
     * 用服务端返回的列表刷新适配器
     */
    private void drawAdapterView(List<PackageItemBean> getList) {
        // Page 1 replaces the contents and builds a new adapter. Any later page is appended and
        // the existing adapter is notified.
        if (page == 1) {
            items.clear();
            items.addAll(getList);
            if (adapter != null)
                adapter = null;
            adapter = new PackageListAdapter(items, getActivity());
            // mType "0" with isMine "1" gives (true, true). Otherwise mType "1" or isMine "0"
            // gives (false, true). Everything else gives (true, true).
            if (TextUtils.equals(mType, "0") && TextUtils.equals(isMine, "1")) {
                adapter.setState(true, true);
            } else if (TextUtils.equals(mType, "1") || TextUtils.equals(isMine, "0")) {
                adapter.setState(false, true);
            } else
                adapter.setState(true, true);
            adapter.setCanClick(true);
            // Listeners must be attached before setAdapter so that rows respond from the start.
            setListener(adapter);
            jxListView.setAdapter(adapter);
        } else {
            items.addAll(getList);
            adapter.notifyDataSetChanged();
        }
        // The threshold 10 matches pageSize. Example: the first load returns 10 items, so page
        // becomes 2 and load-more is enabled. A later load returns 4 items, which are appended,
        // load-more is turned off and page stays 2.
        if (getList.size() < 10) {
            jxListView.setPullLoadEnable(false);
        } else {
            jxListView.setPullLoadEnable(true);
            page++;
        }
    }

    /**
     * 设置监听事件
     */
    private void setListener(PackageListAdapter adapter) {
        if (adapter != null) {
            adapter.setOnEditListener(new PackageListAdapter.EditItemInterface() {
                @Override
                public void onEditClick(int position) {
                    // Opens the publish screen for this item's id, with the flag set to true.
                    PublishPackageActivity.start(getActivity(), items.get(position).getId(), true);
                }

                @Override
                public void onCancelClick(int position) {
                    // The local flag flips only after the request succeeds. "1" sends "n" and
                    // becomes "0". "0" sends "y" and becomes "1". Any other value changes nothing
                    // and sends nothing.
                    String cancel = items.get(position).getIs_ground();
                    if (TextUtils.equals("1", cancel)) {
                        setLine(items.get(position).getId(), "n");
                    } else if (TextUtils.equals("0", cancel)) {
                        setLine(items.get(position).getId(), "y");
                    }
                }

                @Override
                public void onDeleteClick(int position) {
                    // The position is captured now and used again after the delete request
                    // returns.
                    deleteItem(items.get(position).getId(), position);
                }

                @Override
                public void onItemClick(int position) {
                    PackageDetailActivity.start(getActivity(), items.get(position).getId());
                }
            });
        }
    }

    /**
     * 本方法负责删除项目的服务端消息
     */
    private void deleteItem(@NonNull String id, final int position) {
        if (NetWorkUtils.isNetworkAvailable(getActivity())) {
            showLoading();
            RequestParams params = new RequestParams();
            // The user id comes from mSpUtil, not from the userId argument used for listing.
            params.put("user_id", mSpUtil.getUserId());
            params.put("parcel_id", id);
            MyAsyncHttp.post(getActivity(), params, "parcel/delete_parcel", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    hideLoading();
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        // Removes the row by the position captured at click time, then redraws.
                        items.remove(position);
                        adapter.notifyDataSetChanged();
                        ToastUtils.showShortToast("操作成功");
                    }
                }
            });
        }
    }

    /**
     * 本方法上下架服务的服务端消息
     */
    private void setLine(@NonNull final String id, @NonNull final String state) {
        if (NetWorkUtils.isNetworkAvailable(getActivity())) {
            showLoading();
            RequestParams params = new RequestParams();
            params.put("user_id", mSpUtil.getUserId());
            params.put("parcel_id", id);
            params.put("is_ground", state);
            MyAsyncHttp.post(getActivity(), params, "parcel/grand_parcel", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    hideLoading();
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        // Items are matched by id, so every item with that id gets the new flag.
                        // "y" maps to "1" and any other state maps to "0".
                        for (PackageItemBean item : items) {
                            if (TextUtils.equals(id, item.getId())) {
                                item.setIs_ground(TextUtils.equals("y", state) ? "1" : "0");
                            }
                        }
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                        ToastUtils.showShortToast("操作成功");
                    }
                }
            });
        } else {
            ToastUtils.showShortToast(R.string.net_break);
        }
    }

    @Override
    public void onRefresh() {
        // A manual refresh starts again from the first page.
        page = 1;
        loadingDatas();
    }

    @Override
    public void onLoadMore() {
        // page is not reset here. It already points to the page after the last full one loaded.
        loadingDatas();
    }

    /**
     * Called for every load result and when there is no network, so both the refresh and load-more
     * indicators always stop and the refresh time is updated.
     */
    public void stopLoadingView() {
        jxListView.stopRefresh();
        jxListView.stopLoadMore();
        jxListView.setRefreshTime(TimeMangerUtil.getNowTime());
    }
}
