/*
 * Starts the app from its launcher activity and follows it screen by screen until it settles.
 * Every activity a screen starts is launched next, and nextStarted gives each screen up to 5 s to
 * start one. When a screen starts nothing but shows the guide pager, the pager is moved to its
 * last page and the enter button is pressed, and the loop asks the same screen again. Once no
 * screen follows and no guide is shown, the run prints the visible texts and draws the window into
 * a PNG.
 */
package com.drametro.qppbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: launches the manifest's launcher activity under Robolectric against the backend stand-in,
 * follows the app to the screen it lands on, prints that activity and its texts, and writes target/app.png.
 * Run through RunApp (not picked up by surefire).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppTestBase {
    @Test
    public void launch() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the MAIN/LAUNCHER activity and returns null when
        // there is none, which the assertion turns into a clear failure.
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", intent);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity screen = launch(cls, intent).get();
        System.out.println("Launched " + cls.getName());
        Intent next;
        // nextStarted runs first on each pass, so a guide screen is given the full wait before the
        // pager branch is taken; after the enter click the same screen is polled again for the
        // activity it started.
        while ((next = nextStarted(screen)) != null || screen.findViewById(R.id.mFlushViewPager) != null) {
            if (next == null) {
                System.out.println("First run: the guide is shown; paging to its end and entering");
                ((ViewPager) screen.findViewById(R.id.mFlushViewPager)).setCurrentItem(2);
                shadowOf(Looper.getMainLooper()).idle();
                screen.findViewById(R.id.mToEnterBtn).performClick();
                continue;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> nextCls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // Each started intent is launched as a new activity, and the previous screen is left
            // as it was and never finished.
            screen = launch(nextCls, next).get();
            System.out.println("Then " + nextCls.getName());
        }
        System.out.println("Landed on " + screen.getClass().getName());
        View decor = screen.getWindow().getDecorView();
        printTexts(decor);
        // The bitmap takes the decor view's laid-out size, and NATIVE graphics mode makes draw
        // produce real pixels.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File png = new File("target/app.png");
        // Creates target/ if it is missing; the result is ignored because the stream opened next
        // fails anyway if the folder is not there.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /** The activity this one starts, waiting up to 5 s for a splash screen's timer. */
    private static Intent nextStarted(Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        // Polls every 50 ms of real time, idling the main looper on each pass so that tasks posted
        // by a screen, such as a timer that starts the next activity, get run.
        long deadline = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            next[0] = shadowOf(from).getNextStartedActivity();
            // MenuActivity ends the chain: it returns at once, even with null, so the home screen
            // does not wait out the full 5 s.
            if (next[0] != null || from instanceof MenuActivity) {
                return next[0];
            }
            Thread.sleep(50);
        }
        // Null after 5 s means the screen started nothing.
        return null;
    }

    private static void printTexts(View v) {
        // A hidden view is skipped together with all of its children, so only text that is on
        // screen gets printed.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                printTexts(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
