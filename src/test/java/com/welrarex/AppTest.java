package com.welrarex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.welrarex.util.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/**
 * Base of the screen tests: the backend stand-in on a free port (fresh seed for each test), and a wait that lets
 * the requests of the xUtils stand-in finish on their threads while the main looper runs their callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * As a class rule it runs outside the Robolectric sandbox, so the server and its URL property
     * exist before the app's Api class loads.
     */
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();
    /**
     * As an instance rule it resets the backend to the seed before every test.
     */
    @Rule
    public final BackendRule fresh = new BackendRule();

    /** The guest and register flags and the xUtils GET cache are statics that outlive a test. */
    @Before
    public void resetStatics() throws Exception {
        Constant.IS_GUESTER = false;
        Constant.IS_REGISTER = false;
        // HttpHandler keeps cached GET replies in a static map. Without clearing it, a test could
        // get the previous test's data.
        Field cache = HttpHandler.class.getDeclaredField("CACHE");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Requests still running would land in the next test's data and cache. */
    @After
    public void finishRequests() throws Exception {
        // This opens any gate left by holdRequests, so the blocking tasks end and the pool can
        // drain.
        gate.countDown();
        awaitRequests();
    }

    /**
     * Waits (at most 10 s) until the xUtils stand-in has no request running or queued, seen twice 10 ms apart: a
     * task just taken from the queue counts as neither for a moment.
     */
    public static void awaitRequests() throws Exception {
        Field executor = HttpUtils.class.getDeclaredField("EXECUTOR");
        executor.setAccessible(true);
        ThreadPoolExecutor pool = (ThreadPoolExecutor) executor.get(null);
        // On timeout this returns without failing; the test goes on with requests possibly still
        // running.
        long end = System.currentTimeMillis() + 10000;
        int idle = 0;
        while (idle < 2 && System.currentTimeMillis() < end) {
            // Two idle readings in a row are needed. With a 10 ms sleep per round, that means the
            // pool looked empty for at least about 10 ms.
            idle = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty() ? 0 : idle + 1;
            Thread.sleep(10);
        }
    }

    /**
     * This starts at count 0, so the countDown in finishRequests is harmless in tests that never
     * hold.
     */
    private static CountDownLatch gate = new CountDownLatch(0);

    /**
     * Keeps the requests sent from now on queued in the xUtils stand-in until the returned Runnable runs (or the
     * test ends): its three threads wait on a gate. A test can so leave a screen or tap on before the replies come.
     */
    public static Runnable holdRequests() throws Exception {
        // Requests already sent must finish first, or they would be stuck behind the gate tasks.
        awaitRequests();
        Field executor = HttpUtils.class.getDeclaredField("EXECUTOR");
        executor.setAccessible(true);
        ThreadPoolExecutor pool = (ThreadPoolExecutor) executor.get(null);
        // The static field lets finishRequests release it. The local copy is what the tasks
        // capture.
        CountDownLatch gate = AppTest.gate = new CountDownLatch(1);
        // One blocking task per possible thread. While they wait, requests sent later only queue.
        for (int i = 0; i < pool.getMaximumPoolSize(); i++) {
            pool.execute(() -> {
                try {
                    gate.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
        }
        return gate::countDown;
    }

    /** Idles the main looper until the condition holds (at most 10 s). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling the main looper each round runs callbacks that worker threads posted to it.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            // Unlike awaitRequests, a timeout here fails the test.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets pending requests finish and runs their callbacks. */
    public static void settle() {
        // This always takes about 600 ms, whatever is pending. The last idle runs anything posted
        // during the final sleep.
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The text of the TextView id in an activity, a dialog or a view. */
    public static String text(Object v, int id) {
        View t = v instanceof Activity ? ((Activity) v).findViewById(id)
                : v instanceof Dialog ? ((Dialog) v).findViewById(id) : ((View) v).findViewById(id);
        return ((TextView) t).getText().toString();
    }

    /** A pull list shows its loading label above or below the list while it refreshes. */
    public static boolean refreshing(ViewGroup pullList) {
        // Child 0 is the loading layout above the list and child 2 the one below it.
        return pullList.getChildAt(0).getVisibility() == View.VISIBLE
                || pullList.getChildAt(2).getVisibility() == View.VISIBLE;
    }

    /** A GET to the backend stand-in: its reply. */
    public static String http(String path) throws Exception {
        try (InputStream in = new URL(BackendRule.url() + path).openStream()) {
            // "\\A" makes the whole reply one token. An empty reply throws NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** From now until the next test the backend stand-in answers every request with 503, as a server that is down. */
    public static void serverDown() throws Exception {
        http("/backend/fail");
    }

    /** The "Login" prefs as Login stores them after a successful login of a seed student. */
    public static void loginAs(int id, String username, String name) {
        SharedPreferences.Editor e = RuntimeEnvironment.getApplication()
                .getSharedPreferences("Login", Context.MODE_PRIVATE).edit();
        // The id goes under three keys and each name under two, for screens that read different
        // keys. "name" holds the login name and "username" the real name.
        e.putInt("studentId", id).putInt("Studentid", id).putInt("userId", id)
                .putString("name", username).putString("newLoginName", username)
                .putString("username", name).putString("user_real_name", name).commit();
    }
}
