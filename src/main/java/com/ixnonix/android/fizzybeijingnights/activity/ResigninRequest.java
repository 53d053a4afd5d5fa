/*
 * Builds the sign-in request for the re-sign-in screen as a CustomRequest. Its form parameters are
 * the username and password given at construction, plus a fixed client id of "1" and an app name.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class ResigninRequest extends CustomRequest {
    final ResigninActicity activity;
    final String username;
    final String password;
    ResigninRequest(ResigninActicity activity,int Method, String mUrl ,
    Map< String, String > params ,Response.Listener< JSONObject > listener, Response.ErrorListener
    errorListener, String username, String password){
        super(Method, mUrl,params,listener,errorListener);
        this.activity =activity;
        this.username =username;
        this.password =password;
    }
    @Override
    protected Map<String, String> getParams()
    {
        Map<String, String>  params = new HashMap<String, String>();

        params.put("username", this.username);
        params.put("password", this.password);
        params.put("clientId", "1");
        params.put("appName",  "Beijing Nights");
        return params;
    }
}
