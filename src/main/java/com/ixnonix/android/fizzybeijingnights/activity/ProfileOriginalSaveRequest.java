/*
 * Supplies the form parameters for saving the profile edited in ProfileSettingActivity_Original.
 * The constructor passes method, URL, params and both listeners to CustomRequest and keeps the
 * activity. getParams fills the accountId and accessToken keys from App.M(), and every edited
 * field from the activity, each time it is called.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that saves the profile settings of ProfileSettingActivity_Original.
 */
class ProfileOriginalSaveRequest extends CustomRequest {

    final ProfileSettingActivity_Original original;

    ProfileOriginalSaveRequest(ProfileSettingActivity_Original original, int method, String url, Map<String, String> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        this.original = original;
    }

    /**
     * Values are read from the activity's fields when the params are built, so edits made before
     * sending are included.
     */
    @Override
    protected Map<String, String> getParams() {
        // The map is built anew on each call and holds only the keys below; the params handed to
        // the constructor do not appear in it.
        Map<String, String> params = new HashMap<String, String>();
        params.put("accountId", Long.toString(App.M().K()));
        params.put("accessToken", App.M().d());
        // These keys are the exact names sent, so renaming one changes the request and not just
        // the code.
        params.put("sex", original.genderCode);
        // Each value is the activity field as it stands; a null field becomes a null map value.
        params.put("age", original.ageValue);
        params.put("aboutMe", original.aboutMeValue);
        params.put("likeFoot", original.foodTags);
        params.put("likeSport", original.sportTags);
        params.put("likeMusic", original.musicTags);
        params.put("likeMovie", original.movieTags);
        params.put("likeBook", original.bookTags);
        params.put("likeOccoution", original.jobValue);

        return params;
    }

}
