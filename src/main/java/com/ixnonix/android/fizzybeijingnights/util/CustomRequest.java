package com.ixnonix.android.fizzybeijingnights.util;

import c.a.a.l;
import c.a.a.n;
import c.a.a.q;
import c.a.a.s;

import com.android.volley.toolbox.g;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the response body as a single JSON object and hands it to the listener given at
 * construction.
 */
public class CustomRequest extends q<JSONObject> {

    private s.b_2<JSONObject> listener;
    private Map<String, String> params;

    public CustomRequest(String url, Map<String, String> params,
            s.b_2<JSONObject> responseListener, s.a_2 errorListener) {
        // 0 is the GET method
        super(0, url, errorListener);
        this.listener = responseListener;
        this.params = params;
    }

    public CustomRequest(int method, String url, Map<String, String> params,
            s.b_2<JSONObject> reponseListener, s.a_2 errorListener) {
        super(method, url, errorListener);
        this.listener = reponseListener;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        // Returns the map passed to the constructor, unchanged.
        return params;
    }

    @Override
    protected s<JSONObject> parseNetworkResponse(l response) {
        // Decoding and JSON errors are returned wrapped in n, never thrown. A body that is not a
        // JSON object also ends up here.
        try {
            String jsonString = new String(response.data,
                    g.a(response.headers));
            return s.a(new JSONObject(jsonString),
                    g.a(response));
        } catch (UnsupportedEncodingException e) {
            return s.a(new n(e));
        } catch (JSONException je) {
            return s.a(new n(je));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        listener.onResponse(response);
    }
}
