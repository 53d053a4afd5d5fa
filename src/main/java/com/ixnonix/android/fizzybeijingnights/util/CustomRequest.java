/*
 * Volley request that sends the given parameters and hands the response body to the listener as a
 * JSONObject. Volley calls getParams when it builds a body and parseNetworkResponse on a worker
 * thread to decode the bytes. It then calls deliverResponse with the parsed object; failures go to
 * the error listener passed to the superclass.
 */
package com.ixnonix.android.fizzybeijingnights.util;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;

import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomRequest extends Request<JSONObject> {

    private Response.Listener<JSONObject> listener;
    private Map<String, String> params;

    /**
     * The four-argument form fixes the method to GET.
     */
    public CustomRequest(String url, Map<String, String> params,
            Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        // 0 is the GET method
        super(0, url, errorListener);
        this.listener = responseListener;
        this.params = params;
    }

    public CustomRequest(int method, String url, Map<String, String> params,
            Response.Listener<JSONObject> reponseListener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = reponseListener;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // Decoding and JSON errors are returned wrapped in ParseError, never thrown. A body that is not a
        // JSON object also ends up here.
        try {
            // Decodes with the charset named in the Content-Type header, or Volley's default when
            // none is named; the cache headers become the cache entry stored with the result.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // Runs on Volley's delivery thread with the parsed object, so listener must be non-null.
        listener.onResponse(response);
    }
}
