/*
 * Exercises the settings-related screens under Robolectric. Each test signs an account in on the
 * TestBackend rule, builds an activity and drives it through the static helpers here: switch
 * toggles, menu clicks, typed text and picker dialogs. It then checks the account fields on the
 * server side, the values the app keeps locally, and the toasts shown. Saving runs asynchronously,
 * so tests wait with idleUntil on a loading flag, on the activity finishing or on a toast before
 * asserting. The helpers look views and fragments up by id or tag, so they need an activity that
 * has already been set up.
 */
package com.ixnonix.android.fizzybeijingnights;

import static com.ixnonix.android.fizzybeijingnights.AuthTest.started;
import static com.ixnonix.android.fizzybeijingnights.SignupFormTest.type;
import static com.ixnonix.android.fizzybeijingnights.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnonix.android.fizzybeijingnights.activity.AboutUsActivity;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.SaveUserUtils;
import com.ixnonix.fizzybeijingnights.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import backend.Account;
import backend.SettingsApi;

/** The preference screens without log-out (notifications, privacy), the password change, support and the About-Us page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /**
     * JUnit makes a new test instance per test method, so each test gets its own backend; the
     * server-side account state and the recorded call names start empty for every test.
     */
    @Rule
    public TestBackend server = new TestBackend();

    /**
     * Reads the class name of the component in the intent the activity launched, as reported by
     * AuthTest.started.
     */
    static String startedClass(Activity a) {
        return started(a).getComponent().getClassName();
    }

    /**
     * A dialog fragment is added by a transaction that runs later, so this polls the support
     * fragment manager until the tag is present and only then casts it.
     */
    static DialogFragment dialog(FragmentActivity a, String tag) {
        idleUntil(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Looks the view up inside the dialog's own window rather than the activity's; an id that is
     * not in the dialog gives null here and so a NullPointerException.
     */
    static void click(DialogFragment d, int id) {
        d.getDialog().findViewById(id).performClick();
    }

    /**
     * The settings screens host a platform PreferenceFragment in container_body, not a support
     * fragment; because of erasure, a wrong type fails only where the caller assigns the result.
     */
    static <T extends PreferenceFragment> T preferences(Activity a) {
        @SuppressWarnings("unchecked")
        T f = (T) a.getFragmentManager().findFragmentById(R.id.container_body);
        return f;
    }

    /** A tap on a switch: the switch's own click (it asks its change listener, then takes the new state). */
    static void toggle(PreferenceFragment f, String key) {
        // onClick is not public, so reflection reaches it; going through it rather than setChecked
        // lets the screen's listener run as it would for a real tap.
        ReflectionHelpers.callInstanceMethod(f.findPreference(key), "onClick");
    }

    /**
     * A row with a click listener is handled by that listener; otherwise the row's intent is
     * started from the fragment, as the platform does for intent-only preferences.
     */
    static void tap(PreferenceFragment f, String key) {
        Preference p = f.findPreference(key);
        if (p.getOnPreferenceClickListener() != null) {
            p.getOnPreferenceClickListener().onPreferenceClick(p);
        } else {
            f.startActivity(p.getIntent());
        }
    }

    /**
     * Clearing the shadow's active network makes the connectivity check see no network; the app's
     * network-error path is then taken, as offlineSwitchSendsNothing shows.
     */
    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void aboutUsPageShowsTheBundledPageAndCloses() {
        // The extra "type" with value "1" is what selects the bundled About-Us page that the
        // assertion checks.
        AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class,
                new Intent().putExtra("type", "1")).setup().get();
        assertEquals("file:///android_asset/www/AboutUs.html", shadowOf((android.webkit.WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void notificationSwitchesReachTheServerUnderTheirNames() {
        Account alice = server.signedIn("alice");
        NotificationsSettingsActivity a = Robolectric.buildActivity(NotificationsSettingsActivity.class).setup().get();
        NotificationsSettingsFragment f = preferences(a);
        // The switches start on, so one toggle each turns them off; waiting for loading to clear
        // before the next key keeps the four requests from overlapping.
        for (String key : new String[]{"allowMessagesGCM", "allowLikesGCM", "allowFollowersGCM", "allowMatchesGCM"}) {
            toggle(f, key);
            idleUntil(() -> !f.loading);
        }
        assertFalse(alice.allowMessagesGCM);
        assertFalse(alice.allowLikesGCM);
        assertFalse(alice.allowFollowersGCM);
        // Matches are stored in the account's extra map as 0/1, while the other three are boolean
        // fields mirrored as 0/1 in App.
        assertEquals(0, alice.extra.get("allowMatchesGCM"));
        assertEquals(0, App.getInstance().getAllowMessagesGCM());
        assertEquals(0, App.getInstance().getAllowLikesGCM());
        assertEquals(0, App.getInstance().getAllowFollowersGCM());

        // A freshly built screen shows the switches as off, which proves the new values were
        // stored and are not just the old screen's widget state.
        NotificationsSettingsFragment again = preferences(Robolectric.buildActivity(NotificationsSettingsActivity.class).setup().get());
        for (String key : new String[]{"allowMessagesGCM", "allowLikesGCM", "allowFollowersGCM", "allowMatchesGCM"}) {
            assertFalse(key, ((SwitchPreference) again.findPreference(key)).isChecked());
        }
    }

    @Test
    public void offlineSwitchSendsNothing() {
        Account alice = server.signedIn("alice");
        NotificationsSettingsFragment f = preferences(Robolectric.buildActivity(NotificationsSettingsActivity.class).setup().get());
        // Going offline only after setup lets the screen's first load reach the server.
        offline();
        toggle(f, "allowMessagesGCM");
        // The refusal is immediate: no idle wait is needed before the toast and the unchanged
        // account are checked.
        assertEquals(f.getString(R.string.msg_network_error), ShadowToast.getTextOfLatestToast());
        assertFalse(server.backend.calls.contains("account.setAllowMessagesGCM"));
        assertTrue(alice.allowMessagesGCM);
    }

    @Test
    public void privacySwitchesAreSavedTogether() {
        Account alice = server.signedIn("alice");
        PrivacySettingsFragment f = preferences(Robolectric.buildActivity(PrivacySettingsActivity.class).setup().get());
        // Toggling one privacy switch sends all three values: the untouched ones arrive as 1 and
        // only allowShowOnline becomes 0.
        toggle(f, "allowShowOnline");
        idleUntil(() -> !f.loading);
        assertEquals(1, alice.extra.get("allowMessages"));
        assertEquals(0, alice.extra.get("allowShowOnline"));
        assertEquals(1, alice.extra.get("allowPhotos"));
        PrivacySettingsFragment again = preferences(Robolectric.buildActivity(PrivacySettingsActivity.class).setup().get());
        assertFalse(((SwitchPreference) again.findPreference("allowShowOnline")).isChecked());
    }

    ChangePasswordActivity openChangePassword(String current, String next) {
        ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // The toolbar menu is inflated after setup, so clicking the save item before it exists
        // would do nothing.
        idleUntil(() -> a.toolbar.getMenu().findItem(R.id.action_set_password) != null);
        type(a, R.id.currentPassword, current);
        type(a, R.id.newPassword, next);
        shadowOf(a).clickMenuItem(R.id.action_set_password);
        return a;
    }

    @Test
    public void passwordChangeIsSaved() {
        Account alice = server.signedIn("alice");
        ChangePasswordActivity a = openChangePassword("secret1", "better22");
        // Finishing is the success signal; the new password must reach both the server account and
        // the locally saved user.
        idleUntil(a::isFinishing);
        assertEquals("better22", alice.password);
        assertEquals("better22", new SaveUserUtils(a).getPwd());
    }

    @Test
    public void passwordChangeWithWrongCurrentPasswordIsRefused() {
        Account alice = server.signedIn("alice");
        ChangePasswordActivity a = openChangePassword("wrong11", "better22");
        // The toast is the only sign of refusal, so the test waits for it; "secret1" is the
        // password the signed-in account starts with.
        idleUntil(() -> a.getString(R.string.error_password).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("secret1", alice.password);
        assertFalse(a.isFinishing());
    }

    @Test
    public void shortNewPasswordIsCaughtBeforeSending() {
        server.signedIn("alice");
        // "abc" is rejected on the form itself: the field error is already set without waiting and
        // no setPassword call is recorded.
        ChangePasswordActivity a = openChangePassword("secret1", "abc");
        assertEquals(a.getString(R.string.error_small_password), ((EditText) a.findViewById(R.id.newPassword)).getError().toString());
        assertFalse(server.backend.calls.contains("account.setPassword"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void supportTicketIsSent() {
        Account alice = server.signedIn("alice");
        SupportActivity a = Robolectric.buildActivity(SupportActivity.class).setup().get();
        // Sending with every field empty shows a toast and records no call.
        shadowOf(a).clickMenuItem(R.id.action_send);
        assertEquals(a.getString(R.string.error_field_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(server.backend.calls.contains("support.sendTicket"));

        type(a, R.id.email, "alice@example.org");
        type(a, R.id.subject, "Photos");
        type(a, R.id.detail, "My photo does not upload.");
        shadowOf(a).clickMenuItem(R.id.action_send);
        idleUntil(a::isFinishing);
        // Tickets are kept in the backend state under SettingsApi.TICKETS as a list of maps; the
        // cast is unchecked.
        List<Map<String, Object>> tickets = (List<Map<String, Object>>) server.backend.state.get(SettingsApi.TICKETS);
        assertEquals(1, tickets.size());
        assertEquals(alice.id, tickets.get(0).get("accountId"));
        assertEquals("Photos", tickets.get(0).get("subject"));
    }

    /** Opens a picker row's dialog, checks a row and presses OK. */
    static void pick(Activity a, int row, String tag, int item) {
        a.findViewById(row).performClick();
        // Picker dialogs live in the platform fragment manager, not the support one used by
        // dialog().
        idleUntil(() -> a.getFragmentManager().findFragmentByTag(tag) != null);
        AlertDialog dialog = (AlertDialog) ((android.app.DialogFragment) a.getFragmentManager().findFragmentByTag(tag)).getDialog();
        shadowOf(dialog).clickOnItem(item);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for the dismissal lets the row show the chosen value before the caller goes on.
        idleUntil(() -> !dialog.isShowing());
    }

    static ActivityController<AccountSettingsActivity> openAccountDetails() {
        ActivityController<AccountSettingsActivity> screen = Robolectric.buildActivity(AccountSettingsActivity.class).setup();
        // Waiting for the form to finish loading means the fields hold the stored values before
        // the test reads or edits them.
        idleUntil(() -> !screen.get().form().loading);
        return screen;
    }

    @Test
    public void accountDetailsOpenWithTheStoredValuesAndSaveOnlyTheChanges() {
        Account alice = server.signedIn("alice");
        alice.status = "Hello";
        alice.sexOrientation = 2;
        alice.year = 1990;
        alice.extra.put("fb_page", "fb.com/alice");
        ActivityController<AccountSettingsActivity> screen = openAccountDetails();
        AccountSettingsActivity first = screen.get();
        assertEquals("Hello", ((EditText) first.findViewById(R.id.et_account_bio)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.tv_account_orientation)).getText().toString().endsWith(first.getString(R.string.sex_orientation_2)));
        type(first, R.id.et_account_fullname, "Alice Liddell");
        type(first, R.id.et_account_location, "Beijing");
        pick(first, R.id.tv_account_gender, "gender", 1);
        pick(first, R.id.tv_account_important, "importantInOthers", 2);
        // The screen turns before saving: what was loaded, typed and chosen stays.
        AccountSettingsActivity a = screen.recreate().get();
        pick(a, R.id.tv_account_world_view, "worldView", 3);
        // One tap flips the birthday row, which starts on, so the server ends with 0.
        a.findViewById(R.id.tv_account_show_birthday).performClick();
        a.findViewById(R.id.btn_account_save).performClick();
        idleUntil(a::isFinishing);
        assertEquals("Alice Liddell", alice.fullname);
        assertEquals("Beijing", alice.location);
        assertEquals(1, alice.sex);
        assertEquals(2, alice.extra.get("iImportantInOthers"));
        assertEquals(3, alice.extra.get("iWorldView"));
        assertEquals(0, alice.extra.get("allowShowMyBirthday"));
        // status, orientation, year and fb_page were never touched on screen, so their stored
        // values must survive the save unchanged.
        assertEquals("Hello", alice.status);
        assertEquals(2, alice.sexOrientation);
        assertEquals(1990, alice.year);
        assertEquals("fb.com/alice", alice.extra.get("fb_page"));
        assertEquals("Alice Liddell", App.getInstance().getFullname());
        // The location is also handed back to the caller in the result intent.
        assertEquals("Beijing", shadowOf(a).getResultIntent().getStringExtra("location"));
    }

    @Test
    public void theLastOrientationIsShownAndStored() {
        Account alice = server.signedIn("alice");
        AccountSettingsActivity a = openAccountDetails().get();
        pick(a, R.id.tv_account_orientation, "orientation", 3);
        // Picker items are zero-based while orientations start at 1: item 3 is saved as 4 and
        // shown with sex_orientation_4.
        assertTrue(((TextView) a.findViewById(R.id.tv_account_orientation)).getText().toString().endsWith(a.getString(R.string.sex_orientation_4)));
        a.findViewById(R.id.btn_account_save).performClick();
        idleUntil(a::isFinishing);
        assertEquals(4, alice.sexOrientation);
    }
}
