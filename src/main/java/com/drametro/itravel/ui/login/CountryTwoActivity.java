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
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.utils.CustomerUtil;
import com.drametro.qppbox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择收货地址所在的国家。列表是 assets/address_file.json 的第一层（id、name），与地址页的省市区数据同源，
 * 所以返回的 id 能在那里找到它的省市区。选中后返回 RESULT_CODE 101，带 "countryName" 与 "countryId"。
 */
public class CountryTwoActivity extends BaseActivity {
    private static final int RESULT_CODE = 101;
    private List<String> names = new ArrayList<>();
    private List<String> ids = new ArrayList<>();

    public static void start(@NonNull Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CountryTwoActivity.class), requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scr_pick_list);
    }

    @Override
    protected void onInit() {
        ((TextView) findViewById(R.id.mPickTitle)).setText("选择国家");
        findViewById(R.id.mPickBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        JSONArray array = JSON.parseArray(CustomerUtil.getJson(this, "address_file.json"));
        for (int i = 0; i < array.size(); i++) {
            ids.add(array.getJSONObject(i).getString("id"));
            names.add(array.getJSONObject(i).getString("name"));
        }
        ListView listView = (ListView) findViewById(R.id.mPickList);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_CODE, new Intent()
                        .putExtra("countryName", names.get(position))
                        .putExtra("countryId", ids.get(position)));
                finish();
            }
        });
    }
}
