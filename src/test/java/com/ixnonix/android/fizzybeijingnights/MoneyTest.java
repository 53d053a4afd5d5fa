/*
 * Robolectric tests for the upgrade, balance and VIP screens. The TestBackend rule supplies an
 * in-process backend, and IInAppBillingService answers purchases according to its static fields:
 * completePurchases, signature and available. Each test seeds an account through me, builds
 * activities and clicks buttons. It then pumps the main looper with idle or TestBackend.idleUntil
 * and checks the server's Account fields, the App singleton's cached copies and the backend's
 * calls log. Billing state is reset before and after every test, so a test that turns purchases on
 * cannot leak into the next one.
 */
package com.ixnonix.android.fizzybeijingnights;

import static com.ixnonix.android.fizzybeijingnights.ProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.fragment.VipDialogFragment;
import com.ixnonix.android.fizzybeijingnights.fragment.VipFragment;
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

/** Money: credits, upgrades, VIP and billing (the Play stand-in answers unpaid unless a test says otherwise). */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {
    /**
     * The rule exposes server.backend and its calls log, which tests read to show whether a
     * request was sent or held back.
     */
    @Rule
    public TestBackend server = new TestBackend();

    @Before
    public void unpaidPlay() {
        // The billing flags are static and outlive a single test in the same JVM, so resetting
        // here gives every test the default no-purchase state whatever the run order.
        IInAppBillingService.reset();
    }

    @After
    public void leavePlayUnpaid() {
        // Resetting again on the way out keeps the static billing state from reaching later test
        // classes that use the same billing class.
        IInAppBillingService.reset();
    }

    /**
     * The server-side balance is set before signing in, so the app's cached balance is loaded from
     * that value. Tests keep the returned Account to read what the server later changes.
     */
    Account me(int balance) {
        Account a = server.account("me", "secret1");
        a.balance = balance;
        return server.signIn(a);
    }

    static void idle() {
        // Click handlers post dialogs, toasts and UI updates to the main looper, and this runs
        // everything queued there before a test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        // Returns only the text of plain toasts. The app's custom-view toast has to be read
        // through its view, as noGooglePlayNoPurchase does.
        return ShadowToast.getTextOfLatestToast();
    }

    /** A signature that Play's stand-in hands out (base64 bytes, signed with no key the app knows). */
    static final String SIGNATURE = "c2lnbmVkIGJ5IHNvbWVvbmUgZWxzZQ==";

    // Pro mode costs 170 at the server and switches pro on under every name.
    @Test
    public void proModeUpgrade() {
        // Worked numbers: 200 credits less the 170 price leave the 30 asserted on both the account
        // and the app.
        Account a = me(200);
        UpgradesActivity up = Robolectric.buildActivity(UpgradesActivity.class).setup().get();
        assertEquals("Credits (200)", text(up, R.id.labelCredits));
        up.findViewById(R.id.proModeBtn).performClick();
        // The upgrade answer arrives asynchronously, so the test waits for the app's pro flag
        // before asserting anything.
        TestBackend.idleUntil(() -> App.getInstance().isPro());
        assertTrue(a.pro);
        assertEquals(30, a.balance);
        assertEquals(30, App.getInstance().getBalance());
        assertEquals(1, App.getInstance().getProMode());
        assertEquals(View.GONE, up.findViewById(R.id.proModeBtn).getVisibility());
        assertEquals("Pro mode enabled", toast());
    }

    // Ghost mode and the verified badge are bought; an upgrade the balance does not cover is refused before any request.
    @Test
    public void upgradesNeedTheirPrice() {
        // The two purchases below together take 250 of the 260, leaving the 10 asserted
        // afterwards, which is too little for disabling ads.
        Account a = me(260);
        UpgradesActivity up = Robolectric.buildActivity(UpgradesActivity.class).setup().get();
        up.findViewById(R.id.ghostModeBtn).performClick();
        TestBackend.idleUntil(() -> App.getInstance().getGhostMode() == 1);
        up.findViewById(R.id.verifiedBadgeBtn).performClick();
        TestBackend.idleUntil(() -> App.getInstance().getVerifiedBadge() == 1);
        assertTrue(a.ghostMode && a.verify);
        assertEquals(10, a.balance);
        // The request count is recorded here so the refused click can be shown to add no call.
        int calls = server.backend.calls.size();
        up.findViewById(R.id.disableAdsBtn).performClick();
        idle();
        assertEquals("Not enough credits", toast());
        // An unchanged count shows the credit check happened in the app, before any request.
        assertEquals(calls, server.backend.calls.size());
        assertEquals(1, App.getInstance().getAllowAds());
        assertEquals(View.VISIBLE, up.findViewById(R.id.labelGhostModeStatus).getVisibility());
    }

    // The server keeps its own price: a balance changed behind the app's back is refused there.
    @Test
    public void serverRefusesShortBalance() {
        // 250 covers the price by the app's cached balance. Dropping the server's balance to 50
        // after the screen has loaded leaves the app unaware, so the request goes out and the
        // server must refuse it.
        Account a = me(250);
        UpgradesActivity up = Robolectric.buildActivity(UpgradesActivity.class).setup().get();
        a.balance = 50;
        up.findViewById(R.id.disableAdsBtn).performClick();
        // A refusal changes no other state, so the test waits on the fragment's requestPending
        // flag instead.
        TestBackend.idleUntil(() -> !((UpgradesFragment) up.fragment).requestPending);
        assertTrue(server.backend.calls.contains("account.disableAds"));
        assertEquals(View.VISIBLE, up.findViewById(R.id.disableAdsBtn).getVisibility());
        // allowAds stays true, admob stays 1 and the balance stays at 50, so nothing was charged.
        assertTrue(a.allowAds);
        assertEquals(1, App.getInstance().getAdmob());
        assertEquals(50, a.balance);
    }

    // Get credits opens the balance screen. Play sells the credits there, but their signature does not verify
    // against the app's key (the first commit's placeholder): the purchase is refused, nothing is credited.
    @Test
    public void unverifiedCreditPurchaseIsRefused() {
        Account a = me(10);
        UpgradesActivity up = Robolectric.buildActivity(UpgradesActivity.class).setup().get();
        up.findViewById(R.id.getCreditsBtn).performClick();
        // Robolectric only records the started activity, so the balance screen is built by hand
        // below.
        assertEquals(BalanceActivity.class.getName(), shadowOf(up).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Both flags are set before the balance screen is built, so its billing connection sees
        // purchases that complete with this signature.
        IInAppBillingService.completePurchases = true;
        IInAppBillingService.signature = SIGNATURE;
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        idle();
        balance.findViewById(R.id.buyCredits70Btn).performClick();
        idle();
        // Play now lists the item as owned, yet no addFunds call follows, so ownership alone
        // credits nothing.
        assertTrue(IInAppBillingService.owns("chat.ifsoft.ru.iap2"));
        assertFalse(server.backend.calls.contains("account.addFunds"));
        assertEquals(10, a.balance);
        assertEquals(10, App.getInstance().getBalance());
        assertEquals("Credits (10)", text(balance, R.id.labelBalance));
    }

    // Unpaid Play: the purchase sheet closes without buying, nothing is credited; the rewarded video never loads.
    @Test
    public void unpaidPurchaseGrantsNothing() {
        Account a = me(10);
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        idle();
        // Three taps in a row without idling between them; with the default billing state none of
        // them may lead to an addFunds call.
        balance.findViewById(R.id.buyCredits120Btn).performClick();
        balance.findViewById(R.id.buyCredits100Btn).performClick();
        balance.findViewById(R.id.rewardedVideoBtn).performClick();
        idle();
        assertFalse(server.backend.calls.contains("account.addFunds"));
        assertEquals(10, a.balance);
        assertEquals(10, App.getInstance().getBalance());
        assertEquals("Credits (10)", text(balance, R.id.labelBalance));
    }

    /**
     * The dialog is shown on the host's support fragment manager and the looper is idled, so its
     * view exists before tests look up the plan tiles through the window's decor view.
     */
    VipDialogFragment vipDialog(FizzyMainActivity host) {
        VipDialogFragment vip = new VipDialogFragment();
        vip.show(host.getSupportFragmentManager(), "vip");
        idle();
        return vip;
    }

    // A subscription that Play holds with a signature that does not verify is refused: restore finds no VIP,
    // and neither does the main screen's billing set-up at the next start.
    @Test
    public void unverifiedSubscriptionIsRefused() {
        me(0);
        IInAppBillingService.completePurchases = true;
        IInAppBillingService.signature = SIGNATURE;
        FizzyMainActivity host = Robolectric.buildActivity(FizzyMainActivity.class).setup().get();
        VipDialogFragment vip = vipDialog(host);
        View dialog = vip.getDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.layout_6m).performClick();
        idle();
        // The subscription completes on the Play side. Restore through layout_huifu is then
        // clicked without idling, and the VIP value and toast are checked straight after.
        assertTrue(IInAppBillingService.owns(host.getString(R.string.itemsku6)));
        dialog.findViewById(R.id.layout_huifu).performClick();
        assertEquals(0, App.getInstance().getVip());
        assertEquals("No VIP subscription found", toast());

        // Raising the cached subscription state to 1 gives the next main screen's billing set-up a
        // positive state to act on. A VIP level of 0 afterwards shows that the unverified purchase
        // overrode the cache.
        App.getInstance().setSubscriptionState(1);
        Robolectric.buildActivity(FizzyMainActivity.class).setup();
        idle();
        assertEquals(0, App.getInstance().getVipLevel());
    }

    // Unpaid: the plan tile is highlighted but the purchase does not complete; restore finds nothing.
    @Test
    public void unpaidSubscriptionGrantsNothing() {
        me(0);
        FizzyMainActivity host = Robolectric.buildActivity(FizzyMainActivity.class).setup().get();
        VipDialogFragment vip = vipDialog(host);
        View dialog = vip.getDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.layout_1m).performClick();
        idle();
        // With default billing, tapping the 1m tile leaves its item unowned.
        assertFalse(IInAppBillingService.owns(host.getString(R.string.itemsku1)));
        dialog.findViewById(R.id.layout_huifu).performClick();
        assertEquals(0, App.getInstance().getVip());
        assertEquals("No VIP subscription found", toast());
        dialog.findViewById(R.id.iv_close).performClick();
        idle();
        // Either outcome counts as closed, since a dismissed DialogFragment may drop its dialog or
        // detach.
        assertTrue(vip.getDialog() == null || !vip.isAdded());
    }

    // Without Google Play the plans only tell the user to check it.
    @Test
    public void noGooglePlayNoPurchase() {
        me(0);
        // This is set before the activity is built, so the billing connection made at start-up
        // finds Play missing.
        IInAppBillingService.available = false;
        FizzyMainActivity host = Robolectric.buildActivity(FizzyMainActivity.class).setup().get();
        VipDialogFragment vip = vipDialog(host);
        vip.getDialog().getWindow().getDecorView().findViewById(R.id.layout_12m).performClick();
        assertTrue(toast().startsWith("Google Play is unavailable"));
        vip.getDialog().getWindow().getDecorView().findViewById(R.id.layout_huifu).performClick();
        idle();
        // Restore answers with a custom-view toast, so its text is read from tv_toasttext rather
        // than through getTextOfLatestToast.
        TextView restoreToast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toasttext);
        assertTrue(restoreToast.getText().toString().startsWith("Google Play is unavailable"));
        // As in unverifiedSubscriptionIsRefused, the cached state is raised to show that a start
        // without Play brings VIP back to 0.
        App.getInstance().setSubscriptionState(1);
        Robolectric.buildActivity(FizzyMainActivity.class).setup();
        idle();
        assertEquals(0, App.getInstance().getVip());
    }

    // The drawer's VIP page: the carousel changes its texts; a tapped plan is highlighted and bought from Play,
    // whose unverified purchase gives no VIP.
    @Test
    public void vipPagePlans() {
        me(0);
        IInAppBillingService.completePurchases = true;
        IInAppBillingService.signature = SIGNATURE;
        FizzyMainActivity host = Robolectric.buildActivity(FizzyMainActivity.class).setup().get();
        host.findViewById(R.id.drawer_vip).performClick();
        idle();
        // The fragment is read from the activity's vipFragment field after the drawer click has
        // shown it.
        VipFragment vip = host.vipFragment;
        assertTrue(vip.isVisible());
        View page = vip.getView();

        ((ViewPager) page.findViewById(R.id.vp_show)).setCurrentItem(2);
        // Page index 2 of the carousel shows the third title string, viptitle3.
        assertEquals(host.getString(R.string.viptitle3), ((TextView) page.findViewById(R.id.tv_vipTitle)).getText().toString());

        page.findViewById(R.id.layout_1m).performClick();
        // The chosen tile gets a left margin of 10 raw pixels. The unchosen 12m tile keeps 4dp
        // converted by the screen density, compared within 1 pixel to allow for rounding.
        assertEquals(10, ((LinearLayout.LayoutParams) page.findViewById(R.id.layout_1m).getLayoutParams()).leftMargin);
        assertEquals(4 * host.getResources().getDisplayMetrics().density,
                ((LinearLayout.LayoutParams) page.findViewById(R.id.layout_12m).getLayoutParams()).leftMargin, 1);
        idle();
        assertTrue(IInAppBillingService.owns(host.getString(R.string.itemsku1)));
        page.findViewById(R.id.layout_huifu).performClick();
        // The purchase completed on the Play side but its signature does not verify, so restore
        // leaves VIP at 0.
        assertEquals(0, App.getInstance().getVip());
    }
}
