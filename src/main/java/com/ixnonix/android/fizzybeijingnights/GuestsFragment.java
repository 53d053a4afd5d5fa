/*
 * Shows a grid of guest profiles fetched from the server, with pull-to-refresh, a scroll listener
 * for further loading and a menu action that clears the list on the server. onCreate builds the
 * adapter over the guests list, taken from saved state or made new, and onCreateView wires the
 * views and starts the first load unless restoring. Each request and listener object receives this
 * fragment. onDataLoaded is where a load ends: it updates the flags, the empty message, the
 * refresh spinner and the menu.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.ixnonix.android.fizzybeijingnights.adapter.ProfileAdapter;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.common.FragmentCallback;
import com.ixnonix.android.fizzybeijingnights.model.Profile;
import com.ixnonix.android.fizzybeijingnights.util.Helper;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class GuestsFragment extends Fragment implements FragmentCallback, SwipeRefreshLayout.OnRefreshListener {

    RecyclerView recyclerView;
    TextView messageView;
    private ProgressDialog progressDialog;
    ImageView splashView;
    SwipeRefreshLayout refreshLayout;

    /**
     * The adapter is built over this same list, so changes to it appear after
     * notifyDataSetChanged; it is saved to and restored from the instance state bundle.
     */
    ArrayList<Profile> guests;

    private ProfileAdapter adapter;

    /**
     * Reset to 0 on a pull-to-refresh and kept across recreation through the bundle.
     */
    int itemId = 0;
    int itemCount = 0;

    /**
     * Cleared by onDataLoaded.
     */
    Boolean loading = false;
    Boolean viewMore = false;
    /**
     * False on a fresh create; the bundle always stores true, so a recreated fragment skips the
     * automatic first load in onCreateView.
     */
    private Boolean restore = false;
    /**
     * Gates the menu: its items stay hidden until a load has finished.
     */
    private Boolean loadingComplete = false;

    int pageIndex = 0;
    int pageCount = 0;
    int totalCount = 0;

    public GuestsFragment() {
    }

    /**
     * Depends on createProgressDialog having run in onCreate; before that progressDialog is null.
     */
    protected void dismissProgress()
    {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Not cancelable, so the dialog stays until dismissProgress is called.
     */
    protected void createProgressDialog()
    {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.msg_loading));
        progressDialog.setCancelable(false);
    }

    public void onDataLoaded() {
        // Only a count of exactly 20 sets viewMore; e.g. 20 gives true, while 13 or 21 give false.
        if (itemCount == 20) {
            viewMore = true;
        }
        else {
            viewMore = false;
        }

        adapter.notifyDataSetChanged();


        if (adapter.getItemCount() == 0) {
            showMessage(getText(R.string.label_empty_list).toString());
        }
        else {
            hideEmptyMessage();
        }

        loading = false;
        loadingComplete = true;

        // refreshLayout exists only after onCreateView and getActivity() must be attached, so this
        // method needs the view alive.
        refreshLayout.setRefreshing(false);

        // Makes onPrepareOptionsMenu run again so menu visibility follows the new loadingComplete
        // and item count.
        getActivity().invalidateOptionsMenu();
    }

    protected void showProgress()
    {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        createProgressDialog();

        // The list and flags come back under the same keys onSaveInstanceState writes.
        if (savedInstanceState != null) {
            guests = savedInstanceState.getParcelableArrayList("State Adapter Data");
            adapter = new ProfileAdapter(getActivity(), guests);
            viewMore = savedInstanceState.getBoolean("viewMore");
            restore = savedInstanceState.getBoolean("restore");
            itemId = savedInstanceState.getInt("itemId");
            loadingComplete = savedInstanceState.getBoolean("loadingComplete");
        }
        else {
            guests = new ArrayList<Profile>();
            adapter = new ProfileAdapter(getActivity(), guests);
            restore = false;
            itemId = 0;
            loadingComplete = false;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Anything already in the menu is removed first, so only the items of menu_guests remain.
        menu.clear();
        inflater.inflate(R.menu.menu_guests, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_guests, container, false);

        refreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.container_items);
        refreshLayout.setOnRefreshListener(this);

        messageView = (TextView)rootView.findViewById(R.id.message);
        splashView = (ImageView)rootView.findViewById(R.id.splash);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), Helper.getGridSpanCount(getActivity()));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);


        recyclerView.addOnScrollListener(new GuestsScrollListener(this, gridLayoutManager));

        adapter.setClickListener(new GuestItemClickListener(this));

        // A restored list with data shows directly; without a restore, the loading message below
        // replaces the empty message until onDataLoaded.
        if (adapter.getItemCount() == 0) {
            showMessage(getText(R.string.label_empty_list).toString());
        }
        else {
            hideEmptyMessage();
        }

        if (!restore) {
            showMessage(getText(R.string.msg_loading_2).toString());
            loadGuests();
        }

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_remove_all:
                clearGuests();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        super.onPrepareOptionsMenu(menu);

        // Items are shown only when loading has finished and the adapter has at least one item;
        // every other case hides them, e.g. remove-all is hidden for an empty list.
        if (loadingComplete) {
            if (adapter.getItemCount() == 0) {
                setMenuItemsVisible(menu, false);
            }
            else {
                setMenuItemsVisible(menu, true);
            }
        }
        else {
            setMenuItemsVisible(menu, false);
        }
    }

    @Override
    public void onRefresh() {
        if (App.getInstance().isConnected()) {
            // itemId is reset to 0 before the reload; offline, only the spinner is stopped and no
            // request is made.
            itemId = 0;
            loadGuests();
        }
        else {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onSaveInstanceState (Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("loadingComplete", loadingComplete);
        outState.putBoolean("viewMore", viewMore);
        // Always stored as true, so any recreated instance treats its data as restored.
        outState.putBoolean("restore", true);
        outState.putInt("itemId", itemId);
        outState.putParcelableArrayList("State Adapter Data", guests);
    }


    // Asks the server to clear the guests list
    public void clearGuests() {

        showProgress();

        ClearGuestsRequest clearGuestsRequest = new ClearGuestsRequest(this, Request.Method.POST, "https://api.service.example/api/v2/method/guests.clear.inc.php", null,
                new GuestsClearResponseListener(this), new GuestsClearErrorListener(this));

        App.getInstance().addToRequestQueue(clearGuestsRequest);
    }

    public void loadGuests() {
        // The spinner turned on here is turned off in onDataLoaded.
        refreshLayout.setRefreshing(true);

        Request<JSONObject> request = new GuestItemRequest(this, Request.Method.POST, "https://api.service.example/api/v2/method/guests.get.inc.php", null,
                new GuestsResponseListener(this),
                new GuestsErrorListener(this));

        // 50-second timeout, 0 retries and a backoff multiplier of 1, so a slow request fails once
        // instead of being sent again.
        request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(50L), 0, 1f));
        App.getInstance().addToRequestQueue(request);
    }

    public void hideEmptyMessage() {
        messageView.setVisibility(View.GONE);
        splashView.setVisibility(View.GONE);
    }

    /**
     * The splash image is shown with the message; hideEmptyMessage hides both.
     */
    public void showMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        splashView.setVisibility(View.VISIBLE);
    }

    private void setMenuItemsVisible(Menu menu, boolean visible) {

        for (int x = 0; x < menu.size(); x++) {
            menu.getItem(x).setVisible(visible);
        }
    }

}
