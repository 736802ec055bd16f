/*
 * Static factory for test data, built through the backend's own HTTP endpoints so that rows are
 * made by the same handlers the screens call. ok wraps postForm and fails on any non-zero errcode.
 * user, address, box and parcel build on ok, and box and parcel each create a fresh address for
 * the owner first. login writes a user into the 'userLogin' preferences, which screens opened
 * afterwards read. Place arrays hold {countryId, cityId, label} and fill the leave and arrive
 * fields.
 */
package com.drametro.qppbox;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drametro.itravel.application.SharePreferenceUtil;

import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;

import static org.junit.Assert.assertEquals;

/** Test data for the box tests: users, addresses, boxes and parcels made through the backend stand-in's endpoints. */
final class BoxData {
    /**
     * Shared by all tests in the JVM, so numbers keep rising and never repeat a user registered by
     * an earlier test.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();

    private BoxData() {
    }

    /** POSTs a form to the stand-in and returns the reply envelope. */
    static JSONObject call(Backend backend, String path, String... keyValues) throws Exception {
        return AppTestBase.postForm(backend, path, keyValues);
    }

    /** Like call, failing unless errcode is 0; returns data. */
    static Object ok(Backend backend, String path, String... keyValues) throws Exception {
        JSONObject reply = call(backend, path, keyValues);
        // The whole reply serves as the assertion message, so a failure shows the backend's error
        // envelope.
        assertEquals(reply.toJSONString(), 0, reply.getIntValue("errcode"));
        return reply.get("data");
    }

    /** A new user (unique phone number), returned as the stand-in shows it (user_id, im_id, ...). */
    static JSONObject user(Backend backend) throws Exception {
        // Seven zero-padded digits follow 1550, so the third user gets 15500000003. Locale.ROOT
        // keeps the digits ASCII.
        String mobile = String.format(Locale.ROOT, "1550%07d", SEQ.incrementAndGet());
        return (JSONObject) ok(backend, "register/regist_user/", "mobile", mobile, "password", "pw123456");
    }

    /** Stores the user as LoginActivity does after a login (real-name checked). */
    static void login(JSONObject user) {
        SharePreferenceUtil sp = new SharePreferenceUtil(RuntimeEnvironment.getApplication(), "userLogin");
        sp.setUserId(user.getString("user_id"));
        sp.setImUserName(user.getString("im_id"));
        sp.setNickname(user.getString("nick_name"));
        // "1" marks the user as real-name checked; BoxRulesTest overwrites it with "0" to get an
        // unchecked user.
        sp.setUserChecked("1");
    }

    /** A receiving address of the user; returns its id. */
    static String address(Backend backend, JSONObject user, String name) throws Exception {
        String uid = user.getString("user_id");
        ok(backend, "common/add_Shoping_Adress/", "user_id", uid, "id", "0", "country_id", "1",
                "simple_adress", "中国 北京", "detail_adress", name + "路1号", "user_name", name, "mobile", "13800000000");
        JSONArray list = (JSONArray) ok(backend, "common/get_my_adress/", "user_id", uid);
        // Treats the last entry as the address just added, which relies on the list coming back in
        // insertion order.
        return list.getJSONObject(list.size() - 1).getString("id");
    }

    /** "yyyy-MM-dd HH:mm:ss" this many days from now. */
    static String days(int days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    /**
     * Publishes a box as PublishBoxActivity sends it: leaving in 10 days, receiving parcels until day 8.
     * Places are {countryId, cityId, "Country,City"}. Returns the box id.
     */
    static String box(Backend backend, JSONObject owner, String[] from, String[] to, String weight,
                      String price, String prohibitIds, String endReceive) throws Exception {
        String uid = owner.getString("user_id");
        String addressId = address(backend, owner, "箱主");
        // One address serves as both the receiving and the pickup address. Leaving and arriving
        // are fixed at 10 and 11 days out, so endReceive alone decides whether the box still takes
        // parcels on a given date.
        return (String) ok(backend, "box/publish_box/", "user_id", uid, "title", "",
                "leave_country", from[0], "leave_city", from[1], "leave_adress", from[2],
                "arrive_country", to[0], "arrive_city", to[1], "arrive_adress", to[2],
                "passenger_ticket", "CA123", "end_receive_time", endReceive,
                "receive_adress_id", addressId, "pickup_address_id", addressId, "remarks", "",
                "weight", weight, "unit_price", price, "prohibit_list", "", "prohibit_ids", prohibitIds,
                "leave_time", days(10), "arrive_time", days(11), "id", "0");
    }

    static final String[] BEIJING = {"1", "101", "中国,北京"};
    static final String[] SHANGHAI = {"1", "102", "中国,上海"};
    static final String[] TOKYO = {"3", "301", "日本,东京"};
    static final String[] OSAKA = {"3", "302", "日本,大阪"};
    static final String[] SEOUL = {"4", "401", "韩国,首尔"};
    static final String[] BERLIN = {"6", "601", "德国,柏林"};

    /** Publishes a parcel of the user; returns its id. */
    static String parcel(Backend backend, JSONObject owner, String[] from, String[] to, String weight,
                         String typeIds, String typeNames) throws Exception {
        String uid = owner.getString("user_id");
        String addressId = address(backend, owner, "寄件人");
        // The parcel expires 20 days out, after every box's leaving time.
        return (String) ok(backend, "parcel/publish_parcel", "user_id", uid, "title", "",
                "leave_country", from[0], "leave_city", from[1], "leave_adress", from[2],
                "arrive_country", to[0], "arrive_city", to[1], "arrive_adress", to[2],
                "expiry_date", days(20), "shopping_adress", addressId, "remarks", "易碎",
                "weight", weight, "prohibit_list", typeNames, "prohibit_ids", typeIds, "pics", "", "id", "0");
    }

    static int csvCount(String csv) {
        // null or empty gives 0 and "a,b" gives 2; split drops trailing empty strings, so "a,"
        // also counts as 1.
        return csv == null || csv.isEmpty() ? 0 : csv.split(",").length;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static Intent intent(Class<? extends Activity> cls) {
        return new Intent(app(), cls);
    }
}
