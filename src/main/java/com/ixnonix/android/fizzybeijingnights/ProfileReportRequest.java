/*
 * Builds the POST fields for reporting a profile: the signed-in account's id and access token from
 * App, plus the id of the profile held by ProfileFragment. getParams builds a fresh map on each
 * call and ignores the params passed to the constructor.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class ProfileReportRequest extends CustomRequest
{
  ProfileReportRequest(ProfileFragment fragment, int method, String url, Map<String, String> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
  {
    super(method, url, params, listener, errorListener);
    this.fragment = fragment;
  }

  @Override
  protected Map<String, String> getParams()
  {
    Map p = new HashMap();

    p.put("accountId", Long.toString(App.getInstance().getId()));
    p.put("accessToken", App.getInstance().getAccessToken());
    // Read when getParams runs, so fragment.profile must be set by then or this line throws.
    p.put("profileId", Long.toString(this.fragment.profile.getId()));
    // The reason sent is always the same fixed literal.
    p.put("reason", "example");

    return p;
  }

  final ProfileFragment fragment;
}
