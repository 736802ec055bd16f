/*
 * Walks the travel section reached from the 我的 panel after a user has been logged in. It covers
 * the travel main screen's two-page pager and its underline indicators, its search and camera
 * buttons, and the day detail screen, whose line list expands and collapses on a tap and whose
 * image and voice tabs exclude each other. It also covers the map screen, whose three buttons each
 * open a titled dialog. The day's lines load after the screen opens, so the test waits on the
 * filled-in title before it checks any row.
 */
package com.drametro.qppbox;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drametro.itravel.ui.travel.TravelDayDetailActivity;
import com.drametro.itravel.ui.travel.TravelMainActivity;
import com.drametro.itravel.ui.travel.TravelMapActivity;
import com.drametro.itravel.ui.travel.TripListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.drametro.qppbox.DynamicsData.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Travel: the travel screen's two pages and its buttons, the day detail's lines and tabs, the map and its dialogs. */
public class TravelTest extends AppTestBase {

    @Test
    public void theTravelScreenSwitchesPagesAndOpensSearchAndTheDayDetail() throws Exception {
        DynamicsData.login();
        TravelMainActivity travel = DynamicsTest.fromMine(R.id.mMineTravel, TravelMainActivity.class);
        ViewPager pager = (ViewPager) travel.findViewById(R.id.viewpager);
        // The all tab maps to pager page 1 and the mine tab to page 0. Each tap also swaps which
        // underline is visible.
        click(travel.findViewById(R.id.text_all));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, travel.findViewById(R.id.line_all).getVisibility());
        assertEquals(View.GONE, travel.findViewById(R.id.line_mine).getVisibility());
        click(travel.findViewById(R.id.text_mine));
        assertEquals(0, pager.getCurrentItem());

        click(travel.findViewById(R.id.travel_main_search));
        assertEquals(TripListActivity.class.getName(),
                shadowOf(travel).getNextStartedActivity().getComponent().getClassName());
        // follow picks up the day detail screen that the camera button started.
        click(travel.findViewById(R.id.travel_main_camera));
        TravelDayDetailActivity day = follow(travel, TravelDayDetailActivity.class);
        TextView title = (TextView) day.findViewById(R.id.day_no_title);
        // The title is filled only once the day's data is in, so waiting on it keeps the list
        // checks below from running early.
        waitFor(() -> "第1天".equals(title.getText().toString()));
        // The day's lines come from the travel server: collapsed to the first, a tap shows them all.
        ListView lines = (ListView) day.findViewById(R.id.day_lines);
        // The counts go 1, then 2, then 1: tapping row 0 toggles between showing only the first
        // line and showing both.
        assertEquals(1, DynamicsData.rows(lines));
        DynamicsData.tapRow(lines, 0);
        assertEquals(2, DynamicsData.rows(lines));
        // getView is given no recycled view, so it builds a fresh row for position 1 from the
        // adapter's data.
        View second = lines.getAdapter().getView(1, null, lines);
        assertEquals("上海——杭州", ((TextView) second.findViewById(R.id.line_points)).getText().toString());
        assertEquals("火车 G7311", ((TextView) second.findViewById(R.id.line_traffic)).getText().toString());
        DynamicsData.tapRow(lines, 0);
        assertEquals(1, DynamicsData.rows(lines));
        // The image tab starts selected. Selecting voice must clear it, so only one tab is
        // selected at a time.
        assertTrue(day.findViewById(R.id.travel_img).isSelected());
        click(day.findViewById(R.id.travel_voice));
        assertTrue(day.findViewById(R.id.travel_voice).isSelected());
        assertTrue(!day.findViewById(R.id.travel_img).isSelected());
    }

    @Test
    public void theMapButtonsOpenTheMapGuideAndContentDialogs() throws Exception {
        DynamicsData.login();
        TravelMapActivity map = DynamicsTest.fromMine(R.id.mMineMap, TravelMapActivity.class);
        // buttons and titles are parallel arrays: button i must open a dialog whose title is
        // titles[i].
        int[] buttons = {R.id.map_button_change, R.id.map_location_1, R.id.map_location_2};
        String[] titles = {"地图", "导览", "内容"};
        for (int i = 0; i < buttons.length; i++) {
            click(map.findViewById(buttons[i]));
            // getLatestDialog gives the most recently shown dialog. Dismissing each one before the
            // next click keeps the check on the dialog that this button opened.
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(titles[i], shadowOf(dialog).getTitle().toString());
            dialog.dismiss();
        }
    }
}
