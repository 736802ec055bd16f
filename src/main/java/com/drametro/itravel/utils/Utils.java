/*
 * Fetches a page with one blocking GET over HttpURLConnection and returns the whole body. Connect
 * and read each time out after 10 seconds. Any status other than 200 becomes an IOException, and
 * the connection is disconnected in finally on every path. It must run off the main thread.
 */
package com.drametro.itravel.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

/**
 * 网页读取（商品页抓取用，在子线程调用）。
 */
public class Utils {

    /**
     * GET url，返回网页文本（UTF-8）。设置了 qppbox.proxy（host:port）时经该代理访问：代理后的替身只讲
     * 明文 HTTP（https 经代理会走 CONNECT 隧道，替身无法应答），所以 https 地址按 http 去问，主机与路径不变。
     */
    public static String getHtml(String path) throws IOException {
        URL url = new URL(path);
        HttpURLConnection conn;
        String proxy = System.getProperty("qppbox.proxy");
        if (proxy != null && !proxy.isEmpty()) {
            url = new URL(path.replaceFirst("^https:", "http:"));
            // The host is everything before the last colon and the port is everything after it. A
            // value with no colon makes lastIndexOf return -1, so substring throws, and a
            // non-numeric port throws NumberFormatException.
            int colon = proxy.lastIndexOf(':');
            conn = (HttpURLConnection) url.openConnection(new Proxy(Proxy.Type.HTTP,
                    new InetSocketAddress(proxy.substring(0, colon), Integer.parseInt(proxy.substring(colon + 1)))));
        } else {
            conn = (HttpURLConnection) url.openConnection();
        }
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        conn.setRequestMethod("GET");
        try {
            // Only 200 is accepted, so other success codes such as 204 are also turned into an
            // IOException.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            InputStream is = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = is.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
            is.close();
            // The body is always decoded as UTF-8, whatever charset the page declares.
            return bos.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
