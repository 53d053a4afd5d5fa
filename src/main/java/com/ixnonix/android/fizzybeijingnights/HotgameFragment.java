/*
 * Loading goes through loadProfiles, which sets loading, shows a blocking progress dialog and
 * queues a HotgameRequest with HotgameResponseListener and HotgameErrorListener. hideProgress ends
 * every load by clearing the dialog, the spinner and the flag, then redrawing. items is shared
 * with the adapter, and itemId and itemCount carry the paging state between loads. The filter
 * fields are passed to the settings dialog and set back by applySettings, which, like
 * pull-to-refresh, calls reload to start over.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Request;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnonix.android.fizzybeijingnights.adapter.ProfileAdapter;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.dialogs.HotgameSettingsDialog;
import com.ixnonix.android.fizzybeijingnights.model.Profile;
import com.ixnonix.android.fizzybeijingnights.util.Helper;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.ArrayList;

/**
 * "Hot game": profiles around the user's location, filtered by sex and distance, optionally
 * with the ones already liked or matched. Pull-to-refresh restarts, the end of the grid loads the
 * next page, the menu opens HotgameSettingsDialog.
 */
public class HotgameFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The distance choices, in the settings dialog's row order. The dialog works with row indices
     * and this field holds the values. Example: row 2 means 250.
     */
    static final int[] DISTANCES = {50, 100, 250, 500, 1000};

    RecyclerView recyclerView;
    TextView messageView;
    ImageView splashView;
    SwipeRefreshLayout refreshLayout;
    private ProgressDialog progressDialog;
    ArrayList<Profile> items = new ArrayList<Profile>();
    private ProfileAdapter adapter;
    /**
     * When set by applySettings this is always one of DISTANCES; distanceIndex maps it back to its
     * row.
     */
    int distance = 50;
    int sex = 2;
    int sexOrientation = 0;
    int liked = 0;
    int matches = 0;
    /**
     * Paging cursor; reload resets it to 0 to start from the first page.
     */
    long itemId = 0;
    /**
     * Size of the last page, read by the scroll listener: only a full page of 20 allows another
     * load.
     */
    int itemCount = 0;
    /**
     * Set by loadProfiles and cleared by hideProgress, so the scroll listener cannot queue a
     * second request while one is running.
     */
    boolean loading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the settings item never appears.
        setHasOptionsMenu(true);
        adapter = new ProfileAdapter(getActivity(), items);
        adapter.setClickListener(new HotgameProfileClickListener(this));
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.msg_loading));
        // Not cancelable, so the dialog stays until hideProgress dismisses it.
        progressDialog.setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_stream, container, false);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.container_items);
        refreshLayout.setOnRefreshListener(this);
        messageView = (TextView) rootView.findViewById(R.id.message);
        splashView = (ImageView) rootView.findViewById(R.id.splash);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), Helper.getGridSpanCount(getActivity()));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Loads the next page only when scrolling down, when no load is running, when the
                // last page was full and when the last item is visible. Example: with 20 items,
                // position 19 must be visible.
                if (dy > 0 && !loading && itemCount == 20
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadProfiles();
                }
            }
        });
        // Fetches the first page; reload also empties any items the list kept from a previous
        // view.
        reload();
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_hotgame, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_hotgame_settings) {
            HotgameSettingsDialog dialog = new HotgameSettingsDialog();
            Bundle args = new Bundle();
            args.putInt("sex", sex);
            // The dialog receives the row index, not the distance itself; applySettings turns the
            // chosen row back into a distance.
            args.putInt("distance", distanceIndex());
            args.putInt("liked", liked);
            args.putInt("matches", matches);
            dialog.setArguments(args);
            dialog.show(getActivity().getFragmentManager(), "alert_dialog_hotgame_settings");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        if (App.getInstance().isConnected()) {
            reload();
        } else {
            // When offline, no request will end the spinner that the pull started, so it is
            // stopped here.
            refreshLayout.setRefreshing(false);
        }
    }

    /** From HotgameSettingsDialog: sex (0 male, 1 female, 2 any), distance row, liked, matches. */
    public void applySettings(int filter, int distancePosition, int showLiked, int showMatches) {
        sex = filter;
        // Clamped so that an out-of-range row still picks a valid distance. Example: -1 gives 50,
        // and 7 gives 1000.
        distance = DISTANCES[Math.max(0, Math.min(DISTANCES.length - 1, distancePosition))];
        liked = showLiked;
        matches = showMatches;
        reload();
    }

    /**
     * The inverse of the lookup in applySettings; a distance not in DISTANCES maps to row 0.
     */
    int distanceIndex() {
        for (int i = 0; i < DISTANCES.length; i++) {
            if (DISTANCES[i] == distance) return i;
        }
        return 0;
    }

    void reload() {
        // Clearing and notifying before the request empties the grid at once, and itemId 0 makes
        // the request start over.
        items.clear();
        itemId = 0;
        adapter.notifyDataSetChanged();
        loadProfiles();
    }

    public void loadProfiles() {
        // Set before the request is queued, so the scroll listener cannot fire a duplicate while
        // this one is in flight.
        loading = true;
        // Avoids calling show again when a load starts while the dialog is already up.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        App.getInstance().addToRequestQueue(new HotgameRequest(this, Request.Method.POST,
                "https://api.nearbyapp.example/api/v2/method/app.hotgame.inc.php", null,
                new HotgameResponseListener(this), new HotgameErrorListener(this)));
    }

    /**
     * Ends any load, on success or failure alike: the dialog, the loading flag and the pull
     * spinner are cleared, then the grid and the empty message follow the adapter's count.
     */
    public void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        loading = false;
        refreshLayout.setRefreshing(false);
        adapter.notifyDataSetChanged();
        boolean empty = adapter.getItemCount() == 0;
        // The label is always set, but it is shown only when the adapter has no items.
        messageView.setText(getText(R.string.label_empty_list));
        messageView.setVisibility(empty ? View.VISIBLE : View.GONE);
        splashView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the tapped profile's screen by its id; the view and the position are not used.
     */
    static class HotgameProfileClickListener implements ProfileAdapter.ProfileClickListener {
        final HotgameFragment fragment;

        HotgameProfileClickListener(HotgameFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onProfileClick(View view, Profile profile, int position) {
            android.content.Intent intent = new android.content.Intent(fragment.getActivity(), ProfileActivity.class);
            intent.putExtra("profileId", profile.getId());
            fragment.startActivity(intent);
        }
    }
}
