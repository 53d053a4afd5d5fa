/*
 * A command-line entry that runs one Robolectric launch of the app and prints the screens it
 * passes through. main turns the first argument into the launch property, then runs this class
 * through JUnitCore so the Robolectric runner provides the Android environment. It exits with 0 on
 * success and 1 on failure. The launch method prepares the backend and stored state for the chosen
 * mode and builds SplashActivity from a launcher intent. It then repeatedly waits for the current
 * screen to start another activity and builds that one.
 */
package com.ixnonix.android.fizzybeijingnights;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ixnonix.android.fizzybeijingnights.activity.SplashActivity;
import com.ixnonix.android.fizzybeijingnights.app.App;

import backend.Account;
import backend.Backend;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: starts the backend stand-in, then SplashActivity as the launcher does (under Robolectric),
 * and prints each screen it reaches, following the started activities a few steps.
 * Which start: the system property (or first argument) launch = "first" (default: a fresh install, so splash then
 * the guide), "returning" (the guide was seen, no session: splash then the login gate) or "signed-in" (a saved
 * session: splash, the session check on the stand-in, then the main screen).
 * Not a test (no *Test name): run with main().
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    public static void main(String[] args) {
        if (args.length > 0) System.setProperty("launch", args[0]);
        // A value already given on the command line wins; the setting is turned off only when none
        // is set.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result r = new JUnitCore().run(Launch.class);
        for (Failure f : r.getFailures()) System.out.println("FAILED: " + f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Backend backend = Backend.start();
        try {
            System.out.println("backend stand-in: " + backend.url());
            String mode = System.getProperty("launch", "first");
            System.out.println("start: " + mode);
            if (mode.equals("signed-in")) {
                // Signing the account in against the backend stores a session, so the splash
                // screen finds one at start.
                Account a = backend.addAccount("demo", "demo1234");
                a.fullname = "Demo User";
                TestBackend.signIn(backend, a);
            }
            if (!mode.equals("first")) {
                // Any mode other than first marks the guide as seen by writing fristRun false to
                // the lljc preferences. commit writes synchronously, so the value is stored before
                // the splash screen reads it.
                App.getInstance().getSharedPreferences("lljc", Context.MODE_PRIVATE).edit()
                        .putBoolean("fristRun", false).commit();
            }
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            Activity screen = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
            // At most four hops are followed, each waiting up to 4000 ms. The loop ends early when
            // a screen starts nothing within that time.
            for (int step = 0; step < 4; step++) {
                System.out.println("screen: " + screen.getClass().getName());
                Intent next = waitForNextStarted(screen, 4000);
                if (next == null) {
                    System.out.println("stays on " + screen.getClass().getSimpleName());
                    break;
                }
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                screen = Robolectric.buildActivity(cls, next).setup().get();
            }
            System.out.println("backend calls: " + backend.calls);
        } finally {
            // Runs even when a step throws, so the backend is always stopped.
            backend.stop();
        }
    }

    /** Idles the main looper until the screen starts another activity, up to ms milliseconds. */
    static Intent waitForNextStarted(Activity screen, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            // Each pass runs pending main-looper work, then sleeps 20 ms so work on other threads,
            // such as network answers, can progress before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            // Intents without a component are taken off the queue and skipped; only an explicit
            // activity start counts.
            if (next != null && next.getComponent() != null) return next;
            Thread.sleep(20);
        }
        return null;
    }
}
