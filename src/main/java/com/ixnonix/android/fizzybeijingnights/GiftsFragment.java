/*
 * Shows a profile's gift list in a swipe-to-refresh ListView that can be restored from saved
 * state. loadGifts queues a GiftsRequest whose response and error listeners take over the result.
 * On success, onGiftsLoaded refreshes the adapter, decides whether more pages may exist, clears
 * the loading flag and stops the spinner. GiftsScrollListener is attached to the list and gets
 * this fragment. action deletes a gift from the list on the spot and, when online, asks the server
 * to delete it too. The gifts list, itemId and hasMore are kept across recreation through the
 * state bundle.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.ixnonix.android.fizzybeijingnights.adapter.GiftListAdapter;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.common.FragmentCallback;
import com.ixnonix.android.fizzybeijingnights.model.Gift;
import com.ixnonix.android.fizzybeijingnights.util.Api;
import com.ixnonix.android.fizzybeijingnights.util.GiftInterface;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.ArrayList;

public class GiftsFragment extends Fragment implements
        FragmentCallback,
        SwipeRefreshLayout.OnRefreshListener,
        GiftInterface {
    SwipeRefreshLayout refreshLayout;
    ImageView splashView;

    ListView listView;
    TextView messageView;
    private GiftListAdapter adapter;

    /**
     * The backing list shared with the adapter; it must be changed in place and then followed by
     * notifyDataSetChanged, because replacing it would leave the adapter showing the old list.
     */
    ArrayList<Gift> gifts = null;

    /**
     * The profile whose gifts are shown; 0 means no profile was given.
     */
    long profileId = 0;

    int itemId = 0;
    /**
     * The size of the most recent batch; onGiftsLoaded compares it with 20.
     */
    int loadedCount = 0;

    Boolean loading = false;
    Boolean hasMore = false;

    private Boolean restored = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void action(int position)
    {
        // The gift is taken before removal so its id is still available for the server call.
        Gift gift = gifts.get(position);

        gifts.remove(position);
        adapter.notifyDataSetChanged();

        // After the removal, an emptied list switches to the empty-list message.
        if (listView.getAdapter().getCount() == 0) {
            showMessage(getText(R.string.label_empty_list).toString());
        } else {
            hideMessage();
        }

        // The entry is removed from the list either way; when offline only the server delete is
        // skipped and a network error toast is shown.
        if (App.getInstance().isConnected()) {
            new Api(getActivity()).giftDelete(gift.getId());
        } else {
            android.widget.Toast.makeText(getActivity(), getText(R.string.msg_network_error), android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // The list comes back from the bundle key written in onSaveInstanceState, and the
            // adapter is rebuilt around it.
            gifts = savedInstanceState.getParcelableArrayList("State Adapter Data");

            adapter = new GiftListAdapter(getActivity(), gifts, this);

            restored = savedInstanceState.getBoolean("restore");
            hasMore = savedInstanceState.getBoolean("hasMore");
            itemId = savedInstanceState.getInt("itemId");
        } else {
            gifts = new ArrayList<>();

            adapter = new GiftListAdapter(getActivity(), gifts, this);

            restored = false;
            itemId = 0;
        }

        // A missing or zero profileId extra falls back to the signed-in account, so the fragment
        // shows the user's own gifts by default.
        profileId = getActivity().getIntent().getLongExtra("profileId", 0);
        if (profileId == 0) {
            profileId = App.getInstance().getId();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gifts, container, false);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.container_items);
        refreshLayout.setOnRefreshListener(this);

        messageView = (TextView) view.findViewById(R.id.message);

        splashView = (ImageView) view.findViewById(R.id.splash);

        listView = (ListView) view.findViewById(R.id.listView);
        listView.setAdapter(adapter);

        GiftsScrollListener scrollListener = new GiftsScrollListener(this);

        listView.setOnScrollListener(scrollListener);

        // Sets the message to match the current contents first; on a fresh start the loading
        // message below then replaces it.
        if (adapter.getCount() == 0) {
            showMessage(getText(R.string.label_empty_list).toString());
        } else {
            hideMessage();
        }

        // Only a first start loads from the network; a restored fragment reuses the gifts it
        // saved.
        if (!restored) {
            showMessage(getText(R.string.msg_loading_2).toString());

            loadGifts();
        }

        return view;
    }

    @Override
    public void onRefresh() {
        if (App.getInstance().isConnected()) {
            // itemId goes back to 0 before reloading.
            itemId = 0;

            loadGifts();
        } else {
            // Offline, only the spinner that the swipe started is stopped, and the list is left as
            // it is.
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putBoolean("restore", true);
        savedInstanceState.putBoolean("hasMore", hasMore);
        savedInstanceState.putInt("itemId", itemId);

        // loadedCount is not saved, but hasMore is, so the more-items decision survives
        // recreation.
        savedInstanceState.putParcelableArrayList("State Adapter Data", gifts);
    }

    public void onGiftsLoaded() {
        // a full batch of 20 means more items may follow
        if (loadedCount == 20) {
            hasMore = true;
        } else {
            hasMore = false;
        }

        adapter.notifyDataSetChanged();

        if (adapter.getCount() == 0) {
            // The empty message is shown only while the fragment is visible, which avoids touching
            // views of a fragment that is off screen.
            if (isVisible()) {
                showMessage(getText(R.string.label_empty_list).toString());
            }
        } else {
            hideMessage();
        }

        // Clearing loading here lets the next page load begin.
        loading = false;

        refreshLayout.setRefreshing(false);
    }

    /**
     * Shows the spinner first. The outcome is handled by GiftsPageResponseListener or
     * GiftsPageErrorListener.
     */
    public void loadGifts() {
        refreshLayout.setRefreshing(true);

        GiftsRequest request = new GiftsRequest(
                this,
                Request.Method.POST,
                "https://api.app.example/api/v2/method/gifts.get.inc.php", null,
                new GiftsPageResponseListener(this),
                new GiftsPageErrorListener(this));

        App.getInstance().addToRequestQueue(request);
    }

    public void hideMessage() {
        messageView.setVisibility(View.GONE);

        splashView.setVisibility(View.GONE);
    }

    public void showMessage(String text) {
        messageView.setText(text);
        messageView.setVisibility(View.VISIBLE);

        splashView.setVisibility(View.VISIBLE);
    }
}
