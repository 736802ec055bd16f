/*
 * Courier picker that opens with an empty list and fills it from the server. onInit shows names as
 * the rows, then getCompanys posts the request. On success it appends each company to values and
 * names and refreshes the adapter. Errors leave the list empty and show a toast.
 */
package com.drametro.itravel.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.utils.ToastUtils;

/**
 * 选择物流公司。公司列表来自服务器 logistics/getCompanyList（data: [{id, name}]），服务器按同一份表把
 * company_id 换成公司名。以 REQUEST_CODE 100 启动，选中后返回 RESULT_CODE 101，
 * 沿用国家选择页的键："countryName" 为公司名，"countryId" 为公司 id。
 */
public class LogisticsCompanyActivity extends PickListActivity {
    private static final int REQUEST_CODE = 100;

    public static void start(@NonNull Activity activity) {
        activity.startActivityForResult(new Intent(activity, LogisticsCompanyActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onInit() {
        // showList must run first: it creates adapter, which the callback later notifies, and the
        // adapter wraps names itself, so appending to names is enough to add rows.
        showList("选择物流公司", names, "countryId");
        getCompanys();
    }

    private void getCompanys() {
        showLoading();
        MyAsyncHttp.post(this, new RequestParams(), "logistics/getCompanyList", new MyAsyncHttp.AsyncCallBackListener() {
            @Override
            public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                hideLoading();
                if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                    // Expects a data array in the response; id and name are appended in the same
                    // loop, so index i stays aligned in both lists.
                    JSONArray array = JSON.parseObject(result).getJSONArray("data");
                    for (int i = 0; i < array.size(); i++) {
                        values.add(array.getJSONObject(i).getString("id"));
                        names.add(array.getJSONObject(i).getString("name"));
                    }
                    adapter.notifyDataSetChanged();
                } else if (resultcode == MyAsyncHttp.RESULTCODE.NONET) {
                    // For NONET the result string itself is the toast text.
                    ToastUtils.showShortToast(result);
                } else {
                    ToastUtils.showShortToast("获取物流公司失败");
                }
            }
        });
    }
}
