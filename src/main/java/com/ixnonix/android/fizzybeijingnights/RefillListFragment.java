/*
 * Shows the account's refill history in a ListView, loaded by a POST through the app's Volley
 * queue, with swipe-to-refresh and a scroll listener for further pages. Items, itemId and
 * loadedCount are kept in the saved state. On restore, onCreateView calls onLoadFinished to
 * rebuild the message, viewMore and spinner from the saved data instead of loading again. Building
 * the request, the response and errors are handled by separate classes that take this fragment.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Request;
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

import com.ixnonix.android.fizzybeijingnights.adapter.RefillListAdapter;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.common.FragmentCallback;
import com.ixnonix.android.fizzybeijingnights.model.RefillItem;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.ArrayList;

public class RefillListFragment extends Fragment implements FragmentCallback, SwipeRefreshLayout.OnRefreshListener {
    ArrayList<RefillItem> items;
    private RefillListAdapter adapter;
    int itemId = 0;
    int loadedCount = 0;
    Boolean loading = false;
    private ProgressDialog progressDialog;
    private Boolean restore = false;
    private Boolean showingProgress = false;
    ListView listView;
    TextView messageView;
    SwipeRefreshLayout swipeRefresh;
    Boolean viewMore = false;

    protected void initProgressDialog() {
        // Not cancelable, so the back key can't close the dialog; it stays until dismissProgress
        // or onDestroyView closes it.
        this.progressDialog = new ProgressDialog(getActivity());
        this.progressDialog.setMessage(getString(R.string.msg_loading));
        this.progressDialog.setCancelable(false);
    }

    public void onLoadFinished() {
        this.adapter.notifyDataSetChanged();
        // A full page of 20 items means more may be available
        // Example: 20 items loaded keeps paging open; 7 items ends it.
        this.viewMore = this.loadedCount == 20;
        // The message follows the adapter's count, so an empty history shows label_empty_list.
        if (this.adapter.getCount() == 0) {
            showMessage(getText(R.string.label_empty_list).toString());
        } else {
            hideMessage();
        }
        this.loading = false;
        this.swipeRefresh.setRefreshing(false);
    }

    protected void showProgress() {
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            this.items = bundle.getParcelableArrayList("State Adapter Data");
            this.adapter = new RefillListAdapter(getActivity(), this.items);
            this.restore = bundle.getBoolean("restore");
            this.itemId = bundle.getInt("itemId");
            // loadedCount is restored so onLoadFinished, called from onCreateView on restore,
            // works out viewMore as before; a saved 20 keeps paging open.
            this.loadedCount = bundle.getInt("loadedCount");
            return;
        }
        this.items = new ArrayList<>();
        this.adapter = new RefillListAdapter(getActivity(), this.items);
        this.restore = false;
        this.itemId = 0;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.fragment_refill_list, viewGroup, false);
        // A dialog is built for each new view, since onDestroyView dismissed the previous one.
        initProgressDialog();
        if (this.showingProgress) {
            showProgress();
        }
        this.swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.container_items);
        this.swipeRefresh.setOnRefreshListener(this);
        this.messageView = (TextView) rootView.findViewById(R.id.message);
        this.listView = (ListView) rootView.findViewById(R.id.listView);
        this.listView.setAdapter(this.adapter);
        if (this.adapter.getCount() == 0) {
            showMessage(getText(R.string.label_empty_list).toString());
        } else {
            hideMessage();
        }
        this.listView.setOnScrollListener(new RefillListScrollListener(this));
        if (!this.restore) {
            showMessage(getText(R.string.msg_loading_2).toString());
            loadRefills();
        } else {
            // On restore the saved items are already in the adapter, so only the end-of-load step
            // runs: viewMore, message and spinner.
            onLoadFinished();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissProgress();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRefresh() {
        if (App.getInstance().isConnected()) {
            // itemId goes back to 0 so the reload starts from the start; without a connection, the
            // spinner is stopped since no request will end it.
            this.itemId = 0;
            loadRefills();
        } else {
            this.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // restore is saved as true so recreation skips the first load and uses the saved items.
        bundle.putBoolean("restore", true);
        bundle.putInt("itemId", this.itemId);
        bundle.putInt("loadedCount", this.loadedCount);
        bundle.putParcelableArrayList("State Adapter Data", this.items);
    }

    public void loadRefills() {
        // The spinner stays on until onLoadFinished clears it.
        this.swipeRefresh.setRefreshing(true);
        App.getInstance().addToRequestQueue(new RefillListRequest(this, Request.Method.POST, "https://api.fizzydating.com/api/v2/method/refillHistory.get.inc.php", null, new RefillListResponseListener(this), new RefillListErrorListener(this)));
    }

    public void hideMessage() {
        this.messageView.setVisibility(View.GONE);
    }

    protected void dismissProgress() {
        // isShowing keeps dismiss from being called on a dialog that is not showing.
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    public void showMessage(String message) {
        this.messageView.setText(message);
        this.messageView.setVisibility(View.VISIBLE);
    }
}
