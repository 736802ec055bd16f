/*
 * Country picker for addresses: onInit copies each top-level entry's id into values and its name
 * into names, then shows names itself as the rows.
 */
package com.drametro.itravel.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.drametro.itravel.utils.CustomerUtil;

/**
 * 选择收货地址所在的国家。列表是 assets/address_file.json 的第一层（id、name），与地址页的省市区数据同源，
 * 所以返回的 id 能在那里找到它的省市区。选中后返回 RESULT_CODE 101，带 "countryName" 与 "countryId"。
 */
public class CountryTwoActivity extends PickListActivity {
    public static void start(@NonNull Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CountryTwoActivity.class), requestCode);
    }

    @Override
    protected void onInit() {
        JSONArray array = JSON.parseArray(CustomerUtil.getJson(this, "address_file.json"));
        for (int i = 0; i < array.size(); i++) {
            values.add(array.getJSONObject(i).getString("id"));
            names.add(array.getJSONObject(i).getString("name"));
        }
        // Passing names as the rows makes the row text exactly the returned countryName; both
        // lists grow in one loop, so their lengths always match.
        showList("选择国家", names, "countryId");
    }
}
