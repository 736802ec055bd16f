/*
 * Searches purchase listings by destination country and shows them in a list with a tap-to-load
 * footer and swipe refresh. searchMax posts the country id and page, and setListData then replaces
 * or extends items and manages the footer and adapter. The country picker, swipe refresh, footer,
 * PublishMaxEvent and onCreate all feed this path, sharing mPage and countryId. The country list
 * is fetched on demand and fills the picker through setData. On first run a mask screen is placed
 * over the label bar once it is laid out, and buttons and the keyboard search action open web
 * pages.
 */
package com.drametro.qppbox.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.base.BaseFragment;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.itravel.widget.MyListView;
import com.drametro.qppbox.R;
import com.drametro.qppbox.adapter.TabMaxAdapter;
import com.drametro.qppbox.bean.CityListBean;
import com.drametro.qppbox.bean.TabMaxBean;
import com.drametro.qppbox.event.PublishMaxEvent;
import com.drametro.qppbox.uui.MaskActivity;
import com.drametro.qppbox.uui.MaxDetailActivity;
import com.drametro.qppbox.uui.TBorJDActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按条件搜索购买的
 */
public class TabMaxFragment extends BaseFragment {
    private LayoutInflater inflater;
    /**
     * This footer row also serves as the load-more button; setListData removes it when page one is
     * short.
     */
    private RelativeLayout footerView;
    /**
     * The adapter outlives the view, so onCreateView can reattach it after a view rebuild.
     */
    private @Nullable
    TabMaxAdapter adapter;
    /**
     * Countries from the server, in picker order after the extra "all" entry.
     */
    private @NonNull
    List<CityListBean> fatherList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_max, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        // The first-run flag is cleared at once, so the mask is shown a single time.
        if (mSpUtil.getFirstRun()) {
            mSpUtil.setFirstRun(false);
            // The label's screen position is known only after layout, so point runs in a pre-draw
            // pass, and the listener removes itself so it runs once.
            mLabelLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    point();
                    mLabelLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
        }
        pvOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // setData puts a synthetic "all" entry at picker index 0, so index n maps to
                // fatherList n - 1. Example: options1 = 3 reads fatherList.get(2).
                if (options1 == 0)//第一项为全部国家
                {
                    countryId = "0";
                    countryName = countrys.get(0);
                    mSelectCountry.setText(countryName);
                } else {
                    countryId = fatherList.get(options1 - 1).getId();
                    countryName = fatherList.get(options1 - 1).getName();
                    mSelectCountry.setText(countryName);
                }
                //请求网路数据  Mpage各更新时重新计算
                mPage = 1;
                searchMax(mPage++);
            }
        }).setTitleText("目的地国家")
                .setTitleColor(R.color.blue)
                .setContentTextSize(22)
                .setOutSideCancelable(false)
                .build();
        // The footer is added before any adapter is set on the list.
        footerView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.listview_footer_layout, null);
        jxListView.addFooterView(footerView);
        // An adapter exists here only when the view is rebuilt after an earlier reply.
        if (adapter != null) {
            jxListView.setAdapter(adapter);
        }

        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadMore();
            }
        });
        // Positions index items directly because the list has no header; the footer has its own
        // click listener.
        jxListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击详情
                MaxDetailActivity.start(getActivity(), items.get(position).getId());
            }
        });
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                searchMax(mPage++);
                // The swipe indicator is cleared at once; searchMax shows its own progress dialog
                // instead.
                mSwipeRefresh.setRefreshing(false);
            }
        });
        return view;
    }

    private int statusBarHeight;

    private void point() {
        // The label's on-screen y and the status bar height are passed so the mask screen can line
        // up with the label.
        int[] location = new int[2];
        int[] location1 = new int[2];
        getstatusBarHeight();
        mLabelLayout.getLocationInWindow(location);
        mLabelLayout.getLocationOnScreen(location1);
        MaskActivity.start(getActivity(), location1[1], statusBarHeight);
    }

    private void getstatusBarHeight() {
        // Reads the platform status bar dimension; if the lookup fails, statusBarHeight keeps its
        // last value, which starts at 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
    }

    /**
     * 获取服务器的城市列表  只有一级列表 国家选择
     */
    private void getCitys() {
        if (NetWorkUtils.isNetworkAvailable(getActivity())) {
            showLoading();
            RequestParams params = new RequestParams();
            MyAsyncHttp.post(getActivity(), params, "box/get_lin_country/", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    // On success the list is rebuilt and the picker shown; a parse error leaves
                    // the picker closed. hideLoading runs on every reply.
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            fatherList.clear();
                            // A missing data array counts as empty, so the picker opens with only
                            // the "all" entry.
                            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                                String json = jsonObject1.toString();
                                fatherList.add(JSON.parseObject(json, CityListBean.class));
                            }
                            setData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    hideLoading();
                }
            });
        } else {
            ToastUtils.showShortToast(R.string.sever_break);
        }
    }

    //适配数据

    private void setData() {
        // The list is rebuilt on each fetch, so repeated fetches do not duplicate entries.
        countrys.clear();
        countrys.add("全部");
        for (int i = 0; i < fatherList.size(); i++) {
            countrys.add(fatherList.get(i).getName());
        }
        pvOptions.setPicker(countrys);
        pvOptions.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, once per view lifetime.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This request starts before the view exists. setListData then stores the rows and returns
        // early while jxListView is null.
        searchMax(mPage++);
    }

    @BindView(R.id.mTBBtn)
    ImageView mTBBtn;
    @BindView(R.id.mGoodsWeight)
    EditText mGoodsWeight;
    @BindView(R.id.mJDBtn)
    ImageView mJDBtn;
    @BindView(R.id.jxListView)
    MyListView jxListView;
    @BindView(R.id.mSwipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    Unbinder unbinder;
    @BindView(R.id.mLabelLayout)
    LinearLayout mLabelLayout;
    @BindView(R.id.mCountrySelectLayout)
    RelativeLayout mCountrySelectLayout;
    @BindView(R.id.mSelectCountry)
    TextView mSelectCountry;
    @Nullable
    private String countryName;
    private OptionsPickerView pvOptions;
    private @NonNull
    List<String> countrys = new ArrayList<>();
    /**
     * "0" means all countries and is sent as arrive_country.
     */
    private @Nullable
    String countryId = "0";//0表示全部国家

    @OnClick({R.id.mCountrySelectLayout, R.id.mTBBtn, R.id.mJDBtn})
    public void onClick(View view) {
        // The country layout fetches countries, and the picker opens when they arrive; the two
        // image buttons open fixed web pages.
        switch (view.getId()) {
            case R.id.mCountrySelectLayout:
                getCitys();
                break;
            case R.id.mTBBtn:
                TBorJDActivity.start(getActivity(), "https://m.taobao.com/?sprefer=sypc00#index");
                break;
            case R.id.mJDBtn:
                TBorJDActivity.start(getActivity(), "https://m.jd.com/?ad_od=0&cu=true&utm_source=kong&utm_medium=tuiguang&utm_campaign=t_1000012395_oppobrowsermz&utm_term=5d5577075df74235af4216ee80efa59f");

                break;
        }
    }

    /**
     * 处理键盘上的搜索按钮
     *
     * @return 是否已处理
     */
    @OnEditorAction(R.id.mGoodsWeight)
    public boolean editAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled, and the trimmed text is passed as the page address.
        // Returning false leaves other actions to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String url = mGoodsWeight.getText().toString().trim();
            TBorJDActivity.start(getActivity(), url);
            return true;
        }
        return false;
    }

    /**
     * Next page to request; a reply for page one sees 2 here, as in SellListFragment.
     */
    private int mPage = 1;
    private @NonNull
    List<TabMaxBean> items = new ArrayList<>();


    @Subscribe
    public void listChange(PublishMaxEvent event) {
        // A PublishMaxEvent reloads page one with the current country.
        mPage = 1;
        searchMax(mPage++);

    }

    private void searchMax(final int page) {
        if (NetWorkUtils.isNetworkAvailable(getActivity())) {

            showSweetProgress("加载中...", false);
            RequestParams params = new RequestParams();
            // Page size is 10, the same size setListData tests when deciding on the footer.
            params.put("arrive_country", countryId);
            params.put("page", page);
            params.put("number", 10);
            MyAsyncHttp.post(getActivity(), params, "shopping/search_shopping", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    hidingSVloading();
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        com.alibaba.fastjson.JSONObject object = JSON.parseObject(result);
                        com.alibaba.fastjson.JSONArray array = object.getJSONArray("data");
                        List<TabMaxBean> lists = new ArrayList<>();
                        // A null or empty data array is still passed on, so a first-page search
                        // clears old rows; a toast follows.
                        if (array != null && array.size() > 0) {
                            for (int i = 0; i < array.size(); i++) {
                                com.alibaba.fastjson.JSONObject jsonObject = array.getJSONObject(i);
                                lists.add(JSON.parseObject(jsonObject.toString(), TabMaxBean.class));
                            }
                            setListData(lists);
                        } else {
                            setListData(lists);
                            ToastUtils.showShortToast("没有数据");
                        }

                    } else {
                        // Any failed request, page one included, rolls mPage back. Example: the
                        // footer asks for page 2 and mPage becomes 3; on failure it returns to 2.
                        mPage = page;
                    }
                }
            });
        } else {
            mPage = page;
        }
    }


    private void loadMore() {
        // Asks for the page in mPage, one past the last page requested.
        searchMax(mPage++);
    }

    private void setListData(List<TabMaxBean> lists) {
        // mPage == 2 marks the reply for page one, which replaces the rows; later pages append.
        if (mPage == 2) {
            items.clear();
            items.addAll(lists);
        } else {
            items.addAll(lists);
        }
        // Rows are kept even with no view; the adapter is created on a later reply that arrives
        // while the view exists.
        if (jxListView == null) {
            return;
        }
        // Example: a first page of 6 rows removes the load-more footer; a later full first page
        // (another country) puts it back.
        if (mPage == 2 && items.size() < 10) {
            jxListView.removeFooterView(footerView);
        } else if (mPage == 2 && jxListView.getFooterViewsCount() == 0) {
            jxListView.addFooterView(footerView);
        }
        // The adapter wraps items itself, so after the first reply a notify is enough.
        if (adapter == null) {
            adapter = new TabMaxAdapter(items, getActivity(), false);
            jxListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
