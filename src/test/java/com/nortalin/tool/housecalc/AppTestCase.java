/*
 * Shared base for the app's Robolectric tests. Before each test the API base property is reset to
 * a dead loopback port, so every request fails unless the test calls startServer, which points the
 * base at the stub server's reported port. stopServer shuts that server down afterwards. The
 * helpers act on the UI and then drain the main looper, because clicks and network replies post
 * their effects there. waitFor keeps draining until a condition holds or ten seconds pass.
 */
package com.nortalin.tool.housecalc;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nortalin.tool.housecalc.ui.activity.DetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the app points at a loopback port where nothing listens unless a test
 * starts the server stand-in; helpers run the main looper, where the network callbacks arrive.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Null unless startServer ran in this test; tests read its smsCodes and records to see what
     * the app sent.
     */
    protected StubServer server;

    @Before
    public void pointAtNoServer() {
        // Runs before every test, so a base set by an earlier test's server does not leak into the
        // next.
        System.setProperty("housecalc.api.base", "http://127.0.0.1:1");
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    protected void startServer() throws IOException {
        server = new StubServer(0);
        System.setProperty("housecalc.api.base", "http://127.0.0.1:" + server.port());
    }

    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // The condition is checked before any idling, so one that is already true returns at once.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            // Lets callbacks posted from network threads run before the next check; the sleep
            // gives those threads time to answer.
            idle();
            Thread.sleep(10);
        }
    }

    /** Waits for a toast whose text starts so, as network callbacks show it. */
    protected static void waitForToast(final String start) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return lastToast() != null && lastToast().startsWith(start);
            }
        });
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent nextStarted() {
        // Robolectric removes the intent it returns, so each start is seen once and null means
        // nothing was started since the last call.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** DetailActivity as the home grid starts it. */
    protected static DetailActivity detail(int type, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("bundle_key_display_title", title)
                .putExtra("bundle_key_display_type", type);
        return start(DetailActivity.class, intent);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * No idle here; listeners reacting to text changes run inside setText itself.
     */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    @SuppressWarnings("unchecked")
    protected static <V extends View> V view(Activity activity, int id) {
        // Unchecked cast: a wrong target type fails with ClassCastException where the result is
        // assigned.
        return (V) activity.findViewById(id);
    }
}
