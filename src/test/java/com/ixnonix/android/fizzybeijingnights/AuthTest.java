/*
 * Robolectric tests drive the sign-in and recovery screens through their real views against an
 * in-process backend supplied by the TestBackend rule. Each test checks both the app's state and
 * what the backend recorded. openSignIn reaches LoginActivity the way a user does, through the
 * gate activity's button, and rebuilds the screen from the intent the gate recorded. Each test
 * seeds accounts, types into fields and clicks. It then idles until a visible outcome appears
 * before asserting: a started intent, a fragment tagged "show", a toast or a finishing activity.
 */
package com.ixnonix.android.fizzybeijingnights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.ixnonix.android.fizzybeijingnights.TestBackend.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.SaveUserUtils;
import com.ixnonix.fizzybeijingnights.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Account;
import backend.AuthApi;

/** Sign-in, password recovery and Facebook sign-in, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {
    /**
     * A JUnit rule, so each test gets a fresh backend with no accounts; tests read and seed it
     * through server.backend.
     */
    @Rule
    public TestBackend server = new TestBackend();

    static Intent started(Activity a) {
        // Robolectric records started activities instead of launching them. The wait uses peek so
        // it consumes nothing, and the following get pops the intent, so a second call would
        // return the next one.
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** The login gate's button opens the sign-in screen, as the program joins it. */
    LoginActivity openSignIn() {
        AppActivity gate = Robolectric.buildActivity(AppActivity.class).setup().get();
        gate.findViewById(R.id.app_login_btn).performClick();
        // The sign-in screen is built from the exact intent the gate sent, so any extras it
        // carries reach LoginActivity.
        return Robolectric.buildActivity(LoginActivity.class, started(gate)).setup().get();
    }

    /**
     * Goes through the same fields and button as a user and does not wait, so callers idle for the
     * outcome themselves.
     */
    static void signIn(Activity a, String login, String password) {
        ((EditText) a.findViewById(R.id.signinUsername)).setText(login);
        ((EditText) a.findViewById(R.id.signinPassword)).setText(password);
        a.findViewById(R.id.signinBtn).performClick();
    }

    @Test
    public void rightPasswordOpensMainScreenWithSession() {
        Account alice = server.backend.addAccount("alice", "secret11");
        LoginActivity a = openSignIn();
        signIn(a, "alice", "secret11");
        // A successful sign-in must leave four traces: the main screen started, the app's id set,
        // a backend session matching the app's access token, and the user name saved through
        // SaveUserUtils.
        Intent main = started(a);
        assertEquals(FizzyMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(alice.id, App.getInstance().getId());
        assertTrue(server.backend.session(alice.id, App.getInstance().getAccessToken()) != null);
        assertEquals("alice", new SaveUserUtils(a).getUserName());
    }

    @Test
    public void wrongPasswordShowsNoticeAndNoSession() {
        server.backend.addAccount("alice", "secret11");
        LoginActivity a = openSignIn();
        signIn(a, "alice", "wrong");
        // The failure notice is a fragment tagged "show". Waiting for it ensures the refusal has
        // arrived before the checks that the id is still 0 and that no screen was started.
        idleUntil(() -> a.getSupportFragmentManager().findFragmentByTag("show") != null);
        assertEquals(0, App.getInstance().getId());
        assertTrue(shadowOf(a).peekNextStartedActivity() == null);
    }

    @Test
    public void facebookSignInWithLinkedAccount() {
        Account bob = server.backend.addAccount("bob", "secret11");
        bob.facebookId = "fb-77";
        LoginActivity a = openSignIn();
        // The SDK's current token is set before the click, so the test controls the Facebook user
        // id the app sees; it matches the id linked on the account.
        AccessToken.setCurrentAccessToken(new AccessToken("token", "fb-77", "Bob", "bob@example.com"));
        a.findViewById(R.id.login_button).performClick();
        Intent main = started(a);
        assertEquals(FizzyMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(bob.id, App.getInstance().getId());
        // After signing in through the app's own session, the Facebook token is expected to be
        // cleared.
        assertTrue(AccessToken.getCurrentAccessToken() == null);
    }

    @Test
    public void facebookSignInWithoutAccountShowsNotice() {
        LoginActivity a = openSignIn();
        AccessToken.setCurrentAccessToken(new AccessToken("token", "fb-unknown"));
        a.findViewById(R.id.login_button).performClick();
        idleUntil(() -> a.getSupportFragmentManager().findFragmentByTag("show") != null);
        // An id of 0 is what these tests treat as no signed-in user.
        assertEquals(0, App.getInstance().getId());
    }

    @Test
    public void recoverySendsLinkForKnownEmail() {
        Account alice = server.backend.addAccount("alice", "secret11");
        alice.email = "alice@example.com";
        LoginActivity login = openSignIn();
        login.findViewById(R.id.forgotPassword).performClick();
        RecoveryActivity a = Robolectric.buildActivity(RecoveryActivity.class, started(login)).setup().get();
        ((EditText) a.findViewById(R.id.PasswordRecoveryEmail)).setText("alice@example.com");
        a.findViewById(R.id.PasswordRecoveryBtn).performClick();
        // The recovery screen finishes itself after a successful request, and waiting for that
        // places the toast and backend checks after the answer.
        idleUntil(a::isFinishing);
        assertEquals(a.getString(R.string.msg_password_reset_link_sent), ShadowToast.getTextOfLatestToast());
        // AuthApi.recoveries lists, in order, the addresses the backend was asked to send a link
        // to.
        assertEquals("alice@example.com", AuthApi.recoveries(server.backend).get(0));
    }

    @Test
    public void leavingRecoveryBeforeTheAnswerIsNoCrash() {
        Account alice = server.backend.addAccount("alice", "secret11");
        alice.email = "alice@example.com";
        org.robolectric.android.controller.ActivityController<RecoveryActivity> screen =
                Robolectric.buildActivity(RecoveryActivity.class).setup();
        RecoveryActivity a = screen.get();
        ((EditText) a.findViewById(R.id.PasswordRecoveryEmail)).setText("alice@example.com");
        java.util.Set<String> answered = java.util.concurrent.ConcurrentHashMap.newKeySet();
        // Listens on the app-wide request queue and records the URL of every finished request, so
        // the test can tell when the recovery call has completed even though the screen is gone.
        App.getInstance().getRequestQueue().addRequestFinishedListener(r -> answered.add(r.getUrl()));
        a.findViewById(R.id.PasswordRecoveryBtn).performClick();
        // The screen is destroyed right after the click, while the request is still in flight.
        // Waiting until that request finishes shows that its answer arriving on a dead screen
        // throws nothing and still reaches the backend.
        screen.pause().stop().destroy();
        idleUntil(() -> answered.stream().anyMatch(u -> u.contains("account.recovery")));
        assertEquals("alice@example.com", AuthApi.recoveries(server.backend).get(0));
    }

    @Test
    public void recoveryForUnknownEmailIsRefused() {
        RecoveryActivity a = Robolectric.buildActivity(RecoveryActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.PasswordRecoveryEmail)).setText("nobody@example.com");
        a.findViewById(R.id.PasswordRecoveryBtn).performClick();
        // A refused recovery keeps the screen open and leaves no other visible sign, so the test
        // waits for this exact toast text.
        idleUntil(() -> a.getString(R.string.msg_no_such_user_in_bd).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!a.isFinishing());
        assertTrue(AuthApi.recoveries(server.backend).isEmpty());
    }
}
