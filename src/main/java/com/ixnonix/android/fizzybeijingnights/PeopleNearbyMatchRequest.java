/*
 * Volley request that posts one match decision about another user. The body is built from the
 * current session's credentials plus the user id and match type fixed at construction.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * getParams builds its own body and ignores the params argument passed to the constructor.
 */
class PeopleNearbyMatchRequest extends CustomRequest
{
  PeopleNearbyMatchRequest(PeopleNearbyFragment fragment, int method, String url, Map<String, String> params, Response.Listener<JSONObject> listener, Response.ErrorListener listener2, long otherUserId, String matchType)
  {
    super(method, url, params, listener, listener2);
    this.fragment = fragment;
    this.otherUserId = otherUserId;
    this.matchType = matchType;
  }

  @Override
  protected Map<String, String> getParams()
  {
    // Raw map, but every value put into it is a String, which matches the declared return type.
    Map p = new HashMap();

    // Account id and token are read each time getParams runs, so they follow the current session,
    // not the one at construction.
    p.put("accountId", Long.toString(App.getInstance().getId()));
    p.put("accessToken", App.getInstance().getAccessToken());
    // otherUserId and matchType are fixed when the request is built.
    p.put("otherUserId", Long.toString(this.otherUserId));
    p.put("matchType", this.matchType);

    // Example: otherUserId 42 is sent as the string "42", next to the current account id, the
    // token and the matchType passed to the constructor.
    return p;
  }

  final PeopleNearbyFragment fragment;
  final long otherUserId;
  final String matchType;
}
