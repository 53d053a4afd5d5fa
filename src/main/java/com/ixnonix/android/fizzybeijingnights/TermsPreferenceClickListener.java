/*
 * When the settings preference is clicked, opens the terms page in WebViewActivity, passing the
 * page address and the localized title as the "url" and "title" extras.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.preference.Preference;

import com.ixnonix.fizzybeijingnights.android.R;

class TermsPreferenceClickListener implements android.preference.Preference.OnPreferenceClickListener
{
    final SettingsFragment fragment;

    @Override
    public boolean onPreferenceClick(Preference preference)
    {
        Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
        intent.putExtra("url", "https://api.service.example/api/v2/method/app.terms.inc.php");
        intent.putExtra("title", fragment.getText(R.string.settings_terms));
        fragment.startActivity(intent);
        // Returning true tells the preference framework the click was handled.
        return true;
    }

    TermsPreferenceClickListener(SettingsFragment settingsfragment)
    {
        fragment = settingsfragment;
    }
}
