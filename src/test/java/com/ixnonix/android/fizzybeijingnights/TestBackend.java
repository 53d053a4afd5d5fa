package com.ixnonix.android.fizzybeijingnights;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.RequestQueue;
import com.ixnonix.android.fizzybeijingnights.app.App;

import backend.Account;
import backend.AccountApi;
import backend.Backend;

import org.junit.rules.ExternalResource;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Shared test helper: the backend stand-in (stubs/java/backend) for a test, and waiting for its answers.
 * Use as a rule: {@code @Rule public TestBackend server = new TestBackend();} (a fresh stand-in per test; it sets
 * fizzy.backend before the test body runs), then {@code server.backend} to seed state and
 * {@code TestBackend.idleUntil(...)} to wait for Volley's answer on the main looper.
 */
public class TestBackend extends ExternalResource {

    public Backend backend;

    @Override
    protected void before() {
        backend = Backend.start();
    }

    @Override
    protected void after() {
        endRequests();
        backend.stop();
    }

    /**
     * Ends the test's Volley queue before its stand-in stops. Left running, a request of this test that is still
     * queued or under way is sent or answered during a later test: its params read App.getInstance() and its URL
     * fizzy.backend, by then that test's session and stand-in, and its answer runs on that test's main looper.
     */
    private static void endRequests() {
        RequestQueue queue = App.getInstance().getRequestQueue();
        // The filter matches every request, so all of them are cancelled; stop then halts the
        // queue's threads.
        queue.cancelAll(request -> true);
        queue.stop();
    }

    /**
     * Idles the main looper (where Volley delivers) until cond holds; fails after 10 s. Each step moves the paused
     * clock on by 10 ms, so that delayed posts run too.
     */
    public static void idleUntil(BooleanSupplier cond) {
        // The deadline is wall-clock time, 10000 ms from now, since the looper clock is moved by
        // hand.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // The condition is checked only after an idle step, so even a condition that already
            // holds costs one 10 ms step.
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for the backend stand-in's answer");
            try {
                // A real 10 ms pause leaves Volley's network thread time to produce the answer
                // that the next idle step delivers.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A stand-in account with this username and password (e-mail username@example.org). */
    public Account account(String username, String password) {
        Account a = backend.addAccount(username, password);
        a.fullname = username;
        a.email = username + "@example.org";
        return a;
    }

    /** Opens a session for the account on the stand-in and puts it into App, as a sign-in answer would. */
    public Account signIn(Account a) {
        return signIn(backend, a);
    }

    /** The same, for a test that started its Backend itself. */
    public static Account signIn(Backend backend, Account a) {
        try {
            // The same JSON a sign-in answer carries, so App stores the id, token and account
            // fields as after a real sign-in.
            App.getInstance().authorize(AccountApi.session(a, backend.newToken(a)));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return a;
    }

    /** A new account, signed in. */
    public Account signedIn(String username) {
        // Uses the password "secret1", as StartTest.signedIn does.
        return signIn(account(username, "secret1"));
    }
}
