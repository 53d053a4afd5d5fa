/*
 * Lists the user's referrals in a grid RecyclerView inside a NestedScrollView and shows the
 * account id as the referral id. Data comes from a POST sent through the app's Volley queue.
 * Swipe-to-refresh resets itemId and loads again. Scrolling, clicks, the response and errors are
 * handled by separate listener classes that take this fragment. The profile list, itemId and
 * viewMore go into the saved state, and the restore flag saved with them stops onCreateView from
 * reloading after recreation. onLoadFinished is where each load ends: it updates the adapter, the
 * empty-list message and the refresh spinner.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Request;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnonix.android.fizzybeijingnights.adapter.ProfileAdapter;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.common.FragmentCallback;
import com.ixnonix.android.fizzybeijingnights.model.Profile;
import com.ixnonix.android.fizzybeijingnights.util.Helper;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.ArrayList;

public class ReferralsFragment extends Fragment implements FragmentCallback, SwipeRefreshLayout.OnRefreshListener {
    /**
     * The adapter is built over this same list, so changes to it appear after
     * notifyDataSetChanged.
     */
    ArrayList<Profile> profiles;
    private ProfileAdapter adapter;
    /**
     * Reset to 0 by onRefresh before reloading, and kept in the saved state across recreation.
     */
    int itemId = 0;
    /**
     * Size of the last loaded batch; onLoadFinished compares it with the page size of 20.
     */
    int loadedCount = 0;
    Boolean loading = false;
    private Boolean restore = false;
    RecyclerView recyclerView;
    TextView messageView;
    TextView referralsIdView;
    ImageView splashView;
    SwipeRefreshLayout swipeRefresh;
    Boolean viewMore = false;
    int pageNumber = 0;
    int pageCount = 0;
    NestedScrollView scrollView;
    int pendingCount = 0;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(false);
        if (bundle != null) {
            this.profiles = bundle.getParcelableArrayList("State Adapter Data");
            // The restored list becomes the adapter's data, so rows come back without a network
            // call.
            this.adapter = new ProfileAdapter(getActivity(), this.profiles);
            this.viewMore = bundle.getBoolean("viewMore");
            this.restore = bundle.getBoolean("restore");
            this.itemId = bundle.getInt("itemId");
            // Returning here skips the fresh-start defaults below.
            return;
        }
        this.profiles = new ArrayList<>();
        this.adapter = new ProfileAdapter(getActivity(), this.profiles);
        this.restore = false;
        this.itemId = 0;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.fragment_referrals, viewGroup, false);
        this.scrollView = (NestedScrollView) rootView.findViewById(R.id.nestedScrollView);
        this.swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.container_items);
        this.swipeRefresh.setOnRefreshListener(this);
        this.referralsIdView = (TextView) rootView.findViewById(R.id.referrals_id);
        this.messageView = (TextView) rootView.findViewById(R.id.message);
        this.splashView = (ImageView) rootView.findViewById(R.id.splash);
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        // The column count comes from Helper.getGridSpanCount for this activity.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), Helper.getGridSpanCount(getActivity()));
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setAdapter(this.adapter);
        // Nested scrolling is off, so the outer NestedScrollView scrolls and
        // ReferralsScrollListener watches that view, not the RecyclerView.
        this.recyclerView.setNestedScrollingEnabled(false);
        this.scrollView.setOnScrollChangeListener(new ReferralsScrollListener(this));
        this.adapter.setClickListener(new ReferralsProfileClickListener(this));
        // The referral id shown is the signed-in account id from App.
        this.referralsIdView.setText(getString(R.string.label_referrals_id) + " " + Long.toString(App.getInstance().getId()));
        if (this.adapter.getItemCount() == 0) {
            showMessage(getText(R.string.label_empty_list).toString());
        } else {
            hideMessage();
        }
        // On a fresh start, the empty-list message just set is replaced by a loading message
        // before the first request.
        if (!this.restore) {
            showMessage(getText(R.string.msg_loading_2).toString());
            loadReferrals();
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRefresh() {
        if (App.getInstance().isConnected()) {
            // itemId goes back to 0 so the reload starts again from the start.
            this.itemId = 0;
            loadReferrals();
        } else {
            // With no connection no request is sent, so the spinner must be stopped here or it
            // would keep spinning.
            this.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBoolean("viewMore", this.viewMore);
        // restore is always saved as true, so any recreated instance keeps the saved list and does
        // not load again on creation.
        bundle.putBoolean("restore", true);
        bundle.putInt("itemId", this.itemId);
        bundle.putParcelableArrayList("State Adapter Data", this.profiles);
    }

    public void loadReferrals() {
        // The spinner stays on until onLoadFinished clears it.
        this.swipeRefresh.setRefreshing(true);
        App.getInstance().addToRequestQueue(new ReferralsRequest(this, Request.Method.POST, "https://api.fizzydating.com/api/v2/method/referrals.get.inc.php", null, new ReferralsResponseListener(this), new ReferralsErrorListener(this)));
    }

    public void hideMessage() {
        this.messageView.setVisibility(View.GONE);
        this.splashView.setVisibility(View.GONE);
    }

    public void onLoadFinished() {
        // A full page of 20 items means more may be available
        // Example: 20 loaded sets viewMore to true; 13 loaded sets it to false.
        this.viewMore = this.loadedCount == 20;
        this.adapter.notifyDataSetChanged();
        if (this.adapter.getItemCount() == 0) {
            showMessage(getText(R.string.label_empty_list).toString());
        } else {
            hideMessage();
        }
        // loading and the spinner are cleared last, after the list and message show the new data.
        this.loading = false;
        this.swipeRefresh.setRefreshing(false);
    }

    public void showMessage(String message) {
        this.messageView.setText(message);
        this.messageView.setVisibility(View.VISIBLE);
        this.splashView.setVisibility(View.VISIBLE);
    }
}
