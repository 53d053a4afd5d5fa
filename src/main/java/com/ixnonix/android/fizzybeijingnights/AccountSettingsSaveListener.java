/*
 * Applies the server's reply to an account-settings save. On success it copies the saved values
 * back into the owning fragment, updates the app-wide full name, and returns every editable field
 * to the calling activity as result extras before closing it. The fragment is both source and
 * sink: its fields hold the edited values, and the result intent is built from them. Whatever
 * happens, the finally block clears the fragment's loading flag and hides its progress indicator,
 * so the screen is never left blocked after a reply.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

import org.json.JSONException;
import org.json.JSONObject;

class AccountSettingsSaveListener implements Response.Listener<JSONObject> {

    AccountSettingsSaveListener(AccountSettingsFragment af) {
        accountSettingsFragment = af;
    }

    /**
     * The fragment that sent the request; its fields are overwritten here and read back when
     * building the result intent.
     */
    private AccountSettingsFragment accountSettingsFragment;

    @Override
    public void onResponse(JSONObject response) {

        try {

            // A reply without an "error" key, or with error set to true, applies nothing; only the
            // finally block runs.
            if (response.has("error")) {

                if (!response.getBoolean("error")) {

                    // The server's copies of the text fields and the three numbers replace what
                    // the user typed. A missing key throws JSONException and stops the copy
                    // partway, before any toast or result is set.
                    accountSettingsFragment.fullname = response.getString("fullname");
                    accountSettingsFragment.location = response.getString("location");
                    accountSettingsFragment.facebookPage = response.getString("fb_page");
                    accountSettingsFragment.instagramPage = response.getString("instagram_page");
                    accountSettingsFragment.bio = response.getString("status");
                    accountSettingsFragment.age = response.getInt("age");
                    accountSettingsFragment.height = response.getInt("height");
                    accountSettingsFragment.weight = response.getInt("weight");

                    // The toast needs an attached fragment for its context and string resource, so
                    // it is skipped when the fragment is detached.
                    if(accountSettingsFragment.isAdded()) {
                        Toast.makeText(accountSettingsFragment.getActivity(), accountSettingsFragment.getText(R.string.msg_settings_saved), Toast.LENGTH_SHORT).show();
                    }

                    // This sits outside the isAdded check, so the shared App state matches the
                    // server even when the screen is gone.
                    App.getInstance().setFullname(accountSettingsFragment.fullname);

                    Intent intent = new Intent();
                    intent.putExtra("fullname", accountSettingsFragment.fullname);
                    intent.putExtra("location", accountSettingsFragment.location);
                    intent.putExtra("facebookPage", accountSettingsFragment.facebookPage);
                    intent.putExtra("instagramPage", accountSettingsFragment.instagramPage);
                    intent.putExtra("bio", accountSettingsFragment.bio);

                    // Sex, orientation, birth date and the preference fields are not in the reply,
                    // so the values the fragment already holds are passed on unchanged.
                    intent.putExtra("sex", accountSettingsFragment.sex);
                    intent.putExtra("sexOrientation", accountSettingsFragment.sexOrientation);
                    intent.putExtra("age", accountSettingsFragment.age);
                    intent.putExtra("height", accountSettingsFragment.height);
                    intent.putExtra("weight", accountSettingsFragment.weight);

                    intent.putExtra("year", accountSettingsFragment.year);
                    intent.putExtra("month", accountSettingsFragment.month);
                    intent.putExtra("day", accountSettingsFragment.day);

                    intent.putExtra("relationshipStatus", accountSettingsFragment.relationshipStatus);
                    intent.putExtra("politicalViews", accountSettingsFragment.politicalViews);
                    intent.putExtra("worldView", accountSettingsFragment.worldView);
                    intent.putExtra("personalPriority", accountSettingsFragment.personalPriority);
                    intent.putExtra("importantInOthers", accountSettingsFragment.importantInOthers);
                    intent.putExtra("viewsOnSmoking", accountSettingsFragment.viewsOnSmoking);
                    intent.putExtra("viewsOnAlcohol", accountSettingsFragment.viewsOnAlcohol);
                    intent.putExtra("youLooking", accountSettingsFragment.youLooking);
                    intent.putExtra("youLike", accountSettingsFragment.youLike);

                    intent.putExtra("allowShowMyBirthday", accountSettingsFragment.allowShowMyBirthday);

                    // Only an attached fragment has an activity to receive RESULT_OK and the
                    // intent. A detached one keeps the saved values in its fields and in App, but
                    // no result is returned.
                    if(accountSettingsFragment.isAdded()) {
                        accountSettingsFragment.getActivity().setResult(Activity.RESULT_OK, intent);
                        accountSettingsFragment.getActivity().finish();
                    }

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {

            // Runs on success, on an error reply and after a JSONException alike, so the fragment
            // can accept another save.
            accountSettingsFragment.loading = false;
            accountSettingsFragment.hideProgress();
        }


    }
}
