/*
 * Shows the gift catalogue in a grid and loads it from the server one page at a time. onCreateView
 * connects three things: the shared adapter, a touch listener that turns taps into
 * GiftItemClickListener calls, and a scroll listener that asks for the next page. onDataLoaded and
 * showError are the two ends of a load, and both clear loadingMore. The instance is retained, so a
 * re-created view reuses the loaded items instead of fetching them again. When the send screen
 * reports success, this screen reports RESULT_OK and closes as well.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.ixnonix.android.fizzybeijingnights.adapter.GiftAdapter;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.model.BaseGift;
import com.ixnonix.android.fizzybeijingnights.util.Helper;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.ArrayList;

/**
 * The gift catalogue: a grid of gifts with their price; tapping one that the balance covers opens the send
 * screen for the profile of the host's long extra "profileId".
 */
public class SelectGiftFragment extends Fragment {

    /**
     * The same list object is handed to the adapter in onCreate, so changes to it appear after
     * notifyDataSetChanged.
     */
    ArrayList<BaseGift> items = new ArrayList<>();
    int itemId = 0;
    /** Size of the last loaded page. */
    int itemCount = 0;
    /**
     * The scroll listener sets this before requesting a next page, and onDataLoaded or showError
     * clears it. While it is set, further scrolls request nothing.
     */
    boolean loadingMore = false;
    /** The profile the gift goes to. */
    long giftTo = 0;

    RecyclerView recyclerView;
    TextView messageView;
    private GiftAdapter adapter;

    /**
     * Turns taps and long presses on the grid's items into GiftClickListener calls with the item's position.
     */
    static class GiftClickCallbacks implements RecyclerView.OnItemTouchListener {

        interface GiftClickListener {
            void onGiftClick(View view, int position);

            void onGiftLongClick(View view, int position);
        }

        GiftClickListener callback;
        private final GestureDetector gestureDetector;

        GiftClickCallbacks(Context context, RecyclerView recyclerView, GiftClickListener callback) {
            this.callback = callback;
            gestureDetector = new GestureDetector(context, new GiftLongPressListener(this, recyclerView));
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Only touches over an item view count; a touch on empty grid space gives null and is
            // ignored.
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The click is reported only when the gesture detector says this event completed a
            // gesture it handles; every other event passes through untouched.
            if (child != null && callback != null && gestureDetector.onTouchEvent(e)) {
                callback.onGiftClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false never takes the event, so the grid still scrolls and the item views
            // still receive the touch.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is retained across configuration changes, so items, itemCount and giftTo
        // survive a rotation and no reload is needed.
        setRetainInstance(true);
        // Falls back to 0 when the host intent has no profileId extra.
        giftTo = getActivity().getIntent().getLongExtra("profileId", 0);
        adapter = new GiftAdapter(getActivity(), items);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_gift, container, false);
        messageView = (TextView) view.findViewById(R.id.message);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), Helper.getGridSpanCount(getActivity())));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new GiftClickCallbacks(getActivity(), recyclerView, new GiftItemClickListener(this)));
        recyclerView.addOnScrollListener(new SelectGiftScrollListener(this));

        // On first creation the list is empty, so a loading message is shown and the first page is
        // requested. After a rotation the retained items are shown at once.
        if (items.isEmpty()) {
            showMessage(getString(R.string.msg_loading_2));
            loadGifts();
        } else {
            messageView.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gift was sent from the send screen: the picker is done too.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Only request code 1 with RESULT_OK gets here. The picker then reports RESULT_OK to
            // its own caller before finishing.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    /**
     * The first load comes from onCreateView and later pages from the scroll listener, which
     * checks loadingMore first. The request is given this fragment.
     */
    public void loadGifts() {
        App.getInstance().addToRequestQueue(new SelectGiftRequest(this, Request.Method.POST,
                "https://api.app.example/api/v2/method/gifts.select.inc.php", null,
                new SelectGiftResponseListener(this), new SelectGiftErrorListener(this)));
    }

    public void onDataLoaded() {
        loadingMore = false;
        adapter.notifyDataSetChanged();
        // An empty result replaces the loading text with the empty-list label; any items hide the
        // message view.
        if (items.isEmpty()) {
            showMessage(getString(R.string.label_empty_list));
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    public void showError() {
        // Clearing loadingMore lets a later downward scroll try the next page again.
        loadingMore = false;
        showMessage(getString(R.string.error_data_loading));
    }

    void showMessage(String text) {
        messageView.setText(text);
        messageView.setVisibility(View.VISIBLE);
    }
}
