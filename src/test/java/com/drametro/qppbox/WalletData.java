/*
 * Shared fixtures for the wallet tests. They register a user through the backend's register call,
 * record that user in the "userLogin" preferences, and write balance changes straight into the
 * backend's users and money_records tables. The screen helpers click or tap a view and then drain
 * the main looper, so posted work finishes before the next step. returnTo replays a finished
 * screen's result into the screen that opened it, which lets a chain of screens opened for a
 * result be unwound from the innermost out.
 */
package com.drametro.qppbox;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drametro.itravel.application.SharePreferenceUtil;

import org.robolectric.RuntimeEnvironment;


import backend.Backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test data and screen helpers for the wallet, points and address tests. */
final class WalletData {
    /**
     * A counter mixed into each generated mobile number, so two sign-ups within the same 10 ms
     * still get different numbers.
     */
    private static int next;

    private WalletData() {
    }

    /** Signs a new user up with the stand-in and stores them on the device as LoginActivity does. */
    static String login(Backend backend) throws Exception {
        // The last seven digits are (clock in 10 ms units + next) mod 10^7, zero-padded. For
        // example, a sum of 12345678902 gives 5678902, so the mobile is 17745678902.
        String mobile = "1774" + String.format("%07d", (System.currentTimeMillis() / 10 + ++next) % 10000000);
        // post asserts errcode 0, so a refused registration fails the test before the user id is
        // read.
        String uid = post(backend, "register/regist_user/", "mobile", mobile, "password", "123456")
                .getJSONObject("data").getString("user_id");
        // The id is written to the same "userLogin" preferences that the app's login writes.
        new SharePreferenceUtil(RuntimeEnvironment.getApplication(), "userLogin").setUserId(uid);
        return uid;
    }

    /** Gives the user a change of balance the way a settled or paid order leaves it: the balance and its record. */
    static void orderMoney(Backend backend, String uid, String signed, String title) {
        JSONObject user = user(backend, uid);
        // The signed amount is added with BigDecimal and the result kept at two decimals, so
        // 100.00 + -97.99 gives exactly 2.01. setScale(2) with no rounding mode throws if a sum
        // ever needs more than two decimals.
        user.put("money", new java.math.BigDecimal(user.getString("money")).add(new java.math.BigDecimal(signed))
                .setScale(2).toPlainString());
        // Passing true makes a fastjson JSONObject keep its fields in insertion order.
        JSONObject r = new JSONObject(true);
        r.put("user_id", uid);
        // A leading minus marks a payment and anything else counts as income. The signed string
        // itself is stored as the amount.
        r.put("type", signed.startsWith("-") ? "pay" : "income");
        r.put("money", signed);
        r.put("title", title);
        r.put("creat_time", "2026-01-01 10:00:00");
        backend.store.table("money_records").insert(r);
    }

    static JSONObject user(Backend backend, String uid) {
        return backend.store.table("users").get(uid);
    }

    /** Posts a form to the stand-in as the app does; returns the reply. */
    static JSONObject post(Backend backend, String path, String... form) throws Exception {
        JSONObject reply = AppTestBase.postForm(backend, path, form);
        // The whole reply is the assertion message, so a failing call shows what the backend
        // answered.
        assertTrue(reply.toString(), reply.getIntValue("errcode") == 0);
        return reply;
    }

    /** Clicks a view, then lets the main looper run (ButterKnife ignores a second click in the same turn). */
    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void click(View view) {
        assertTrue(view.performClick());
        // Idling runs everything queued on the main looper, so work the click posted is done
        // before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps row {@code position} of a list (positions count a list's header rows). */
    static void clickRow(ListView list, int position) {
        // The freshly built row view is passed as the clicked view, and the position doubles as
        // the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Hands the result a finished screen set back to the screen that started it for a result. */
    static void returnTo(Activity caller, Activity finished) {
        // Only a finished screen can hand back a result; this check stops a chain from being
        // unwound too early.
        assertTrue(finished.isFinishing());
        // receiveResult matches the finished screen's starting intent to the request the caller
        // made and delivers the result code and data to the caller's onActivityResult.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
