/*
 * Checks BaseActivity's lifecycle contract with Probe, a minimal subclass whose onCreate and
 * onInit append to a call log in order. A pause and resume after setup must not add a second
 * onInit. The same test counts ActivitiesStack before setup, after it and after destroy, so a
 * screen must join the stack when created and leave it when destroyed. The second test uses a real
 * list screen to check that, once it is set up, the screen itself is its list's item click
 * listener.
 */
package com.drametro.qppbox;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.drametro.itravel.application.ActivitiesStack;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.ui.travel.TripListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** The rules every screen rests on: onInit runs once, after the subclass's onCreate and the view binding. */
public class BaseActivityTest extends AppTestBase {

    public static class Probe extends BaseActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.aty_skipping);
            calls.add("onCreate done");
        }

        @Override
        protected void onInit() {
            // Records whether a view of the layout can be found, which shows that onInit runs
            // after setContentView.
            calls.add("onInit, image " + (findViewById(R.id.skip_layout) != null));
        }
    }

    @Test
    public void onInitRunsOnceAfterOnCreateAndTheStackFollowsTheScreen() {
        // Measured against the current size because screens from earlier tests may still be on the
        // shared stack.
        int before = ActivitiesStack.getInstance().getActivitySize();
        ActivityController<Probe> c = Robolectric.buildActivity(Probe.class).setup();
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
}
