package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;
import com.ixnonix.android.fizzybeijingnights.util.IabHelper;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Credits: the balance, the credit packs bought with Google Play (each purchase is consumed so it can be
 * bought again, and the credits are added on the server), and a rewarded video. Opened from the settings'
 * balance entry and, for result 1945, from the upgrades screen.
 */
public class BalanceActivity extends ActivityBase {

    Toolbar toolbar;
    TextView creditsLabel;

    IabHelper billingHelper;
    IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener = new BalancePurchaseListener(this);
    IabHelper.OnConsumeFinishedListener consumeFinishedListener = new BalanceConsumeListener(this);

    RewardedVideoAd rewardedVideoAd;

    /** A credits request is on its way to the server. */
    Boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(R.string.title_activity_balance);

        creditsLabel = (TextView) findViewById(R.id.labelBalance);
        findViewById(R.id.buyCredits70Btn).setOnClickListener(new BalanceBuyClickListener(this));
        findViewById(R.id.buyCredits100Btn).setOnClickListener(new PurchaseClickListener(this));
        findViewById(R.id.buyCredits120Btn).setOnClickListener(new BalanceBuyAltClickListener(this));
        findViewById(R.id.rewardedVideoBtn).setOnClickListener(new BalanceClickListener(this));

        billingHelper = new IabHelper(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        billingHelper.startSetup(new BalanceBillingSetupListener(this));

        MobileAds.initialize(this, getString(R.string.admob_app_id));
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.loadAd(getString(R.string.balance_rewarded_video_unit_id), new AdRequest.Builder().build());

        updateCreditsLabel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Play purchase sheet's answer (request 10001) goes to the billing helper.
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void updateCreditsLabel() {
        creditsLabel.setText(getString(R.string.label_credits) + " (" + App.getInstance().getBalance() + ")");
    }

    /** Credits were added: tells the user, and the screen that opened this one (1945) refreshes. */
    public void showPurchaseSuccess() {
        Toast.makeText(this, getString(R.string.msg_purchase_success), Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK, new Intent());
    }

    /** Adds the bought credits on the server; its answer holds the new balance. */
    public void grantCredits(int amount, boolean reload) {
        loading = true;
        showProgress();
        FundsRequest request = new FundsRequest(this, Request.Method.POST,
                "https://api.app.example/api/v2/method/account.addFunds.inc.php", null,
                new BalanceResponseHandler(this, reload), new BalanceErrorListener(this), amount);
        App.getInstance().addToRequestQueue(request);
    }

    /** Each step consumes the pack just bought (iap11, iap2, iap3, test pack), so it can be bought again. */
    public void queryInventoryStepOne() {
        billingHelper.queryInventoryAsync(new Iap11InventoryListener(this));
    }

    public void queryInventoryStepTwo() {
        billingHelper.queryInventoryAsync(new Iap2InventoryListener(this));
    }

    public void queryInventoryStepThree() {
        billingHelper.queryInventoryAsync(new ConsumePurchaseListener(this));
    }

    public void queryInventoryStepFour() {
        billingHelper.queryInventoryAsync(new TestPurchaseInventoryListener(this));
    }
}
