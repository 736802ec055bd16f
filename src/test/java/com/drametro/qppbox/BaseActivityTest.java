/*
 * Robolectric tests of the BaseActivity contract that every screen relies on. A Probe subclass
 * logs when its own onCreate ends and when onInit runs, so the tests can check their order, that
 * onInit does not repeat on resume and that ActivitiesStack grows and shrinks with the screen. Two
 * further tests check that a list's click listener is bound without the screen doing it, and that
 * MyAsyncHttp.syncPost called from a worker thread delivers its reply and hides its progress
 * dialog.
 */
package com.drametro.qppbox;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.drametro.itravel.application.ActivitiesStack;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.ui.travel.TripListActivity;
import com.loopj.android.http.RequestParams;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;

/** The rules every screen rests on: onInit runs once, after the subclass's onCreate and the view binding. */
public class BaseActivityTest extends AppTestBase {

    public static class Probe extends BaseActivity {
        /**
         * Ordered log of calls, compared whole, so an extra onInit or a reversed order fails.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.aty_skipping);
            calls.add("onCreate done");
        }

        @Override
        protected void onInit() {
            // Records whether the layout set in onCreate is already in place when onInit runs.
            calls.add("onInit, image " + (findViewById(R.id.skip_layout) != null));
        }
    }

    @Test
    public void onInitRunsOnceAfterOnCreateAndTheStackFollowsTheScreen() {
        int before = ActivitiesStack.getInstance().getActivitySize();
        ActivityController<Probe> c = Robolectric.buildActivity(Probe.class).setup();
        // A pause and resume after setup must not call onInit again.
        c.pause().resume();
        assertEquals(Arrays.asList("onCreate done", "onInit, image true"), c.get().calls);
        assertEquals(before + 1, ActivitiesStack.getInstance().getActivitySize());
        c.pause().stop().destroy();
        assertEquals(before, ActivitiesStack.getInstance().getActivitySize());
    }

    @Test
    public void viewsAreBoundBeforeOnInitWithoutTheScreenBindingThem() {
        TripListActivity trips = launch(TripListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TripListActivity.class)).get();
        assertSame(trips, ((ListView) trips.findViewById(R.id.jxListView)).getOnItemClickListener());
    }

    @Test
    public void aSynchronousPostFromAWorkerThreadGetsTheReplyAndItsProgressIsShownAndHidden() throws Exception {
        Probe screen = Robolectric.buildActivity(Probe.class).setup().get();
        RequestParams params = new RequestParams();
        params.put("mobile", "13900000001");
        String[] reply = new String[1];
        new Thread(() -> MyAsyncHttp.syncPost(screen, params, "register/send_roundstr/",
                (code, url, result) -> reply[0] = code + " " + result)).start();
        // The reply arrives through the callback on the worker thread, so it is polled for; the
        // progress dialog is then polled until hidden.
        waitFor(() -> reply[0] != null);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(reply[0], reply[0].startsWith("SUCCESS {\"errcode\":0"));
    }
}
