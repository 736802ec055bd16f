package com.drametro.itravel.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.qppbox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择物流公司。公司列表来自服务器 logistics/getCompanyList（data: [{id, name}]），服务器按同一份表把
 * company_id 换成公司名。以 REQUEST_CODE 100 启动，选中后返回 RESULT_CODE 101，
 * 沿用国家选择页的键："countryName" 为公司名，"countryId" 为公司 id。
 */
public class LogisticsCompanyActivity extends BaseActivity {
    private static final int REQUEST_CODE = 100;
    private static final int RESULT_CODE = 101;
    private List<String> names = new ArrayList<>();
    private List<String> ids = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static void start(@NonNull Activity activity) {
        activity.startActivityForResult(new Intent(activity, LogisticsCompanyActivity.class), REQUEST_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scr_pick_list);
    }

    @Override
    protected void onInit() {
        ((TextView) findViewById(R.id.mPickTitle)).setText("选择物流公司");
        findViewById(R.id.mPickBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.mPickList);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_CODE, new Intent()
                        .putExtra("countryName", names.get(position))
                        .putExtra("countryId", ids.get(position)));
                finish();
            }
        });
        getCompanys();
    }

    private void getCompanys() {
        showLoading();
        MyAsyncHttp.post(this, new RequestParams(), "logistics/getCompanyList", new MyAsyncHttp.AsyncCallBackListener() {
            @Override
            public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                hideLoading();
                if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                    JSONArray array = JSON.parseObject(result).getJSONArray("data");
                    for (int i = 0; i < array.size(); i++) {
                        ids.add(array.getJSONObject(i).getString("id"));
                        names.add(array.getJSONObject(i).getString("name"));
                    }
                    adapter.notifyDataSetChanged();
                } else if (resultcode == MyAsyncHttp.RESULTCODE.NONET) {
                    ToastUtils.showShortToast(result);
                } else {
                    ToastUtils.showShortToast("获取物流公司失败");
                }
            }
        });
    }
}
