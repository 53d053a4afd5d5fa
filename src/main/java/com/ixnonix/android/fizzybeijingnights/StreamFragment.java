/*
 * Shows a three-column photo grid loaded from the stream endpoint through Volley, with
 * pull-to-refresh and scroll paging. loadStream queues a FeedItemRequest with stream response and
 * error listeners. onItemsLoaded is the completion step: it recomputes hasMore from itemCount,
 * refreshes the grid, toggles the empty message and stops the spinner. Items, the paging flag and
 * lastItemId go into the saved state and come back in onCreate, and a restored fragment does not
 * reload when its view is created.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.ixnonix.android.fizzybeijingnights.adapter.GalleryAdapter;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.common.FragmentCallback;
import com.ixnonix.android.fizzybeijingnights.model.Image;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Serves as its own swipe-refresh listener; onRefresh resets lastItemId to 0 and reloads.
 */
public class StreamFragment extends Fragment implements FragmentCallback, SwipeRefreshLayout.OnRefreshListener {

    // Declare Variables
    TextView emptyMessage;
    ImageView splashImage;

    /**
     * The list given to the adapter; it is saved and restored as parcelables under "State Adapter
     * Data".
     */
    ArrayList<Image> items;
    private GalleryAdapter adapter;

    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;

    /**
     * Paging position, reset to 0 on refresh and for a fresh fragment; it is saved under "itemId".
     */
    int lastItemId = 0;
    /**
     * Size of the latest page; onItemsLoaded treats exactly 20 as a sign that more pages may
     * exist.
     */
    int itemCount = 0;
    Boolean loading = false;
    /**
     * Saved and restored under the key "viewMore".
     */
    Boolean hasMore = false;
    /**
     * True only when onCreate finds a saved state, because onSaveInstanceState always stores
     * "restore" as true; it stops onCreateView from loading again.
     */
    Boolean restoring = false;

    int visibleCount = 0;
    int totalCount = 0;
    int firstVisiblePosition = 0;

    public StreamFragment() {

    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
    }

    @Override
    public void onAttach( Activity activity ) {
        super.onAttach( activity );
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {

        super.onCreate( savedInstanceState );
        setHasOptionsMenu( true );

        // On recreation the items come from the bundle, so the grid can be rebuilt without a
        // network call.
        if ( savedInstanceState != null ) {
            items = savedInstanceState.getParcelableArrayList( "State Adapter Data" );
            adapter = new GalleryAdapter( getActivity(), items );
            hasMore = savedInstanceState.getBoolean( "viewMore" );
            restoring = savedInstanceState.getBoolean( "restore" );
            lastItemId = savedInstanceState.getInt( "itemId" );
        } else {
            items = new ArrayList<>();
            adapter = new GalleryAdapter( getActivity(), items );
            restoring = false;
            lastItemId = 0;
        }
    }

    @Override
    public void onCreateOptionsMenu( Menu menu, MenuInflater inflater ) {
        super.onCreateOptionsMenu( menu, inflater );
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate( R.layout.fragment_stream, container, false );

        refreshLayout = ( SwipeRefreshLayout ) rootView.findViewById( R.id.container_items );
        refreshLayout.setOnRefreshListener( this );

        emptyMessage = ( TextView ) rootView.findViewById( R.id.message );
        splashImage = ( ImageView ) rootView.findViewById( R.id.splash );

        recyclerView = ( RecyclerView ) rootView.findViewById( R.id.recycler_view );

        // Three columns per row; the same manager goes to the scroll listener so it can read
        // positions.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager( mLayoutManager );
        recyclerView.setItemAnimator( new DefaultItemAnimator() );
        recyclerView.setAdapter( adapter );

        recyclerView.addOnScrollListener( new StreamScrollListener( this, mLayoutManager ) );

        recyclerView.addOnItemTouchListener( new GalleryAdapter.GalleryTouchListener( getActivity(), recyclerView, new FeedItemClickListener( this ) ) );

        // With no saved state the list is empty here, so the empty label shows and the loading
        // message then replaces it; restored items hide both.
        if ( adapter.getItemCount() == 0 ) {

            showMessage( getText( R.string.label_empty_list ).toString() );

        } else {

            hideMessage();

        }

        // A fresh fragment loads from lastItemId 0; a restored one keeps its items and paging
        // state and does not fetch again.
        if ( !restoring ) {

            showMessage( getText( R.string.msg_loading_2 ).toString() );

            loadStream();

        }

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPrepareOptionsMenu( Menu menu ) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRefresh() {
        // When offline, the spinner started by the gesture is stopped and the current items stay
        // as they are.
        if ( App.getInstance().isConnected() ) {
            lastItemId = 0;
            loadStream();
        } else {
            refreshLayout.setRefreshing( false );
        }
    }

    @Override
    public void onSaveInstanceState( Bundle outState ) {
        super.onSaveInstanceState( outState );
        outState.putBoolean( "viewMore", hasMore );
        // Always true, so any recreation from this bundle skips the first load in onCreateView.
        outState.putBoolean( "restore" , true );
        outState.putInt( "itemId" , lastItemId );
        outState.putParcelableArrayList( "State Adapter Data" , items );
    }

    public void loadStream() {

        // The spinner shows for both a first load and paging; onItemsLoaded turns it off.
        refreshLayout.setRefreshing(true);

        // The fragment is handed to the request and to both listeners; the params map argument is
        // null.
        Request<JSONObject> request = new FeedItemRequest(this, Request.Method.POST, "https://api.app-server.example/api/v2/method/photos.stream.inc.php", null,
            new StreamResponseListener(this),
            new StreamErrorListener(this)
        );

        // One 50-second timeout with 0 retries, so a slow request fails once instead of being sent
        // again; the backoff multiplier then has no effect.
        request.setRetryPolicy(new DefaultRetryPolicy(
            (int) TimeUnit.SECONDS.toMillis(50),
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        App.getInstance().addToRequestQueue(request);

    }

    public void hideMessage() {
        emptyMessage.setVisibility( View.GONE );
        splashImage.setVisibility( View.GONE );
    }

    public void onItemsLoaded() {
        // A full page of 20 means another page may exist. For example, 20 items gives true, 13
        // gives false, and 0 after an empty response gives false.
        hasMore = ( itemCount == 20 ) ? true : false;
        adapter.notifyDataSetChanged();

        if ( adapter.getItemCount() == 0 ) {
            // The empty message is shown only while the fragment is visible; when there are items,
            // the message and splash are hidden.
            if ( isVisible() ) {
                showMessage( getText( R.string.label_empty_list ).toString() );
            }
        } else {
            hideMessage();
        }

        loading = false;

        refreshLayout.setRefreshing( false );
    }

    /**
     * The text and the splash image are always shown together and hidden together in hideMessage.
     */
    public void showMessage( String message ) {
        emptyMessage.setText( message );
        emptyMessage.setVisibility( View.VISIBLE );
        splashImage.setVisibility( View.VISIBLE );
    }
}
