/*
 * Covers the settings reached from the main screen's drawer, the account screen with email binding
 * and log-out, the preference list in SettingsActivity, and deactivation. Tests sign in through
 * the TestBackend rule, click rows or dialog buttons, and then check three things: the next
 * started intent, the backend's account, session and call log, and the App singleton. The helpers
 * started, startedClass, dialog, click, preferences, toggle and tap come by static import, so the
 * dialog tags used here must match the ones the screens add. Log-out and deactivation tests keep
 * the token taken before the action, so they can confirm the backend no longer holds that session.
 */
package com.ixnonix.android.fizzybeijingnights;

import static com.ixnonix.android.fizzybeijingnights.AuthTest.started;
import static com.ixnonix.android.fizzybeijingnights.SignupFormTest.type;
import static com.ixnonix.android.fizzybeijingnights.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.ixnonix.android.fizzybeijingnights.SettingsScreensTest.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.SwitchPreference;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import com.ixnonix.android.fizzybeijingnights.activity.AboutUsActivity;
import com.ixnonix.android.fizzybeijingnights.activity.AccountActivity;
import com.ixnonix.android.fizzybeijingnights.activity.FuWuTiaoKuanActivity;
import com.ixnonix.android.fizzybeijingnights.activity.ResigninActicity;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.fragment.FizzySetingFragment;
import com.ixnonix.android.fizzybeijingnights.util.SaveUserUtils;
import com.ixnonix.fizzybeijingnights.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Account;

/** The settings section of the main screen, the account screen with log-out, the settings list and deactivation. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * A new backend per test, so accounts, sessions and the call log never leak between tests.
     */
    @Rule
    public TestBackend server = new TestBackend();

    /**
     * The drawer click makes the activity create and show its settings fragment, which is then
     * read from its settingFragment field.
     */
    FizzySetingFragment settingsSection() {
        FizzyMainActivity main = Robolectric.buildActivity(FizzyMainActivity.class).setup().get();
        main.findViewById(R.id.drawer_settings).performClick();
        return (FizzySetingFragment) main.settingFragment;
    }

    AccountActivity openAccount() {
        return Robolectric.buildActivity(AccountActivity.class).setup().get();
    }

    @Test
    public void settingsSectionRowsOpenTheirPages() {
        server.signedIn("alice");
        FizzySetingFragment f = settingsSection();
        Activity main = f.getActivity();
        // Each row starts an activity from the main activity. startedClass and started take the
        // next started intent each time, so checking row by row keeps one click matched to one
        // intent.
        f.getView().findViewById(R.id.tv_setting_account).performClick();
        assertEquals(AccountActivity.class.getName(), startedClass(main));
        f.getView().findViewById(R.id.tv_setting_aboutus).performClick();
        Intent about = started(main);
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        // The About-Us row passes type "1", the same value AboutUsActivity is opened with in
        // SettingsScreensTest.
        assertEquals("1", about.getStringExtra("type"));
        f.getView().findViewById(R.id.tv_setting_terms).performClick();
        assertEquals(FuWuTiaoKuanActivity.class.getName(), startedClass(main));

        f.getView().findViewById(R.id.tv_setting_feedback).performClick();
        Intent mail = started(main);
        // Feedback opens a mail compose intent to a fixed support address, with the app name in
        // the body.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@feedback.example", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(main.getString(R.string.app_name)));

        f.getView().findViewById(R.id.tv_setting_rate).performClick();
        Intent market = started(main);
        // Rating opens this app's store details page, pinned to the store package so no chooser
        // appears.
        assertEquals("market://details?id=" + main.getPackageName(), market.getDataString());
        assertEquals("com.android.vending", market.getPackage());
    }

    @Test
    public void shareRowOpensTheWeChatShareWhichClosesAfterSharing() {
        server.signedIn("alice");
        FizzySetingFragment f = settingsSection();
        f.getView().findViewById(R.id.tv_setting_share).performClick();
        DialogFragment share = dialog(f.getActivity(), "share");
        click(share, R.id.tv_share_button);
        // After sharing, the dialog removes itself, so the test waits until no fragment carries
        // its tag.
        idleUntil(() -> f.getActivity().getSupportFragmentManager().findFragmentByTag("share") == null);
    }

    @Test
    public void bindEmailAndPasswordIsSavedAndConfirmed() {
        Account alice = server.signedIn("alice");
        AccountActivity a = openAccount();
        // The email field starts filled with the signed-in account's stored email.
        assertEquals("alice@example.org", ((EditText) a.findViewById(R.id.et_account_email)).getText().toString());
        type(a, R.id.et_account_email, "alice@new.org");
        type(a, R.id.et_account_password, "newpass88");
        type(a, R.id.et_account_repeat, "newpass88");
        a.findViewById(R.id.tv_account_submit).performClick();
        // The confirmation dialog appears only after a successful save, so by then the server, App
        // and local storage already hold the new values.
        DialogFragment saved = dialog(a, "saveok");
        assertEquals("alice@new.org", alice.email);
        assertEquals("newpass88", alice.password);
        assertEquals("alice@new.org", App.getInstance().getEmail());
        assertEquals("newpass88", new SaveUserUtils(a).getPwd());
        click(saved, R.id.tv_saveok_ok);
        // OK on the confirmation also closes the account screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void accountFormChecks() {
        Account alice = server.signedIn("alice");
        AccountActivity a = openAccount();
        type(a, R.id.et_account_email, "");
        a.findViewById(R.id.tv_account_submit).performClick();
        // An empty email is refused first with its own dialog.
        dialog(a, "emailnull");

        type(a, R.id.et_account_email, "alice@new.org");
        a.findViewById(R.id.tv_account_submit).performClick();
        // With an email but no password, a different dialog asks for one.
        dialog(a, "nopwd");

        type(a, R.id.et_account_password, "short");
        // These errors appear as soon as the text is typed, before any submit. The first means the
        // password is too short, and the second means the repeat does not match.
        assertEquals(a.getString(R.string.pwderror), ((EditText) a.findViewById(R.id.et_account_password)).getError().toString());
        type(a, R.id.et_account_repeat, "other");
        assertEquals(a.getString(R.string.twopwdinconsistent), ((EditText) a.findViewById(R.id.et_account_repeat)).getError().toString());

        type(a, R.id.et_account_password, "newpass88");
        type(a, R.id.et_account_repeat, "newpass88");
        type(a, R.id.et_account_email, "not-an-email");
        // An email without a valid format is refused locally: no setEmail call is made and the
        // stored email is unchanged.
        a.findViewById(R.id.tv_account_submit).performClick();
        assertFalse(server.backend.calls.contains("account.setEmail"));
        assertEquals("alice@example.org", alice.email);
        a.findViewById(R.id.tv_account_cancel).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void emailOfAnotherAccountIsRefused() {
        // The second account's email is already taken, so the server refuses it. Only a toast
        // follows, with no saved dialog, and both email and password stay as they were.
        server.account("bob", "secret1");
        Account alice = server.signedIn("alice");
        AccountActivity a = openAccount();
        type(a, R.id.et_account_email, "bob@example.org");
        type(a, R.id.et_account_password, "newpass88");
        type(a, R.id.et_account_repeat, "newpass88");
        a.findViewById(R.id.tv_account_submit).performClick();
        // The refusal arrives asynchronously, so the test waits for both the call and the toast.
        idleUntil(() -> server.backend.calls.contains("account.setEmail") && ShadowToast.getLatestToast() != null);
        assertEquals("alice@example.org", alice.email);
        assertEquals("secret1", alice.password);
        assertNull(a.getSupportFragmentManager().findFragmentByTag("saveok"));
    }

    @Test
    public void logOutEndsTheSessionAndOpensSignIn() {
        Account alice = server.signedIn("alice");
        String token = App.getInstance().getAccessToken();
        AccountActivity a = openAccount();
        a.findViewById(R.id.tv_account_logout).performClick();
        // Log-out asks first, and only the confirm button in the dialog ends the session.
        DialogFragment ask = dialog(a, "logout");
        click(ask, R.id.tv_logout_confirm);
        Intent signIn = started(a);
        assertEquals(ResigninActicity.class.getName(), signIn.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK drops the signed-in screens, so Back cannot return to them.
        assertTrue((signIn.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The backend no longer holds the old token's session, and locally the id is 0 and the
        // token is empty.
        assertNull(server.backend.session(alice.id, token));
        assertEquals(0, App.getInstance().getId());
        assertEquals("", App.getInstance().getAccessToken());
    }

    @Test
    public void logOutWithoutEmailShowsThePasswordNoticeInstead() {
        server.signedIn("alice");
        // With no email bound and a stored password, log-out shows a notice with that password
        // instead of signing out. Dismissing it logs nothing out.
        App.getInstance().setEmail("");
        new SaveUserUtils(RuntimeEnvironment.getApplication()).setPwd("12345678");
        AccountActivity a = openAccount();
        a.findViewById(R.id.tv_account_logout).performClick();
        DialogFragment notice = dialog(a, "defaultpwd");
        assertTrue(((android.widget.TextView) notice.getDialog().findViewById(R.id.tv_default_pwd_message)).getText().toString().contains("12345678"));
        click(notice, R.id.tv_default_pwd_ok);
        assertFalse(server.backend.calls.contains("account.logOut"));
        assertTrue(App.getInstance().getId() != 0);
    }

    @Test
    public void settingsListOpensItsScreens() {
        server.signedIn("alice");
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsFragment f = preferences(a);
        // Each key is paired with the activity its tap must start. tap uses the preference's
        // listener or its intent, so this covers both kinds of row.
        String[][] rows = {{"balance", BalanceActivity.class.getName()}, {"services", ServicesActivity.class.getName()},
                {"notifications", NotificationsSettingsActivity.class.getName()}, {"privacy", PrivacySettingsActivity.class.getName()},
                {"changePassword", ChangePasswordActivity.class.getName()}, {"deactivate", DeactivateActivity.class.getName()},
                {"support", SupportActivity.class.getName()}};
        for (String[] row : rows) {
            tap(f, row[0]);
            assertEquals(row[1], startedClass(a));
        }
        // Terms and thanks open the same web view activity, told apart by the title and url
        // extras.
        tap(f, "terms");
        Intent terms = started(a);
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(a.getString(R.string.settings_terms), terms.getStringExtra("title"));
        tap(f, "thanks");
        assertTrue(started(a).getStringExtra("url").endsWith("/app.thanks.inc.php"));
    }

    @Test
    public void photoCommentsSwitchIsSavedAndShownOnReopening() {
        Account alice = server.signedIn("alice");
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsFragment f = preferences(a);
        // The switch starts on. After one toggle the server and App hold off (0), and a fresh
        // screen shows it off.
        assertTrue(((SwitchPreference) f.findPreference("allowPhotosComments")).isChecked());
        toggle(f, "allowPhotosComments");
        idleUntil(() -> !f.loading);
        assertFalse(alice.allowPhotosComments);
        assertEquals(0, App.getInstance().getAllowPhotosComments());

        SettingsFragment again = preferences(Robolectric.buildActivity(SettingsActivity.class).setup().get());
        assertFalse(((SwitchPreference) again.findPreference("allowPhotosComments")).isChecked());

        // The switch kept on this device only: stored by App, nothing sent.
        toggle(again, "settingEnabled");
        assertTrue(a.getSharedPreferences("fizzy_app", Context.MODE_PRIVATE).getBoolean("settingEnabled", false));
        assertEquals(1, server.backend.calls.stream().filter(n -> n.startsWith("account.set")).count());
    }

    @Test
    public void settingsLogOutAsksThenSignsOut() {
        Account alice = server.signedIn("alice");
        String token = App.getInstance().getAccessToken();
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        tap(preferences(a), "logout");
        // This log-out asks through a platform AlertDialog, not a tagged dialog fragment, so the
        // latest shown alert is used.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(ResigninActicity.class.getName(), startedClass(a));
        assertNull(server.backend.session(alice.id, token));
    }

    @Test
    public void deactivationEndsTheSession() {
        Account alice = server.signedIn("alice");
        String token = App.getInstance().getAccessToken();
        DeactivateActivity a = Robolectric.buildActivity(DeactivateActivity.class).setup().get();
        // The account's password is required to deactivate.
        type(a, R.id.deactivatePassword, "secret1");
        a.findViewById(R.id.deactivateBtn).performClick();
        Intent restart = started(a);
        // Deactivation restarts at AppActivity with the task cleared. The account's state becomes
        // 3, its session is gone, and the local id is reset to 0.
        assertEquals(AppActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(3, alice.state);
        assertNull(server.backend.session(alice.id, token));
        assertEquals(0, App.getInstance().getId());
    }

    @Test
    public void deactivationWithWrongPasswordIsRefused() {
        Account alice = server.signedIn("alice");
        DeactivateActivity a = Robolectric.buildActivity(DeactivateActivity.class).setup().get();
        type(a, R.id.deactivatePassword, "wrong11");
        a.findViewById(R.id.deactivateBtn).performClick();
        // A wrong password brings the server's error toast. The state stays 0 and the signed-in id
        // is kept.
        idleUntil(() -> a.getString(R.string.error_password).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, alice.state);
        assertEquals(alice.id, App.getInstance().getId());
    }
}
