/*
 * Fills the gallery fragment's item list from a Volley JSON response. A first page replaces the
 * list and a later page (viewMore set) appends to it. The number of photos received goes to
 * itemCount, the response's photoId goes to photoId, and onItemsLoaded closes the load.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.model.Image;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GalleryResponseListener implements  Response.Listener<JSONObject> {
    final GalleryFragment fragment;

    GalleryResponseListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        // If the fragment is detached, the response is dropped and onItemsLoaded is not called.
        if ( fragment. isAdded() && fragment.getActivity() != null ) {

            // Old items are dropped before parsing, so a first-page response with error set leaves
            // the list empty.
            if ( !fragment.viewMore ) {
                fragment.items.clear();
            }

            try {
                // Reset before parsing so that an error response, or one with no "photos" array,
                // reports zero items.
                fragment.itemCount = 0;
                if ( !response.getBoolean( "error" ) ) {
                    fragment.photoId = response.getInt( "photoId" );
                    if ( response.has( "photos" ) ) {
                        JSONArray jsonArray = response.getJSONArray( "photos" );
                        fragment.itemCount = jsonArray.length();
                        if ( fragment.itemCount > 0 ) {
                            for ( int i = 0; i < jsonArray.length(); i++ ) {
                                JSONObject item = (JSONObject)(jsonArray.get( i ));
                                Image image = new Image( item );
                                fragment.items.add( image );
                            }
                        }
                    }
                }
            } catch ( JSONException e ) {
                e.printStackTrace();
            } finally {
                // Runs even after a JSONException; items parsed before the failure stay in the
                // list.
                fragment.onItemsLoaded();
            }
        } else {
            Log.e( "ERROR" , "Gallery Fragment Not Added to Activity" );
        }
    }
}
