/*
 * Appends URL-encoded query parameters to a URL for GET requests. Keys and values are encoded as
 * UTF-8 and joined with & in the map's iteration order, which for a HashMap is not insertion
 * order.
 */
package com.drametro.itravel.httputils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * GET 请求的参数拼接。
 */
public class ParamsUtils {

    /**
     * 把 map 里的参数编码后接到 url 后面，例如 ("a/b", {x=1}) 得到 "a/b?x=1"。
     */
    public static String buildParams(String url, HashMap<String, Object> map) {
        if (map == null || map.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        // Uses & when the url already has a query; for example, ("a?y=2", {x=1}) gives
        // "a?y=2&x=1".
        sb.append(url.contains("?") ? "&" : "?");
        boolean first = true;
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (!first) {
                sb.append("&");
            }
            first = false;
            sb.append(encode(entry.getKey())).append("=");
            // A null value produces "key=" with nothing after the equals sign.
            if (entry.getValue() != null) {
                sb.append(encode(String.valueOf(entry.getValue())));
            }
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
