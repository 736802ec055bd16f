/*
 * Shows a paged, pull-to-refresh list of boxes from one of two server endpoints, chosen by the
 * type argument. loadingDatas posts user_id, page and number, parses the response's data array
 * into beans and passes them to drawAdapterView. drawAdapterView rebuilds the adapter on page 1,
 * appends on later pages, and advances page after a full batch so the next load-more asks for the
 * following page. Item taps, edits, shelf toggles and deletes come back through the adapter
 * listener, and server replies update items in place. A BoxCollectionChangeEvent on the EventBus
 * reloads from page 1; the fragment registers for events in onCreate and unregisters in onDestroy.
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
import com.drametro.qppbox.adapter.EmptyBoxListAdapter;
import com.drametro.qppbox.bean.SearchBoxResultBean;
import com.drametro.qppbox.event.BoxCollectionChangeEvent;
import com.drametro.qppbox.uui.EmptyBoxDetailActivity;
import com.drametro.qppbox.uui.PublishBoxOneActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IXListViewListener so the list view's pull-down calls onRefresh and its pull-up calls
 * onLoadMore.
 */
public class TabVote extends BaseFragment implements JXListView.IXListViewListener {
    /**
     * Argument keys: param1 is read into mType, param2 into isMine and param3 into userId.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private String mType;
    private String userId;
    private String isMine;
    @BindView(R.id.jxListView)
    JXListView jxListView;
    private EmptyBoxListAdapter adapter;
    /**
     * One-based number of the next page to request. onRefresh and the change event reset it to 1;
     * drawAdapterView raises it only after a full batch.
     */
    private int page = 1;
    /**
     * Sent as the "number" request parameter.
     */
    private int pageSize = 10;
    @NonNull
    private List<SearchBoxResultBean> items = new ArrayList<>();
    /**
     * Stays null when the fragment has no arguments; loadingDatas then takes its offline branch.
     */
    private String urlPath;

    /**
     * Stores the three strings as fragment arguments so onCreate can read them back.
     */
    public static TabVote newInstance(String param1, String param2, String param3) {
        TabVote fragment = new TabVote();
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
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            mType = getArguments().getString(ARG_PARAM1);
            isMine = getArguments().getString(ARG_PARAM2);
            userId = getArguments().getString(ARG_PARAM3);
            // mType "1" selects the collection endpoint; "0" and every other value, including
            // null, select the pushed-box endpoint.
            if (TextUtils.equals(mType, "0")) {
                urlPath = "box/getMy_push_box_v2";
            } else if (TextUtils.equals(mType, "1")) {
                urlPath = "common/getMyCollect";
            } else {
                urlPath = "box/getMy_push_box_v2";
            }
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
        // Inflated without a parent, so the layout's root layout params are not applied against
        // the container.
        View parentView = inflater.inflate(R.layout.fragment_listview, null);
        ButterKnife.bind(this, parentView);
        jxListView.setXListViewListener(this);
        jxListView.setPullRefreshEnable(true);
        // Load-more stays off until drawAdapterView sees a full batch.
        jxListView.setPullLoadEnable(false);
        // The first request is sent only after ButterKnife.bind has set jxListView, because the
        // callback and stopLoadingView use it.
        loadingDatas();
        return parentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void loadingDatas() {
        // A null urlPath also falls into the else branch and shows the network-broken toast.
        if (NetWorkUtils.isNetworkAvailable(getActivity()) && urlPath != null) {
            showLoading();
            RequestParams params = new RequestParams();
            params.put("user_id", userId);
            params.put("page", page);
            params.put("number", pageSize);
            // Only the collection endpoint gets type=box.
            if(TextUtils.equals(mType, "1")){
                params.put("type", "box"); //我的收藏用的
            }
            MyAsyncHttp.post(getActivity(), params, urlPath, new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resuleCode, String request, String result) {
                    // The refresh and load-more states end before the result code is checked, so a
                    // failed request still stops the spinners.
                    stopLoadingView();
                    hideLoading();
                    if (resuleCode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        // A reply without a data array gives null here and goes to the empty
                        // branch.
                        JSONArray array = JSON.parseObject(result).getJSONArray("data");
                        List<SearchBoxResultBean> datas = new ArrayList<>();
                        if (array != null && array.size() > 0) {
                            for (int i = 0; i < array.size(); i++) {
                                SearchBoxResultBean bean = JSON.parseObject(array.get(i).toString(), SearchBoxResultBean.class);
                                datas.add(bean);
                            }
                            drawAdapterView(datas);
                        } else {
                            // The empty list is still drawn, so on page 1 the old rows are
                            // cleared.
                            drawAdapterView(datas);
                            ToastUtils.showLongToast("没有您想要的数据");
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
     * Runs on the main thread and reloads the list from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void boxListChange(BoxCollectionChangeEvent event){
        page = 1;
        loadingDatas();
    }

    /**
     * Applies one fetched batch to items and the list view, and decides whether another page may
     * exist.
     */
    private void drawAdapterView(List<SearchBoxResultBean> getList) {
        // Page 1 replaces all rows and installs a new adapter with a fresh listener; later pages
        // append to items and only notify the adapter.
        if (page == 1) {
            items.clear();
            items.addAll(getList);
            if (adapter != null) {
                adapter = null;
            }
            adapter = new EmptyBoxListAdapter(items, getActivity(), true);
            // Edit mode comes from both arguments. Type "0" with isMine "1" turns it on. Type "1"
            // or isMine "0" turns it off. Any other mix turns it on. For example, type "2" with
            // isMine "1" gives true, and type "0" with isMine "0" gives false.
            if (TextUtils.equals(mType, "0") && TextUtils.equals(isMine, "1")) {
                adapter.setEdit(true);
            } else if (TextUtils.equals(mType, "1") || TextUtils.equals(isMine, "0")) {
                adapter.setEdit(false);
            } else {
                adapter.setEdit(true);
            }
            adapter.setCanClick(true);
            setListener(adapter);
            jxListView.setAdapter(adapter);
        } else {
            items.addAll(getList);
            adapter.notifyDataSetChanged();
        }
        // A batch of fewer than 10 is treated as the last page: load-more is disabled and page is
        // left unchanged. For example, 10 rows on page 1 set page to 2, so the next onLoadMore
        // requests page 2, and a 4-row reply then ends paging.
        if (getList.size() < 10) {
            jxListView.setPullLoadEnable(false);
        } else {
            jxListView.setPullLoadEnable(true);
            page++;
        }
    }

    /**
     * Every callback looks up the bean by position in items, so the positions must match that
     * list.
     */
    private void setListener(final EmptyBoxListAdapter adapter) {
        if(adapter != null){
            adapter.setOnEditListener(new EmptyBoxListAdapter.EditItemInterface() {
                @Override
                public void onEditClick(int position) {
                    PublishBoxOneActivity.start(getActivity(),items.get(position).getId(), true);
                }

                @Override
                public void onCancelClick(int position) {
                    // is_ground "1" sends "n" and "0" sends "y"; any other value sends nothing.
                    String cancel = items.get(position).getIs_ground();
                    if(TextUtils.equals("1", cancel)){
                        setLine(items.get(position).getId(), "n");
                    }else if(TextUtils.equals("0", cancel)){
                        setLine(items.get(position).getId(), "y");
                    }
                }

                @Override
                public void onDeleteClick(int position) {
                    deleteItem(items.get(position).getId(), position);
                }

                @Override
                public void onItemclick(int position) {
                    EmptyBoxDetailActivity.start(getActivity(), items.get(position).getId());
                }
            });
        }

    }

    /**
     * On success, removes the row at the position captured when it was tapped.
     */
    private void deleteItem(@NonNull String id, final int position){
        if(NetWorkUtils.isNetworkAvailable(getActivity())){
            showLoading();
            RequestParams params = new RequestParams();
            // The user id comes from mSpUtil, not from the userId argument that list loading uses.
            params.put("user_id", mSpUtil.getUserId());
            params.put("box_id", id);
            MyAsyncHttp.post(getActivity(), params, "box/delete_box", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    hideLoading();
                    if(resultcode == MyAsyncHttp.RESULTCODE.SUCCESS){
                        items.remove(position);
                        adapter.notifyDataSetChanged();
                        ToastUtils.showShortToast("操作成功");
                    }
                }
            });
        }
    }

    /**
     * On success, every item with this id gets is_ground set to "1" for "y" or "0" for "n", so the
     * next tap on that row sends the opposite state.
     */
    private void setLine(@NonNull final String id, @NonNull final String state){
        if(NetWorkUtils.isNetworkAvailable(getActivity())){
            showLoading();
            RequestParams params = new RequestParams();
            params.put("user_id", mSpUtil.getUserId());
            params.put("box_id", id);
            params.put("is_ground", state);
            MyAsyncHttp.post(getActivity(), params, "box/grand_box", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    hideLoading();
                    if(resultcode == MyAsyncHttp.RESULTCODE.SUCCESS){
                        for (SearchBoxResultBean item : items) {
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
        }else{
            ToastUtils.showShortToast(R.string.net_break);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadingDatas();
    }

    /**
     * Sends page as it already stands, because drawAdapterView advanced it after the previous full
     * batch.
     */
    @Override
    public void onLoadMore() {
        // page 已在 drawAdapterView 中递增
        loadingDatas();
    }

    /**
     * Ends both the refresh and load-more animations and stamps the header with the current time.
     */
    public void stopLoadingView() {
        jxListView.stopRefresh();
        jxListView.stopLoadMore();
        jxListView.setRefreshTime(TimeMangerUtil.getNowTime());
    }
}
