/*
 * Drives the phone sign-up and re-sign-in screens under Robolectric, with the TestBackend rule
 * behind them. Each test checks what the screens show and also reads back the backend's accounts,
 * sessions and call log. Activities are built by hand: openPhoneSignup takes the intent that the
 * login gate's register click started and builds the sign-up activity from it. Backend state is
 * seeded on server.backend before a screen opens. Results are read from the backend, from App's
 * singleton and from SaveUserUtils.
 */
package com.ixnonix.android.fizzybeijingnights;

import static com.ixnonix.android.fizzybeijingnights.TestBackend.idleUntil;
import static com.ixnonix.android.fizzybeijingnights.AuthTest.started;
import static com.ixnonix.android.fizzybeijingnights.SignupFormTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixnonix.android.fizzybeijingnights.activity.AccountLogoutConfirmListener;
import com.ixnonix.android.fizzybeijingnights.activity.FizzyRegisterActivity;
import com.ixnonix.android.fizzybeijingnights.activity.ResigninActicity;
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

/** Phone sign-up, re-sign-in after log-out, and the availability checks, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignupTest {
    /**
     * As a JUnit rule, TestBackend wraps each test; tests seed and inspect accounts, sessions and
     * the call log through server.backend.
     */
    @Rule
    public TestBackend server = new TestBackend();

    /** The login gate's register button opens the phone sign-up, as the program joins it. */
    FizzyRegisterActivity openPhoneSignup() {
        // setup() takes the gate through create, start and resume, so its views exist before the
        // click.
        AppActivity gate = Robolectric.buildActivity(AppActivity.class).setup().get();
        gate.findViewById(R.id.app_register_btn).performClick();
        // Building from the intent the click started, taken through started(gate), passes any
        // extras the gate set on to the sign-up screen.
        return Robolectric.buildActivity(FizzyRegisterActivity.class, started(gate)).setup().get();
    }

    @Test
    public void phoneSignupStoresAccountAndOpensMain() {
        FizzyRegisterActivity a = openPhoneSignup();
        // The city tap starts a picker; receiveResult hands back request code 10001 with a city
        // extra as the picker's answer, and the label shows that text unchanged.
        a.findViewById(R.id.iv_gotochoosecity).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), 10001, new Intent().putExtra("city", "Japan (+81)"));
        assertEquals("Japan (+81)", ((TextView) a.findViewById(R.id.tv_cityname)).getText().toString());
        type(a, R.id.et_phone, "13800000001");
        a.findViewById(R.id.tv_getcode).performClick();
        // For a free number the availability check hides the city row, so waiting for GONE is how
        // the test knows the check has answered.
        idleUntil(() -> a.findViewById(R.id.layout_getcity).getVisibility() == View.GONE);
        type(a, R.id.et_myname, "Lily");
        // These two taps end up as sex 1 and sexOrientation 2 on the stored account, as asserted
        // below.
        a.findViewById(R.id.tv_sexNv).performClick();
        a.findViewById(R.id.tv_likeNan).performClick();
        a.findViewById(R.id.tv_continue).performClick();
        Intent main = started(a);
        assertEquals(FizzyMainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("fromRegister", false));
        // The account is found by the typed phone; its areaCode 81 is the digits inside the chosen
        // "Japan (+81)".
        Account lily = server.backend.byPhone("13800000001");
        assertEquals("Lily", lily.fullname);
        assertEquals(1, lily.sex);
        assertEquals(2, lily.sexOrientation);
        assertEquals("81", lily.areaCode);
        // App's id and the saved user name and password must all match the new account; the
        // re-sign-in screen later reads these saved credentials.
        assertEquals(lily.id, App.getInstance().getId());
        SaveUserUtils saved = new SaveUserUtils(a);
        assertEquals(lily.username, saved.getUserName());
        // The password kept is the account's own, not one shared by every quick sign-up.
        assertEquals(lily.password, saved.getPwd());
        assertTrue(!"12345678".equals(saved.getPwd()));
    }

    @Test
    public void phoneAlreadyTakenIsToldAtCheckAndAtSubmit() {
        // One account is seeded owning the phone, so a count of 1 at the end proves the submit
        // created nothing.
        server.backend.addAccount("taken", "12345678").phone = "13800000002";
        FizzyRegisterActivity a = openPhoneSignup();
        type(a, R.id.et_phone, "13800000002");
        a.findViewById(R.id.tv_getcode).performClick();
        // A taken number shows a dialog fragment tagged phoneexsit and leaves the city row
        // visible, the opposite of the free-number case.
        idleUntil(() -> a.getSupportFragmentManager().findFragmentByTag("phoneexsit") != null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_getcity).getVisibility());
        type(a, R.id.et_myname, "Lily");
        a.findViewById(R.id.tv_continue).performClick();
        // Submitting anyway is refused at submit time too, with the phone_ext toast.
        idleUntil(() -> a.getString(R.string.phone_ext).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.backend.accounts.size());
    }

    @Test
    public void emptyPhoneOrNameIsCaught() {
        FizzyRegisterActivity a = openPhoneSignup();
        // With both fields empty the phone is checked first; the name message only appears once a
        // phone is typed.
        a.findViewById(R.id.tv_continue).performClick();
        assertEquals(a.getString(R.string.phonenull), ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_phone, "13800000003");
        a.findViewById(R.id.tv_continue).performClick();
        assertEquals(a.getString(R.string.usenamenull), ShadowToast.getTextOfLatestToast());
        // Both refusals happen before any request, since the call log holds no account.signUp.
        assertTrue(!server.backend.calls.contains("account.signUp"));
    }

    @Test
    public void secondAccountFromOneDeviceIsRefused() {
        FizzyRegisterActivity a = openPhoneSignup();
        // The device token on App matches the gcmRegId of an account already on the backend, which
        // is the condition this refusal rests on.
        App.getInstance().setGcmToken("device-1");
        server.backend.addAccount("first", "secret11").gcmRegId = "device-1";
        type(a, R.id.et_phone, "13800000004");
        type(a, R.id.et_myname, "Lily");
        a.findViewById(R.id.tv_continue).performClick();
        idleUntil(() -> a.getString(R.string.label_multi_account_msg).equals(ShadowToast.getTextOfLatestToast()));
        // Nothing is stored under the new phone.
        assertEquals(null, server.backend.byPhone("13800000004"));
    }

    @Test
    public void resigninAfterLogoutUsesSavedCredentials() {
        Account zoe = server.backend.addAccount("zoe", "secret11");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AuthTest.signIn(login, "zoe", "secret11");
        // Consumes the intent the sign-in started, so the next started(login) returns the one that
        // log-out starts.
        started(login);
        // Kept so the test can check after log-out that the server no longer holds this session.
        String firstToken = App.getInstance().getAccessToken();
        // The settings' log-out, as its confirm dialog runs it.
        new AccountLogoutConfirmListener(login).onLogoutConfirmed();
        // Log-out starts the re-sign-in screen, ends the session on the backend and resets App's
        // id to 0.
        Intent resignin = started(login);
        assertEquals(ResigninActicity.class.getName(), resignin.getComponent().getClassName());
        assertEquals(null, server.backend.session(zoe.id, firstToken));
        assertEquals(0, App.getInstance().getId());
        // The screen is built from the log-out intent; its title names the saved user, and its
        // button signs in with the saved credentials with nothing typed.
        ResigninActicity a = Robolectric.buildActivity(ResigninActicity.class, resignin).setup().get();
        assertEquals(a.getString(R.string.resignin, "zoe"), ((TextView) a.findViewById(R.id.tv_logtitle)).getText().toString());
        a.findViewById(R.id.loginBtn).performClick();
        Intent main = started(a);
        assertEquals(FizzyMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(zoe.id, App.getInstance().getId());
    }

    @Test
    public void resigninWithChangedPasswordIsRefused() {
        // The backend password differs from the one saved on the device, and the saved one is what
        // the re-sign-in button sends.
        server.backend.addAccount("zoe", "changed1");
        SaveUserUtils saved = new SaveUserUtils(App.getInstance());
        saved.setUserName("zoe");
        saved.setPwd("secret11");
        // Built with no intent, so the screen works only from the saved credentials.
        ResigninActicity a = Robolectric.buildActivity(ResigninActicity.class).setup().get();
        a.findViewById(R.id.loginBtn).performClick();
        // The refusal toast, together with App's id staying 0, shows that no session was taken.
        idleUntil(() -> a.getString(R.string.msg_incorrect_login_password).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, App.getInstance().getId());
        // From a refused re-sign-in, signupBtn leads to the plain login screen and tv_regist to
        // phone sign-up.
        a.findViewById(R.id.signupBtn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.tv_regist).performClick();
        assertEquals(FizzyRegisterActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
