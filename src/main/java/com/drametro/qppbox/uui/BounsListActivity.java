/*
 * Shows the user's score records as a paged list with pull-to-refresh and load-more, fetched from
 * user/getPersonScoreList 15 rows at a time. mPage holds the next page to request and is
 * post-incremented on each request. This lets setData tell a first page, seen as mPage == 2, which
 * replaces the rows, from a later page, which appends. No loading dialog is shown for these
 * requests.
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
import com.drametro.qppbox.adapter.BoundsDetailAdapter;
import com.drametro.qppbox.bean.BoundsDetailBean;

import java.util.ArrayList;
import java.util.List;

public class BounsListActivity extends BaseActivity implements JXListView.IXListViewListener, AdapterView.OnItemClickListener
{

    public static void start(@NonNull Activity activity)
    {
        activity.startActivity(new Intent(activity, BounsListActivity.class));
    }

    @BindView(R.id.jxListView)
    JXListView jxListView;
    @BindView(R.id.mBackBtn)
    RelativeLayout mBackBtn;
    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;

    @Nullable
    private BoundsDetailAdapter adapter;
    /**
     * Next page to request. It starts at 1 and every call site advances it before that request's
     * reply arrives.
     */
    private int mPage = 1;

    @NonNull
    private List<BoundsDetailBean> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bouns_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInit()
    {
        jxListView.setXListViewListener(this);
        jxListView.setPullRefreshEnable(true);
        jxListView.setPullLoadEnable(false);
        jxListView.setOnItemClickListener(this);
        // Requests page 1 and leaves mPage at 2, so setData treats the reply as a first page.
        getDetail(mPage++);
    }

    private void getDetail(final int page)
    {
        if (NetWorkUtils.isNetworkAvailable(this))
        {
            RequestParams params = new RequestParams();
            params.put("user_id", mSpUtil.getUserId());
            params.put("page", page);
            params.put("number", 15);
            MyAsyncHttp.post(this, params, "user/getPersonScoreList", new MyAsyncHttp.AsyncCallBackListener()
            {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE code, String request, String result)
                {
                    stopLoadingView();
                    if (code == MyAsyncHttp.RESULTCODE.SUCCESS)
                    {
                        List<BoundsDetailBean> lists = new ArrayList<>();
                        // Missing or empty data leaves the rows and the load-more setting as they
                        // were, with mPage still advanced.
                        JSONArray array = JSON.parseObject(result).getJSONArray("data");
                        if (array != null && array.size() > 0)
                        {
                            for (int i = 0; i < array.size(); i++)
                            {
                                lists.add(JSON.parseObject(array.getJSONObject(i).toString(),
                                        BoundsDetailBean.class));
                            }
                            setData(lists);
                        }
                    }
                    else if (page > 1 && mPage == page + 1)
                    {
                        // Rolls back only if no other request has moved mPage since this one. For
                        // example, load-more for page 3 left mPage at 4, and a failure resets it
                        // to 3. If a refresh meanwhile set mPage to 2, it stays at 2.
                        mPage = page;
                    }
                }
            });
        }
        else if (page > 1 && mPage == page + 1)
        {
            // The same guarded rollback applies when offline, so the next load-more asks for this
            // page again.
            mPage = page;
        }
    }

    private void setData(List<BoundsDetailBean> lists)
    {
        // On a first-page reply the rows are replaced and a new adapter is set over the same items
        // list.
        if (mPage == 2)
        {
            items.clear();
            items.addAll(lists);
            if (adapter != null)
            {
                adapter = null;
            }
            adapter = new BoundsDetailAdapter(items, this);
            jxListView.setAdapter(adapter);
        }
        else
        {
            items.addAll(lists);
            // The adapter is null until a first page with rows has been shown, so it is checked
            // before notifying.
            if (adapter != null)
            {
                adapter.notifyDataSetChanged();
            }
        }

        // Load-more stays on only for pages of 10 or more rows: 15 rows keep it on, while 9 rows
        // end it.
        if (lists.size() < 10)
        {
            jxListView.setPullLoadEnable(false);
        }
        else
        {
            jxListView.setPullLoadEnable(true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {

    }

    @Override
    public void onRefresh()
    {
        // Going back to 1 makes the coming reply replace the current rows rather than append to
        // them.
        mPage = 1;
        getDetail(mPage++);
    }

    @Override
    public void onLoadMore()
    {
        getDetail(mPage++);
    }

    /**
     * Runs on every reply, so both pull headers close whether or not the request succeeded.
     */
    public void stopLoadingView()
    {
        jxListView.stopRefresh();
        jxListView.stopLoadMore();
        jxListView.setRefreshTime(TimeMangerUtil.getNowTime());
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
}
