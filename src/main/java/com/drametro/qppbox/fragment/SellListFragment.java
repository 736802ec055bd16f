/*
 * Shows the stored user's sell orders in a pull-to-refresh list. The second argument picks box
 * orders or purchase orders, and the first is sent as the status filter. Arguments choose the
 * request path, the bean type and the adapter. lazyLoad, pull refresh, load-more and an
 * OrderListEvent all go through getSellBoxList, whose parsed reply goes to drawAdapterView or
 * drawMaxAdapterView. All of these share mPage, which is bumped as each request is sent, so a
 * reply for page one sees it at 2. Tapping a row opens a screen chosen by status and kind.
 */
package com.drametro.qppbox.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.base.BaseLazyFragment;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.itravel.utils.TimeMangerUtil;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.itravel.widget.pulltorefresh.JXListView;
import com.drametro.qppbox.MenuActivity;
import com.drametro.qppbox.R;
import com.drametro.qppbox.adapter.EmptyBoxListAdapter;
import com.drametro.qppbox.adapter.TabMaxAdapter;
import com.drametro.qppbox.bean.SearchBoxResultBean;
import com.drametro.qppbox.bean.TabMaxBean;
import com.drametro.qppbox.event.OrderListEvent;
import com.drametro.qppbox.uui.EnsureOrderActivity;
import com.drametro.qppbox.uui.MaxEnsureActivity;
import com.drametro.qppbox.uui.MaxLogisticsActivity;
import com.drametro.qppbox.uui.OrderTransportingActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SellListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SellListFragment extends BaseLazyFragment implements JXListView.IXListViewListener, AdapterView.OnItemClickListener {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * mParam1 is sent as the request's type and also picks the screen in onItemClick; mParam2 only
     * chooses box or purchase mode.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Next page to request. Each load calls getSellBoxList(mPage++), so after asking for page n it
     * holds n + 1; the draw methods read 2 as "this is the reply for page one".
     */
    private int mPage = 1;
    /**
     * Set only once the view is inflated, so lazyLoad never reaches jxListView before it exists.
     */
    private boolean isPrepared = false;
    /**
     * True fills items through boxAdapter; false fills maxs through maxAdapter. One fragment uses
     * only one pair.
     */
    private boolean isBox = true;
    @BindView(R.id.jxListView)
    JXListView jxListView;
    Unbinder unbinder;
    private EmptyBoxListAdapter boxAdapter;
    private TabMaxAdapter maxAdapter;
    /**
     * The default matches box mode and is kept when no arguments were set.
     */
    private String urlPath = "order/getMy_Sellbox_order";

    /**
     * These lists are handed to the adapters and refilled in place, so notifyDataSetChanged sees
     * later addAll calls.
     */
    @NonNull
    private List<TabMaxBean> maxs = new ArrayList<>();
    @NonNull
    private List<SearchBoxResultBean> items = new ArrayList<>();

    public SellListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 type.
     * @param param2 list kind, "box" or "purchase".
     * @return A new instance of fragment SellListFragment.
     */
    public static SellListFragment newInstance(String param1, String param2) {
        // Values go into the arguments bundle rather than fields, so they are still there when the
        // system rebuilds the fragment through the empty constructor.
        SellListFragment fragment = new SellListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onDestroyView unregisters, so onCreateView registers again when the view is rebuilt
        // without a new onCreate.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            // Any other value, null included, falls back to box mode and its path.
            if (TextUtils.equals("box", mParam2)) {
                isBox = true;
                urlPath = "order/getMy_Sellbox_order";
            } else if (TextUtils.equals("purchase", mParam2)) {
                isBox = false;
                urlPath = "order/getMy_sellOrder";
            } else {
                isBox = true;
                urlPath = "order/getMy_Sellbox_order";
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sell_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Needed after a view rebuild, because onDestroyView unregistered while onCreate does not
        // run again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // isPrepared is set before lazyLoad, so a fragment that is already visible loads straight
        // away; an invisible one returns without loading.
        isPrepared = true;
        this.lazyLoad();
        jxListView.setXListViewListener(this);
        jxListView.setPullRefreshEnable(true);
        // Load-more stays off until a reply with a full page of 10 rows switches it on in the draw
        // methods.
        jxListView.setPullLoadEnable(false);
        jxListView.setOnItemClickListener(this);
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Loading needs both an inflated view and visibility.
        if (!isPrepared || !isVisible) {
            return;
        }
        /**
         * 获取网络数据进行显示
         */
        mPage = 1;
        // Example: this sends page 1 and leaves mPage at 2.
        getSellBoxList(mPage++);
    }

    private void getSellBoxList(final int page) {
        if (NetWorkUtils.isNetworkAvailable(getActivity())) {
            showLoading();
            RequestParams params = new RequestParams();
            params.put("page", page);
            // The page size of 10 here matches the size < 10 checks that turn load-more off.
            params.put("number", 10);
            params.put("user_id", mSpUtil.getUserId());
            params.put("type", mParam1);
            MyAsyncHttp.post(getActivity(), params, urlPath, new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    hideLoading();
                    // jxListView is null once the view is gone (the screen or the kind was left
                    // before the reply arrived).
                    if (jxListView != null) {
                        stopLoadingView();
                    }
                    // This rolls back a failed later page. Example: load-more sends page 3 and
                    // mPage becomes 4; on failure mPage returns to 3, so the next load-more asks
                    // for page 3 again. A failed page one leaves mPage unchanged.
                    if (resultcode != MyAsyncHttp.RESULTCODE.SUCCESS && page > 1) {
                        mPage = page;
                    }
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS && jxListView != null) {
                        com.alibaba.fastjson.JSONObject object = JSON.parseObject(result);
                        JSONArray array = object.getJSONArray("data");
                        // Each array element is re-parsed into the bean type of the current mode.
                        if (isBox) {
                            List<SearchBoxResultBean> datas = new ArrayList<>();
                            if (array.size() > 0) {
                                for (int i = 0; i < array.size(); i++) {
                                    SearchBoxResultBean bean = JSON.parseObject(array.get(i).toString(), SearchBoxResultBean.class);
                                    datas.add(bean);
                                }
                                drawAdapterView(datas);
                            } else {
                                // An empty reply is still drawn, so a first page clears old rows
                                // and load-more turns off; a toast follows.
                                drawAdapterView(datas);
                                ToastUtils.showLongToast("没有您想要的数据");
                            }
                        } else {
                            List<TabMaxBean> datas = new ArrayList<>();
                            if (array.size() > 0) {
                                for (int i = 0; i < array.size(); i++) {
                                    TabMaxBean bean = JSON.parseObject(array.get(i).toString(), TabMaxBean.class);
                                    datas.add(bean);
                                }
                                drawMaxAdapterView(datas);
                            } else {
                                drawMaxAdapterView(datas);
                                ToastUtils.showLongToast("没有您想要的数据");
                            }
                        }
                    }
                }
            });
        } else {
            // Offline gets the same rollback as a failed reply, and the refresh indicators are
            // stopped.
            if (page > 1) {
                mPage = page;
            }
            if (jxListView != null) {
                stopLoadingView();
            }
        }
    }

    private void drawAdapterView(List<SearchBoxResultBean> getList) {
        // mPage == 2 marks the reply for page one. Rows are replaced and a new adapter is attached
        // over the same items list.
        if (mPage == 2) {
            if (items != null) {
                items.clear();
            }
            items.addAll(getList);
            if (boxAdapter != null) {
                boxAdapter = null;
            }
            boxAdapter = new EmptyBoxListAdapter(items, getActivity(), true);
            jxListView.setAdapter(boxAdapter);
        } else {
            // Later pages are appended and rely on the adapter built when page one arrived.
            items.addAll(getList);
            boxAdapter.notifyDataSetChanged();
        }
        // A short page counts as the last one. Example: 7 rows turn load-more off, while 10 rows
        // keep it on.
        if (getList.size() < 10) {
            jxListView.setPullLoadEnable(false);
        } else {
            jxListView.setPullLoadEnable(true);
        }
    }

    private void drawMaxAdapterView(List<TabMaxBean> getList) {
        // Same first-page and append scheme as drawAdapterView, applied to purchase rows in maxs.
        if (mPage == 2) {
            if (maxs != null) {
                maxs.clear();
            }
            maxs.addAll(getList);
            if (maxAdapter != null) {
                maxAdapter = null;
            }
            maxAdapter = new TabMaxAdapter(maxs, getActivity(), false);
            jxListView.setAdapter(maxAdapter);
        } else {
            maxs.addAll(getList);
            maxAdapter.notifyDataSetChanged();
        }
        if (getList.size() < 10) {
            jxListView.setPullLoadEnable(false);
        } else {
            jxListView.setPullLoadEnable(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreate or onCreateView.
        EventBus.getDefault().unregister(this);
        // unbinder is null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position - 1 skips the list header
        switch (mParam1) {
            // The status decides which screen opens for the tapped row. Box rows pass getOrder_id
            // and purchase rows pass getId. A status not listed here ignores the tap.
            case "confirming":
                if (isBox) {
                    EnsureOrderActivity.start(getActivity(),
                            items.get(position - 1).getOrder_id(), false, false);
                } else {
                    MaxEnsureActivity.start(getActivity(), maxs.get(position - 1).getId(), 1);
                }
                break;
            case "paying":
                if (isBox) {
                    EnsureOrderActivity.start(getActivity(),
                            items.get(position - 1).getOrder_id(), false, true);
                } else {
                    MaxEnsureActivity.start(getActivity(), maxs.get(position - 1).getId(), 1);
                }
                break;
            case "payed":
                if (isBox) {
                    // The box screens for these three statuses are started from
                    // MenuActivity.instance rather than getActivity().
                    OrderTransportingActivity.start(MenuActivity.instance,
                            items.get(position - 1).getOrder_id(), false, true, false);
                } else {
                    MaxLogisticsActivity.start(getActivity(), maxs.get(position - 1).getId(), false, false, false);
                }
                break;
            case "commenting":
                if (isBox) {
                    OrderTransportingActivity.start(MenuActivity.instance,
                            items.get(position - 1).getOrder_id(), false, false, false);
                } else {
                    MaxLogisticsActivity.start(getActivity(), maxs.get(position - 1).getId(), false, true, false);
                }
                break;
            case "completed":
                if (isBox) {
                    OrderTransportingActivity.start(MenuActivity.instance,
                            items.get(position - 1).getOrder_id(), false, true, true);
                } else {
                    MaxLogisticsActivity.start(getActivity(), maxs.get(position - 1).getId(), false, false, true);
                }
                break;
        }
    }

    @Subscribe
    public void listChanged(OrderListEvent event) {
        // An OrderListEvent reloads page one, so changed orders replace the shown rows.
        mPage = 1;
        getSellBoxList(mPage++);
    }


    @Override
    public void onRefresh() {
        // Pull refresh restarts at page one, and its reply replaces the rows.
        mPage = 1;
        getSellBoxList(mPage++);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page in mPage, which is one past the last page requested.
        getSellBoxList(mPage++);
    }

    public void stopLoadingView() {
        // Ends both indicators and stamps the last refresh time; callers check that jxListView is
        // not null first, because unbinding clears it.
        jxListView.stopRefresh();
        jxListView.stopLoadMore();
        jxListView.setRefreshTime(TimeMangerUtil.getNowTime());
    }

}
