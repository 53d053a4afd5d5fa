/*
 * Builds the settings screen from its XML and hands each clickable entry to its own listener
 * class. The photo-comments switch starts from App's stored value. saveSettings copies
 * preferenceValue into allowPhotosComments, shows the progress dialog and posts the value to the
 * server with a single attempt. The response and error listeners are given this fragment, and
 * hideProgress is there for them to dismiss the dialog.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.concurrent.TimeUnit;

/**
 * The settings list: balance, services, notifications, privacy, the photo-comments switch (saved at
 * the server), a switch kept on this device, password, deactivation, support, terms, thanks and
 * log-out.
 */
public class SettingsFragment extends PreferenceFragment {

    /** The value the photo-comments request sends (copied from the switch's listener). */
    int allowPhotosComments;
    int preferenceValue;
    int toggleValue;
    /**
     * saveSettings sets this when its request starts.
     */
    boolean loading = false;

    private ProgressDialog pDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);

        // Created once with the fragment, so later saves show and hide the same dialog instead of
        // building a new one.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage(getString(R.string.msg_loading));
        pDialog.setCancelable(false);

        findPreference("balance").setOnPreferenceClickListener(new SettingsBalanceClickListener(this));
        findPreference("services").setOnPreferenceClickListener(new SettingsServicesClickListener(this));
        findPreference("notifications").setOnPreferenceClickListener(new NotificationsSettingsOpener(this));
        findPreference("changePassword").setOnPreferenceClickListener(new SettingsChangePasswordClickListener(this));
        findPreference("deactivate").setOnPreferenceClickListener(new SettingsDeactivateClickListener(this));
        findPreference("terms").setOnPreferenceClickListener(new TermsPreferenceClickListener(this));
        findPreference("thanks").setOnPreferenceClickListener(new ThanksPreferenceClickListener(this));
        findPreference("logout").setOnPreferenceClickListener(new SettingsLogoutClickListener(this));

        // The stored value is shown before any change listener is attached.
        updateAllowPhotosComments(App.getInstance().getAllowPhotosComments());
        findPreference("allowPhotosComments").setOnPreferenceChangeListener(new SettingsPreferenceChangeListener(this));
        findPreference("settingEnabled").setOnPreferenceChangeListener(new SettingsPrivacyListener(this));
    }

    public void saveSettings() {
        // preferenceValue must already hold the new value when this is called. Copying it here
        // fixes the value the request sends.
        allowPhotosComments = preferenceValue;
        loading = true;
        // The check avoids calling show again on a dialog already on screen from an earlier save.
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        Request request = new SettingsParamsRequest(this, Request.Method.POST,
                "https://api.app.example/api/v2/method/account.setAllowPhotosComments.inc.php", null,
                new SettingsResponseListener(this), new SettingsErrorListener(this));
        // One attempt with a 50-second (50000 ms) timeout and 0 retries, so a slow server is never
        // sent the same change a second time by a retry.
        request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(50), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        App.getInstance().addToRequestQueue(request);
    }

    public void updateAllowPhotosComments(int allowPhotosComments) {
        ((SwitchPreference) findPreference("allowPhotosComments")).setChecked(allowPhotosComments == 1);
    }

    public void hidePDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Delegates to hidePDialog, under the same name ServicesFragment uses for this.
     */
    public void hideProgress() {
        hidePDialog();
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before the fragment is destroyed, so it is not left attached to
        // a window that is going away.
        hidePDialog();
        super.onDestroy();
    }
}
