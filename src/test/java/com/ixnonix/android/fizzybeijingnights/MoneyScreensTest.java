/*
 * Exercises the money screens against the backend's money API: received and sent gifts, the gift
 * catalogue and its paging, Facebook linking on the services screen, top-ups, referrals and the
 * free VIP dialog. Each test starts with me signed in with a balance of 100 and ann as the other
 * party. The billing service and the Facebook token are reset around every test because both keep
 * static state. Screens are built with Robolectric and driven with clicks, menu items or synthetic
 * taps. Each test then checks both sides: the views and App's cached values on the phone, and the
 * account fields and gift maps on the backend. TestBackend.idleUntil waits for server answers, and
 * MoneyTest.idle runs pending fragment transactions.
 */
package com.ixnonix.android.fizzybeijingnights;

import static com.ixnonix.android.fizzybeijingnights.MoneyTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.facebook.AccessToken;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.fragment.FreeVipDialogFragment;
import com.ixnonix.fizzybeijingnights.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Account;
import backend.MoneyApi;

/** Money screens: gifts, services, refills, referrals and the free VIP offer. */
@RunWith(RobolectricTestRunner.class)
public class MoneyScreensTest {
    /**
     * A fresh backend per test, so balances, gifts and links never leak between tests.
     */
    @Rule
    public TestBackend server = new TestBackend();

    Account me, ann;

    @Before
    public void accounts() {
        // Clears any purchase a previous test left, so the billing service starts out answering
        // unpaid.
        IInAppBillingService.reset();
        AccessToken.setCurrentAccessToken(null);
        ann = server.account("ann", "secret1");
        me = server.account("me", "secret1");
        // The balance is set before signIn so that the sign-in answer hands 100 to App.
        me.balance = 100;
        server.signIn(me);
    }

    @After
    public void leavePlayUnpaid() {
        // The same resets after the test, so the static billing and Facebook state left here
        // cannot reach the next test class.
        IInAppBillingService.reset();
        AccessToken.setCurrentAccessToken(null);
    }

    /**
     * Clicks a RecyclerView item by sending the list itself an ACTION_DOWN and an ACTION_UP, 50 ms
     * apart, at the centre of the child at index. index counts laid-out children, not adapter
     * positions, so that child must be on screen.
     */
    static void tap(RecyclerView rv, int index) {
        View child = rv.getChildAt(index);
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    // My received gifts; removing one removes it at the server; the sender opens his profile.
    @Test
    public void receivedGifts() {
        MoneyApi money = MoneyApi.of(server.backend);
        // ann sends me the first catalogue gift. The <br> in its message is expected to show as a
        // line break in the row.
        MoneyApi.SentGift gift = money.sendGift(ann.id, me.id, money.catalogue.get(0), "hi<br>there");
        GiftsActivity gifts = Robolectric.buildActivity(GiftsActivity.class).setup().get();
        ListView list = (ListView) gifts.findViewById(R.id.listView);
        TestBackend.idleUntil(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("ann", ((TextView) row.findViewById(R.id.itemAuthor)).getText().toString());
        assertEquals("hi\nthere", ((TextView) row.findViewById(R.id.itemMessage)).getText().toString());

        // The sender's photo opens ann's profile by her id.
        row.findViewById(R.id.itemAuthorPhoto).performClick();
        Intent profile = shadowOf(gifts).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(ann.id, profile.getLongExtra("profileId", 0));

        // Removing updates the list at once, so the empty count and the "List is empty" text are
        // checked before the server answers. The wait that follows checks the gift is gone on the
        // server too and that me's giftsCount is back to 0.
        row.findViewById(R.id.itemAction).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("List is empty", ((TextView) gifts.findViewById(R.id.message)).getText().toString());
        TestBackend.idleUntil(() -> !money.gifts.containsKey(gift.id));
        assertEquals(0, me.extra.get("giftsCount"));
    }

    // From ann's profile, pick a gift for her, send it with a message; it costs its price.
    @Test
    public void sendGift() {
        MoneyApi money = MoneyApi.of(server.backend);
        Intent page = new Intent(App.getInstance(), ProfileActivity.class).putExtra("profileId", ann.id);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, page).setup().get();
        // The gift button is pressed only once the profile content has loaded and become visible.
        TestBackend.idleUntil(() -> profile.findViewById(R.id.profile_content).getVisibility() == View.VISIBLE);
        profile.findViewById(R.id.profile_gift).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(SelectGiftActivity.class.getName(), pick.getComponent().getClassName());
        SelectGiftActivity select = Robolectric.buildActivity(SelectGiftActivity.class, pick).setup().get();
        RecyclerView grid = (RecyclerView) select.findViewById(R.id.recycler_view);
        // Six children means the default catalogue has loaded and been laid out. The tap on index
        // 1 picks the second gift, whose cost of 20 travels in giftCost.
        TestBackend.idleUntil(() -> grid.getChildCount() == 6);
        tap(grid, 1);
        Intent send = shadowOf(select).getNextStartedActivityForResult().intent;
        assertEquals(SendGiftActivity.class.getName(), send.getComponent().getClassName());
        assertEquals(ann.id, send.getLongExtra("giftTo", 0));
        assertEquals(20, send.getIntExtra("giftCost", 0));

        SendGiftActivity screen = Robolectric.buildActivity(SendGiftActivity.class, send).setup().get();
        ((EditText) screen.findViewById(R.id.messageText)).setText("Hello");
        assertEquals("135", ((android.support.v7.widget.Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_send_gift));
        TestBackend.idleUntil(screen::isFinishing);
        // 100 - 20 = 80 on both sides: the backend charged the gift, and App's cached balance was
        // updated from the answer.
        assertEquals(80, me.balance);
        assertEquals(80, App.getInstance().getBalance());
        assertEquals("Hello", money.giftsTo(ann.id).get(0).message);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    // A gift the balance does not cover: refused on the picker, and by the server if the app thought otherwise.
    @Test
    public void giftNeedsBalance() {
        MoneyApi money = MoneyApi.of(server.backend);
        // Only App's cached balance drops to 50. The picker checks it before opening the send
        // screen, so the gift at index 5 is refused locally with a toast and nothing is started.
        App.getInstance().setBalance(50);
        Intent pick = new Intent(App.getInstance(), SelectGiftActivity.class).putExtra("profileId", ann.id);
        SelectGiftActivity select = Robolectric.buildActivity(SelectGiftActivity.class, pick).setup().get();
        RecyclerView grid = (RecyclerView) select.findViewById(R.id.recycler_view);
        TestBackend.idleUntil(() -> grid.getChildCount() == 6);
        tap(grid, 5);
        assertNull(shadowOf(select).getNextStartedActivityForResult());
        assertEquals("Not enough credits", ShadowToast.getTextOfLatestToast());

        // The server balance is now 5 while the intent claims a cost of 10. The send reaches the
        // server and is refused there, so the screen stays open and the balance and ann's gifts
        // are unchanged.
        me.balance = 5;
        Intent send = new Intent(App.getInstance(), SendGiftActivity.class).putExtra("giftId", money.catalogue.get(0).id)
                .putExtra("giftTo", ann.id).putExtra("giftCost", 10);
        SendGiftActivity screen = Robolectric.buildActivity(SendGiftActivity.class, send).setup().get();
        shadowOf(screen).clickMenuItem(R.id.action_send_gift);
        TestBackend.idleUntil(() -> "The gift could not be sent".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals(5, me.balance);
        assertTrue(money.giftsTo(ann.id).isEmpty());
    }

    // Link the Facebook account after a Facebook login, then remove the link.
    @Test
    public void facebookLinkAndUnlink() {
        ServicesActivity services = Robolectric.buildActivity(ServicesActivity.class).setup().get();
        // A Facebook login is imitated by setting the SDK's current token before connect is
        // pressed, so the link is made with the id fb123.
        AccessToken.setCurrentAccessToken(new AccessToken("fbtoken", "fb123"));
        services.findViewById(R.id.connectFacebookBtn).performClick();
        TestBackend.idleUntil(() -> "fb123".equals(me.facebookId) && "fb123".equals(App.getInstance().getFacebookId()));
        assertEquals("Facebook connected", ShadowToast.getTextOfLatestToast());
        assertEquals("Facebook: connected", ((TextView) services.findViewById(R.id.labelFacebookStatus)).getText().toString());
        // After linking the current token is cleared, so a later connect needs a new login.
        assertNull(AccessToken.getCurrentAccessToken());

        services.findViewById(R.id.disconnectFacebookBtn).performClick();
        // Unlinking empties the id both in App and on the backend, and the connect button shows
        // again.
        TestBackend.idleUntil(() -> App.getInstance().getFacebookId().isEmpty());
        assertEquals("", me.facebookId);
        assertEquals("Facebook disconnected", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, services.findViewById(R.id.connectFacebookBtn).getVisibility());
    }

    // A Facebook account linked to someone else is refused.
    @Test
    public void facebookTakenElsewhere() {
        // ann already owns fb9, so my connect with the same id is refused and neither side stores
        // it.
        ann.facebookId = "fb9";
        ServicesActivity services = Robolectric.buildActivity(ServicesActivity.class).setup().get();
        AccessToken.setCurrentAccessToken(new AccessToken("fbtoken", "fb9"));
        services.findViewById(R.id.connectFacebookBtn).performClick();
        TestBackend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("This Facebook account is already linked to another account", ShadowToast.getTextOfLatestToast());
        assertEquals("", me.facebookId);
        assertEquals("", App.getInstance().getFacebookId());
    }

    // Refresh asks the server, so a link made elsewhere shows.
    @Test
    public void refreshServicesAsksTheServer() {
        ServicesActivity services = Robolectric.buildActivity(ServicesActivity.class).setup().get();
        TextView status = (TextView) services.findViewById(R.id.labelFacebookStatus);
        // The link is made on the backend only, after the screen was built. Only the server round
        // trip started by refresh can change the status text and App's Facebook id.
        me.facebookId = "fb7";
        services.findViewById(R.id.refreshServicesBtn).performClick();
        TestBackend.idleUntil(() -> "Facebook: connected".equals(status.getText().toString()));
        assertEquals("fb7", App.getInstance().getFacebookId());
        assertEquals(View.VISIBLE, services.findViewById(R.id.disconnectFacebookBtn).getVisibility());
    }

    // The top-up history and the referrals, from their manifest entries.
    @Test
    public void refillsAndReferrals() {
        // These are two top-ups for different accounts. Only me's 70 may appear, so the list
        // expects exactly one row.
        MoneyApi.of(server.backend).refill(me.id, 70);
        MoneyApi.of(server.backend).refill(ann.id, 30);
        RefillListActivity refills = Robolectric.buildActivity(RefillListActivity.class).setup().get();
        ListView list = (ListView) refills.findViewById(R.id.listView);
        TestBackend.idleUntil(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Amount: 70", ((TextView) row.findViewById(R.id.refill_amount)).getText().toString());

        // ann names me as her referrer, giving my id as a string, which gives me exactly one
        // referral. With a non-empty list the empty message is hidden.
        ann.referrer = Long.toString(me.id);
        ReferralsActivity referrals = Robolectric.buildActivity(ReferralsActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) referrals.findViewById(R.id.recycler_view);
        TestBackend.idleUntil(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals("Your referral id: " + me.id, ((TextView) referrals.findViewById(R.id.referrals_id)).getText().toString());
        assertEquals(View.GONE, referrals.findViewById(R.id.message).getVisibility());
    }

    // The free VIP offer: rules open and close; the trial is not bought while Play answers unpaid.
    @Test
    public void freeVipOffer() {
        FizzyMainActivity host = Robolectric.buildActivity(FizzyMainActivity.class).setup().get();
        FragmentManager fm = host.getSupportFragmentManager();
        new FreeVipDialogFragment().show(fm, "freeVip");
        // idle lets the pending show transaction run, so the dialog and its views exist.
        idle();
        View dialog = ((DialogFragment) fm.findFragmentByTag("freeVip")).getDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.tv_rule).performClick();
        idle();
        // The rules dialog is found by its tag viprule; closing it must remove that fragment.
        DialogFragment rules = (DialogFragment) fm.findFragmentByTag("viprule");
        assertNotNull(rules);
        rules.getDialog().getWindow().getDecorView().findViewById(R.id.tv_close).performClick();
        idle();
        assertNull(fm.findFragmentByTag("viprule"));

        dialog.findViewById(R.id.tv_free).performClick();
        idle();
        // While the billing service answers unpaid, pressing the free trial buys nothing: the
        // itemsku1 product is not owned and App's VIP level stays 0.
        assertFalse(IInAppBillingService.owns(host.getString(R.string.itemsku1)));
        dialog.findViewById(R.id.iv_close).performClick();
        idle();
        assertNull(fm.findFragmentByTag("freeVip"));
        assertEquals(0, App.getInstance().getVip());
    }

    // The catalogue pages by 20: scrolling to its end loads the rest.
    @Test
    public void catalogueLoadsNextPage() {
        MoneyApi money = MoneyApi.of(server.backend);
        // 20 more gifts on top of the catalogue's six make 26. The first page holds 20, and
        // scrolling far past the end must load the remaining 6.
        for (int i = 0; i < 20; i++) money.addGift(5, server.backend.fileUrl("more.png"));
        Intent pick = new Intent(App.getInstance(), SelectGiftActivity.class).putExtra("profileId", ann.id);
        SelectGiftActivity select = Robolectric.buildActivity(SelectGiftActivity.class, pick).setup().get();
        RecyclerView grid = (RecyclerView) select.findViewById(R.id.recycler_view);
        TestBackend.idleUntil(() -> grid.getAdapter().getItemCount() == 20);
        grid.scrollBy(0, 100000);
        TestBackend.idleUntil(() -> grid.getAdapter().getItemCount() == 26);
    }

    // The gifts strip of a profile opens that profile's gifts, where only the receiver could remove one.
    @Test
    public void profileGiftStrip() {
        MoneyApi money = MoneyApi.of(server.backend);
        // me sends ann a gift, so ann's profile strip shows one item.
        money.sendGift(me.id, ann.id, money.catalogue.get(2), "for you");
        Intent page = new Intent(App.getInstance(), ProfileActivity.class).putExtra("profileId", ann.id);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, page).setup().get();
        RecyclerView strip = (RecyclerView) profile.findViewById(R.id.profile_gifts_list);
        TestBackend.idleUntil(() -> strip.getChildCount() == 1);
        // The ripple layout hands its click listener to its child.
        ((android.view.ViewGroup) strip.getChildAt(0)).getChildAt(0).performClick();
        Intent gifts = shadowOf(profile).getNextStartedActivity();
        assertEquals(GiftsActivity.class.getName(), gifts.getComponent().getClassName());
        assertEquals(ann.id, gifts.getLongExtra("profileId", 0));

        GiftsActivity list = Robolectric.buildActivity(GiftsActivity.class, gifts).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.listView);
        TestBackend.idleUntil(() -> rows.getAdapter().getCount() == 1);
        View row = rows.getAdapter().getView(0, null, rows);
        // me views ann's gifts without being their receiver, so the remove action is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.itemAction).getVisibility());
    }
}
