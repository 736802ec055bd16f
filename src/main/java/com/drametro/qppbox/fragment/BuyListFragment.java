/*
 * Declares an empty class with no fields, constructors or methods.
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
import com.alibaba.fastjson.JSONObject;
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
import com.drametro.qppbox.uui.BoxGoodsReceivedActivity;
import com.drametro.qppbox.uui.EnsureOrderActivity;
import com.drametro.qppbox.uui.MaxEnsureActivity;
import com.drametro.qppbox.uui.MaxLogisticsActivity;
import com.drametro.qppbox.uui.MaxPayActivity;
import com.drametro.qppbox.uui.OrderTransportingActivity;
import com.drametro.qppbox.uui.PayOrderActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BuyListFragment extends BaseLazyFragment implements JXListView.IXListViewListener,AdapterView.OnItemClickListener {

    /**
     * Bundle keys under which newInstance stores the two arguments that onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.jxListView)
    JXListView jxListView;
    Unbinder unbinder;
    private EmptyBoxListAdapter boxAdapter;
    private TabMaxAdapter maxAdapter;

    /**
     * Sent to the server as type, and matched in onItemClick against confirming, paying, payed,
     * commenting and completed to choose the screen a row opens.
     */
    private String mParam1;

    /**
     * Chooses the list kind in onCreate: purchase selects the TabMaxBean list, while box or any
     * other value selects the SearchBoxResultBean list.
     */
    private String mParam2;

    /**
     * Next page to request; it is 2 right after a first-page request, which the draw methods test
     * to tell a fresh load from an append.
     */
    private int mPage = 1;
    /**
     * Set only once the view is inflated and bound, so lazyLoad never touches jxListView before it
     * exists.
     */
    private boolean isPrepared = false;
    /**
     * Defaults match the box kind, so without arguments the fragment loads box orders.
     */
    private boolean isBox = true;
    private String urlPath = "order/getMy_Buybox_order";

    /**
     * Backing lists handed to the adapters; they are cleared and refilled in place, so an adapter
     * sees the new rows after notifyDataSetChanged.
     */
    @NonNull
    private List<SearchBoxResultBean> items = new ArrayList<>();

    @NonNull
    private List<TabMaxBean> maxs = new ArrayList<>();

    /**
     * Stores both arguments in the fragment's Bundle so they survive the system recreating the
     * fragment.
     */
    public static BuyListFragment newInstance(String param1, String param2) {
        BuyListFragment fragment = new BuyListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public BuyListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            // TextUtils.equals accepts null, so a missing second argument falls through to the
            // last branch.
            if (TextUtils.equals("box", mParam2)) {
                isBox = true;
                urlPath = "order/getMy_Buybox_order";
            } else if (TextUtils.equals("purchase", mParam2)) {
                isBox = false;
                urlPath = "order/getMy_buyOrder";
            } else {
                isBox = true;
                urlPath = "order/getMy_Buybox_order";
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sell_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // onDestroyView unregisters, so this registers again when the view is recreated and
        // OrderListEvent reloads resume.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Marked prepared before lazyLoad so a fragment already visible loads at once; otherwise
        // lazyLoad returns without loading.
        isPrepared = true;
        lazyLoad();
        jxListView.setXListViewListener(this);
        jxListView.setPullRefreshEnable(true);
        // Load-more stays off until a full page of ten rows arrives.
        jxListView.setPullLoadEnable(false);
        jxListView.setOnItemClickListener(this);
        return view;
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        // Each showing reloads page 1: post-increment, the request is for page 1 and mPage becomes 2.
        mPage = 1;
        getBuyList(mPage++);
    }


    /**
     * page is final so the callback can restore mPage to it when the request fails.
     */
    private void getBuyList(final int page) {
        if (NetWorkUtils.isNetworkAvailable(getActivity())) {
            showLoading();
            RequestParams params = new RequestParams();
            params.put("page", page);
            // Page size of 10; the draw methods compare against the same 10 to decide whether more
            // pages may exist.
            params.put("number", 10);
            params.put("user_id", mSpUtil.getUserId());
            params.put("type", mParam1);
            MyAsyncHttp.post(getActivity(), params, urlPath, new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    hideLoading();
                    if (resultcode != MyAsyncHttp.RESULTCODE.SUCCESS) {
                        // On any failure mPage goes back to the page just asked for, so the next
                        // load-more retries it: a failed page 3 request leaves mPage at 3, not 4.
                        mPage = page;
                    }
                    // jxListView is null once the view is gone (the screen or the kind was left
                    // before the reply arrived).
                    if (jxListView != null) {
                        stopLoadingView();
                    }
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS && jxListView != null) {
                        // The reply must hold a data array; each element is re-serialized and
                        // parsed into the bean type picked by isBox.
                        JSONObject object = JSON.parseObject(result);
                        JSONArray array = object.getJSONArray("data");
                        if (isBox) {
                            List<SearchBoxResultBean> datas = new ArrayList<>();
                            if (array.size() > 0) {
                                for (int i = 0; i < array.size(); i++) {
                                    SearchBoxResultBean bean = JSON.parseObject(array.get(i).toString(), SearchBoxResultBean.class);
                                    datas.add(bean);
                                }
                                drawAdapterView(datas);
                            } else {
                                // An empty reply still goes through the draw method, so a refresh
                                // with no results clears the old rows and turns load-more off.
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
            // With no network nothing is sent, mPage is restored as on a failed reply, and the
            // pull spinners are stopped.
            mPage = page;
            if (jxListView != null) {
                stopLoadingView();
            }
        }
    }

    /**
     * On a first-page reply (mPage is 2) replaces the list content and sets a new adapter; on
     * later pages appends and notifies the adapter built by an earlier first-page reply. A reply
     * shorter than 10 rows marks the last page: 7 rows disables load-more, 10 keeps it on.
     */
    private void drawAdapterView(List<SearchBoxResultBean> getList) {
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
            items.addAll(getList);
            boxAdapter.notifyDataSetChanged();
        }
        if (getList.size() < 10) {
            jxListView.setPullLoadEnable(false);
        } else {
            jxListView.setPullLoadEnable(true);
        }
    }

    /**
     * Same first-page and append rules as drawAdapterView, applied to the TabMaxBean list and its
     * TabMaxAdapter.
     */
    private void drawMaxAdapterView(List<TabMaxBean> getList) {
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
        // Unregistered with the view because the subscriber reloads into jxListView.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            // Unbinding sets jxListView to null, which the network callback checks before touching
            // it.
            unbinder.unbind();
        }
    }

    /**
     * mParam1 picks the order-state screen and isBox picks which list supplies the id; position is
     * reduced by one so position 1 maps to element 0 of items or maxs. Values of mParam1 other
     * than the five tested do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (TextUtils.equals("confirming", mParam1)) {
            if (isBox) {
                EnsureOrderActivity.start(getActivity(), items.get(position-1).getOrder_id(),true,false);
            }else {
                MaxEnsureActivity.start(getActivity(),maxs.get(position-1).getId(),0);
            }
        } else if (TextUtils.equals("paying", mParam1)) {
            if (isBox) {
                PayOrderActivity.start(getActivity(), items.get(position-1).getOrder_id());
            }else {
                MaxPayActivity.start(getActivity(), maxs.get(position-1).getId());
            }
        } else if (TextUtils.equals("payed", mParam1)) {
            if (isBox) {
                BoxGoodsReceivedActivity.start(MenuActivity.instance, items.get(position-1).getOrder_id());
            }else {
                MaxLogisticsActivity.start(getActivity(),maxs.get(position-1).getId(),true,false,false);
            }
        } else if (TextUtils.equals("commenting", mParam1)) {
            if (isBox) {
                OrderTransportingActivity.start(MenuActivity.instance, items.get(position-1).getOrder_id(),true,true,false);
            }else {
                MaxLogisticsActivity.start(getActivity(),maxs.get(position-1).getId(),true,true,false);
            }
        } else if (TextUtils.equals("completed", mParam1)) {
            if (isBox) {
                OrderTransportingActivity.start(MenuActivity.instance, items.get(position-1).getOrder_id(),false,true,true);
            }else {
                MaxLogisticsActivity.start(getActivity(),maxs.get(position-1).getId(),false,false, true);
            }
        }
    }

    /**
     * Any posted OrderListEvent reloads from page 1, the same as a pull-to-refresh.
     */
    @Subscribe
    public void listChanged(OrderListEvent event) {
        mPage = 1;
        getBuyList(mPage++);
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        getBuyList(mPage++);
    }

    /**
     * Requests the page stored in mPage and moves it forward: after page 1 loaded mPage is 2, so
     * this asks for page 2 and leaves 3.
     */
    @Override
    public void onLoadMore() {
        getBuyList(mPage++);
    }

    /**
     * Ends both the refresh and the load-more animations and stamps the refresh time; it needs
     * jxListView non-null, which its callers check.
     */
    public void stopLoadingView() {
        jxListView.stopRefresh();
        jxListView.stopLoadMore();
        jxListView.setRefreshTime(TimeMangerUtil
                .getNowTime());
    }
}
