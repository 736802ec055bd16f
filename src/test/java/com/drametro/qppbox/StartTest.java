/*
 * Drives the app's launch sequence: the three-page guide on a first run, the skip of that guide
 * once the "install" preferences record an earlier run, and the splash screen handing over to the
 * main menu. Each test builds FlushActivity or SkipActivity from an explicit Intent and then
 * inspects the next Intent the screen started. The is_jpush extra must survive the hop from guide
 * to splash on both paths.
 */
package com.drametro.qppbox;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.drametro.itravel.application.SharePreferenceUtil;
import com.drametro.itravel.ui.login.SkipActivity;
import com.drametro.qppbox.uui.FlushActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: first-run guide, later runs, splash, main screen. */
public class StartTest extends AppTestBase {

    @Test
    public void firstRunShowsThreeGuidePagesAndEnterOpensSplashWithJPushFlag() throws Exception {
        FlushActivity flush = launch(FlushActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FlushActivity.class).putExtra("is_jpush", true)).get();
        ViewPager pager = (ViewPager) flush.findViewById(R.id.mFlushViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // The main looper is idled after moving to the last page so that work the page change
        // posted has run before the enter button is clicked.
        pager.setCurrentItem(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        flush.findViewById(R.id.mToEnterBtn).performClick();
        Intent next = shadowOf(flush).getNextStartedActivity();
        assertEquals(SkipActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_jpush", false));
        // The guide must finish itself after handing over, so it is not left behind the splash.
        assertTrue(flush.isFinishing());
    }

    @Test
    public void laterRunSkipsTheGuideAndPassesTheJPushFlagOn() throws Exception {
        // The first-run flag is cleared before FlushActivity is launched, so the screen sees a
        // repeat run as soon as it starts.
        new SharePreferenceUtil(RuntimeEnvironment.getApplication(), "install").setFirstRun(false);
        FlushActivity flush = launch(FlushActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FlushActivity.class).putExtra("is_jpush", true)).get();
        // A null pager shows that the guide layout was never inflated on the repeat-run path.
        assertNull(flush.findViewById(R.id.mFlushViewPager));
        Intent next = shadowOf(flush).getNextStartedActivity();
        assertEquals(SkipActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_jpush", false));
    }

    @Test
    public void splashShowsItsImageThenOpensTheMainScreen() throws Exception {
        SkipActivity skip = launch(SkipActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SkipActivity.class)).get();
        assertNotNull(((ImageView) skip.findViewById(R.id.skip_layout)).getDrawable());
        MenuActivity menu = follow(skip, MenuActivity.class);
        // The static MenuActivity.instance must point at the live menu screen once it is up.
        assertSame(menu, MenuActivity.instance);
        assertTrue(menu.findViewById(R.id.mTabHome).isSelected());
    }
}
