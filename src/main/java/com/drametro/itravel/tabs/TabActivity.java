/*
 * Fragment that shows a paged, pull-to-refresh list of goods fetched from the server, either
 * pushed goods or a collection depending on its type argument. onCreate reads the three arguments
 * and picks the endpoint, and onCreateView binds the list and starts the first load. loadingDatas
 * posts a page request and hands the parsed TabMaxBean rows to drawAdapterView, which replaces or
 * extends items and advances page. Row actions from the adapter open other screens or post delete
 * and listing-state requests, then update items in place.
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
import com.drametro.qppbox.adapter.TabMaxAdapter;
import com.drametro.qppbox.bean.TabMaxBean;
import com.drametro.qppbox.uui.MaxDetailActivity;
import com.drametro.qppbox.uui.PublishMaxOneActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 游订/代购
 */

public class TabActivity extends BaseFragment implements JXListView.IXListViewListener {
    @BindView(R.id.jxListView)
    JXListView jxListView;
    /**
     * Set from the first argument; "1" selects the collection endpoint and adds the "type"
     * parameter, and any other value selects the pushed-goods endpoint.
     */
    private String mType;
    private String isMine;//非自己 1 自己
    private String userId;
    private String urlPath;
    /**
     * Next page to request, starting at 1; it rises only after a full page arrives and is reset to
     * 1 by onRefresh.
     */
    private int page = 1;
    /**
     * Sent as "number"; a reply shorter than this ends paging.
     */
    private int pageSize = 10;
    private TabMaxAdapter adapter = null;
    /**
     * Passed to each new adapter and indexed by position in every row callback.
     */
    private List<TabMaxBean> items = new ArrayList<TabMaxBean>();

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    /**
     * Arguments go in as type, mine flag and user id; onCreate reads them back under the same
     * keys.
     */
    public static TabActivity newInstance(String param1, String param2, String param3) {
        TabActivity fragment = new TabActivity();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    public TabActivity() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getString(ARG_PARAM1);
            isMine = getArguments().getString(ARG_PARAM2);
            userId = getArguments().getString(ARG_PARAM3);
            // "0", any other value, or null all give the pushed-goods path, and only "1" gives the
            // collection path; with no arguments at all, urlPath stays null.
            if (TextUtils.equals(mType, "0")) {
                urlPath = "shopping/getMyPushgoods_v2";
            } else if (TextUtils.equals(mType, "1")) {
                urlPath = "common/getMyCollect";
            } else {
                urlPath = "shopping/getMyPushgoods_v2";
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_listview, null);
        ButterKnife.bind(this, parentView);
        jxListView.setXListViewListener(this);
        jxListView.setPullRefreshEnable(true);
        // Load-more starts off and is switched on by drawAdapterView only once a full page has
        // arrived.
        jxListView.setPullLoadEnable(false);
        loadingDatas();
        return parentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void loadingDatas() {
        if (NetWorkUtils.isNetworkAvailable(getActivity())) {
            showLoading();
            RequestParams params = new RequestParams();
            params.put("user_id", userId);
            params.put("page", page);
            params.put("number", pageSize);
            // Only the collection request carries type=shopping.
            if (TextUtils.equals(mType,"1")){
                params.put("type", "shopping");
            }
            MyAsyncHttp.post(getActivity(), params, urlPath, new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resuleCode, String request, String result) {
                    // Both indicators are cleared before the result code is checked, so a failed
                    // request just stops the spinners and leaves the list as it was.
                    hideLoading();
                    stopLoadingView();
                    if (resuleCode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        List<TabMaxBean> datalist = new ArrayList<TabMaxBean>();
                        // A reply without a "data" array yields null here and is handled like an
                        // empty page.
                        JSONArray array = JSON.parseObject(result).getJSONArray("data");
                        if (array != null && array.size() > 0) {
                            for (int i = 0; i < array.size(); i++) {
                                datalist.add(JSON.parseObject(array.get(i).toString(), TabMaxBean.class));
                            }
                            drawAdapterView(datalist);
                        } else {
                            // An empty page is still drawn so that on page 1 the old rows are
                            // cleared after a refresh.
                            drawAdapterView(datalist);
                            ToastUtils.showLongToast("没有找到相关代购！");
                        }
                    }
                }
            });
        } else {
            ToastUtils.showShortToast(R.string.net_break);
            stopLoadingView();
        }
    }

    private void drawAdapterView(List<TabMaxBean> getList) {
        // Example: page 1 with 10 rows replaces items, builds a new adapter, enables load-more and
        // sets page to 2; a following reply of 4 rows is appended, disables load-more and leaves
        // page at 2.
        if (page == 1) {
            items.clear();
            items.addAll(getList);
            if (adapter != null) {
                adapter = null;
            }
            // The third adapter argument is true for type "0" with mine flag "1", false for type
            // "1" or mine flag "0", and true otherwise, e.g. type "2" with mine flag "1".
            if (TextUtils.equals(mType, "0") && TextUtils.equals(isMine, "1")) {
                adapter = new TabMaxAdapter(items, getActivity(), true);
            } else if (TextUtils.equals(mType, "1") || TextUtils.equals(isMine, "0")) {

                adapter = new TabMaxAdapter(items, getActivity(), false);
            } else {
                adapter = new TabMaxAdapter(items, getActivity(), true);
            }
            adapter.setCanClick(true);
            setListener(adapter);
            jxListView.setAdapter(adapter);
        } else {
            // Only reached when page is above 1, which happens only after a page-1 draw has
            // created the adapter.
            items.addAll(getList);
            adapter.notifyDataSetChanged();
        }

        // A short page means there is no more data, so page is not advanced and further load-more
        // is blocked.
        if (getList.size() < pageSize) {
            jxListView.setPullLoadEnable(false);
        } else {
            jxListView.setPullLoadEnable(true);
            page += 1;
        }
    }

    /**
     * Each callback looks up its row by its position in items at the time of the click.
     */
    private void setListener(TabMaxAdapter adapter) {
        if (adapter != null) {
            adapter.setOnEditListener(new TabMaxAdapter.EditItemInterface() {
                @Override
                public void onEditClick(int position) {
                    PublishMaxOneActivity.start(getActivity(), items.get(position).getId(), true);
                }

                @Override
                public void onCancelClick(int position) {
                    // The row flag flips only after the request succeeds. "1" sends "n" and "0"
                    // sends "y"; any other value sends nothing.
                    String cancel = items.get(position).getIs_ground();
                    if (TextUtils.equals("1", cancel)) {
                        setLine(items.get(position).getId(), "n");
                    } else if (TextUtils.equals("0", cancel)) {
                        setLine(items.get(position).getId(), "y");
                    }
                }

                @Override
                public void onDeleteClick(int position) {

                    deleteItem(items.get(position).getId(), position);
                }

                @Override
                public void onItemClick(int position) {
                    MaxDetailActivity.start(getActivity(), items.get(position).getId());
                }
            });
        }
    }

    /**
     * The position is captured at click time and used to remove the row only after the server
     * confirms; user_id here comes from mSpUtil rather than the userId argument, and with no
     * network the method does nothing.
     */
    private void deleteItem(@NonNull String id, final int position) {
        if (NetWorkUtils.isNetworkAvailable(getActivity())) {
            showLoading();
            RequestParams params = new RequestParams();
            params.put("user_id", mSpUtil.getUserId());
            params.put("goods_id", id);
            MyAsyncHttp.post(getActivity(), params, "shopping/delete_shop", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    hideLoading();
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        items.remove(position);
                        adapter.notifyDataSetChanged();
                        ToastUtils.showShortToast("操作成功");
                    }
                }
            });
        }
    }

    /**
     * Sends the requested state as is_ground; on success every row with this id gets "1" for "y"
     * and "0" for "n", the same values onCancelClick reads.
     */
    private void setLine(@NonNull final String id, @NonNull final String state) {
        if (NetWorkUtils.isNetworkAvailable(getActivity())) {
            showLoading();
            RequestParams params = new RequestParams();
            params.put("user_id", mSpUtil.getUserId());
            params.put("goods_id", id);
            params.put("is_ground", state);
            MyAsyncHttp.post(getActivity(), params, "shopping/grand_shop", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    hideLoading();
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        for (TabMaxBean item : items) {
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
        // Resetting page makes drawAdapterView replace the list instead of appending to it.
        page = 1;
        loadingDatas();
    }

    @Override
    public void onLoadMore() {
        // Requests the page value that drawAdapterView already advanced.
        loadingDatas();
    }

    /**
     * 停止加载
     */
    public void stopLoadingView() {
        // Ends both the refresh and the load-more animation, since either gesture may have started
        // the load, and stamps the current time as the last refresh time.
        jxListView.stopRefresh();
        jxListView.stopLoadMore();
        jxListView.setRefreshTime(TimeMangerUtil.getNowTime());
    }
}
