/*
 * Shows the user's score total and the first five score records, with links to the full record
 * list and the score rules. onInit starts two independent POSTs. user/getPersonMoney fills
 * mBoundsNum from data.integral behind a loading dialog. user/getPersonScoreList, page 1 with 5
 * rows, fills myListView. The replies can arrive in either order because each touches only its own
 * view.
 */
package com.drametro.qppbox.uui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.itravel.widget.MyListView;
import com.drametro.qppbox.R;
import com.drametro.qppbox.adapter.BoundsDetailAdapter;
import com.drametro.qppbox.bean.BoundsDetailBean;

import java.util.ArrayList;
import java.util.List;

public class BounsPointActivity extends BaseActivity
{

    public static void start(@NonNull Activity activity)
    {
        activity.startActivity(new Intent(activity, BounsPointActivity.class));
    }

    @BindView(R.id.mBackBtn)
    RelativeLayout mBackBtn;
    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;
    @BindView(R.id.mBoundsNum)
    TextView mBoundsNum;
    @BindView(R.id.myListView)
    MyListView myListView;
    @BindView(R.id.mBoundsLayout)
    RelativeLayout mBoundsLayout;
    /**
     * Set only when the record request returns rows; until then the list has no adapter.
     */
    @Nullable
    private BoundsDetailAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bouns_point);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInit()
    {
        // The font file must exist at assets/fonts/texttype.ttf. It is applied here, before the
        // total arrives, so the number is drawn in it once set.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/texttype.ttf");
        mBoundsNum.setTypeface(typeFace);
        getUserBounds();
        getDetail();
    }

    private void getDetail()
    {
        if (NetWorkUtils.isNetworkAvailable(this))
        {
            RequestParams params = new RequestParams();
            params.put("user_id", mSpUtil.getUserId());
            // Uses the same endpoint as BounsListActivity, but takes only the first 5 rows and
            // never pages further.
            params.put("page", 1);
            params.put("number", 5);
            MyAsyncHttp.post(this, params, "user/getPersonScoreList", new MyAsyncHttp.AsyncCallBackListener()
            {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE code, String request, String result)
                {
                    // Failures and empty data leave the list empty, with no message.
                    if (code == MyAsyncHttp.RESULTCODE.SUCCESS)
                    {
                        List<BoundsDetailBean> lists = new ArrayList<>();
                        JSONArray array = JSON.parseObject(result).getJSONArray("data");
                        if (array != null && array.size() > 0)
                        {
                            for (int i = 0; i < array.size(); i++)
                            {
                                lists.add(JSON.parseObject(array.getJSONObject(i).toString(),
                                        BoundsDetailBean.class));
                            }
                            adapter = new BoundsDetailAdapter(lists, BounsPointActivity.this);
                            myListView.setAdapter(adapter);
                        }
                    }
                }
            });
        }
    }

    private void getUserBounds()
    {
        if (NetWorkUtils.isNetworkAvailable(this))
        {
            // Only this request shows the loading dialog, so it can close while the record list is
            // still loading.
            showLoading();
            RequestParams params = new RequestParams();
            params.put("user_id", mSpUtil.getUserId());
            MyAsyncHttp.post(this, params, "user/getPersonMoney", new MyAsyncHttp.AsyncCallBackListener()
            {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE code, String request, String result)
                {
                    hideLoading();
                    if (code == MyAsyncHttp.RESULTCODE.SUCCESS)
                    {
                        // data.integral is read as a string and shown exactly as the server
                        // formats it.
                        String totalScore = JSON.parseObject(result).getJSONObject("data").getString("integral");
                        mBoundsNum.setText(totalScore);
                    }
                }
            });
        }
    }

    /**
     * mTxtBtn has no bound field, but its id must still be present in the layout for the click to
     * be wired.
     */
    @OnClick({R.id.mBackBtn, R.id.mBoundsLayout, R.id.mTxtBtn})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.mBackBtn:
                onBack(v);
                break;
            case R.id.mBoundsLayout:
                // Tapping the total opens the paged list of all score records.
                BounsListActivity.start(this);
                break;
            case R.id.mTxtBtn:
                // Passes the key "score" and a title string to AllAgreementActivity.
                AllAgreementActivity.start(this,"score","积分规则");
                break;
        }
    }

    public void onBack(View v)
    {
        finish();
    }
}
