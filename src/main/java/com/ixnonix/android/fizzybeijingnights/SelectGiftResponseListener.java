/*
 * Parses the gift-list response into SelectGiftFragment's items, then tells the fragment to
 * refresh. A fresh load replaces the list while a load-more appends to it. Either way onDataLoaded
 * runs after parsing, even when the JSON is malformed.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;

import com.ixnonix.android.fizzybeijingnights.model.BaseGift;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SelectGiftResponseListener implements Response.Listener<JSONObject> {
    final SelectGiftFragment fragment;

    SelectGiftResponseListener(SelectGiftFragment selectgiftfragment)
    {
        fragment = selectgiftfragment;
    }

    @Override
    public void onResponse(JSONObject jsonobject)
    {
        // A response that arrives after the fragment has left its activity is dropped here, before
        // the try, so onDataLoaded is not called.
        if(!fragment.isAdded() || fragment.getActivity() == null)
        {
            Log.e("ERROR", "SelectGiftFragment Not Added to Activity");
            return;
        }
        if(!fragment.loadingMore)
            fragment.items.clear();
        try
        {
            // itemCount stays 0 unless an "items" array is read; e.g. a 3-element array on a fresh
            // load clears the list, adds 3 gifts and leaves itemCount at 3.
            fragment.itemCount = 0;
            // Items are parsed only when "error" is false.
            if(!jsonobject.getBoolean("error"))
            {
                fragment.itemId = jsonobject.getInt("itemId");
                if(jsonobject.has("items"))
                {
                    JSONArray jsonarray = jsonobject.getJSONArray("items");
                    fragment.itemCount = jsonarray.length();
                    if(fragment.itemCount > 0)
                    {
                        int j = 0;
                        do
                        {
                            if(j >= jsonarray.length())
                                break;
                            JSONObject item = (JSONObject)jsonarray.get(j);
                            BaseGift gift = new BaseGift(item);
                            fragment.items.add(gift);
                            j++;
                        } while(true);
                    }
                }
            }
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
            return;
        }
        finally
        {
            // Runs after a JSONException too, so any gifts added before the bad element stay in
            // the list.
            fragment.onDataLoaded();
        }
    }
}
