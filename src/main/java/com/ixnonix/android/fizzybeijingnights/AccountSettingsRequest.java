/*
 * A Volley request that builds its POST body from the form's fields when Volley asks for it, not
 * when it is created. saveSettings must therefore copy the text boxes into the fields before
 * queuing it. Every int field is sent as its decimal string, under the same keys the profile load
 * reads back.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves the account details form of AccountSettingsFragment.
 */
class AccountSettingsRequest extends CustomRequest {
    final AccountSettingsFragment fragment;

    /**
     * The params given here pass to CustomRequest, but the body is produced by the getParams
     * override below.
     */
    AccountSettingsRequest(AccountSettingsFragment fragment, int method, String url, Map params, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("clientId", "1");
        // The caller's id and access token come from App at send time.
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("fullname", fragment.fullname);
        params.put("location", fragment.location);
        params.put("facebookPage", fragment.facebookPage);
        params.put("instagramPage", fragment.instagramPage);
        params.put("bio", fragment.bio);
        params.put("sex", Integer.toString(fragment.sex));
        // sexOrientation is sent, not orientationOption, the display index one below it.
        params.put("sex_orientation", Integer.toString(fragment.sexOrientation));
        params.put("you_like", Integer.toString(fragment.youLike));
        params.put("age", Integer.toString(fragment.age));
        params.put("height", Integer.toString(fragment.height));
        params.put("weight", Integer.toString(fragment.weight));
        params.put("year", Integer.toString(fragment.year));
        // month stays zero-based, as the date picker gives it; year, month and day are 0 when no
        // date has been set.
        params.put("month", Integer.toString(fragment.month));
        params.put("day", Integer.toString(fragment.day));
        params.put("iImportantInOthers", Integer.toString(fragment.importantInOthers));
        params.put("iLooking", Integer.toString(fragment.youLooking));
        params.put("iWorldView", Integer.toString(fragment.worldView));
        params.put("iPersonalPriority", Integer.toString(fragment.personalPriority));
        params.put("iSmokingViews", Integer.toString(fragment.viewsOnSmoking));
        params.put("iAlcoholViews", Integer.toString(fragment.viewsOnAlcohol));
        // A value of 1 is shown as yes in the form.
        params.put("allowShowMyBirthday", Integer.toString(fragment.allowShowMyBirthday));
        return params;
    }
}
