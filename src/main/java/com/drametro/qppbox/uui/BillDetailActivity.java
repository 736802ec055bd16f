/*
 * Shows the user's money records as a paged list with pull-to-refresh and pull-to-load-more,
 * asking user/getPersonMoneyList for 15 rows per page. mPage always holds the next page to
 * request: onInit, onRefresh and onLoadMore each send the current mPage and then increment it. On
 * reply, drawMaxAdapterView treats mPage == 2 as a first page and rebuilds the list; any other
 * value appends. A failed or skipped request for a later page sets mPage back, so the same page is
 * asked for next.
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
import com.drametro.itravel.widget.pulltorefresh.JXListView;
import com.drametro.qppbox.R;
import com.drametro.qppbox.adapter.BillItemAdapter;
import com.drametro.qppbox.bean.BillDetailBean;

import java.util.ArrayList;
import java.util.List;

public class BillDetailActivity extends BaseActivity implements JXListView.IXListViewListener, AdapterView.OnItemClickListener
{

    public static void start(@NonNull Activity activity)
    {
        activity.startActivity(new Intent(activity, BillDetailActivity.class));
    }

    @BindView(R.id.jxListView)
    JXListView jxListView;
    @BindView(R.id.mBackBtn)
    RelativeLayout mBackBtn;
    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;

    @Nullable
    private BillItemAdapter adapter;
    /**
     * Next page number to request, starting at 1. Every request takes the current value and
     * post-increments it, before the reply arrives.
     */
    private int mPage = 1;

    @NonNull
    private List<BillDetailBean> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInit()
    {
        jxListView.setXListViewListener(this);
        jxListView.setPullRefreshEnable(true);
        // Load-more starts off and is switched on by drawMaxAdapterView only once a large enough
        // page arrives.
        jxListView.setPullLoadEnable(false);
        jxListView.setOnItemClickListener(this);
        // Requests page 1 and leaves mPage at 2, which is how the reply is later recognised as a
        // first page.
        getBillDate(mPage++);
    }

    private void getBillDate(final int page)
    {
        if (NetWorkUtils.isNetworkAvailable(this))
        {
            showLoading();
            RequestParams params = new RequestParams();
            params.put("user_id", mSpUtil.getUserId());
            params.put("page", page);
            params.put("number", 15);
            MyAsyncHttp.post(this, params, "user/getPersonMoneyList", new MyAsyncHttp.AsyncCallBackListener()
            {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE code, String request, String result)
                {
                    // The loading dialog and both pull headers are closed on every reply, success
                    // or failure.
                    hideLoading();
                    stopLoadingView();
                    if (code == MyAsyncHttp.RESULTCODE.SUCCESS)
                    {
                        List<BillDetailBean> lists = new ArrayList<>();
                        JSONArray array = JSON.parseObject(result).getJSONArray("data");
                        // An empty or missing data array changes nothing on screen, and mPage
                        // stays advanced past that page.
                        if (array != null && array.size() > 0)
                        {
                            for (int i = 0; i < array.size(); i++)
                            {
                                lists.add(JSON.parseObject(array.getJSONObject(i).toString(),
                                        BillDetailBean.class));
                            }
                            drawMaxAdapterView(lists);
                        }
                    }
                    else if (page > 1)
                    {
                        // The page was not received, so the next load-more asks for it again.
                        mPage = page;
                    }
                }
            });
        }
        else if (page > 1)
        {
            // Offline load-more gets the same rollback as a failed reply, so the skipped page is
            // requested again next time.
            mPage = page;
        }
    }

    private void drawMaxAdapterView(List<BillDetailBean> getList)
    {
        // mPage is read when the reply arrives, not when the request was made. For example,
        // onRefresh sets it to 1, requests page 1 and leaves it at 2, so the reply replaces the
        // rows.
        if (mPage == 2)
        {
            if (items != null)
            {
                items.clear();
            }
            items.addAll(getList);
            if (adapter != null)
            {
                adapter = null;
            }
            adapter = new BillItemAdapter(items, this);
            jxListView.setAdapter(adapter);
        }
        else
        {
            items.addAll(getList);
            adapter.notifyDataSetChanged();
        }

        // The choice depends only on the size of this page: 15 rows keep load-more on, while 8
        // rows turn it off.
        if (getList.size() < 10)
        {
            jxListView.setPullLoadEnable(false);
        }
        else
        {
            jxListView.setPullLoadEnable(true);
        }
    }

    @OnClick({R.id.mBackBtn})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.mBackBtn:
                onBack(v);
                break;
        }
    }

    public void onBack(View v)
    {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {

    }

    @Override
    public void onRefresh()
    {
        // Going back to 1 makes the coming reply replace the shown rows instead of appending to
        // them.
        mPage = 1;
        getBillDate(mPage++);
    }

    @Override
    public void onLoadMore()
    {
        getBillDate(mPage++);
    }

    /**
     * Called from every reply, so whichever gesture started the request has its header closed. The
     * refresh time shown is the time of the reply.
     */
    public void stopLoadingView()
    {
        jxListView.stopRefresh();
        jxListView.stopLoadMore();
        jxListView.setRefreshTime(TimeMangerUtil.getNowTime());
    }
}
