/*
 * Helpers for account screen tests, built on AppTestBase. open records every ActivityController it
 * builds, and closeScreens tears each one down after the test. started and next poll the
 * application's shadow for the next started intent and check its class, so each call consumes
 * exactly one start. click idles the main looper so the work a click posts has run before the test
 * checks anything. pick must follow the click that opened the image picker, because it takes that
 * start first and then sends the picker's result back to the screen.
 */
package com.drametro.qppbox;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drametro.itravel.application.SharePreferenceUtil;
import com.drametro.itravel.imagepicker.bean.ImageItem;
import com.drametro.itravel.imagepicker.ui.ImageGridActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Screen helpers of the account tests. Every screen opened here is destroyed after the test, so the
 * SMS callbacks and event subscriptions of one test do not reach the next.
 */
public abstract class AccountsTestBase extends AppTestBase {
    /**
     * Belongs to one test instance, and JUnit builds a new instance for each test method, so it
     * only ever holds screens of the running test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        // Walks backwards so screens opened later, often from earlier ones, are torn down first.
        // Screens the test already destroyed are skipped so their lifecycle is not driven a second
        // time.
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isDestroyed()) {
                screens.get(i).pause().stop().destroy();
            }
        }
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharePreferenceUtil userLogin() {
        // The same 'userLogin' preferences file that BoxData.login writes the logged-in user into.
        return new SharePreferenceUtil(app(), "userLogin");
    }

    <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        // setup drives the screen through creation to resumed, so its views are bound before the
        // test touches them.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        return c;
    }

    /** The next screen the app started, opened with the intent it sent. */
    <T extends Activity> ActivityController<T> next(Class<T> cls) throws Exception {
        return open(cls, started(cls));
    }

    /** The intent of the next screen the app started (from any screen or the application). */
    static Intent started(Class<?> cls) throws Exception {
        final Intent[] next = new Intent[1];
        // The lambda stores each polled intent in the array so the one that passed the check is
        // the one returned. getNextStartedActivity removes what it returns, so a start is never
        // seen twice.
        waitFor(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Without idling, handlers the click posted to the main looper, such as toasts or screen
        // starts, would not have run when the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Answers the image picker the screen just opened with one picture, as the picker does. */
    static void pick(Activity from, String path) throws Exception {
        // Fails the class check if the screen started anything other than the picker since the
        // last consumed start.
        Intent sent = started(ImageGridActivity.class);
        ImageItem item = new ImageItem();
        item.path = path;
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // receiveResult reaches the screen's onActivityResult with the request code of the intent
        // it sent, so the screen treats this as its own picker's answer.
        shadowOf(from).receiveResult(sent, ImageGridActivity.RESULT_CODE_ITEM_BACK,
                new Intent().putParcelableArrayListExtra(ImageGridActivity.EXTRA_RESULT_ITEMS, items));
    }

    /** The stand-in's user with this phone number, or null. */
    static JSONObject byMobile(String mobile) {
        // The store's lock is held while scanning so a request handled on another thread cannot
        // change the table mid-scan. If several users share the number, the first match is
        // returned.
        synchronized (backend.store) {
            List<JSONObject> found = backend.store.table("users").where(u -> mobile.equals(u.getString("mobile")));
            return found.isEmpty() ? null : found.get(0);
        }
    }

    /** Fills the real-name form: name, number, passport, both pictures. */
    static void fillIdCheck(Activity check, String name, String number) throws Exception {
        type(check, R.id.mUserName, name);
        type(check, R.id.mIDnum, number);
        // Radio first, then each picture click immediately followed by pick, since pick consumes
        // the picker start that the click just caused. Picture names carry the ID number, so each
        // user gets distinct files.
        click(check, R.id.mHZRadio);
        click(check, R.id.mIDImg);
        pick(check, AccountsData.picture("id-" + number));
        click(check, R.id.mIDUserImg);
        pick(check, AccountsData.picture("hold-" + number));
    }
}
