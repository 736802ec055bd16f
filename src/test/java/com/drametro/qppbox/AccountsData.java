package com.drametro.qppbox;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drametro.itravel.application.SharePreferenceUtil;
import com.drametro.itravel.molde.User;
import com.drametro.itravel.utils.CustomerUtil;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;

import static org.junit.Assert.assertEquals;

/** Test data for the account tests: users made through the backend stand-in's own endpoints. */
final class AccountsData {
    private static final AtomicInteger SEQ = new AtomicInteger();

    private AccountsData() {
    }

    /** A phone number no other test uses. */
    static String mobile() {
        return String.format(Locale.ROOT, "177%04d%04d", (System.nanoTime() / 1000) % 10000, SEQ.incrementAndGet());
    }

    /** POSTs a form to the stand-in; fails unless errcode is 0; returns data. */
    static Object ok(Backend backend, String path, String... keyValues) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + backend.proxySetting()
                + Backend.API_PREFIX + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                reply.write(buf, 0, n);
            }
        }
        JSONObject envelope = JSON.parseObject(new String(reply.toByteArray(), StandardCharsets.UTF_8));
        assertEquals(envelope.toJSONString(), 0, envelope.getIntValue("errcode"));
        return envelope.get("data");
    }

    /** A user registered with this phone and password, as the stand-in shows it. */
    static JSONObject user(Backend backend, String mobile, String password) throws Exception {
        return (JSONObject) ok(backend, "register/regist_user/", "mobile", mobile, "password", password,
                "mobile_code", "86");
    }

    /** Stores the user as LoginActivity does after a login. */
    static void login(JSONObject user) {
        SharePreferenceUtil sp = new SharePreferenceUtil(RuntimeEnvironment.getApplication(), "userLogin");
        sp.setUserId(user.getString("id"));
        sp.setImUserName(user.getString("im_id"));
        sp.setNickname(user.getString("nick_name"));
        sp.setUserChecked(user.getString("is_author"));
        sp.setAvatar(user.getString("pic"));
        CustomerUtil.saveUserInfo(RuntimeEnvironment.getApplication(), JSON.parseObject(user.toJSONString(), User.class));
    }

    /** The stand-in's current record of a user. */
    static JSONObject stored(Backend backend, String id) {
        synchronized (backend.store) {
            return backend.store.table("users").get(id);
        }
    }

    /** A small picture file, as the image picker hands back. */
    static String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("picture " + name).getBytes(StandardCharsets.UTF_8));
        }
        return file.getPath();
    }
}
