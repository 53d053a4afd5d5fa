// Stand-in for com.facebook.GraphRequest (Facebook SDK 4.x), only the "me" request. There is no Graph
// API here: the answer is made from the access token (id = its user id, and name/email when the token
// carries them), limited to the requested "fields", and delivered on the main looper like the real
// executeAsync.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        final JSONObject me = me();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCompleted(me, new GraphResponse());
                }
            }
        });
    }

    private JSONObject me() {
        JSONObject me = new JSONObject();
        if (accessToken == null) {
            return me;
        }
        String fields = parameters.getString("fields");
        List<String> wanted = fields == null ? null : Arrays.asList(fields.replace(" ", "").split(","));
        try {
            me.put("id", accessToken.getUserId());
            if (accessToken.getName() != null && (wanted == null || wanted.contains("name"))) {
                me.put("name", accessToken.getName());
            }
            if (accessToken.getEmail() != null && (wanted == null || wanted.contains("email"))) {
                me.put("email", accessToken.getEmail());
            }
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
        return me;
    }
}
