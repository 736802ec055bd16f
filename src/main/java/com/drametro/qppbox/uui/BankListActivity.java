/*
 * Shows the full bank list from the server and returns the chosen bank to the caller. start opens
 * the screen for a result with request code 100. onInit loads the list with one POST to
 * common/getAllBankList and wires item taps. Each tap returns result code 101, with the bank's id
 * and name in the extras bank_id and bank_name, and then closes the screen.
 */
package com.drametro.qppbox.uui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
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
import com.drametro.qppbox.R;
import com.drametro.qppbox.adapter.BankListAdapter;
import com.drametro.qppbox.bean.BankListBean;

import java.util.ArrayList;
import java.util.List;

public class BankListActivity extends BaseActivity
{

    @Nullable
    private BankListAdapter adapter;

    /**
     * Backs the adapter. Rows are appended on each successful load, and list positions index
     * straight into it because the adapter is built over this same list.
     */
    @NonNull
    private List<BankListBean> items = new ArrayList<>();

    public static void start(@NonNull Activity activity)
    {
        // The caller must check for request code 100 in onActivityResult and for result code 101
        // when a bank was picked.
        activity.startActivityForResult(new Intent(activity, BankListActivity.class), 100);
    }

    @BindView(R.id.mBackBtn)
    RelativeLayout mBackBtn;
    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;
    @BindView(R.id.myListView)
    ListView myListView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        // Views stay null until this binding runs, so onInit's use of myListView depends on it
        // having happened first.
        ButterKnife.bind(this);
    }

    @Override
    protected void onInit()
    {
        getBankList();
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                String bank_id = items.get(position).getId();
                String bank_name = items.get(position).getBank_name();
                // The caller reads the choice from the extras bank_id and bank_name; result code
                // 101 is the only result this screen sets.
                setResult(101, new Intent().putExtra("bank_id", bank_id).putExtra("bank_name", bank_name));
                finish();
            }
        });
    }

    private void getBankList()
    {
        // With no network nothing is requested, the list stays empty and there is no later retry.
        if (NetWorkUtils.isNetworkAvailable(this))
        {
            showLoading();
            RequestParams params = new RequestParams();
            MyAsyncHttp.post(this, params, "common/getAllBankList", new MyAsyncHttp.AsyncCallBackListener()
            {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE code, String request, String result)
                {
                    hideLoading();
                    if (code == MyAsyncHttp.RESULTCODE.SUCCESS)
                    {
                        // Rows come from the data array of the JSON reply. A missing or empty
                        // array leaves the list, and the absent adapter, untouched.
                        JSONArray array = JSON.parseObject(result).getJSONArray("data");
                        if (array != null && array.size() > 0)
                        {
                            for (int i = 0; i < array.size(); i++)
                            {
                                items.add(JSON.parseObject(array.getJSONObject(i).toString(),
                                        BankListBean.class));
                            }
                            // The adapter is created only once rows exist, so before a successful
                            // reply the ListView has no adapter at all.
                            adapter = new BankListAdapter(items, BankListActivity.this);
                            myListView.setAdapter(adapter);
                        }
                    }
                }
            });
        }
    }

    @OnClick(R.id.mBackBtn)
    public void onBack(View view)
    {
        finish();
    }
}
