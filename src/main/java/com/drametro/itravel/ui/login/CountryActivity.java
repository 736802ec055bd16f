/*
 * Region-code picker: onInit reads the bundled country list, fills the shared names and values
 * lists index by index, and gives PickListActivity a separate list of display rows.
 */
package com.drametro.itravel.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.drametro.itravel.utils.CustomerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择手机号的国家/地区区号。列表来自 assets/country_code.json（[{name, code}]，code 形如 "+86"）。
 * 以 REQUEST_CODE 100 启动，选中后返回 RESULT_CODE 101，带 "countryName" 与 "countryNumber"。
 */
public class CountryActivity extends PickListActivity {
    private static final int REQUEST_CODE = 100;

    public static void start(@NonNull Activity activity) {
        activity.startActivityForResult(new Intent(activity, CountryActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onInit() {
        List<String> rows = new ArrayList<>();
        JSONArray array = JSON.parseArray(CustomerUtil.getJson(this, "country_code.json"));
        for (int i = 0; i < array.size(); i++) {
            String name = array.getJSONObject(i).getString("name");
            String code = array.getJSONObject(i).getString("code");
            names.add(name);
            values.add(code);
            // Each row shows name and code together, but a tap returns them split: the name from
            // names and the code from values at the same index.
            rows.add(name + "  " + code);
        }
        showList("选择国家和地区", rows, "countryNumber");
    }
}
