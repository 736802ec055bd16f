/*
 * Splits a URL at '?' into a lowercase base and a query, and parses the query's '&'-separated
 * key=value pairs into a map.
 */
package com.drametro.itravel.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class GetUrlParams {

    public static String getBaseUrl(String strURL) {
        return TextUtils.isEmpty(strURL) ? null : strURL
                .trim()
                .toLowerCase()
                .split("[?]")[0];

    }

    // 截取URL
    private static String truncateUrlPage(String strURL) {
        // Splits on every '?' but keeps only the second piece, so "a?b=1?c=2" gives "b=1".
        return TextUtils.isEmpty(strURL) ? null : strURL
                .trim()
                .toLowerCase()
                .split("[?]")
                .length > 1 ?
                strURL.trim()
                        .toLowerCase()
                        .split("[?]")[1] : null;
    }
    
    //获取所有的请求参数
    public static Map<String, String> getRequestParamMap(String URL) {
        // Stays null when the URL is empty or has no query, so callers must check for null.
        Map<String, String> mapRequest = null;
        if (!TextUtils.isEmpty(URL)) {
            String strUrlParam = truncateUrlPage(URL);
            if (!TextUtils.isEmpty(strUrlParam)) {
                mapRequest = new HashMap<>();
                String[] arrSplit = strUrlParam.split("[&]");
                for (String strSplit : arrSplit) {
                    String[] arrSplitEqual;
                    // Trailing empty pieces are dropped, so "k=" and "flag" give one piece and are
                    // skipped. "a=1=2" stores a→1, "k==v" stores k→"", and a repeated key keeps
                    // the last value.
                    arrSplitEqual = strSplit.split("[=]");
                    //解析出键值
                    if (arrSplitEqual.length > 1) {
                        //正确解析
                        if(!TextUtils.isEmpty(arrSplitEqual[1])){
                            mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
                        }else{
                            mapRequest.put(arrSplitEqual[0], "");
                        }

                    }
                }
            }
        }
        return mapRequest;
    }
}
