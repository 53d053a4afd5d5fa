/*
 * Exercises the profile area under Robolectric against the test backend: the profile editor with
 * its tag, age, photo and about-me screens, other users' profile pages and details, the photo
 * viewer, the gallery and publishing, discovery settings, the location and country pickers, and
 * moods. Tests open each activity with open() and act through clicks, simulated activity results
 * and bottom-sheet or alert dialogs. They then wait with idleUntil for backend replies and check
 * both the screen and what the backend stored in its accounts, items, likes, reports and call log.
 * Helpers lay out RecyclerViews so that rows exist, write small image files where pickers and the
 * camera expect them, and read the text of custom toasts. The class-level shadows keep picked file
 * URIs from being decoded for previews.
 */
package com.ixnonix.android.fizzybeijingnights;

import static com.ixnonix.android.fizzybeijingnights.MoneyScreensTest.tap;
import static com.ixnonix.android.fizzybeijingnights.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnonix.android.fizzybeijingnights.activity.ChangeLocationDetails;
import com.ixnonix.android.fizzybeijingnights.activity.ChooseCityActivity;
import com.ixnonix.android.fizzybeijingnights.activity.ChooseLikeActivity;
import com.ixnonix.android.fizzybeijingnights.activity.FoundSettingActivity;
import com.ixnonix.android.fizzybeijingnights.activity.ProfileSettingActivity;
import com.ixnonix.android.fizzybeijingnights.activity.UserDetailsActicity;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.Account;
import backend.ProfileApi;
import backend.SocialApi;

/** Profile area: the editor, the profile page, the item viewer, gallery, publishing, discovery settings, moods. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ProfileTest.NoFileDecodeImageView.class, ProfileTest.NoFileDecodeCircularImageView.class,
        ProfileTest.NoFileDecodeAppCompatImageView.class})
public class ProfileTest {

    // JUnit builds a new instance of this class for every test, so each test has its own rule and
    // backend.
    @Rule
    public TestBackend server = new TestBackend();

    /**
     * Previews of picked files (ImageView.setImageURI on a file: URI) are skipped: decoding one under Robolectric on
     * JDK 17 needs java.io opened to it, which the build's test JVM does not do.
     */
    @Implements(ImageView.class)
    public static class NoFileDecodeImageView extends org.robolectric.shadows.ShadowView {
        /**
         * The empty body ignores the URI, so no file is opened or drawn and the tests check the
         * upload flow only.
         */
        @Implementation
        protected void setImageURI(Uri uri) {
        }
    }

    /** Named too, so that a shadow looked up for this subclass by an earlier test class is not reused. */
    @Implements(className = "com.mikhaellopez.circularimageview.CircularImageView")
    public static class NoFileDecodeCircularImageView extends NoFileDecodeImageView {
    }

    // Named by class name like the circular view, so views built on the support ImageView also
    // skip file decoding.
    @Implements(className = "android.support.v7.widget.AppCompatImageView")
    public static class NoFileDecodeAppCompatImageView extends NoFileDecodeImageView {
    }

    // Creates, starts and resumes the activity with the given intent. The controller is dropped,
    // so an activity opened this way cannot be recreated; chooseAMood builds its own controller
    // for that reason.
    static <T extends Activity> T open(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    // Builds an intent for c with one long extra, used for profileId and itemId. An int literal
    // such as 999999 is widened to long, so getLongExtra on the other side finds it.
    static Intent with(Class<?> c, String key, long value) {
        return new Intent(App.getInstance(), c).putExtra(key, value);
    }

    // performClick returns false when no click listener is set, so a view that does nothing on
    // click fails the test here.
    static void click(Activity a, int id) {
        assertTrue(a.findViewById(id).performClick());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // RecyclerView creates row views only during layout, so the list is measured and laid out at
    // 1080x4000 before findViewHolderForAdapterPosition is called. It is called again after a tap,
    // so that the holders reflect any rebinding the tap caused.
    static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    // Creates missing parent directories and writes four fixed bytes, replacing any earlier
    // content, then returns the same File so a call can be nested.
    static File jpeg(File f) throws IOException {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        return f;
    }

    /** The view with this id in the bottom sheet (view.BottomDialog) shown last. */
    static View sheet(int id) {
        // The latest dialog must exist; the view is looked up in it by id, and null comes back
        // when that dialog has no such view.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        return d.findViewById(id);
    }

    // Creates the account through the rule and gives it a photo URL served by the backend, so
    // pages that show this user have an image to load.
    Account user(String name) {
        Account a = server.account(name, "secret1");
        a.photoUrl = server.backend.fileUrl(name + ".png");
        return a;
    }

    // ---- the profile editor ----

    @Test
    public void editorSavesChosenTagsAndKeepsAnUntouchedSex() {
        // The account starts with sex 1 and one music tag, Jazz, so the music container holds a
        // single tag view once the profile has loaded.
        Account me = server.signedIn("ann");
        me.sex = 1;
        me.extra.put("likeMusic", "Jazz");
        ProfileSettingActivity editor = open(ProfileSettingActivity.class, new Intent());
        LinearLayout music = (LinearLayout) editor.findViewById(R.id.layout_music_container);
        idleUntil(() -> music.getChildCount() == 1);

        click(editor, R.id.layout_music);
        // The editor opens the chooser for a result; the same intent is used to open the chooser
        // and then to deliver its answer back.
        Intent toChooser = shadowOf(editor).getNextStartedActivityForResult().intent;
        ChooseLikeActivity chooser = open(ChooseLikeActivity.class, toChooser);
        RecyclerView rows = laidOut((RecyclerView) chooser.findViewById(R.id.rv_likes));
        rows.findViewHolderForAdapterPosition(2).itemView.performClick(); // "Rock" (row 0 adds a tag)
        click(chooser, R.id.tv_done);
        // The chooser answers with result code 10001. Handing its result intent back to the editor
        // adds Rock to the music tags, two views in all.
        assertEquals(10001, shadowOf(chooser).getResultCode());
        shadowOf(editor).receiveResult(toChooser, 10001, shadowOf(chooser).getResultIntent());
        assertEquals(2, music.getChildCount());

        click(editor, R.id.tv_save);
        idleUntil(editor::isFinishing);
        // Sex stays at 1 because the sex control was never touched; the tags are saved joined with
        // a comma, in the order shown.
        assertEquals(1, me.sex);
        assertEquals("Jazz,Rock", me.extra.get("likeMusic"));
    }

    @Test
    public void tagChooserTakesAtMostFiveAndTheJobOnlyOne() {
        server.signedIn("ann");
        ChooseLikeActivity chooser = open(ChooseLikeActivity.class,
                new Intent(App.getInstance(), ChooseLikeActivity.class).putExtra("type", 10003));
        RecyclerView rows = laidOut((RecyclerView) chooser.findViewById(R.id.rv_likes));
        // Rows 1 to 6 are tapped, six tags in all, yet only five end up in the result. Row 0 is
        // left alone because it holds the add control.
        for (int i = 1; i <= 6; i++) laidOut(rows).findViewHolderForAdapterPosition(i).itemView.performClick();
        click(chooser, R.id.tv_done);
        assertEquals(5, shadowOf(chooser).getResultIntent().getStringArrayListExtra("list").size());

        // With type 10006, tapping row 1 and then row 2 still leaves a single item in the result.
        ChooseLikeActivity job = open(ChooseLikeActivity.class,
                new Intent(App.getInstance(), ChooseLikeActivity.class).putExtra("type", 10006));
        rows = laidOut((RecyclerView) job.findViewById(R.id.rv_likes));
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        laidOut(rows).findViewHolderForAdapterPosition(2).itemView.performClick();
        click(job, R.id.tv_done);
        assertEquals(1, shadowOf(job).getResultIntent().getStringArrayListExtra("list").size());
    }

    @Test
    public void aCustomTagIsKeptAndOffered() {
        server.signedIn("ann");
        Intent music = new Intent(App.getInstance(), ChooseLikeActivity.class).putExtra("type", 10001);
        ChooseLikeActivity chooser = open(ChooseLikeActivity.class, music);
        RecyclerView rows = laidOut((RecyclerView) chooser.findViewById(R.id.rv_likes));
        // The add control sits inside row 0, so the click goes to its tv_addflag view rather than
        // to the row.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_addflag).performClick();
        Intent toAdd = shadowOf(chooser).getNextStartedActivityForResult().intent;
        Activity add = open(com.ixnonix.android.fizzybeijingnights.activity.AddFlagActivity.class, toAdd);
        // Saving with an empty field leaves the add screen open.
        click(add, R.id.tv_save); // empty: nothing happens
        assertFalse(add.isFinishing());
        ((EditText) add.findViewById(R.id.et_flag)).setText("Opera");
        click(add, R.id.tv_save);
        assertEquals(10001, shadowOf(add).getResultCode());
        // The add screen's result, code 10001, is handed back to the chooser, which adds Opera to
        // its list.
        shadowOf(chooser).receiveResult(toAdd, 10001, shadowOf(add).getResultIntent());
        // The null check turns a missing list into 0, so the assertion reports a count instead of
        // throwing.
        assertEquals(12, chooser.findViewById(R.id.rv_likes) == null ? 0 : ((RecyclerView) chooser.findViewById(R.id.rv_likes)).getAdapter().getItemCount());

        // A new chooser for the same type also shows 12 rows, so the custom tag outlives the
        // screen that added it.
        ChooseLikeActivity again = open(ChooseLikeActivity.class, music);
        assertEquals(12, ((RecyclerView) again.findViewById(R.id.rv_likes)).getAdapter().getItemCount());
    }

    @Test
    public void avatarFromTheCameraIsCroppedUploadedAndShownOnTheProfile() throws IOException {
        Account me = server.signedIn("ann");
        ProfileSettingActivity editor = open(ProfileSettingActivity.class, new Intent());
        // The editor's profile field is read by reflection until it is non-null, so the photo
        // controls act on a loaded profile.
        idleUntil(() -> ReflectionHelpers.getField(editor, "profile") != null); // the profile has loaded

        click(editor, R.id.iv_addavatar);
        sheet(R.id.tv_dialog_one).performClick(); // camera
        Intent camera = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The app names where the camera must write; the test writes the image there itself.
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file goes under external storage, named after the URI's last path segment, where the
        // app reads it back after the camera returns.
        jpeg(new File(Environment.getExternalStorageDirectory(), shot.getLastPathSegment()));
        String before = me.photoUrl;
        // The camera's answer carries no data intent, since the image was written to the path the
        // app requested.
        shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, null);

        // After the camera, the app asks for a crop with its own output path, which the test fills
        // the same way.
        Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        jpeg(new File(out.getPath()));
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, null);

        // The upload is done once the backend's photoUrl has changed and the app singleton holds
        // the same URL.
        idleUntil(() -> !me.photoUrl.equals(before) && me.photoUrl.equals(App.getInstance().getPhotoUrl()));
        idleUntil(() -> getString(R.string.success).equals(toastText()));

        ProfileActivity page = open(ProfileActivity.class, with(ProfileActivity.class, "profileId", me.id));
        idleUntil(() -> page.fragment.profile.getNormalPhotoUrl().length() > 0);
        // The page's normal photo URL must equal fileUrl of the uploaded file's name, the part
        // after the last '/'. For example, a stored "a/b/x.png" gives fileUrl("x.png").
        assertEquals(server.backend.fileUrl(me.photoUrl.substring(me.photoUrl.lastIndexOf('/') + 1)),
                page.fragment.profile.getNormalPhotoUrl());
    }

    /** The text of the latest toast, also of the app's custom toasts (util.ToastUtils). */
    static String toastText() {
        // Returns null when no toast was shown. For a plain toast Robolectric reports the text
        // directly; when it reports none, the text is read from the custom view's tv_toasttext,
        // and null is returned if that view is missing.
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        TextView v = t.getView() == null ? null : (TextView) t.getView().findViewById(R.id.tv_toasttext);
        return v == null ? null : v.getText().toString();
    }

    static String getString(int id) {
        return App.getInstance().getString(id);
    }

    @Test
    public void aboutMeMustNotBeEmpty() {
        server.signedIn("ann");
        // The str extra is the hint text, which the screen receives as its starting text.
        Activity about = open(com.ixnonix.android.fizzybeijingnights.activity.EditAboutMeActivity.class,
                new Intent().putExtra("str", getString(R.string.aboutmehint)));
        // Saving at this point leaves the screen open.
        click(about, R.id.tv_save);
        assertFalse(about.isFinishing());
        ((EditText) about.findViewById(R.id.edit)).setText("Hello there");
        // The counter shows the typed length over 300: "Hello there" has 11 characters, giving
        // "11/300".
        assertEquals("11/300", text(about, R.id.tv_textcount));
        click(about, R.id.tv_save);
        // A valid save answers with result code 10007 and returns the text under the same str key.
        assertEquals(10007, shadowOf(about).getResultCode());
        assertEquals("Hello there", shadowOf(about).getResultIntent().getStringExtra("str"));
    }

    @Test
    public void birthdayUnder18IsRefusedAndAnAdultAgeIsSaved() {
        Account me = server.signedIn("ann");
        ProfileSettingActivity editor = open(ProfileSettingActivity.class, new Intent());
        idleUntil(() -> ReflectionHelpers.getField(editor, "profile") != null); // the profile has loaded
        // Dates are built from today's year, so the ages checked below hold whatever day the test
        // runs.
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);

        click(editor, R.id.layout_editage);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are zero-based, so month 0 is January. A birth date ten years back is
        // refused: the dialog tagged "age18" shows and the age field is set to 18.
        picker.updateDate(year - 10, 0, 1);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the dialog fragment transaction commit before the fragment
        // is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(editor.getSupportFragmentManager().findFragmentByTag("age18"));
        assertEquals("18", text(editor, R.id.tv_editAge));

        // 18 years ago tomorrow: still 17 today.
        ((android.support.v4.app.DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("age18")).dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        java.util.Calendar eve = java.util.Calendar.getInstance();
        eve.add(java.util.Calendar.DAY_OF_MONTH, 1);
        click(editor, R.id.layout_editage);
        picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // One day past today, 18 years back: a person born on that date turns 18 tomorrow and is
        // 17 today, so this date is refused too. MONTH is passed unchanged because both the picker
        // and Calendar count months from 0.
        picker.updateDate(eve.get(java.util.Calendar.YEAR) - 18, eve.get(java.util.Calendar.MONTH), eve.get(java.util.Calendar.DAY_OF_MONTH));
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(editor.getSupportFragmentManager().findFragmentByTag("age18"));
        assertEquals("18", text(editor, R.id.tv_editAge));

        click(editor, R.id.layout_editage);
        picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // 1 January thirty years back has always passed its anniversary this year, so the age
        // shows exactly 30 and is accepted.
        picker.updateDate(year - 30, 0, 1);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("30", text(editor, R.id.tv_editAge));
        click(editor, R.id.tv_save);
        idleUntil(editor::isFinishing);
        // The age chosen in the picker is what the save sends to the backend.
        assertEquals(30, me.age);
    }

    @Test
    public void deleteAPhotoSlot() {
        Account me = server.signedIn("ann");
        me.extra.put("pic1", server.backend.fileUrl("p1.png"));
        // Both the photo and its small version are set, so slot 1 counts as holding a photo.
        me.extra.put("pic1Small", server.backend.fileUrl("p1.png"));
        ProfileSettingActivity editor = open(ProfileSettingActivity.class, new Intent());
        idleUntil(() -> ReflectionHelpers.getField(editor, "profile") != null); // the profile has loaded
        click(editor, R.id.iv_photo1);
        assertEquals(View.VISIBLE, sheet(R.id.tv_dialog_four).getVisibility()); // delete: only for a slot with a photo
        sheet(R.id.tv_dialog_four).performClick();
        // Deleting removes pic1 from the account's extras and goes through the
        // photos.deleteUserImg call.
        idleUntil(() -> !me.extra.containsKey("pic1"));
        assertTrue(server.backend.calls.contains("photos.deleteUserImg"));
    }

    @Test
    public void photoChooserRowZeroOpensTheGallery() {
        Account me = server.signedIn("ann");
        ProfileActivity page = open(ProfileActivity.class, with(ProfileActivity.class, "profileId", me.id));
        idleUntil(() -> page.findViewById(R.id.profile_content).getVisibility() == View.VISIBLE);
        click(page, R.id.profile_change_photo);
        // The looper is idled so the chooser dialog is shown before it is fetched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the chooser starts a pick intent, which the page opens for a result.
        shadowOf(chooser).clickOnItem(0);
        assertEquals(Intent.ACTION_PICK, shadowOf(page).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void likeFromUserDetailsAnswersTheCardScreen() {
        server.signedIn("ann");
        Account bob = user("bob");
        UserDetailsActicity details = open(UserDetailsActicity.class, with(UserDetailsActicity.class, "profileId", bob.id));
        idleUntil(() -> text(details, R.id.tv_userNameAndAge).startsWith("bob"));
        click(details, R.id.iv_like);
        // The details screen answers like with result code 1002 and type "like", the answer that
        // NearbyTest's card screen acts on.
        assertEquals(1002, shadowOf(details).getResultCode());
        assertEquals("like", shadowOf(details).getResultIntent().getStringExtra("type"));
    }

    // ---- another user's profile page and details ----

    @Test
    public void theDrawersProfileSectionShowsTheOwnProfile() {
        Account me = server.signedIn("ann");
        FizzyMainActivity shell = open(FizzyMainActivity.class, new Intent());
        // The main activity's profile fragment is cast to ProfileFragment, and its loaded profile
        // must be the signed-in account.
        ProfileFragment own = (ProfileFragment) shell.profileFragment;
        idleUntil(() -> own.profile.getUsername().equals("ann"));
        assertEquals(me.id, own.profile.getId());
    }

    @Test
    public void followLikeAndBlockAnotherUsersProfile() {
        // The free message count is set before signing in, so the session the app receives carries
        // it.
        Account me = server.account("ann", "secret1");
        me.freeMessagesCount = 1; // the stand-in grants none
        server.signIn(me);
        Account bob = user("bob");
        ProfileActivity page = open(ProfileActivity.class, with(ProfileActivity.class, "profileId", bob.id));
        idleUntil(() -> text(page, R.id.profile_fullname).equals("bob"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.profile_content).getVisibility());

        // The first click on the action button follows the user, and its label changes to
        // following.
        click(page, R.id.profile_action);
        idleUntil(() -> text(page, R.id.profile_action).equals(getString(R.string.action_following)));

        click(page, R.id.profile_like);
        // The like counter's text starts with the new count and a space.
        idleUntil(() -> text(page, R.id.profile_likes_count).startsWith("1 "));
        assertTrue(SocialApi.of(server.backend).liked(me.id, bob.id));

        click(page, R.id.profile_add_photo); // "Block" on another user's page
        idleUntil(() -> getString(R.string.msg_profile_added_to_blacklist).equals(toastText()));
        assertTrue(SocialApi.of(server.backend).blocks(me.id, bob.id));
        // Once the user is blocked, the chat button only shows the error toast.
        click(page, R.id.profile_chat);
        assertEquals(getString(R.string.error_action), toastText());
    }

    @Test
    public void profileStripsShowFriendsLikersAndGifts() {
        Account me = server.signedIn("ann");
        Account bob = user("bob");
        Account cat = user("cat");
        // Seeds one friend (bob), one person who liked the account (cat) and one gift from bob
        // with the first catalogue entry, so each of the three strips gets one row.
        ProfileApi.get(server.backend).makeFriends(me.id, bob.id);
        SocialApi.of(server.backend).like(cat.id, me.id);
        backend.MoneyApi money = backend.MoneyApi.of(server.backend);
        money.sendGift(bob.id, me.id, money.catalogue.get(0), "Hi");
        ProfileActivity page = open(ProfileActivity.class, with(ProfileActivity.class, "profileId", me.id));
        RecyclerView friends = (RecyclerView) page.findViewById(R.id.profile_friends_list);
        RecyclerView likers = (RecyclerView) page.findViewById(R.id.profile_likes_list);
        RecyclerView gifts = (RecyclerView) page.findViewById(R.id.profile_gifts_list);
        idleUntil(() -> friends.getAdapter().getItemCount() == 1 && likers.getAdapter().getItemCount() == 1
                && gifts.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.profile_friends_block).getVisibility());
        // On the account's own page the action button offers profile editing, not follow.
        assertEquals(getString(R.string.action_edit_profile), text(page, R.id.profile_action));

        ((android.view.ViewGroup) laidOut(friends).findViewHolderForAdapterPosition(0).itemView).getChildAt(0).performClick();
        Intent toBob = shadowOf(page).getNextStartedActivity();
        assertEquals(bob.id, toBob.getLongExtra("profileId", 0));
        ((android.view.ViewGroup) laidOut(likers).findViewHolderForAdapterPosition(0).itemView).getChildAt(0).performClick();
        assertEquals(cat.id, shadowOf(page).getNextStartedActivity().getLongExtra("profileId", 0));
        ((android.view.ViewGroup) laidOut(gifts).findViewHolderForAdapterPosition(0).itemView).getChildAt(0).performClick();
        Intent toGifts = shadowOf(page).getNextStartedActivity();
        assertEquals(GiftsActivity.class.getName(), toGifts.getComponent().getClassName());
        assertEquals(me.id, toGifts.getLongExtra("profileId", 0));
    }

    @Test
    public void messageButtonRespectsTheFreeMessagesAndOpensTheChat() {
        Account me = server.account("ann", "secret1");
        me.freeMessagesCount = 1; // the stand-in grants none
        server.signIn(me);
        Account bob = user("bob");
        ProfileActivity page = open(ProfileActivity.class, with(ProfileActivity.class, "profileId", bob.id));
        idleUntil(() -> text(page, R.id.profile_fullname).equals("bob"));
        // With one free message the chat opens for a result, with bob's id.
        click(page, R.id.profile_chat);
        Intent chat = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(bob.id, chat.getLongExtra("profileId", 0));

        // The count drops to 0 and the account is signed in again so the app sees it; after that
        // the chat button only shows the pro-mode toast.
        me.freeMessagesCount = 0;
        server.signIn(me);
        click(page, R.id.profile_chat);
        assertEquals(getString(R.string.msg_pro_mode_alert), toastText());

        ProfileActivity own = open(ProfileActivity.class, with(ProfileActivity.class, "profileId", me.id));
        idleUntil(() -> text(own, R.id.profile_fullname).equals("ann"));
        // On the account's own page the same button opens AddPhotoActivity for a result, whereas
        // on another user's page it blocks.
        click(own, R.id.profile_add_photo);
        assertEquals(AddPhotoActivity.class.getName(),
                shadowOf(own).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void unreachableServerShowsTheErrorScreenAndRetryLoads() {
        server.signedIn("ann");
        Account bob = user("bob");
        String url = System.getProperty("fizzy.backend");
        // The backend address is swapped for port 1 on the loopback address, where no connection
        // is expected to succeed, so the page's load fails. The finally block restores the address
        // even if the wait times out, so later tests reach the backend again.
        System.setProperty("fizzy.backend", "http://127.0.0.1:1");
        ProfileActivity page = open(ProfileActivity.class, with(ProfileActivity.class, "profileId", bob.id));
        try {
            idleUntil(() -> page.findViewById(R.id.profile_error).getVisibility() == View.VISIBLE);
        } finally {
            System.setProperty("fizzy.backend", url);
        }
        // Retry runs after the real address is back, so the profile loads and the error view hides
        // again.
        click(page, R.id.profile_retry);
        idleUntil(() -> text(page, R.id.profile_fullname).equals("bob"));
        assertEquals(View.GONE, page.findViewById(R.id.profile_error).getVisibility());

        // No item has id 999999, so the viewer shows its error view.
        ViewImageActivity missing = open(ViewImageActivity.class, with(ViewImageActivity.class, "itemId", 999999));
        idleUntil(() -> missing.findViewById(R.id.view_image_error).getVisibility() == View.VISIBLE);
    }

    @Test
    public void unfriendFromTheProfilePage() {
        Account me = server.signedIn("ann");
        Account bob = user("bob");
        ProfileApi.get(server.backend).makeFriends(me.id, bob.id);
        ProfileActivity page = open(ProfileActivity.class, with(ProfileActivity.class, "profileId", bob.id));
        idleUntil(() -> text(page, R.id.profile_action).equals(getString(R.string.action_unfriend)));
        click(page, R.id.profile_action);
        idleUntil(() -> text(page, R.id.profile_action).equals(getString(R.string.action_follow)));
        // Unfriending removes bob from the account's friends map in the backend, and the button
        // falls back to follow.
        assertFalse(SocialApi.of(server.backend).friends.get(me.id).containsKey(bob.id));
    }

    @Test
    public void userDetailsReportAndBlock() {
        Account me = server.signedIn("ann");
        Account bob = user("bob");
        bob.extra.put("likeMusic", "Jazz");
        UserDetailsActicity details = open(UserDetailsActicity.class, with(UserDetailsActicity.class, "profileId", bob.id));
        idleUntil(() -> text(details, R.id.tv_userNameAndAge).startsWith("bob"));

        click(details, R.id.iv_menu);
        sheet(R.id.tv_dialog_one).performClick(); // report
        idleUntil(() -> getString(R.string.label_profile_reported).equals(toastText()));
        // Element 1 of the first report is compared with bob's id. When no report exists, -1 is
        // compared instead, so the failure shows a value rather than an exception.
        assertEquals(bob.id, ProfileApi.get(server.backend).profileReports.isEmpty() ? -1
                : ProfileApi.get(server.backend).profileReports.get(0)[1]);

        click(details, R.id.iv_menu);
        sheet(R.id.tv_dialog_two).performClick(); // block
        idleUntil(() -> SocialApi.of(server.backend).blocks(me.id, bob.id));
    }

    // ---- items: viewer, gallery, publishing ----

    @Test
    public void commentAppearsAndIsDeletedAndOnlyTheOwnerSeesDelete() {
        Account me = server.signedIn("ann");
        Account bob = user("bob");
        // One image belongs to the signed-in account and one to bob, so delete and report can be
        // checked on each.
        long mine = SocialApi.of(server.backend).addImage(me.id, server.backend.fileUrl("a.png")).id;
        long bobs = SocialApi.of(server.backend).addImage(bob.id, server.backend.fileUrl("b.png")).id;

        ViewImageActivity viewer = open(ViewImageActivity.class, with(ViewImageActivity.class, "itemId", mine));
        idleUntil(() -> viewer.findViewById(R.id.view_image_content).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.view_image_delete).getVisibility());
        ((EditText) viewer.findViewById(R.id.view_image_comment_text)).setText("Nice one");
        click(viewer, R.id.view_image_send);
        RecyclerView comments = (RecyclerView) viewer.findViewById(R.id.view_image_comments);
        idleUntil(() -> comments.getAdapter().getItemCount() == 1);
        assertEquals(getString(R.string.msg_comment_has_been_added), toastText());

        // The row's menu is a support PopupMenu; its "remove" item reaches CommentActionListener.
        View row = laidOut(comments).findViewHolderForAdapterPosition(0).itemView;
        // Position 0 and the fragment's first comment are passed along with the remove action.
        new CommentActionListener(viewer.fragment).onMenuAction(row, viewer.fragment.comments.get(0), R.id.action_remove, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Removal asks for confirmation; the positive button sends it to the backend.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> comments.getAdapter().getItemCount() == 0);
        assertTrue(ProfileApi.get(server.backend).items.get(mine).comments.isEmpty());

        ViewImageActivity other = open(ViewImageActivity.class, with(ViewImageActivity.class, "itemId", bobs));
        idleUntil(() -> other.findViewById(R.id.view_image_content).getVisibility() == View.VISIBLE);
        // On another user's item, delete is hidden and report is shown.
        assertEquals(View.GONE, other.findViewById(R.id.view_image_delete).getVisibility());
        assertEquals(View.VISIBLE, other.findViewById(R.id.view_image_report).getVisibility());
    }

    @Test
    public void likeAnItemAndDeleteOwnPhoto() {
        Account me = server.signedIn("ann");
        long mine = SocialApi.of(server.backend).addImage(me.id, server.backend.fileUrl("a.png")).id;
        ViewImageActivity viewer = open(ViewImageActivity.class, with(ViewImageActivity.class, "itemId", mine));
        idleUntil(() -> viewer.findViewById(R.id.view_image_content).getVisibility() == View.VISIBLE);
        click(viewer, R.id.view_image_like);
        idleUntil(() -> text(viewer, R.id.view_image_likes_count).startsWith("1 "));
        // Deleting the item closes the viewer and removes the item from the backend.
        click(viewer, R.id.view_image_delete);
        idleUntil(viewer::isFinishing);
        assertFalse(ProfileApi.get(server.backend).items.containsKey(mine));
    }

    @Test
    public void fullScreenPhotoAndVideo() {
        Account me = server.signedIn("ann");
        long mine = SocialApi.of(server.backend).addImage(me.id, server.backend.fileUrl("a.png")).id;
        ViewImageActivity viewer = open(ViewImageActivity.class, with(ViewImageActivity.class, "itemId", mine));
        idleUntil(() -> viewer.findViewById(R.id.view_image_content).getVisibility() == View.VISIBLE);
        click(viewer, R.id.view_image_fullscreen);
        Intent full = shadowOf(viewer).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), full.getComponent().getClassName());
        PhotoViewActivity photo = open(PhotoViewActivity.class, full);
        // Volley's ImageLoader hands its answers over after a short delay: let the clock run.
        for (int i = 0; i < 500 && ((ImageView) photo.findViewById(R.id.photo_view)).getDrawable() == null; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertEquals(View.GONE, photo.findViewById(R.id.photo_progress).getVisibility());
        assertNotNull(((ImageView) photo.findViewById(R.id.photo_view)).getDrawable());

        // The video screen only needs the URL extra to open; the check covers its action bar.
        VideoViewActivity video = open(VideoViewActivity.class,
                new Intent(App.getInstance(), VideoViewActivity.class).putExtra("videoUrl", server.backend.fileUrl("v.mp4")));
        assertNotNull(video.getSupportActionBar());
    }

    @Test
    public void galleryShowsOwnPhotosOpensOneAndOffersAddPhoto() {
        Account me = server.signedIn("ann");
        SocialApi social = SocialApi.of(server.backend);
        social.addImage(me.id, server.backend.fileUrl("a.png"));
        // The second image added is the newest, so it is expected in the first cell.
        long newest = social.addImage(me.id, server.backend.fileUrl("b.png")).id;
        GalleryActivity gallery = open(GalleryActivity.class, with(GalleryActivity.class, "profileId", me.id));
        RecyclerView grid = (RecyclerView) gallery.findViewById(R.id.recycler_view);
        idleUntil(() -> grid.getAdapter().getItemCount() == 2);

        // tap is shared with MoneyScreensTest.
        tap(laidOut(grid), 0);
        Intent view = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ViewImageActivity.class.getName(), view.getComponent().getClassName());
        // Position 0 opens the viewer for the newest image, so the gallery lists newest first.
        assertEquals(newest, view.getLongExtra("itemId", 0));

        assertEquals(View.VISIBLE, gallery.findViewById(R.id.fabButton).getVisibility());
        click(gallery, R.id.fabButton);
        assertEquals(AddPhotoActivity.class.getName(),
                shadowOf(gallery).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void galleryPagesFollowTheIdCursor() {
        Account me = server.signedIn("ann");
        Account bob = server.account("bob", "secret1");
        SocialApi social = SocialApi.of(server.backend);
        java.util.List<Long> newestFirst = new java.util.ArrayList<>();
        // Each new id is inserted at the front, so newestFirst ends as the 21 ids from newest to
        // oldest. Bob likes every image.
        for (int i = 0; i < 21; i++) {
            newestFirst.add(0, social.addImage(me.id, server.backend.fileUrl(i + ".png")).id);
            social.likeImage(newestFirst.get(0), bob.id);
        }
        GalleryActivity gallery = open(GalleryActivity.class, with(GalleryActivity.class, "profileId", me.id));
        RecyclerView grid = (RecyclerView) gallery.findViewById(R.id.recycler_view);
        // The first page holds 20 of the 21 images.
        idleUntil(() -> grid.getAdapter().getItemCount() == 20);
        // A 480x300 viewport scrolled far down brings the end of the list into view, which makes
        // the gallery ask for the next page.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 300);
        grid.scrollBy(0, 100000);
        idleUntil(() -> grid.getAdapter().getItemCount() == 21);
        java.util.List<Long> shown = new java.util.ArrayList<>();
        for (com.ixnonix.android.fizzybeijingnights.model.Image i : ((GalleryFragment) gallery.currentFragment).items) shown.add(i.getId());
        // The 21 shown ids equal newestFirst in order, so the second page carries on from the
        // first with no gap or repeat.
        assertEquals(newestFirst, shown);
    }

    @Test
    public void longPressInAGalleryRemovesOwnPhotosAndReportsOthers() {
        Account me = server.signedIn("ann");
        Account bob = server.account("bob", "secret1");
        long mine = SocialApi.of(server.backend).addImage(me.id, server.backend.fileUrl("a.png")).id;
        long his = SocialApi.of(server.backend).addImage(bob.id, server.backend.fileUrl("b.png")).id;
        // A thread-safe set collects the URL of every finished request, so the test can wait for a
        // given call to finish.
        java.util.Set<String> answered = java.util.concurrent.ConcurrentHashMap.newKeySet();
        App.getInstance().getRequestQueue().addRequestFinishedListener(r -> answered.add(r.getUrl()));

        GalleryActivity own = longPressFirstPhoto(me.id);
        // Item 0 of the long-press menu is remove on one's own photo. The confirm dialog that
        // follows is accepted.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> answered.stream().anyMatch(u -> u.contains("images.remove")));
        assertFalse(ProfileApi.get(server.backend).items.containsKey(mine));
        // The removed photo also leaves the open gallery, which ends up empty.
        assertEquals(0, ((RecyclerView) own.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        longPressFirstPhoto(bob.id);
        // On another user's photo, item 0 of the same menu reports it; one report is stored on the
        // item.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> answered.stream().anyMatch(u -> u.contains("images.report")));
        assertEquals(1, ProfileApi.get(server.backend).items.get(his).reports.size());
        assertEquals(getString(R.string.msg_photo_reported), toastText());
    }

    // Opens the gallery and presses the first cell 5 px inside its top-left corner. Only
    // ACTION_DOWN is sent; advancing the looper clock by 1 s, longer than Android's default
    // long-press timeout, lets the long click fire without a release.
    static GalleryActivity longPressFirstPhoto(long profileId) {
        GalleryActivity gallery = open(GalleryActivity.class, with(GalleryActivity.class, "profileId", profileId));
        RecyclerView grid = (RecyclerView) gallery.findViewById(R.id.recycler_view);
        idleUntil(() -> grid.getAdapter().getItemCount() == 1);
        View first = laidOut(grid).getChildAt(0);
        long t = android.os.SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, first.getLeft() + 5, first.getTop() + 5, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return gallery;
    }

    @Test
    public void publishAPhotoWithACaption() throws IOException {
        Account me = server.signedIn("ann");
        AddPhotoActivity add = open(AddPhotoActivity.class, new Intent());
        // Publishing before a photo is picked only shows the choose-photo toast.
        click(add, R.id.add_photo_publish);
        assertEquals(getString(R.string.msg_choose_photo), toastText());

        click(add, R.id.add_photo_choose_image);
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(add.getCacheDir(), "pick.jpg");
        // The pick result arrives before the file exists. jpeg writes it just after, so the test
        // expects the file to be read when publishing, not when picking.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        jpeg(photo);
        ((EditText) add.findViewById(R.id.add_photo_comment)).setText("Sunset");
        click(add, R.id.add_photo_publish);
        idleUntil(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The one item in the backend is taken as the published photo.
        ProfileApi.Item item = ProfileApi.get(server.backend).items.values().iterator().next();
        assertEquals("Sunset", item.comment);
        assertEquals(me.id, item.fromUserId);
        assertFalse(item.imgUrl.isEmpty());
    }

    // ---- discovery settings and location ----

    @Test
    public void discoverySettingsSendTheChosenAgeRange() {
        Account me = server.signedIn("ann");
        FoundSettingActivity settings = open(FoundSettingActivity.class, new Intent());
        View bar = settings.findViewById(R.id.seekbar_age);
        // The bar is laid out 1000 px wide, so x = 500 is its middle.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1000, 100);
        float x = bar.getWidth() / 2f;
        // A drag from the left edge to the middle moves the lower thumb, raising the minimum age
        // above 18 while the upper end stays at "65+".
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 50, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 50, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 50, 0));
        String range = text(settings, R.id.tv_agerange);
        // The lower bound is the number before the '-' in the shown range.
        int from = Integer.parseInt(range.substring(0, range.indexOf('-')));
        assertTrue(range, from > 18 && range.endsWith("65+"));

        click(settings, R.id.tv_save);
        idleUntil(settings::isFinishing);
        // The shown lower bound is saved as minAge, and the "65+" upper end is saved as 65.
        assertEquals(from, me.extra.get("minAge"));
        assertEquals(65, me.extra.get("maxAge"));
        assertEquals(getString(R.string.saveok), toastText());
    }

    @Test
    public void movingToAPresetCityNeedsVip() {
        Account me = server.signedIn("ann");
        // cityInfo holds the name, latitude and longitude separated by '/'.
        Intent details = new Intent(App.getInstance(), ChangeLocationDetails.class)
                .putExtra("name", "Sydney").putExtra("cityInfo", "Sydney/-33.8567799/151.213108");
        ChangeLocationDetails notVip = open(ChangeLocationDetails.class, details);
        click(notVip, R.id.tv_save);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(notVip.getSupportFragmentManager().findFragmentByTag("vip"));
        // Without a subscription, saving opens the VIP offer and sends no account.setLocation
        // call.
        assertFalse(server.backend.calls.contains("account.setLocation"));

        App.getInstance().setSubscriptionState(1); // paid through Play, as the billing set-up reports it
        ChangeLocationDetails vip = open(ChangeLocationDetails.class, details);
        click(vip, R.id.tv_save);
        idleUntil(vip::isFinishing);
        // With a subscription, saving answers 1001 and the backend stores the city's latitude.
        assertEquals(1001, shadowOf(vip).getResultCode());
        assertEquals(-33.8567799, me.lat, 1e-6);
    }

    @Test
    public void countryCodePickerReturnsTheChosenCode() {
        Activity register = open(com.ixnonix.android.fizzybeijingnights.activity.FizzyRegisterActivity.class, new Intent());
        click(register, R.id.iv_gotochoosecity);
        Intent toCities = shadowOf(register).getNextStartedActivityForResult().intent;
        assertEquals(ChooseCityActivity.class.getName(), toCities.getComponent().getClassName());
        ChooseCityActivity cities = open(ChooseCityActivity.class, toCities);
        ((EditText) cities.findViewById(R.id.et_search)).setText("Japan");
        RecyclerView rows = laidOut((RecyclerView) cities.findViewById(R.id.rv_city));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(10001, shadowOf(cities).getResultCode());
        // The chosen row returns the country name with its calling code under the city key, with
        // result code 10001.
        assertEquals("Japan (+81)", shadowOf(cities).getResultIntent().getStringExtra("city"));
    }

    // ---- moods ----

    @Test
    public void chooseAMood() {
        Account me = server.signedIn("ann");
        org.robolectric.android.controller.ActivityController<SelectFeelingActivity> screen =
                Robolectric.buildActivity(SelectFeelingActivity.class, new Intent()).setup();
        RecyclerView grid = (RecyclerView) screen.get().findViewById(R.id.recycler_view);
        // The mood grid shows 20 entries.
        idleUntil(() -> grid.getAdapter().getItemCount() == 20);
        // The screen turns while the choice is under way; its answer then closes the new screen's dialog and the screen.
        java.util.concurrent.CountDownLatch turned = new java.util.concurrent.CountDownLatch(1);
        // The original handler is kept so the wrapper below can hand the call on to it.
        backend.Backend.Handler setFeeling = server.backend.handlers.get("account.setFeeling");
        // The wrapper blocks on the latch before delegating, holding back the backend's reply
        // until the screen has been recreated.
        server.backend.on("account.setFeeling", c -> { turned.await(); return setFeeling.handle(c); });
        ((android.view.ViewGroup) laidOut(grid).findViewHolderForAdapterPosition(2).itemView).getChildAt(0).performClick();
        SelectFeelingActivity moods = screen.recreate().get();
        // After the recreation the latest dialog, the one tied to the pending choice, is still
        // showing, and the new screen lists all 20 moods.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(20, laidOut((RecyclerView) moods.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // Releasing the latch lets the reply through; it must close that dialog and finish the new
        // screen with RESULT_OK.
        turned.countDown();
        idleUntil(moods::isFinishing);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Activity.RESULT_OK, shadowOf(moods).getResultCode());
        // The row at position 2 is stored as feeling 3.
        assertEquals(3L, me.extra.get("feeling"));
    }
}
