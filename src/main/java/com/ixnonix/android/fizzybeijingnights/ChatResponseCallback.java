package com.ixnonix.android.fizzybeijingnights;

import android.app.Activity;
import android.util.Log;

import java.io.IOException;

import org.json.JSONObject;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

/**
 * Handles a chat image upload response. On success it stores the image URL, then triggers
 * sendMessage.
 */
class ChatResponseCallback implements Callback {
    final ChatFragment chatFragment;

    ChatResponseCallback(ChatFragment fragment) {
        this.chatFragment = fragment;
    }

    @Override
    public void onFailure( Request request, IOException exception ) {
        chatFragment.isLoading = false;
        chatFragment.hideProgress();
        Log.e( "failure", request.toString() );
    }

    @Override
    public void onResponse( Response response ) throws IOException {
        String jsonData = response.body().string();
        Log.e( "response", jsonData );

        JSONObject jObj = null;

        try {

            jObj = new JSONObject( jsonData );
        
            boolean error = jObj.getBoolean("error");

            // Check for error node in json
            if ( !error ) {

                // pendingImageUrl is only set when the server reports no error.
                chatFragment.pendingImageUrl = jObj.getString( "imgUrl" );

            }

            Log.d( "My App", response.toString() );
        } catch ( Throwable t ) {
            Log.e( "My App", "Could not parse malformed JSON: \"" + t.getMessage() + "\"" );
        } finally {
            // Runs even after an error or a parse failure; ChatUiRunnable sends the message only
            // when an image URL was set. It is posted to the UI thread whatever thread delivers
            // this response, as long as the fragment is still attached to an activity.
            Activity activity = chatFragment.getActivity();
            if ( activity != null ) {
                activity.runOnUiThread( new ChatUiRunnable( this ) );
            }
        }
    }
}
