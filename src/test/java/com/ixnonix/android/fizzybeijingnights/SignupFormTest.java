/*
 * Drives the registration wizard in RegisterActivity, the SignupFragment form hosted by
 * SignupActivity, and two terms pages through Robolectric, then checks what reached the backend
 * held by the TestBackend rule. The helpers next, choose, type, openForm and fill each turn a
 * group of UI steps into one call. The wizard tests alternate filling a page with presses of next.
 * The form tests fill every field before pressing sign-up. Replies that arrive later are awaited
 * with idleUntil, or read with started, which returns the intent an activity launched. Each test
 * then reads the backend for what was stored, and App.getInstance() for who is signed in.
 */
package com.ixnonix.android.fizzybeijingnights;

import static com.ixnonix.android.fizzybeijingnights.TestBackend.idleUntil;
import static com.ixnonix.android.fizzybeijingnights.AuthTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.ixnonix.android.fizzybeijingnights.activity.FuWuTiaoKuanActivity;
import com.ixnonix.android.fizzybeijingnights.activity.LoadWebViewActivity;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import backend.Account;

/** The sign-up wizard, the sign-up form and the terms pages, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignupFormTest {
    /**
     * JUnit builds a new test instance for every test, so every test gets its own TestBackend.
     * Tests seed accounts through server.backend and read back what the app wrote there.
     */
    @Rule
    public TestBackend server = new TestBackend();

    /**
     * The wizard tests press next twice per page. The second press, on a page whose field is still
     * empty, gives the message toast that the assertions use as a checkpoint.
     */
    static void next(RegisterActivity a) {
        a.findViewById(R.id.btn_next).performClick();
    }

    /** Opens the current page's option list and picks one. */
    static void choose(RegisterActivity a, int option) {
        // Tapping the selection view opens the current page's option list as a dialog.
        a.selectionView.performClick();
        // getLatestDialog returns the dialog shown most recently, so the cast holds only if no
        // other dialog opened after the tap.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The option value is passed as both position and id, so it is the zero-based row of the
        // list.
        dialog.getListView().performItemClick(null, option, option);
    }

    @Test
    public void wizardSignupUploadsPhotoAndOpensWelcome() throws Exception {
        // setup() takes the activity through create, start and resume, so its views and fields
        // exist before they are typed into.
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        a.loginInput.setText("walker1");
        a.emailInput.setText("walker@example.com");
        a.passwordInput.setText("secret11");
        // The first press leaves the account page. The second, on the empty name page, produces
        // that page's message. The two assertions below check both effects.
        next(a);
        next(a);
        assertEquals(1, a.viewPager.getCurrentItem());
        assertEquals(a.getString(R.string.register_screen_2_msg), ShadowToast.getTextOfLatestToast());
        ((TextView) a.textInputView).setText("Walker");
        next(a);
        next(a);
        assertEquals(a.getString(R.string.register_screen_3_msg), ShadowToast.getTextOfLatestToast());
        // Picks row 7 on this page; the stored age asserted at the end is what the app records for
        // that row.
        choose(a, 7);
        next(a);
        next(a);
        assertEquals(a.getString(R.string.register_screen_4_msg), ShadowToast.getTextOfLatestToast());
        choose(a, 1);
        next(a);
        // The photo step skips the picker: a real temp file holding four bytes is handed straight
        // to onActivityResult as a file Uri, with 20 as the request code RegisterActivity handles
        // for it.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        a.onActivityResult(20, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // This last press submits the sign-up, including the photo upload.
        next(a);
        Intent welcome = started(a);
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        Account walker = server.backend.byUsername("walker1");
        assertEquals("Walker", walker.fullname);
        assertEquals(25, walker.age);
        assertEquals(1, walker.sex);
        // The photo URL must sit under the backend's base URL. Its last path segment is the key
        // into backend.files, and the stored length of 4 matches the four bytes written above.
        assertTrue(walker.photoUrl.startsWith(server.backend.url()));
        assertEquals(4, server.backend.files.get(walker.photoUrl.substring(walker.photoUrl.lastIndexOf('/') + 1)).length);
        // App's id equals the new account's id, so a successful sign-up also signs the user in.
        assertEquals(walker.id, App.getInstance().getId());
    }

    /**
     * The check runs while the user types, with no button pressed. idleUntil keeps processing
     * until the backend's reply has put an error on loginInput.
     */
    @Test
    public void wizardMarksTakenUsernameWhileTyping() {
        server.backend.addAccount("taken1", "secret11");
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        a.loginInput.setText("taken1");
        idleUntil(() -> a.loginInput.getError() != null);
        assertEquals(a.getString(R.string.error_login_taken), a.loginInput.getError().toString());
    }

    /**
     * Shared with SignupTest. The cast to TextView lets the same helper fill EditTexts and any
     * other text view by id.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void wizardFacebookWithoutAccountGoesOnAsFacebookSignup() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The token is made current before the click, so the Facebook step finds it without a
        // login dialog.
        AccessToken.setCurrentAccessToken(new AccessToken("token", "fb-9", "Ivy", "ivy@example.com"));
        a.facebookButton.performClick();
        // No account holds "fb-9", so the wizard stays in sign-up. It hides the Facebook button,
        // shows the profile info, fills in the name and keeps the Facebook id.
        idleUntil(() -> a.facebookInfoView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.facebookButton.getVisibility());
        assertEquals("Ivy", a.enteredText.getText().toString());
        assertEquals("fb-9", a.facebookId);
    }

    SignupFragment openForm() {
        // SignupActivity adds its form fragment during setup(); host.fragment gives the test
        // direct access to its fields.
        SignupActivity host = Robolectric.buildActivity(SignupActivity.class).setup().get();
        return (SignupFragment) host.fragment;
    }

    /**
     * Fills every field, then sets the birth date through the date picker dialog the field opens.
     */
    void fill(SignupFragment f, String username, String email) {
        Activity a = f.getActivity();
        type(a, R.id.signupUsername, username);
        type(a, R.id.signupFullname, "Form User");
        type(a, R.id.signupEmail, email);
        type(a, R.id.signupPassword, "secret11");
        a.findViewById(R.id.signupBirthDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so (1990, 4, 10) is 10 May 1990; only the year is
        // checked later.
        picker.updateDate(1990, 4, 10);
        // The picker's positive button commits the date to the form.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted, so the date has reached the
        // fragment before the caller goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void formSignupOpensWelcome() {
        SignupFragment f = openForm();
        fill(f, "former1", "former@example.com");
        f.getActivity().findViewById(R.id.signupBtn).performClick();
        Intent welcome = started(f.getActivity());
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        Account former = server.backend.byUsername("former1");
        // The birth year 1990 comes from fill's date picker, which shows the date made it through
        // sign-up.
        assertEquals(1990, former.year);
        assertEquals("former@example.com", former.email);
        assertEquals(former.id, App.getInstance().getId());
    }

    @Test
    public void formResetClearsTheCredentialsAndShowsTheForm() {
        SignupFragment f = openForm();
        fill(f, "former1", "former@example.com");
        // Right after fill, the fragment's username field already mirrors the input, so reset is
        // shown to clear something that was set.
        assertEquals("former1", f.username);
        f.getActivity().findViewById(R.id.signupReset).performClick();
        // Reset empties the stored username and puts the form back into its non-loading state.
        assertEquals("", f.username);
        assertEquals(View.GONE, f.loadingView.getVisibility());
        assertEquals(View.VISIBLE, f.contentView.getVisibility());
    }

    @Test
    public void formMarksTakenEmailAndRefusesTakenUsername() {
        // The seeded account takes both the username and the email that fill will type, so both
        // checks are triggered.
        Account old = server.backend.addAccount("former1", "secret11");
        old.email = "old@example.com";
        SignupFragment f = openForm();
        fill(f, "former1", "old@example.com");
        // The email is checked while typing; this wait makes sure the taken-email error appeared
        // before the email is changed.
        idleUntil(() -> f.emailInput.getError() != null);
        // A fresh email leaves only the username clash, so at submit the refusal can only come
        // from the backend's sign-up call.
        type(f.getActivity(), R.id.signupEmail, "new@example.com");
        f.getActivity().findViewById(R.id.signupBtn).performClick();
        // Waits both for the sign-up call to reach the backend and for the fragment to leave its
        // loading state, so the error is set before it is asserted.
        idleUntil(() -> server.backend.calls.contains("account.signUp") && !f.loading);
        assertEquals(f.getString(R.string.error_login_taken), f.loginInput.getError().toString());
        // One account, the seeded one, shows the refused sign-up created nothing.
        assertEquals(1, server.backend.accounts.size());
    }

    @Test
    public void formTakesFacebookProfileWhenNoAccountHasIt() {
        SignupFragment f = openForm();
        AccessToken.setCurrentAccessToken(new AccessToken("token", "fb-new", "Nina", "nina@example.com"));
        f.getActivity().findViewById(R.id.signupFacebook).performClick();
        // No account holds "fb-new", so the form takes the profile: once signupMode reaches 1, the
        // name, email and Facebook id have been copied in.
        idleUntil(() -> f.signupMode == 1);
        assertEquals("Nina", f.fullnameInput.getText().toString());
        assertEquals("nina@example.com", f.emailInput.getText().toString());
        assertEquals("fb-new", f.facebookId);
    }

    @Test
    public void termsOpenFromTheStandIn() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        a.findViewById(R.id.termsView).performClick();
        // The web page is built from the exact intent the terms click started, so the URL and
        // title it shows come from that intent.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, started(a)).setup().get();
        // The terms URL starts with the backend's own base URL, so the app builds its API
        // addresses from the base URL the rule set up.
        assertEquals(server.backend.url() + "/api/v2/method/app.terms.inc.php", shadowOf(web.webView).getLastLoadedUrl());
        assertEquals(a.getString(R.string.signup_label_terms_and_policies), web.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void bundledTermsPageOpensFromTheMenu() throws Exception {
        // The bundled page is reached from the terms menu, not from sign-up, and loads from the
        // app's assets instead of the backend.
        FuWuTiaoKuanActivity menu = Robolectric.buildActivity(FuWuTiaoKuanActivity.class).setup().get();
        menu.findViewById(R.id.tv_tiaokuan).performClick();
        LoadWebViewActivity page = Robolectric.buildActivity(LoadWebViewActivity.class, started(menu)).setup().get();
        assertEquals(page.getString(R.string.termsofuse), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("file:///android_asset/www/Terms Of Use.html",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        // read() gives the first byte, or -1 for an empty file; a value above zero shows the asset
        // is packaged and has content.
        assertTrue(page.getAssets().open("www/Terms Of Use.html").read() > 0);
    }
}
