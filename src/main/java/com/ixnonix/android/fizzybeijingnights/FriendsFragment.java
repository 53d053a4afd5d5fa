/*
 * Shows a grid of one profile's friends, fetched from the server one page at a time. loadFriends
 * queues a FriendsRequest, whose getParams reads profileId and the itemId cursor from the
 * fragment. FriendsResponseListener either clears or appends to friends, stores the next cursor
 * and the page size, and then calls onFriendsLoaded, which updates the adapter, the empty message
 * and the refresh spinner. FriendsErrorListener takes the same final step without touching the
 * list. The request and both listeners keep a reference to the fragment and check isAdded before
 * using it, because a reply can arrive after the fragment has left its activity.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.android.fizzybeijingnights.adapter.FriendAdapter;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.model.Friend;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;
import com.ixnonix.android.fizzybeijingnights.util.Helper;
import com.ixnonix.fizzybeijingnights.android.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Friends of a profile (intent extra "profileId", own id by default), with pull-to-refresh and
 * paging at the end of the grid (FriendsScrollListener). A tap opens the friend's profile.
 */
public class FriendsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, FriendAdapter.OnFriendClickListener {

    RecyclerView recyclerView;
    TextView messageView;
    ImageView splashView;
    SwipeRefreshLayout refreshLayout;
    /**
     * The response listener changes this list in place and then onFriendsLoaded notifies the
     * adapter that was built on it.
     */
    ArrayList<Friend> friends = new ArrayList<Friend>();
    private FriendAdapter adapter;
    long profileId = 0;
    /**
     * Paging cursor sent as itemId: 0 asks for the first page, and each successful response
     * replaces it with the server's itemId.
     */
    int itemId = 0;
    /**
     * Number of items in the last response. Only a full page of 20 sets viewMore.
     */
    int pageCount = 0;
    int limit = 0, total = 0, offset = 0;
    /**
     * When true, the next response appends to the list instead of clearing it. onFriendsLoaded
     * sets it back to false.
     */
    Boolean loading = false;
    Boolean viewMore = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new FriendAdapter(getActivity(), friends);
        adapter.setOnFriendClickListener(this);
        // A missing extra, or 0, means the signed-in user's own friends.
        profileId = getActivity().getIntent().getLongExtra("profileId", 0);
        if (profileId == 0) {
            profileId = App.getInstance().getId();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_stream, container, false);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.container_items);
        refreshLayout.setOnRefreshListener(this);
        messageView = (TextView) rootView.findViewById(R.id.message);
        splashView = (ImageView) rootView.findViewById(R.id.splash);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), Helper.getGridSpanCount(getActivity()));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new FriendsScrollListener(this, layoutManager));
        // The loading text stays until the first reply, when onFriendsLoaded swaps in the
        // empty-list label.
        messageView.setText(getText(R.string.msg_loading_2));
        loadFriends();
        return rootView;
    }

    @Override
    public void onRefresh() {
        if (App.getInstance().isConnected()) {
            // Resetting the cursor makes the request fetch the first page; with loading false, the
            // response replaces the list instead of appending to it.
            itemId = 0;
            loadFriends();
        } else {
            // When offline, no request will end the spinner that the pull started, so it is
            // stopped here.
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onFriendClick(View view, Friend friend, int position) {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        intent.putExtra("profileId", friend.getFriendUserId());
        startActivity(intent);
    }

    public void loadFriends() {
        // The spinner shows for every load, including paging; onFriendsLoaded always turns it off.
        refreshLayout.setRefreshing(true);
        App.getInstance().addToRequestQueue(new FriendsRequest(this));
    }

    void onFriendsLoaded() {
        // A page shorter than 20 ends paging, and so does an empty or failed page, where pageCount
        // is 0. Example: 20 items give true, 7 give false.
        viewMore = pageCount == 20;
        adapter.notifyDataSetChanged();
        boolean empty = adapter.getItemCount() == 0;
        // The label is always set, but it is shown only when the adapter has no items.
        messageView.setText(getText(R.string.label_empty_list));
        messageView.setVisibility(empty ? View.VISIBLE : View.GONE);
        splashView.setVisibility(empty ? View.VISIBLE : View.GONE);
        loading = false;
        refreshLayout.setRefreshing(false);
    }

    /**
     * Parameters are built in getParams when the request is sent, so they use the fragment's
     * current itemId and profileId.
     */
    static class FriendsRequest extends CustomRequest {
        final FriendsFragment fragment;

        FriendsRequest(FriendsFragment fragment) {
            // Method 1 is Volley's POST; params stay null because getParams supplies them.
            super(1, "https://api.appserver.example/api/v2/method/friends.get.inc.php", null,
                    new FriendsResponseListener(fragment), new FriendsErrorListener(fragment));
            this.fragment = fragment;
        }

        @Override
        protected Map<String, String> getParams() {
            Map<String, String> params = new HashMap<String, String>();
            params.put("accountId", Long.toString(App.getInstance().getId()));
            params.put("accessToken", App.getInstance().getAccessToken());
            params.put("profileId", Long.toString(fragment.profileId));
            params.put("itemId", Integer.toString(fragment.itemId));
            params.put("language", "en");
            return params;
        }
    }

    static class FriendsResponseListener implements Response.Listener<JSONObject> {
        final FriendsFragment fragment;

        FriendsResponseListener(FriendsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(JSONObject response) {
            // getText and the views need an attached fragment, so a late reply is dropped.
            if (!fragment.isAdded() || fragment.getActivity() == null) {
                Log.e("ERROR", "FriendsFragment Not Added to Activity");
                return;
            }
            // A paging load sets loading beforehand, so its items are appended; a refresh or the
            // first load replaces the list.
            if (!fragment.loading) {
                fragment.friends.clear();
            }
            try {
                // Reset first, so an error flag, missing items or bad JSON all count as an empty
                // page and stop paging.
                fragment.pageCount = 0;
                if (!response.getBoolean("error")) {
                    // getInt throws if the key is absent, which skips the items and goes straight
                    // to finally.
                    fragment.itemId = response.getInt("itemId");
                    if (response.has("items")) {
                        JSONArray items = response.getJSONArray("items");
                        fragment.pageCount = items.length();
                        for (int i = 0; i < items.length(); i++) {
                            fragment.friends.add(new Friend((JSONObject) items.get(i)));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // finally runs after a JSONException too, so the spinner and the loading flag are
                // always cleared.
                fragment.onFriendsLoaded();
            }
        }
    }

    static class FriendsErrorListener implements Response.ErrorListener {
        final FriendsFragment fragment;

        FriendsErrorListener(FriendsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // The list is left as it was; only the loading state and the views are updated.
            if (fragment.isAdded() && fragment.getActivity() != null) {
                fragment.onFriendsLoaded();
            }
        }
    }
}
