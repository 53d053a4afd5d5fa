/*
 * Fills the chat fragment's sticker list from a JSON reply. When the reply's error flag is false
 * and it has an "items" array, each element becomes a Sticker appended to fragment.stickers, and
 * counter holds the array length. The adapter is notified in the finally block, so it refreshes on
 * every path, including after the early return and a JSON failure.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.model.Sticker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChatStickersResponseListener implements Response.Listener<JSONObject> {
	final ChatFragment fragment;
	
	ChatStickersResponseListener(ChatFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onResponse(JSONObject response) {
        try {
            if (fragment.isAdded() && fragment.getActivity() != null) {

                // Parsing json object response
                // response will be a json object
            	if (!fragment.sendingImage) 
            		fragment.stickers.clear();
        		fragment.counter = 0;
                
            	// getBoolean throws JSONException if "error" is missing, which skips to the catch
            	// and then the finally.
            	boolean error = response.getBoolean("error");

                // checking for error, if not error SUCCESS
                if (!error) {
                	if (response.has("items")) {
	                    JSONArray stickersArry = response.getJSONArray("items");
	                    
	                    fragment.counter = stickersArry.length();
	                    
	                    if (fragment.counter > 0) {
		                    // looping through All stickers
		                    for (int i = 0; i < stickersArry.length(); i++) {
		                    	JSONObject commentObj = (JSONObject) stickersArry.get(i);
		
		                    	Sticker sticker = new Sticker(commentObj);
		                    	
		                    	fragment.stickers.add(sticker);
		                    }
	            		} 
                	}
                }
                return;
            }
            Log.e("ERROR", "ChatFragment Not Added to Activity");

        } catch (JSONException e) {
            e.printStackTrace();

        } finally {
        	Log.d("SUCCESS", "ChatFragment Success Load Stickers");

        	// Notify adapter about data changes
        	fragment.stickerAdapter.notifyDataSetChanged();
        }
	}

}
