/*
 * Shows a grid of profiles in a RecyclerView inside a NestedScrollView, with pull-to-refresh.
 * onCreate builds the profile list and the adapter, either fresh or from the saved bundle.
 * onCreateView then wires the views and listeners, and starts a load only when the state was not
 * restored. loadLikedProfiles queues a POST LikedRequest whose listeners receive this fragment.
 * finishLoading then refreshes the grid, the empty-state views and the spinner.
 * onSaveInstanceState writes back the restore flag, hasMore, itemId and the list so that a
 * recreated fragment can skip the network.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Request;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnonix.android.fizzybeijingnights.adapter.ProfileAdapter;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.common.FragmentCallback;
import com.ixnonix.android.fizzybeijingnights.model.Profile;
import com.ixnonix.android.fizzybeijingnights.util.Helper;
import com.ixnonix.android.fizzybeijingnights.view.GridSpacingItemDecoration;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.ArrayList;

public class LikedFragment extends Fragment implements FragmentCallback, SwipeRefreshLayout.OnRefreshListener
{
    TextView messageView;
    ImageView splashView;
    RecyclerView recyclerView;
    NestedScrollView nestedView;
    SwipeRefreshLayout swipeRefresh;
    /**
     * The same list object is handed to the adapter in onCreate; notifyDataSetChanged in
     * finishLoading tells the grid to redraw from it.
     */
    ArrayList<Profile> profiles;
    private ProfileAdapter adapter;
    /**
     * Reset to 0 when the list is refreshed, and saved and restored with the instance state.
     */
    int itemId = 0;
    int offset = 0;
    /**
     * Cleared in finishLoading once a load completes.
     */
    Boolean loading = false;
    Boolean hasMore = false;
    /**
     * True only after a recreation from saved state; in that case onCreateView skips the network
     * load.
     */
    private Boolean restored = false;

    public LikedFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // The key must match the one onSaveInstanceState writes, or the restored list is null.
            profiles = savedInstanceState.getParcelableArrayList("State Adapter Data");
            adapter = new ProfileAdapter(getActivity(), profiles);
            restored = savedInstanceState.getBoolean("restore");
            hasMore = savedInstanceState.getBoolean("hasMore");
            itemId = savedInstanceState.getInt("itemId");
        } else {
            profiles = new ArrayList<>();
            adapter = new ProfileAdapter(getActivity(), profiles);
            restored = false;
            itemId = 0;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_liked, container, false);

        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.container_items);
        swipeRefresh.setOnRefreshListener(this);

        messageView = (TextView) rootView.findViewById(R.id.message);
        splashView = (ImageView) rootView.findViewById(R.id.splash);
        nestedView = (NestedScrollView) rootView.findViewById(R.id.nested_view);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        int gridCount = 2;
        // getActivity can only supply the span count once the fragment is attached; otherwise the
        // grid falls back to 2 columns.
        if(this.isAdded()) {
            gridCount = Helper.getGridSpanCount(getActivity());
        }
        RecyclerView.LayoutManager layoutManager;
        layoutManager = new GridLayoutManager(getActivity(), gridCount);
        recyclerView.setLayoutManager(layoutManager);
        // A spacing of 4 dp is converted to pixels for the current screen before it is given to
        // the decoration.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(gridCount, Helper.dpToPx(getActivity(), 4), true));
        recyclerView.setItemAnimator(new android.support.v7.widget.DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        adapter.setClickListener(new LikedProfileClickListener(this));

        // The grid scrolls as part of the NestedScrollView, so the scroll listener attached next
        // is the one that sees the list move.
        recyclerView.setNestedScrollingEnabled(false);
        nestedView.setOnScrollChangeListener(new LikedScrollListener(this));

        // An empty adapter shows the empty-list label with the splash image; a restored list with
        // items hides both.
        if (adapter.getItemCount() == 0) {
            showMessage(getText(R.string.label_empty_list).toString());
        } else {
            hideEmptyState();
        }

        // On a fresh start the loading message replaces the empty label set just above, and then
        // the first load begins.
        if (!restored) {
            showMessage(getText(R.string.msg_loading_2).toString());
            loadLikedProfiles();
        }

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRefresh() {
        // When offline, only the spinner is stopped, so a pull does not leave it spinning with no
        // request behind it.
        if (App.getInstance().isConnected()) {
            itemId = 0;
            loadLikedProfiles();
        } else {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Marks the next onCreate as a restore, so that the saved list is shown without loading it
        // again.
        outState.putBoolean("restore",true);
        outState.putBoolean("hasMore", hasMore);
        outState.putInt("itemId", itemId);
        outState.putParcelableArrayList("State Adapter Data",profiles);
    }

    public void loadLikedProfiles() {
        // The spinner is turned on before the request is queued; finishLoading turns it off again.
        swipeRefresh.setRefreshing(true);
        LikedRequest request = new LikedRequest(this, Request.Method.POST, "https://api.appserver.example/api/v2/method/profile.getILiked.inc.php", null, new LikedResponseListener(this),
                new LikedErrorListener(this));
        App.getInstance().addToRequestQueue(request);
    }

    public void hideEmptyState() {
        messageView.setVisibility(View.GONE);
        splashView.setVisibility(View.GONE);
    }

    public void finishLoading() {
        // a full page of 20 items means more may follow
        hasMore = (offset == 20);
        // The adapter is notified before the empty check so that the grid and the message agree.
        adapter.notifyDataSetChanged();
        if (adapter.getItemCount() == 0) {
            showMessage(getText(R.string.label_empty_list).toString());
        } else {
            hideEmptyState();
        }
        loading = false;
        swipeRefresh.setRefreshing(false);
    }

    public void showMessage(String txt) {
        messageView.setText(txt);
        messageView.setVisibility(View.VISIBLE);
        splashView.setVisibility(View.VISIBLE);
    }
}
