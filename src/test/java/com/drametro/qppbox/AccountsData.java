/*
 * Builds account fixtures through the backend's own endpoints and store rather than writing
 * records by hand. A test usually takes a fresh number from mobile and registers it with user,
 * which goes through ok and so fails the test on any nonzero errcode. It may then write the result
 * into the app's login preferences with login, and later read the backend's record back with
 * stored. picture supplies a file for the image picker whose bytes upload assertions compare.
 */
package com.drametro.qppbox;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drametro.itravel.application.SharePreferenceUtil;
import com.drametro.itravel.molde.User;
import com.drametro.itravel.utils.CustomerUtil;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;

import static org.junit.Assert.assertEquals;

/** Test data for the account tests: users made through the backend stand-in's own endpoints. */
final class AccountsData {
    /**
     * Shared by all callers, so two numbers made in the same microsecond window still differ.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();

    private AccountsData() {
    }

    /** A phone number no other test uses. */
    static String mobile() {
        // 177, then the microsecond clock mod 10000 and the sequence, each zero-padded: clock
        // 12345678 and sequence 3 give 17756780003; past sequence 9999 the number grows a digit.
        return String.format(Locale.ROOT, "177%04d%04d", (System.nanoTime() / 1000) % 10000, SEQ.incrementAndGet());
    }

    /** POSTs a form to the stand-in; fails unless errcode is 0; returns data. */
    static Object ok(Backend backend, String path, String... keyValues) throws Exception {
        JSONObject envelope = AppTestBase.postForm(backend, path, keyValues);
        // The whole envelope is the failure message, so a refused request shows the server's
        // reply.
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
        // Round-trips the JSON into User so CustomerUtil receives the same type the app saves
        // after a login.
        CustomerUtil.saveUserInfo(RuntimeEnvironment.getApplication(), JSON.parseObject(user.toJSONString(), User.class));
    }

    /** The stand-in's current record of a user. */
    static JSONObject stored(Backend backend, String id) {
        // Reads under the store's lock; tests that change the returned record take the same lock.
        synchronized (backend.store) {
            return backend.store.table("users").get(id);
        }
    }

    /** A small picture file, as the image picker hands back. */
    static String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content is "picture " plus the name, which a later upload check rebuilds byte
            // for byte.
            out.write(("picture " + name).getBytes(StandardCharsets.UTF_8));
        }
        return file.getPath();
    }
}
