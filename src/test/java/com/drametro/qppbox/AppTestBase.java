/*
 * Base for the app's Robolectric tests. A single Backend server is started lazily by the first
 * test class to run, and every later class reuses it. Before each test, two pieces of static
 * library state are reset: ButterKnife's click debouncer and EventBus's default instance. The
 * static helpers give tests three ways to drive the app: postForm sends set-up requests over HTTP,
 * waitFor pumps the main looper until an asynchronous reply has been applied, and follow and
 * launch open screens.
 */
package com.drametro.qppbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;


import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import backend.Backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's Robolectric tests: one backend stand-in for the JVM, with the app's one proxy
 * setting pointing at it before any HTTP client is built.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {
    /**
     * Static and shared by every test class in the JVM, and never stopped here. Its store keeps
     * the data of earlier tests, which is why the data helpers always make fresh users.
     */
    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // @BeforeClass runs once per test class; the class lock together with the null check lets
        // only the first caller start the server.
        synchronized (AppTestBase.class) {
            if (backend == null) {
                backend = Backend.start(0);
                System.setProperty("qppbox.proxy", backend.proxySetting());
            }
        }
    }

    /**
     * ButterKnife's click debouncer ignores clicks until a main-looper post runs; a test that ends before that
     * post would leave every later @OnClick dead, so each test starts with it enabled.
     */
    @org.junit.Before
    public void enableButterKnifeClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so setBoolean takes null as its receiver.
        enabled.setBoolean(null, true);
        // Screens of earlier tests are never destroyed: a fresh event bus keeps their subscribers from
        // reacting (reloading, toasting) to this test's events, as a new process would.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the cached default cleared, EventBus.getDefault builds a new bus the next time any
        // code asks for it.
        bus.set(null, null);
    }

    /** Test set-up: POSTs a form straight to the stand-in and gives its reply envelope. */
    protected static JSONObject postForm(Backend backend, String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            // Arguments come as key, value pairs, and only values are URL-encoded. For example,
            // ("a", "1", "b", "x y") gives a=1&b=x+y; an odd count throws on the missing value.
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + backend.proxySetting() + Backend.API_PREFIX + path)
                .openConnection(Proxy.NO_PROXY);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        // getInputStream throws on an HTTP error status, so a failing set-up call surfaces as an
        // IOException, not as a parsed envelope.
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            // read returns -1 at end of stream; the > 0 test ends the loop on that.
            for (int n; (n = in.read(buf)) > 0; ) {
                reply.write(buf, 0, n);
            }
        }
        return JSON.parseObject(new String(reply.toByteArray(), StandardCharsets.UTF_8));
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads), or fails after 10 s. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Idles before every check so posted callbacks have run. The check comes before the
        // deadline assert, so a condition that already holds passes at once; with 20 ms sleeps the
        // 10 s limit allows roughly 500 polls.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    /** The next activity the given one started, launched with the intent it sent. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertTrue("started " + next[0].getComponent(), next[0].getComponent().getClassName().equals(expected.getName()));
        // The screen built here is not tracked anywhere, so it is never destroyed. That is why the
        // event bus is reset before each test.
        return Robolectric.buildActivity(expected, next[0]).setup().get();
    }

    protected static <T extends Activity> ActivityController<T> launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup();
    }
}
