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
 * 选择手机号的国家/地区区号。列表来自 assets/country_code.json（[{name, code}]，code 形如 "+86"）。
 * 以 REQUEST_CODE 100 启动，选中后返回 RESULT_CODE 101，带 "countryName" 与 "countryNumber"。
 */
public class CountryActivity extends BaseActivity {
    private static final int REQUEST_CODE = 100;
    private static final int RESULT_CODE = 101;
    private List<String> names = new ArrayList<>();
    private List<String> codes = new ArrayList<>();

    public static void start(@NonNull Activity activity) {
        activity.startActivityForResult(new Intent(activity, CountryActivity.class), REQUEST_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scr_pick_list);
    }

    @Override
    protected void onInit() {
        ((TextView) findViewById(R.id.mPickTitle)).setText("选择国家和地区");
        findViewById(R.id.mPickBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        List<String> rows = new ArrayList<>();
        JSONArray array = JSON.parseArray(CustomerUtil.getJson(this, "country_code.json"));
        for (int i = 0; i < array.size(); i++) {
            String name = array.getJSONObject(i).getString("name");
            String code = array.getJSONObject(i).getString("code");
            names.add(name);
            codes.add(code);
            rows.add(name + "  " + code);
        }
        ListView listView = (ListView) findViewById(R.id.mPickList);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_CODE, new Intent()
                        .putExtra("countryName", names.get(position))
                        .putExtra("countryNumber", codes.get(position)));
                finish();
            }
        });
    }
}
