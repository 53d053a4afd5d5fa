/*
 * Shows the account's blacklist in a pull-to-refresh ListView and lets rows be removed. The
 * fragment owns the items list and hands that same list to BlacklistAdapter, so any change to it
 * appears after notifyDataSetChanged. On a fresh start onCreateView posts a blacklist request
 * whose request, response and error objects all hold this fragment. When the fragment is rebuilt
 * from saved state, onCreateView redisplays the saved items through onItemsLoaded instead of
 * posting a request. onItemsLoaded refreshes the list, derives hasMore, switches between the list
 * and the empty message, and stops the refresh spinner.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.ixnonix.android.fizzybeijingnights.adapter.BlacklistAdapter;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.common.FragmentCallback;
import com.ixnonix.android.fizzybeijingnights.model.BlacklistItem;
import com.ixnonix.android.fizzybeijingnights.util.BlacklistItemInterface;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.ArrayList;

public class BlackListFragment extends Fragment implements FragmentCallback, SwipeRefreshLayout.OnRefreshListener, BlacklistItemInterface
{
    private ProgressDialog progressDialog;
    SwipeRefreshLayout swipeRefresh;
    TextView messageView;
    private BlacklistAdapter adapter;
    /**
     * The adapter keeps a reference to this exact list, so it has to be changed in place and never
     * replaced while the adapter is in use.
     */
    ArrayList<BlacklistItem> items;
    ListView listView;
    /**
     * itemId and pageCount are stored by onSaveInstanceState and read back in onCreate, so they
     * survive recreation together with the items.
     */
    int itemId = 0;
    int pageCount = 0;
    Boolean loading = false;
    Boolean hasMore = false;
    private Boolean restoring = false;
    private Boolean showProgress = false;


    protected void initProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.msg_loading));
        progressDialog.setCancelable(false);
    }

    /**
     * The isShowing checks make repeated show or dismiss calls do nothing, so callers need not
     * track the dialog's state.
     */
    protected void showProgressDialog() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    protected void dismissProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // These keys must match the ones written in onSaveInstanceState, or the restored list
            // comes back null.
            items = savedInstanceState.getParcelableArrayList("State Adapter Data");
            adapter = new BlacklistAdapter(getActivity(), items, this);
            restoring = savedInstanceState.getBoolean("restore", false);
            itemId = savedInstanceState.getInt("itemId", 0);
            // No default is given here, so a missing key reads as 0.
            pageCount = savedInstanceState.getInt("pageCount");
        } else {
            items = new ArrayList<BlacklistItem>();
            adapter = new BlacklistAdapter(getActivity(), items, this);
            restoring = false;
            itemId =  0;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_black_list, container, false);
        // The dialog is built before the showProgress check because showProgressDialog reads
        // progressDialog and would fail on null.
        initProgressDialog();
        if (showProgress) {
            showProgressDialog();
        }
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.container_items);
        swipeRefresh.setOnRefreshListener(this);
        messageView = (TextView) view.findViewById(R.id.message);

        listView = (ListView) view.findViewById(R.id.listView);
        listView.setAdapter(adapter);
        // The empty-list text appears first; on a fresh start the loading text below replaces it
        // straight away.
        if( adapter.getCount() == 0 ) {
            showMessage(getText(R.string.label_empty_list).toString());
        } else {
            hideMessage();
        }
        listView.setOnScrollListener(new BlackListScrollListener(this));
        // restoring is true only when onSaveInstanceState wrote "restore", and in that case no
        // network request is made.
        if (!restoring) {
            showMessage(getText(R.string.msg_loading_2).toString());
            loadItems();
        } else {
            onItemsLoaded();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is dismissed with the view so that it does not stay attached to a window that
        // is going away.
        dismissProgressDialog();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRefresh() {
        // When offline, the spinner the swipe gesture started is turned off at once, because no
        // request will arrive to stop it.
        if (App.getInstance().isConnected()) {
            // The request is built with this fragment, so it sees this value; 0 is also the value
            // a new fragment starts with.
            itemId = 0;
            loadItems();
        } else {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean("restore", true);
        savedInstanceState.putInt("pageCount", pageCount);
        savedInstanceState.putInt("itemId", itemId);
        savedInstanceState.putParcelableArrayList("State Adapter Data", items);
    }

    public void onItemsLoaded()
    {
        adapter.notifyDataSetChanged();
        // hasMore is true only for a count of exactly 20. A pageCount of 20 gives true, and 7 or 0
        // gives false.
        if(pageCount == 20) {
            hasMore = true;
        } else {
            hasMore = false;
        }
        if(adapter.getCount() == 0) {
            showMessage(getText(R.string.label_empty_list).toString());
        } else {
            hideMessage();
        }
        loading = false;

        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void remove(int position) {
        // position must be a valid index into items. The empty message is only shown here, never
        // hidden, because a removal can only shrink the list.
        items.remove(position);
        adapter.notifyDataSetChanged();
        if(items.size() == 0) {
            showMessage(getText(R.string.label_empty_list).toString());
        }
    }

    public void loadItems() {

        // The spinner stays on until onItemsLoaded turns it off.
        swipeRefresh.setRefreshing(true);

        // The request body is passed as null; the parameters come from BlacklistRequest, which
        // receives this fragment.
        BlacklistRequest jSONRequest = new BlacklistRequest(
                BlackListFragment.this,
                Request.Method.POST,
                "https://api.app.example/api/v2/method/blacklist.get.inc.php",
                null,
                new BlackListResponseListener(BlackListFragment.this),
                new BlacklistErrorListener(BlackListFragment.this)
        );

        App.getInstance().addToRequestQueue(jSONRequest);

    }

    public void showMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
    }

    public void hideMessage() {
        messageView.setVisibility(View.GONE);
    }
}
