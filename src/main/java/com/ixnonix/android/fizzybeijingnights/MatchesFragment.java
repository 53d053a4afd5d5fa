/*
 * Shows the matches of one profile in a grid. That profile is the one passed in the activity
 * intent or, failing that, the signed-in user. loadMatches queues a MatchesRequest whose listeners
 * are handed this fragment, and onLoadComplete derives viewMore from loadedCount and updates the
 * views. The list, itemId and viewMore survive re-creation through the saved state, so a restored
 * fragment redraws without loading again.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Request;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnonix.android.fizzybeijingnights.adapter.ProfileAdapter;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.model.Profile;
import com.ixnonix.android.fizzybeijingnights.util.Helper;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.ArrayList;

/**
 * Grid of the profiles that liked the user back, with pull-to-refresh and paging at the end.
 */
public class MatchesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    RecyclerView recyclerView;
    TextView messageView;
    ImageView splashView;
    SwipeRefreshLayout refreshLayout;
    ArrayList<Profile> profiles;
    private ProfileAdapter adapter;
    long profileId = 0;
    /**
     * onRefresh resets it to 0 before reloading; it is also saved and restored with the state.
     */
    long itemId = 0;
    /**
     * Number of items in the last page; onLoadComplete compares it with 20.
     */
    int loadedCount = 0;
    int firstVisibleItem = 0, visibleItemCount = 0, totalItemCount = 0;
    Boolean loadingMore = false;
    Boolean viewMore = false;
    private Boolean restore = false;

    public MatchesFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // These keys must match onSaveInstanceState. getBoolean returns false for a missing
            // key, so restore stays false unless this fragment saved a state.
            profiles = savedInstanceState.getParcelableArrayList("State Adapter Data");
            viewMore = savedInstanceState.getBoolean("viewMore");
            restore = savedInstanceState.getBoolean("restore");
            itemId = savedInstanceState.getLong("itemId");
        } else {
            profiles = new ArrayList<Profile>();
        }
        // The adapter is created once per fragment instance from the current profiles list, before
        // any view exists.
        adapter = new ProfileAdapter(getActivity(), profiles);
        // An intent without profileId gives 0, which falls back to the signed-in account id.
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
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new MatchesScrollListener(this, layoutManager));
        adapter.setClickListener(new MatchesProfileClickListener(this));

        // A restored fragment skips the network, and onLoadComplete refreshes the views from the
        // saved list.
        if (!restore) {
            showMessage(getText(R.string.msg_loading_2).toString());
            loadMatches();
        } else {
            // onLoadComplete recomputes viewMore from loadedCount, which is not saved and is 0
            // after re-creation. The saved value is therefore put back; otherwise paging would
            // stop after a rotation.
            Boolean restoredViewMore = viewMore;
            onLoadComplete();
            viewMore = restoredViewMore;
        }
        return rootView;
    }

    @Override
    public void onRefresh() {
        if (App.getInstance().isConnected()) {
            itemId = 0;
            loadMatches();
        } else {
            // With no connection, the spinner is stopped at once, since no request will end it.
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("viewMore", viewMore);
        // restore is saved as true so that the next onCreateView takes the restore path.
        outState.putBoolean("restore", true);
        outState.putLong("itemId", itemId);
        outState.putParcelableArrayList("State Adapter Data", profiles);
    }

    public void loadMatches() {
        // onLoadComplete stops this spinner.
        refreshLayout.setRefreshing(true);
        MatchesRequest request = new MatchesRequest(this, Request.Method.POST, "https://api.appserver.example/api/v2/method/matches.get.inc.php", null,
                new MatchesResponseListener(this), new MatchesErrorListener(this));
        App.getInstance().addToRequestQueue(request);
    }

    /** After every answer: a full page (20) means there may be more. */
    public void onLoadComplete() {
        // For example, 20 items set viewMore to true, while 19 or 0 set it to false.
        viewMore = loadedCount == 20;
        adapter.notifyDataSetChanged();
        if (adapter.getItemCount() == 0) {
            showMessage(getText(R.string.label_empty_list).toString());
        } else {
            messageView.setVisibility(View.GONE);
            splashView.setVisibility(View.GONE);
        }
        // loadingMore is cleared here, whichever load set it.
        loadingMore = false;
        refreshLayout.setRefreshing(false);
    }

    public void showMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        splashView.setVisibility(View.VISIBLE);
    }
}
