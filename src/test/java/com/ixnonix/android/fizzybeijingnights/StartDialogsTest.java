/*
 * Shows each app-wide dialog fragment on a bare FragmentActivity and presses its buttons. show()
 * commits the fragment, runs pending transactions and idles the main looper, so the returned
 * Dialog exists and is already showing. click() idles again, so dismissals and listener calls are
 * complete before the assertions run. The tests check the message texts, that listeners are called
 * only from the confirming buttons, and what each dialog does to its host.
 */
package com.ixnonix.android.fizzybeijingnights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.fragment.DialogLogout;
import com.ixnonix.android.fizzybeijingnights.fragment.DialogNotify;
import com.ixnonix.android.fizzybeijingnights.fragment.NoSaveSettingsDialog;
import com.ixnonix.android.fizzybeijingnights.fragment.SuperLikeDialogFragment;
import com.ixnonix.fizzybeijingnights.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The app-wide dialogs of fragment/: message box, logout confirmation, leave-without-saving, super-like. */
@RunWith(RobolectricTestRunner.class)
public class StartDialogsTest {
    /**
     * A plain host activity, built again for every test, so a finish in one test cannot affect
     * another.
     */
    FragmentActivity host;

    @Before
    public void host() {
        // The dialogs are only built after App.getInstance() has been checked to exist in this
        // environment.
        assertTrue(App.getInstance() != null);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Shows the fragment under the tag "test" and returns its Dialog once it is on screen.
     */
    Dialog show(DialogFragment dialog) {
        dialog.show(host.getSupportFragmentManager(), "test");
        host.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getDialog().isShowing());
        return dialog.getDialog();
    }

    /**
     * Clicks a view inside the dialog, then runs what the click posted before returning.
     */
    void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void notifyShowsItsMessageAndOkCloses() {
        Dialog d = show(new DialogNotify("You must be 18 or older"));
        assertEquals("You must be 18 or older", ((TextView) d.findViewById(R.id.tv_notify_message)).getText().toString());
        click(d, R.id.tv_notify_ok);
        assertFalse(d.isShowing());
    }

    // Cancel only closes; confirm reaches the listener and closes.
    @Test
    public void logoutConfirmReachesTheListenerAndCancelDoesNot() {
        // Listener calls are recorded as strings, so an empty list after cancel means the listener
        // never ran.
        final List<String> calls = new ArrayList<>();
        DialogLogout logout = new DialogLogout();
        logout.setListener(() -> calls.add("logout"));
        click(show(logout), R.id.tv_logout_cancel);
        assertTrue(calls.isEmpty());

        // A new DialogLogout is used because the first one was dismissed by cancel.
        DialogLogout again = new DialogLogout();
        again.setListener(() -> calls.add("logout"));
        Dialog d = show(again);
        click(d, R.id.tv_logout_confirm);
        assertEquals(1, calls.size());
        assertFalse(d.isShowing());
    }

    // Stay keeps the editor open, leave finishes it.
    @Test
    public void noSaveStayKeepsTheHostAndLeaveFinishesIt() {
        // Each press uses its own dialog. Stay leaves the host running, while leave makes it
        // finish.
        click(show(new NoSaveSettingsDialog()), R.id.tv_nosave_stay);
        assertFalse(host.isFinishing());
        click(show(new NoSaveSettingsDialog()), R.id.tv_nosave_leave);
        assertTrue(host.isFinishing());
    }

    // The name in both texts; yes and no answer true and false.
    @Test
    public void superLikeAsksWithTheNameAndAnswers() {
        // The answers are kept in order, so "[true, false]" shows yes reported true first and no
        // reported false second.
        final List<Boolean> answers = new ArrayList<>();
        SuperLikeDialogFragment yes = new SuperLikeDialogFragment("Ann");
        yes.setListener(answers::add);
        Dialog d = show(yes);
        // The name passed to the constructor appears in both text views.
        assertTrue(((TextView) d.findViewById(R.id.tv_surperlikewho)).getText().toString().contains("Ann"));
        assertTrue(((TextView) d.findViewById(R.id.tv_surperlike2)).getText().toString().contains("Ann"));
        click(d, R.id.tv_yes);
        SuperLikeDialogFragment no = new SuperLikeDialogFragment("Ann");
        no.setListener(answers::add);
        click(show(no), R.id.tv_not);
        assertEquals("[true, false]", answers.toString());
    }
}
