/*
 * Lets the user turn four kinds of push notification on and off and saves each change to the
 * server. A switch's change listener writes 1 or 0 into a field, then a save method builds a
 * request whose getParams reads that field and hands it to send. send marks loading, shows the
 * blocking dialog and queues the request on App. The reply and error listeners clear loading, then
 * either set the switch from the server's answer or call refreshViews, which restores the three
 * values App caches; the matches value lives only in its switch.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push-notification switches: new messages, likes, friend requests and matches. Each change is
 * sent at once; the switch then shows the value the server answered.
 */
public class NotificationsSettingsFragment extends PreferenceFragment {

    /**
     * Each save method appends its endpoint file name to this base.
     */
    static final String URL_BASE = "https://api.app.example/api/v2/method/";

    /** The values the requests send. */
    int allowMessagesGCM;
    int allowLikes;
    int allowFollowersGCM;
    /**
     * Sent by NotificationsSettingsMatchesRequest; refreshViews never resets the matches switch,
     * so nothing here puts it back from a stored copy.
     */
    int allowMatchesGCMreq;
    /** Written by the messages and the likes switch's listeners. */
    int notifyValue;
    int secondNotifyValue;
    /**
     * Set true by send and false by each reply and error listener; this class does not read it.
     */
    boolean loading = false;

    /**
     * Built in onCreate with setCancelable(false), so the user cannot dismiss it. All four saves
     * share it, and only hidePDialog closes it.
     */
    private ProgressDialog pDialog;
    SwitchPreference messagesPreference;
    SwitchPreference likesPreference;
    SwitchPreference followersPreference;
    SwitchPreference matchesPreference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_notifications);

        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage(getString(R.string.msg_loading));
        pDialog.setCancelable(false);

        // These keys must match settings_notifications, or findPreference returns null and the
        // calls below throw.
        messagesPreference = (SwitchPreference) findPreference("allowMessagesGCM");
        likesPreference = (SwitchPreference) findPreference("allowLikesGCM");
        followersPreference = (SwitchPreference) findPreference("allowFollowersGCM");
        matchesPreference = (SwitchPreference) findPreference("allowMatchesGCM");
        // Shows the values App holds before any change listener is attached.
        refreshViews();

        // Messages and likes use their own listener classes, which fill notifyValue and
        // secondNotifyValue. Friend requests and matches share SwitchListener, which tells them
        // apart by comparing the preference.
        messagesPreference.setOnPreferenceChangeListener(new PreferenceToggleListener(this));
        likesPreference.setOnPreferenceChangeListener(new SecondPreferenceToggleListener(this));
        followersPreference.setOnPreferenceChangeListener(new SwitchListener(this));
        matchesPreference.setOnPreferenceChangeListener(new SwitchListener(this));
    }

    /**
     * Copies notifyValue into allowMessagesGCM before queuing, because
     * NotificationsSettingsMessagesRequest.getParams reads allowMessagesGCM.
     */
    void saveNotifyValue() {
        allowMessagesGCM = notifyValue;
        send(new NotificationsSettingsMessagesRequest(this, Request.Method.POST, URL_BASE + "account.setAllowMessagesGCM.inc.php", null,
                new NotificationsSettingsSaveListener(this), new NotificationsSettingsErrorListener(this)));
    }

    /**
     * Copies secondNotifyValue into allowLikes, the field
     * NotificationsSettingsLikesRequest.getParams sends.
     */
    void saveSecondNotifyValue() {
        allowLikes = secondNotifyValue;
        send(new NotificationsSettingsLikesRequest(this, Request.Method.POST, URL_BASE + "account.setAllowLikesGCM.inc.php", null,
                new NotificationsSettingsLikesResponseListener(this), new NotificationsSettingsLikesErrorListener(this)));
    }

    /**
     * No copy step here, because SwitchListener writes allowFollowersGCM directly before calling
     * this.
     */
    void saveFollowers() {
        send(new NotificationsSettingsFollowersRequest(this, Request.Method.POST, URL_BASE + "account.setAllowFollowersGCM.inc.php", null,
                new NotificationsSettingsFollowersResponseListener(this), new NotificationsSettingsFollowersErrorListener(this)));
    }

    /**
     * Replies go to MatchesSaveListener, which sets the switch straight from the reply instead of
     * going through App.
     */
    void saveMatches() {
        send(new NotificationsSettingsMatchesRequest(this, Request.Method.POST, URL_BASE + "account.setAllowMatchesGCM.inc.php", null,
                new MatchesSaveListener(this), new NotificationsSettingsMatchesErrorListener(this)));
    }

    private void send(Request request) {
        loading = true;
        // The dialog is shared, so a second save while one is pending does not show it twice; the
        // first reply or error to arrive hides it for both.
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        // The timeout is 50 s (50 × 1000 = 50000 ms) with 0 retries, so each save is sent at most
        // once and a timeout goes to the error listener.
        request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(50), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        App.getInstance().addToRequestQueue(request);
    }

    void updateAllowMessagesGCM(int value) {
        // Any value other than 1, including 0 or an unexpected number, shows as off.
        messagesPreference.setChecked(value == 1);
    }

    void updateAllowLikes(int value) {
        likesPreference.setChecked(value == 1);
    }

    void setAllowFollowers(int value) {
        followersPreference.setChecked(value == 1);
    }

    /** Leaves the loading state: the switches show the values App holds again. */
    void refreshViews() {
        // Closes the shared dialog even if another save is still pending.
        hidePDialog();
        updateAllowMessagesGCM(App.getInstance().getAllowMessagesGCM());
        updateAllowLikes(App.getInstance().getAllowLikesGCM());
        setAllowFollowers(App.getInstance().getAllowFollowersGCM());
    }

    void hidePDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * hideProgressDialog, hideLoading and hideProgress all just call hidePDialog; different
     * listeners use different names.
     */
    void hideProgressDialog() {
        hidePDialog();
    }

    void hideLoading() {
        hidePDialog();
    }

    void hideProgress() {
        hidePDialog();
    }

    @Override
    public void onDestroy() {
        // Dismissed here so the dialog does not stay on screen after the fragment is destroyed.
        hidePDialog();
        super.onDestroy();
    }

    /** The friend-requests and matches switches: 1 or 0 into the value their request sends. */
    static class SwitchListener implements Preference.OnPreferenceChangeListener {
        final NotificationsSettingsFragment fragment;

        SwitchListener(NotificationsSettingsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // A non-Boolean value skips the save but still returns true, so the preference accepts
            // it.
            if (newValue instanceof Boolean) {
                int value = (Boolean) newValue ? 1 : 0;
                // When offline, returning false rejects the change, so the switch stays as it was
                // and nothing is sent.
                if (!App.getInstance().isConnected()) {
                    Toast.makeText(fragment.getActivity().getApplicationContext(), fragment.getText(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
                    return false;
                } else if (preference == fragment.followersPreference) {
                    fragment.allowFollowersGCM = value;
                    fragment.saveFollowers();
                } else {
                    fragment.allowMatchesGCMreq = value;
                    fragment.saveMatches();
                }
            }
            // Accepting lets the switch show the new value at once, and the reply listener later
            // sets it to the server's value.
            return true;
        }
    }

    /** The matches value is kept by the switch itself (App has none); it shows the server's answer. */
    static class MatchesSaveListener implements Response.Listener<JSONObject> {
        final NotificationsSettingsFragment fragment;

        MatchesSaveListener(NotificationsSettingsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(JSONObject response) {
            try {
                if (!response.getBoolean("error")) {
                    // For example, a reply with allowMatchesGCM 0 turns the switch off even if the
                    // user just turned it on.
                    fragment.matchesPreference.setChecked(response.getInt("allowMatchesGCM") == 1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Only the dialog is hidden; unlike refreshViews, this leaves the other switches
                // as they are.
                fragment.loading = false;
                fragment.hidePDialog();
            }
        }
    }
}
