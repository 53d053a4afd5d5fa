/*
 * Search screen that shows one list of profiles both as a swipeable card stack and as a grid.
 * Results come from two POST requests: preloadSearch runs while preload is true, and search runs
 * for a typed query or a pull to refresh. After a reply, onSearchFinished refreshes both adapters,
 * the result header and the message area. applyFilters stores filter values in fields and then
 * starts either a preload or a query search. The instance is retained, and onSaveInstanceState
 * writes the list and search state that onCreateView's restore branch reads back.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.ixnonix.android.fizzybeijingnights.adapter.ProfileAdapter;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.model.Profile;
import com.ixnonix.android.fizzybeijingnights.tantan.SwipeCardAdapter;
import com.ixnonix.android.fizzybeijingnights.tantan.SwipeFlingAdapterView;
import com.ixnonix.android.fizzybeijingnights.util.Helper;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class SearchFragment extends Fragment implements com.ixnonix.android.fizzybeijingnights.common.FragmentCallback, SwipeRefreshLayout.OnRefreshListener, SwipeFlingAdapterView.FlingListener, SwipeFlingAdapterView.SwipeItemClickListener, View.OnClickListener {

    /**
     * Adapter for the card stack. It and adapter are both built on the same profiles list, so
     * onSearchFinished notifies both.
     */
    SwipeCardAdapter swipeAdapter;
    RecyclerView recyclerView;
    TextView messageView;
    TextView headerText;
    TextView headerSettings;
    ImageView splash;
    LinearLayout headerContainer;
    SwipeRefreshLayout refreshLayout;
    /**
     * Saved and restored under the key "State Adapter Data".
     */
    ArrayList<Profile> profiles;
    SearchView searchView = null;
    private ProfileAdapter adapter;
    /**
     * queryText is the text put back into the search view and saved; query is the trimmed value
     * that onRefresh and searchFromInput set before searching.
     */
    public String queryText;
    public String query;
    public String pendingQuery;
    /**
     * Shown after the results label in the header, as in "results 37".
     */
    public int itemCount;
    /**
     * Reset to 0 before every fresh query search and refresh.
     */
    int userId;
    int searchSexOrientation;
    int searchGender;
    int minAge;
    int searchModeration;
    int maxAge;
    int distance;
    int minimumDistance;
    int maxDistance;
    private int preloadGender;
    int itemId;
    int pageSize;
    Boolean loading;
    Boolean viewMore;
    Boolean restore;
    /**
     * True until searchFromInput runs. It makes applyFilters pick preloadSearch, and it hides the
     * result count in the header.
     */
    Boolean preload;
    int extraCountA;
    int extraCountB;
    int extraCountC;
    private SwipeFlingAdapterView swipeView;

    public SearchFragment() {
        this.userId = 0;
        this.searchSexOrientation = 0;
        this.searchGender = -1;
        this.minAge = -1;
        this.searchModeration = 1;
        this.maxAge = -1;
        this.distance = -1;
        // These defaults equal the fallbacks applyFilters uses for a negative minimum or an
        // inverted range.
        this.minimumDistance = 13;

        this.maxDistance = 110;
        this.preloadGender = -1;

        this.itemId = 0;
        this.pageSize = 0;
        this.loading = false;
        this.viewMore = false;
        this.restore = false;
        this.preload = true;
        this.extraCountA = 0;
        this.extraCountB = 0;
        this.extraCountC = 0;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so request listeners constructed with
        // this fragment still write into live fields.
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_search, menu);

        MenuItem item = menu.findItem(R.id.options_menu_main_search);
        SearchManager searchManager = (SearchManager)getActivity().getSystemService(Context.SEARCH_SERVICE);

        if (item != null) {
            this.searchView = ((SearchView)MenuItemCompat.getActionView(item));
        }
        if (this.searchView != null) {
            // Passing false puts the restored text back without submitting it as a new query.
            this.searchView.setQuery(this.queryText, false);
            this.searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            this.searchView.setIconifiedByDefault(false);
            // The field starts expanded, and clearFocus below keeps it from taking focus when the
            // menu is built.
            this.searchView.setIconified(false);

            // The cast assumes the support SearchView's text field under this id is a
            // SearchAutoComplete.
            SearchView.SearchAutoComplete searchTextView = (SearchView.SearchAutoComplete)this.searchView.findViewById(R.id.search_src_text);
            searchTextView.setHint(getText(R.string.placeholder_search));
            searchTextView.setHintTextColor(getResources().getColor(R.color.white));

            this.searchView.clearFocus();
            this.searchView.setOnQueryTextListener(new SearchQueryListener(this));
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_search, container, false);

        // Restore path. search_moderation is written on save but not read here.
        if (savedInstanceState != null) {
            this.profiles = savedInstanceState.getParcelableArrayList("State Adapter Data");
            this.adapter = new ProfileAdapter(getActivity(), this.profiles);
            swipeAdapter = new SwipeCardAdapter(getActivity(),profiles);
            // Both query and queryText take the saved text.
            this.query = (this.queryText = savedInstanceState.getString("queryText"));
            this.viewMore = savedInstanceState.getBoolean("viewMore");
            this.restore = savedInstanceState.getBoolean("restore");
            this.preload = savedInstanceState.getBoolean("preload");
            this.itemId = savedInstanceState.getInt("itemId");
            this.userId = savedInstanceState.getInt("userId");
            this.itemCount = savedInstanceState.getInt("itemCount");
            this.searchGender = savedInstanceState.getInt("search_gender");
            this.searchSexOrientation = savedInstanceState.getInt("search_sex_orientation");
            this.preloadGender = savedInstanceState.getInt("preload_gender");
        }
        else {
            // The fresh path fills eleven profiles (i runs 0 through 10 inclusive), so the grid is
            // not empty on first display.
            this.profiles = new ArrayList();
            for (int i = 0; i <= 10; i++) {
                Profile profile = new Profile();
                profile.setNormalPhotoUrl("http://www.pptbz.com/pptpic/UploadFiles_6909/201203/2012031220134655.jpg");
                profile.setFullname("test:" + i);
                profiles.add(profile);
            }

            this.adapter = new ProfileAdapter(getActivity(), this.profiles);
            swipeAdapter = new SwipeCardAdapter(getActivity(),profiles);
            this.query = (this.queryText = "");
            this.restore = false;
            this.preload = true;
            this.itemId = 0;
            this.userId = 0;
            this.itemCount = 0;
            this.searchGender = -1;
            this.searchSexOrientation = 0;
            this.preloadGender = -1;
        }

        this.headerContainer = (LinearLayout)rootView.findViewById(R.id.container_header);
        this.headerText = (TextView)rootView.findViewById(R.id.headerText);
        this.headerSettings = ((TextView)rootView.findViewById(R.id.headerSettings));
        this.refreshLayout = ((SwipeRefreshLayout)rootView.findViewById(R.id.container_items));
        this.refreshLayout.setOnRefreshListener(this);
        messageView = (TextView) rootView.findViewById(R.id.message);
        splash = (ImageView) rootView.findViewById(R.id.splash);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        swipeView = (SwipeFlingAdapterView) rootView.findViewById(R.id.swipeviewinsearch);
        swipeView.setIsNeedSwipe(true);
        swipeView.setFlingListener(this);
        swipeView.setOnItemClickListener(this);
        swipeView.setAdapter(swipeAdapter);
        // The column count comes from Helper, and the same GridLayoutManager is handed to the
        // scroll listener.
        RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), Helper.getGridSpanCount(getActivity()));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new SearchScrollListener(this, (GridLayoutManager)gridLayoutManager));
        adapter.setClickListener(new SearchProfileClickListener(this));

        // Any message set here can be replaced by the query-based block below, which calls
        // showMessage or hideMessage again.
        if (this.adapter.getItemCount() == 0) {
            showMessage(getText(R.string.label_empty_list).toString());
        } else {
            hideMessage();
        }

        // With no query and an empty list, the start-screen message shows. With a query and an
        // empty list, the error message shows. Otherwise the header shows the count unless preload
        // is still on. For example, a restored query "abc" with 0 items shows the error message
        // and hides the header.
        if (this.queryText.length() == 0)
        {
            if (this.recyclerView.getAdapter().getItemCount() == 0) {
                showMessage(getString(R.string.label_search_start_screen_msg));
                this.headerText.setVisibility(View.GONE);
            } else {
                if (this.preload) {
                    this.headerText.setVisibility(View.GONE);
                } else {
                    this.headerText.setVisibility(View.VISIBLE);
                    this.headerText.setText(getText(R.string.label_search_results) + " " + Integer.toString(this.itemCount));
                }
                hideMessage();
            }
        } else if (this.recyclerView.getAdapter().getItemCount() == 0) {
            showMessage(getString(R.string.label_search_results_error));
            this.headerText.setVisibility(View.GONE);
        } else {
            this.headerText.setVisibility(View.VISIBLE);
            this.headerText.setText(getText(R.string.label_search_results) + " " + Integer.toString(this.itemCount));
            hideMessage();
        }

        this.headerSettings.setOnClickListener(new SearchSettingsClickListener(this));

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRefresh()
    {
        // The query is trimmed, so "  " becomes empty and the pull only stops the spinner.
        this.query = this.queryText;
        this.query = this.query.trim();

        if ((App.getInstance().isConnected()) && (this.query.length() != 0)) {
            this.userId = 0;
            search();
        } else {
            this.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("viewMore", this.viewMore);
        outState.putString("queryText", this.queryText);
        // Always true, so a recreated view sees that it is restoring.
        outState.putBoolean("restore", true);
        outState.putBoolean("preload", this.preload);
        outState.putInt("itemId", this.itemId);
        outState.putInt("userId", this.userId);
        outState.putInt("itemCount", this.itemCount);
        outState.putInt("search_gender", this.searchGender);
        outState.putInt("search_sex_orientation", this.searchSexOrientation);
        outState.putInt("search_moderation", this.searchModeration);
        outState.putInt("preload_gender", this.preloadGender);
        outState.putParcelableArrayList("State Adapter Data", this.profiles);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // Runs each time the fragment becomes visible, 300 ms later, on the Looper of the
            // calling thread.
            new Handler().postDelayed(new SearchRefreshTask(this), 300L);
        }
    }

    public void hideMessage()
    {
        // The isAdded guard is there because request callbacks can call this after the fragment
        // has been detached.
        if (isAdded()) {
            this.messageView.setVisibility(View.GONE);
            this.splash.setVisibility(View.GONE);
        }
    }

    /**
     * Appends eleven more entries without notifying either adapter, so the views change only after
     * a later notifyDataSetChanged.
     */
    public void loadTestProfiles(){
        for (int i = 0; i <= 10; i++) {
            Profile profile = new Profile();
            profile.setNormalPhotoUrl("http://www.pptbz.com/pptpic/UploadFiles_6909/201203/2012031220134655.jpg");
            profile.setFullname("test:" + i);
            profiles.add(profile);
        }
    }

    public void onSearchFinished()
    {
        this.restore = true;

        // A full page of 20 sets viewMore; a page of 13 clears it.
        if (this.pageSize == 20)
            this.viewMore = true;
        else {
            this.viewMore = false;
        }
        // Notifies both adapters, since both were built on profiles.
        this.adapter.notifyDataSetChanged();
        swipeAdapter.notifyDataSetChanged();
        this.loading = false;
        this.refreshLayout.setRefreshing(false);

        // An empty result shows the error message. The isAdded checks keep a late reply from
        // touching views once the fragment is gone.
        if (this.recyclerView.getAdapter().getItemCount() == 0) {
            if (isAdded())
                showMessage(getString(R.string.label_search_results_error));
            if (isAdded())
                this.headerText.setVisibility(View.GONE);
        }
        else {
            hideMessage();
            if (isAdded())
                if (this.preload) {
                    this.headerText.setVisibility(View.GONE);
                }
                else {
                    this.headerText.setVisibility(View.VISIBLE);
                    this.headerText.setText(getText(R.string.label_search_results) + " " + Integer.toString(this.itemCount));
                }
        }
    }

    public void preloadSearch()
    {
        // Does nothing once preload is false.
        if (this.preload)
        {
            this.refreshLayout.setRefreshing(true);

            Request<JSONObject> request = new SearchPreloadRequest(this, Request.Method.POST, "https://api.backend.example/api/v2/method/app.searchPreload.inc.php", null, new SearchPreloadResponseListener(this), new SearchErrorListener(this));
            // Only the preload request gets SearchRetryPolicy; search() queues its request with no
            // retry policy of its own.
            request.setRetryPolicy(new SearchRetryPolicy(this));
            App.getInstance().addToRequestQueue(request);
        }
    }

    public void search()
    {
        this.refreshLayout.setRefreshing(true);

        SearchQueryRequest request = new SearchQueryRequest(this, Request.Method.POST, "https://api.backend.example/api/v2/method/app.search.inc.php", null, new SearchResponseListener(this), new SearchErrorListener(this));
        App.getInstance().addToRequestQueue(request);
    }

    public void searchFromInput()
    {
        // preload is cleared first, so onSearchFinished shows the count and applyFilters routes
        // later calls here.
        this.preload = false;
        this.query = getQuery();
        if (App.getInstance().isConnected()) {
            this.userId = 0;
            search();
        }
        else {
            // When offline, only a toast shows and the refresh spinner is not started.
            Toast.makeText(getActivity(), getText(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
        }
    }

    /* ---swipe---- */
    @Override
    public void removeFirstCard() {
        // Index 0 is the top card of the stack.
        swipeAdapter.removeItem(0);
    }

    /**
     * Requires searchView, which is assigned only in onCreateOptionsMenu, so calling this earlier
     * throws.
     */
    public String getQuery()
    {
        return this.searchView.getQuery().toString().trim();
    }
    public void applyFilters(int gender, int minAge, int maxAge, int height, int minDistance, int maxDistance, int sexOrientation, int moderation)
    {
        // For example, minDistance -1 and maxDistance 5 become 13, and then 110, because 5 is
        // below 13.
        if (minDistance < 0) {
            minDistance = 13;
        }
        if (maxDistance < minDistance) {
            maxDistance = 110;
        }
        this.searchGender = gender;
        this.minAge = minAge;
        this.maxAge = maxAge;
        // The height argument is stored in distance.
        this.distance = height;
        this.minimumDistance = minDistance;
        this.maxDistance = maxDistance;
        this.searchSexOrientation = sexOrientation;
        this.searchModeration = moderation;

        String query = getQuery();

        // In preload mode the filters restart the preload from itemId 0. Otherwise they rerun the
        // query only when the search view has text.
        if (this.preload) {
            this.itemId = 0;
            preloadSearch();
        }
        else if (query.length() > 0) {
            searchFromInput();
        }
    }

    public void showMessage(String msg)
    {
        // The splash image is shown and hidden together with the message.
        if (isAdded()) {
            this.messageView.setText(msg);
            this.messageView.setVisibility(View.VISIBLE);
            this.splash.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void onLeftCardExit(Object dataObject) {

    }

    @Override
    public void onRightCardExit(Object dataObject) {
    }

    @Override
    public void onNoMoreData(int position) {
        // Shows a fixed toast once the card stack runs out.
        Toast.makeText(getActivity(), "没有数据了",Toast.LENGTH_LONG).show();
    }

    @Override
    public void onScroll(float scrollProgressPercent, float scrollYProgress) {

    }

    @Override
    public void onItemClick(MotionEvent motionEvent,View view, Object dataObject) {
        // The cast requires that the card adapter's items are Profile objects.
        Profile profile = (Profile) dataObject;
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        intent.putExtra("profileId", profile.getId());
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {

    }
}
