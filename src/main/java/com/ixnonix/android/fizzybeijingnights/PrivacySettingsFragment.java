/*
 * Keeps the three privacy switches and their 0/1 mirror fields in step with the server. onCreate
 * loads the preferences, seeds the fields from the switches' stored states and gives each switch
 * its own change listener. saveSettings posts the fields through PrivacySettingsRequest, which
 * reads them when the body is built. The response listener then calls updateViews with the
 * server's values, and either the response or the error listener clears loading and the dialog.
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
 * Privacy switches: messages from anyone, showing when online, photos to anyone. The three values
 * are sent together after each change; the switches then show what the server answered.
 */
public class PrivacySettingsFragment extends PreferenceFragment {

    /**
     * Each field is 1 for on and 0 for off; PrivacySettingsRequest sends these values, not the
     * switches' states.
     */
    int allowMessages;
    int allowShowOnline;
    int allowPhotos;
    /** Older names of two of the switches' values (PrivacyFirst/SecondToggleListener). */
    int firstOptionValue;
    int secondOptionValue;
    /**
     * Set by saveSettings and cleared by the response and error listeners.
     */
    boolean loading = false;

    private ProgressDialog pDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_privacy);

        // Not cancelable, so the dialog stays up until hideProgress closes it after an answer, a
        // failure or onDestroy.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage(getString(R.string.msg_loading));
        pDialog.setCancelable(false);

        allowMessages = switchOf("allowMessages").isChecked() ? 1 : 0;
        allowShowOnline = switchOf("allowShowOnline").isChecked() ? 1 : 0;
        allowPhotos = switchOf("allowPhotos").isChecked() ? 1 : 0;
        switchOf("allowMessages").setOnPreferenceChangeListener(new PrivacyMessageChangeListener(this));
        switchOf("allowShowOnline").setOnPreferenceChangeListener(new PrivacyOnlineChangeListener(this));
        switchOf("allowPhotos").setOnPreferenceChangeListener(new PrivacyPhotoChangeListener(this));
    }

    SwitchPreference switchOf(String key) {
        return (SwitchPreference) findPreference(key);
    }

    void saveSettings() {
        loading = true;
        // Skips a second show when another change arrives before the first save has finished.
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        Request request = new PrivacySettingsRequest(this, Request.Method.POST,
                "https://api.app.example/api/v2/method/account.setPrivacy.inc.php", null,
                new PrivacySettingsResponseListener(this), new PrivacySettingsErrorListener(this));
        // A 50-second timeout with zero retries, so a slow save is never sent a second time by
        // Volley.
        request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(50), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        App.getInstance().addToRequestQueue(request);
    }

    void updateViews(int allowMessages, int allowShowOnline, int allowPhotos) {
        this.allowMessages = allowMessages;
        this.allowShowOnline = allowShowOnline;
        this.allowPhotos = allowPhotos;
        // setChecked changes the switch without going through its change listener, so applying the
        // server's values does not start another save.
        switchOf("allowMessages").setChecked(allowMessages == 1);
        switchOf("allowShowOnline").setChecked(allowShowOnline == 1);
        switchOf("allowPhotos").setChecked(allowPhotos == 1);
    }

    void hideProgress() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Closing the dialog here keeps it from outliving the fragment's activity.
        hideProgress();
        super.onDestroy();
    }
}
