package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.model.Comment;
import com.ixnonix.android.fizzybeijingnights.model.Image;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley listener that fills ViewImageFragment from a view-image response: the item first, then
 * its comments, then loadingComplete.
 */
class ViewImageResponseHandler
  implements Response.Listener<JSONObject>
{
  ViewImageResponseHandler(ViewImageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(JSONObject response)
  {
    // A response can arrive after the fragment has left its activity; its views and context cannot
    // be used then, so the response is dropped.
    if ((!this.fragment.isAdded()) || (this.fragment.getActivity() == null)) {
      Log.e("ERROR", "ViewImageFragment Not Added to Activity");
      return;
    }
    try
    {
      // Reset first so an error response or a parse failure never leaves the previous count in
      // place.
      this.fragment.itemsCount = 0;
      if (!response.getBoolean("error"))
      {
        // Cleared only on a successful response, so an error response keeps the comments already
        // shown.
        this.fragment.comments.clear();
        this.fragment.itemId = response.getInt("itemId");
        if (response.has("items"))
        {
          JSONArray items = response.getJSONArray("items");
          this.fragment.itemsCount = items.length();
          if (this.fragment.itemsCount > 0)
          {
            for (int i = 0; i < items.length(); i++)
            {
              // Each element replaces fragment.item, so with several items only the last one
              // remains; updateItem runs once per element.
              JSONObject item = (JSONObject)items.get(i);
              this.fragment.item = new Image(item);
              this.fragment.updateItem();
            }
          }
        }

        // This check reads fragment.item, so it must stay after the items loop. Comments are
        // taken only when that value is 1.
        if ((response.has("comments")) && (this.fragment.item.getFromUserAllowPhotosComments() == 1))
        {
          JSONObject commentsObject = response.getJSONObject("comments");
          if (commentsObject.has("comments"))
          {
            JSONArray comments = commentsObject.getJSONArray("comments");
            // From here itemsCount holds the comment count, overwriting the item count.
            this.fragment.itemsCount = comments.length();
            if (this.fragment.itemsCount > 0)
            {
              // Comments arrive newest first; add them oldest first
              for (int i = comments.length() - 1; i > -1; i--)
              {
                JSONObject comment = (JSONObject)comments.get(i);
                Comment tmpComment = new Comment(comment);
                this.fragment.comments.add(tmpComment);
              }
            }
          }
        }

        // Called once, after both sections, even when items or comments are absent from the
        // response.
        this.fragment.loadingComplete();
      }
      else
      {
        this.fragment.showErrorScreen();
      }
    } catch (JSONException e) {
      // A bad field stops parsing partway, so the fragment may already hold some of the new data
      // when the error screen shows.
      this.fragment.showErrorScreen();
      e.printStackTrace();
    }
  }

  final ViewImageFragment fragment;
}
