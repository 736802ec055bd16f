/*
 * Test data and view helpers for several test classes. Users are registered through the backend's
 * own register call, optionally with the login written to the userLogin preferences, while
 * dynamics are inserted straight into the backend store.
 */
package com.drametro.qppbox;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.drametro.itravel.application.SharePreferenceUtil;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test data for DynamicsTest, GroupsTest and TravelTest: users and dynamics put into the backend stand-in. */
final class DynamicsData {
    /**
     * Makes each registered mobile unique: the first call formats 1 as "16610000001".
     */
    private static final AtomicInteger SEQ = new AtomicInteger();

    private DynamicsData() {
    }

    /** Posts a form to the stand-in through the app's proxy setting and gives the reply's data. */
    static Object post(String path, String... form) throws Exception {
        JSONObject reply = AppTestBase.postForm(AppTestBase.backend, path, form);
        // A non-zero errcode fails the test with the reply's errdesc as the message.
        assertEquals(reply.getString("errdesc"), 0, reply.getIntValue("errcode"));
        return reply.get("data");
    }

    /** A newly registered user, logged in on the device as LoginActivity leaves it (id, IM name, nick). */
    static JSONObject login() throws Exception {
        JSONObject user = register();
        SharePreferenceUtil sp = new SharePreferenceUtil(RuntimeEnvironment.getApplication(), "userLogin");
        sp.setUserId(user.getString("id"));
        sp.setImUserName(user.getString("im_id"));
        sp.setNickname(user.getString("nick_name"));
        return user;
    }

    static JSONObject register() throws Exception {
        String mobile = String.format("1661%07d", SEQ.incrementAndGet());
        return (JSONObject) post("register/regist_user/", "mobile", mobile, "password", "pw123456", "mobile_code", "86");
    }

    /** A dynamic as the backend's staff publish it; its id. */
    static String dynamic(String type, String title) {
        // The store is locked for the insert and the notice_id patch together, so no holder of the
        // same lock sees the row halfway.
        synchronized (AppTestBase.backend.store) {
            JSONObject d = new JSONObject(true);
            d.put("type", type);
            d.put("title", title);
            d.put("content", "<p>" + title + "</p>");
            d.put("create_time", "2017-07-01 08:00:00");
            d.put("coverurls", new JSONObject());
            AppTestBase.backend.store.table("dynamics").insert(d);
            // notice_id repeats the id that the insert assigned, so it must come after the insert.
            d.put("notice_id", d.getString("id"));
            return d.getString("id");
        }
    }

    /** Taps a view and lets the main looper run what the tap posted (ButterKnife re-enables clicks that way). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of a list with a pull-to-refresh header (row 0 is the first item). */
    static void tapRow(ListView list, int row) {
        // Headers shift positions: with one header, row 0 is adapter position 1.
        int position = row + list.getHeaderViewsCount();
        View view = list.getAdapter().getView(position, null, list);
        list.performItemClick(view, position, list.getAdapter().getItemId(position));
    }

    /** The item rows a list shows (headers and footers not counted). */
    static int rows(ListView list) {
        // Gives 0 when there is no adapter; a count of 5 with one header and one footer gives 3.
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
