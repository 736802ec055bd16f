/*
 * Shows a paged, pull-to-refresh list of the user's favourited or shared posts, chosen by the
 * "activityModle" intent extra. onInit sets the title and endpoint, then loadingDatas posts the
 * user id, page and page size to that endpoint. On success the callback parses the "data" value
 * into Dynamic items, and drawAdapterView either replaces the list on page 1 or appends to it. The
 * page counter is shared state: refresh resets it to 1, and only a full page advances it and keeps
 * load-more enabled. Tapping a row opens that post's detail screen.
 */
package com.drametro.qppbox.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.drametro.itravel.adapter.TripAdapter;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.itravel.httputils.ResponseUtil;
import com.drametro.itravel.utils.TimeMangerUtil;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.itravel.widget.pulltorefresh.JXListView;
import com.drametro.qppbox.R;
import com.drametro.qppbox.molde.Dynamic;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyFavouriteListActivity extends BaseActivity implements JXListView.IXListViewListener, AdapterView.OnItemClickListener {

    @BindView(R.id.jxListView)
    JXListView jxListView;
    /**
     * Next page to request, starting at 1; only drawAdapterView advances it, and only after a full
     * page.
     */
    private int page = 1;
    private int pageSize = 10;
    private TripAdapter adapter = null;
    private List<Dynamic> tripList = new ArrayList<>();
    @BindView(R.id.activity_title)
    TextView activityTitle;

    private String activityModle = "";//根据此来确定接口
    /**
     * The default is always overwritten in onInit, whichever branch runs.
     */
    private String requestApi = "noticecontrol/app_list_user_favourite";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_my_favourite);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInit() {
        // The caller must supply this extra, because equals is called on it; any value other than
        // "share" selects favourites.
        activityModle = getIntent().getStringExtra("activityModle");
        if (activityModle.equals("share")) {
            activityTitle.setText("我的分享");
            requestApi = "noticecontrol/app_list_user_share";
        } else {
            activityTitle.setText("我的收藏");
            requestApi = "noticecontrol/app_list_user_favourite";
        }
        jxListView.setXListViewListener(this);
        jxListView.setPullRefreshEnable(true);
        // Load-more stays off until a response brings a full page.
        jxListView.setPullLoadEnable(false);
        jxListView.setOnItemClickListener(this);
        loadingDatas();
    }


    private void loadingDatas() {
        if (NetWorkUtils.isNetworkAvailable(this)) {
            RequestParams params = new RequestParams();
            params.put("user_id", mSpUtil.getUserId());
            params.put("page", page);
            params.put("pagesize", pageSize);
            MyAsyncHttp.post(this, params, requestApi, new MyAsyncHttp.AsyncCallBackListener() {

                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resuleCode, String request,
                                            String result) {
                    // Both indicators stop on every response, success or failure, so the spinner
                    // never hangs.
                    stopLoadingView();
                    if (resuleCode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        try {
                            JSONObject jsonObject = new JSONObject(result.toString());
                            List<Dynamic> getList = ResponseUtil.getDynamicList(jsonObject.getString("data"));
                            drawAdapterView(getList);
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }

                }
            });

        } else {
            ToastUtils.showShortToast(R.string.net_break);
            stopLoadingView();
        }

    }

    private void drawAdapterView(List<Dynamic> getList) {
        // Page 1 means a first load or refresh, so the old rows are replaced and a fresh adapter
        // is set.
        if (page == 1) {
            if (tripList != null) {
                tripList.clear();
            }
            tripList = getList;

            if (adapter != null) {
                adapter = null;
            }
            adapter = new TripAdapter(this, tripList);
            jxListView.setAdapter(adapter);

        } else {
            // Later pages are appended to tripList, and the existing adapter is told to redraw.
            for (Dynamic item : getList) {
                tripList.add(item);
            }
            adapter.notifyDataSetChanged();

        }
        // The literal 10 matches pageSize and must change with it. Example: 10 items enables
        // load-more and moves page from 1 to 2; a following page of 4 items disables load-more and
        // leaves page at 2.
        if (getList.size() < 10) {
            jxListView.setPullLoadEnable(false);
        } else {
            jxListView.setPullLoadEnable(true);
            page++;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting page makes drawAdapterView replace the list rather than append to it.
        page = 1;
        loadingDatas();
    }

    @Override
    public void onLoadMore() {
        // This reuses page as drawAdapterView last left it, so it fetches the page after the last
        // full one.
        loadingDatas();
    }

    public void stopLoadingView() {
        jxListView.stopRefresh();
        jxListView.stopLoadMore();
        // The shown refresh time is updated even when the request failed or the network was down.
        jxListView.setRefreshTime(TimeMangerUtil.getNowTime());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(MyFavouriteListActivity.this, DynamicDetailActivity.class);
        // List positions are offset by one from tripList indices, so position 1 maps to the first
        // item.
        intent.putExtra("app_dynamic_id", tripList.get(position - 1).getNotice_id());
        startActivity(intent);
    }

    public void onBack(View v) {
        finish();
    }
}
