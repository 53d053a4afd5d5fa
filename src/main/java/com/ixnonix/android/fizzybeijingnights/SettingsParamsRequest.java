package com.ixnonix.android.fizzybeijingnights;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * A request whose form fields come from the signed-in account and the fragment's allowMessages
 * setting.
 */
class SettingsParamsRequest extends CustomRequest {

    final SettingsFragment fragment;

    SettingsParamsRequest(SettingsFragment fragment, int method, String url, Map params, c.a.a.s.b_2 listener, c.a.a.s.a_2 errorListener) {
        super(method, url, params, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected Map<String, String> getParams() {
        // A fresh map on each call, so the values read are the ones current when the body is
        // built.
        Map<String, String> params = new HashMap<String, String>();
        params.put("clientId", "1");
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("allowMessages", Integer.toString(fragment.allowMessages));
        return params;
    }
}
