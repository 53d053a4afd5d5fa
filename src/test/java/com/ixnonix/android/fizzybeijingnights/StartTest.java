package com.ixnonix.android.fizzybeijingnights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import backend.Account;
import backend.Backend;

/** The start: splash, guide, login gate, welcome pager and the two main screens with their sections. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    Backend b;

    @Before
    public void startBackend() {
        b = Backend.start();
    }

    @After
    public void stopBackend() {
        b.stop();
    }

    static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent nextStarted(Activity a) {
        return shadowOf(a).peekNextStartedActivity();
    }

    static String startedClass(Activity a) {
        Intent i = nextStarted(a);
        return i == null ? null : i.getComponent().getClassName();
    }

    Account signedIn() {
        Account me = b.addAccount("me", "secret1");
        App.getInstance().setId(me.id);
        App.getInstance().setAccessToken(b.newToken(me));
        return me;
    }

    // J8: the welcome pager steps through its pages and ends in the main shell; skip goes there at once.
    @Test
    public void welcomePagesEndInTheMainShell() {
        // Page 0 (fragment_signup) holds the Facebook button of the stand-in.
        assertNotNull(com.facebook.login.widget.LoginButton.class);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        for (int i = 0; i < 4; i++) welcome.nextButton.performClick();
        assertEquals(4, welcome.viewPager.getCurrentItem());
        assertEquals(welcome.getString(R.string.action_finish), welcome.nextButton.getText().toString());
        assertEquals(View.GONE, welcome.skipButton.getVisibility());
        welcome.nextButton.performClick();
        assertEquals(FizzyMainActivity.class.getName(), startedClass(welcome));

        WelcomeActivity skipped = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        skipped.skipButton.performClick();
        assertEquals(FizzyMainActivity.class.getName(), startedClass(skipped));
    }

    // J9: each drawer row shows its section under its title and hides the others.
    @Test
    public void eachDrawerRowShowsItsSection() {
        signedIn();
        FizzyMainActivity main = Robolectric.buildActivity(FizzyMainActivity.class).setup().get();
        assertShown(main, main.peopleNearbyFragment, R.string.drawer_people_nearby);
        int[][] rows = {
                {R.id.drawer_vip, R.string.drawer_vip},
                {R.id.drawer_messages, R.string.title_activity_dialogs},
                {R.id.drawer_settings, R.string.drawer_settings},
                {R.id.drawer_profile, R.string.profile},
                {R.id.drawer_people_nearby, R.string.drawer_people_nearby},
        };
        Fragment[] sections = {main.vipFragment, main.dialogsFragment, main.settingFragment,
                main.profileFragment, main.peopleNearbyFragment};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i][0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertShown(main, sections[i], rows[i][1]);
        }
    }

    static void assertShown(FizzyMainActivity main, Fragment section, int title) {
        assertEquals(main.getString(title), main.toolbarTitle.getText().toString());
        for (Fragment f : new Fragment[]{main.peopleNearbyFragment, main.vipFragment, main.dialogsFragment,
                main.settingFragment, main.profileFragment}) {
            assertEquals(f != section, f.isHidden());
        }
    }

}
