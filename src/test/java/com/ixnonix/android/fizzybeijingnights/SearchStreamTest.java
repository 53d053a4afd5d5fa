/*
 * Drives MainActivity under Robolectric against the in-process TestBackend rule. Each test creates
 * accounts or images on the backend, builds the activity, then uses idleUntil to wait until the
 * fragment's own fields reach the expected state before it asserts. The search tests reach their
 * fragment through openSearch, which selects the finder tab and then the second pager page. The
 * stream test instead starts the activity with a pageId extra. signIn runs before every test, so
 * each screen starts signed in as an account the test itself created.
 */
package com.ixnonix.android.fizzybeijingnights;

import static com.ixnonix.android.fizzybeijingnights.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Account;
import backend.Backend;
import backend.SocialApi;

/** Search (finder tab) and the photo stream (stream tab) of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SearchStreamTest {
    /**
     * JUnit builds a new test instance, and with it a new backend, for every test, so accounts and
     * the call log never carry over between tests.
     */
    @Rule
    public TestBackend server = new TestBackend();

    Backend b;
    SocialApi social;
    Account me;

    @Before
    public void signIn() {
        b = server.backend;
        social = SocialApi.of(b);
        me = b.addAccount("me", "secret1");
        // The App singleton gets the new account's id and a backend-issued token before any
        // activity is built, so the screens open already signed in.
        App.getInstance().setId(me.id);
        App.getInstance().setAccessToken(b.newToken(me));
    }

    /**
     * Adds an account whose login is the lower-cased name and whose display name is the name as
     * given. The sex value is the caller's and the age is always 30. The account is returned so a
     * test can attach data to it.
     */
    Account user(String name, int sex) {
        Account a = b.addAccount(name.toLowerCase(), "secret1");
        a.fullname = name;
        a.sex = sex;
        a.age = 30;
        return a;
    }

    SearchFragment openSearch(MainActivity main) {
        main.findViewById(R.id.nav_finder).performClick();
        // The condition is already true, so this waits for nothing; the tab click only has to be
        // processed before the fragment lookup below.
        idleUntil(() -> true);
        FinderFragment finder = (FinderFragment) main.getSupportFragmentManager().findFragmentById(R.id.container_body);
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) finder.getView().findViewById(R.id.finder_pager);
        // Index 1 of the finder pager is the search page.
        pager.setCurrentItem(1);
        // ViewPager creates its pages lazily, so the search fragment and its view exist only after
        // the page change has run.
        idleUntil(() -> finder.searchFragment != null && finder.searchFragment.getView() != null);
        return finder.searchFragment;
    }

    @Test
    public void browseThenSearchByName() {
        user("Ann", 1);
        user("Annabel", 1);
        user("Bob", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SearchFragment f = openSearch(main);
        // With no query the list holds every other account: three here, with the signed-in account
        // not counted among them.
        idleUntil(() -> f.profiles.size() == 3);
        android.view.ViewGroup cards = f.getView().findViewById(R.id.swipeviewinsearch);
        // The card stack must be laid out with children, so the browse listing is on screen before
        // the query replaces it.
        idleUntil(() -> cards.getHeight() > 0 && cards.getChildCount() > 0);

        // "ann" matches the two names that start with it but not the third, so the list goes from
        // 3 to 2.
        f.searchView.setQuery("ann", true);
        // preload must also be false, because the header text is checked next and reads
        // "label_search_results 2".
        idleUntil(() -> f.profiles.size() == 2 && !f.preload);
        assertEquals(main.getString(R.string.label_search_results) + " 2", f.headerText.getText().toString());
    }

    @Test
    public void searchWithNoResultShowsItsMessage() {
        user("Ann", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SearchFragment f = openSearch(main);
        idleUntil(() -> f.profiles.size() == 1);
        f.searchView.setQuery("zzz", true);
        TextView message = f.getView().findViewById(R.id.message);
        // All three conditions must hold before the message is read: the search call reached the
        // backend, refreshing stopped and the list is empty. Otherwise the message could still
        // belong to the earlier browse.
        idleUntil(() -> b.calls.contains("app.search") && !f.refreshLayout.isRefreshing() && f.profiles.isEmpty());
        assertEquals(main.getString(R.string.label_search_results_error), message.getText().toString());
        assertEquals(android.view.View.VISIBLE, message.getVisibility());
    }

    @Test
    public void searchFiltersApplyFromTheDialog() {
        user("Ann", 1);
        user("Bob", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SearchFragment f = openSearch(main);
        idleUntil(() -> f.profiles.size() == 2);
        // The settings dialog: gender "male" (row 1), Apply.
        f.headerSettings.performClick();
        // The dialog appears only after the click is processed.
        idleUntil(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.Spinner) d.findViewById(R.id.searchGender)).setSelection(1);
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> f.profiles.size() == 1);
        assertEquals("Bob", f.profiles.get(0).getFullname());
    }

    @Test
    public void streamShowsPhotosNewestFirst() {
        Account ann = user("Ann", 1);
        // Two images are added in order; the second is kept as the newest.
        social.addImage(ann.id, b.fileUrl("a.png"));
        SocialApi.Image last = social.addImage(ann.id, b.fileUrl("b.png"));
        // The pageId extra of 12 makes the activity open on the fragment cast below as
        // StreamFragment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("pageId", 12)).setup().get();
        StreamFragment f = (StreamFragment) main.getSupportFragmentManager().findFragmentById(R.id.container_body);
        RecyclerView rv = f.recyclerView;
        idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        // Newest first means the image added last sits at index 0.
        assertEquals(last.id, f.items.get(0).getId());
    }
}
