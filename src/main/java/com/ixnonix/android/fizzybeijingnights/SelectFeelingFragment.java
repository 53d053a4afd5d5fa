/*
 * The feeling list is fetched by loadFeelings, and onLoadComplete refreshes the adapter, the
 * empty-list message and the refresh spinner, then clears loading. Picking a feeling goes through
 * setFeeling, which raises loadingFlag and shows a modal progress dialog. onSaveInstanceState
 * keeps the list, paging state and loadingFlag for onCreate to read back. The dialog is dismissed
 * in onDestroyView and rebuilt and reshown in onCreateView for as long as loadingFlag stays set.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.app.Activity;
import android.app.ProgressDialog;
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
import android.widget.TextView;

import com.android.volley.Request;
import com.ixnonix.android.fizzybeijingnights.adapter.FeelingAdapter;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.model.Feeling;
import com.ixnonix.android.fizzybeijingnights.util.Helper;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Lists feelings in a grid and sends the chosen one with setFeeling; loadingFlag tracks that
 * request so its progress dialog returns after recreation. Retained across rotation, so the reply
 * reaches this instance and closes the dialog that the new view shows.
 */
public class SelectFeelingFragment extends Fragment
  implements com.ixnonix.android.fizzybeijingnights.common.FragmentCallback, SwipeRefreshLayout.OnRefreshListener
{
    private ProgressDialog progressDialog;
    RecyclerView recyclerView;
    TextView messageView;
    SwipeRefreshLayout refreshLayout;
    ArrayList<Feeling> feelings;
    /**
     * The feeling picked in the grid, which the setFeeling request may read.
     */
    Feeling selectedFeeling;
    private FeelingAdapter adapter;
    int extraCountA;
    int itemId;
    int pageSize;
    Boolean loading;
    Boolean viewMore;
    private Boolean restore;
    Boolean loadingFlag;
    int extraCountB;
    int extraCountC;
    int extraCountD;

    public SelectFeelingFragment()
    {
        this.extraCountA = 0;
        this.itemId = 0;
        this.pageSize = 0;
        this.loading = false;
        this.viewMore = false;
        this.restore = false;
        this.loadingFlag = false;

        this.extraCountB = 0;
        this.extraCountC = 0;
        this.extraCountD = 0;
    }

    public void onLoadComplete()
    {
        // A page of exactly 20 sets viewMore; any other size, such as 7, clears it.
        if (this.pageSize == 20)
            this.viewMore = true;
        else {
            this.viewMore = false;
        }

        this.adapter.notifyDataSetChanged();

        // The empty-list message shows only when the fragment is visible, but hideMessage runs
        // even when it is not.
        if (this.adapter.getItemCount() == 0) {
            if (isVisible())
                showMessage(getText(R.string.label_empty_list).toString());
        } else {
            hideMessage();
        }

        this.loading = false;
        this.refreshLayout.setRefreshing(false);
    }

    public void setFeeling()
    {
        // Set before the request is queued, so a save during the request records it and the dialog
        // comes back.
        this.loadingFlag = true;
        showProgress();

        Request<JSONObject> request = new SelectFeelingRequest(this, Request.Method.POST, "https://api.backend.example/api/v2/method/account.setFeeling.inc.php", null, new FeelingResponseListener(this), new FeelingErrorListener(this));
        App.getInstance().addToRequestQueue(request);
    }

    protected void showProgress() {
        // The isShowing check keeps a second call from showing the dialog again.
        if (!this.progressDialog.isShowing())
            this.progressDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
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
        setRetainInstance(true);
        // showProgress and hideProgress use progressDialog without a null check, so it is created
        // here before either can run.
        createProgressDialog();

        if (savedInstanceState != null) {
            this.feelings = savedInstanceState.getParcelableArrayList("State Adapter Data");
            this.adapter = new FeelingAdapter(this.feelings);
            this.viewMore = savedInstanceState.getBoolean("viewMore");
            this.restore = savedInstanceState.getBoolean("restore");
            this.itemId = savedInstanceState.getInt("itemId");
            // The saved key "loading" holds loadingFlag, not the loading field.
            this.loadingFlag = savedInstanceState.getBoolean("loading");
        }
        else {
            this.feelings = new ArrayList();
            this.adapter = new FeelingAdapter(this.feelings);
            this.restore = false;
            this.loadingFlag = false;
            this.itemId = 0;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_select_feeling, container, false);

        // Shows the dialog again, on this activity, for a setFeeling request that was pending when
        // state was saved.
        createProgressDialog();
        if (this.loadingFlag) {
            showProgress();
        }
        this.refreshLayout = ((SwipeRefreshLayout)rootView.findViewById(R.id.container_items));
        this.refreshLayout.setOnRefreshListener(this);
        this.messageView = ((TextView)rootView.findViewById(R.id.message));
        this.recyclerView = ((RecyclerView)rootView.findViewById(R.id.recycler_view));

        RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), Helper.getStickersGridSpanCount(getActivity()));
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setHasFixedSize(true);

        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        this.recyclerView.setItemAnimator(animator);

        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addOnScrollListener(new FeelingScrollListener(this, (GridLayoutManager)gridLayoutManager));

        this.adapter.setOnFeelingClickListener(new FeelingClickListener(this));

        if (this.adapter.getItemCount() == 0) {
            showMessage(getText(R.string.label_empty_list).toString());
        } else {
            hideMessage();
        }
        // A restored or retained instance keeps its list and does not fetch again. A fresh one
        // shows the loading message in place of the empty one and fetches.
        if (!this.restore && savedInstanceState == null) {
            showMessage(getText(R.string.msg_loading_2).toString());
            loadFeelings();
        }

        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Closes the dialog along with the view. If loadingFlag is still set, onCreateView shows a
        // new one.
        hideProgress();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    @Override
    public void onRefresh()
    {
        if (App.getInstance().isConnected()) {
            // Restarts the list from itemId 0. When offline, the pull only stops the spinner.
            this.itemId = 0;
            loadFeelings();
        } else {
            this.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("viewMore", this.viewMore);
        // Always true, so a recreated instance does not fetch again.
        outState.putBoolean("restore", true);
        outState.putBoolean("loading", this.loadingFlag);
        outState.putInt("itemId", this.itemId);

        // The list is stored under "State Adapter Data" and read back in onCreate.
        outState.putParcelableArrayList("State Adapter Data", this.feelings);
    }

    public void hideMessage()
    {
        this.messageView.setVisibility(View.GONE);
    }

    protected void hideProgress() {
        if (this.progressDialog.isShowing())
            this.progressDialog.dismiss();
    }

    protected void createProgressDialog()
    {
        // Built from getActivity(), so the fragment must be attached. It is not cancelable, so
        // only hideProgress closes it.
        this.progressDialog = new ProgressDialog(getActivity());
        this.progressDialog.setMessage(getString(R.string.msg_loading));
        this.progressDialog.setCancelable(false);
    }

    public void loadFeelings()
    {
        // The spinner stays on until onLoadComplete or onRefresh turns it off.
        this.refreshLayout.setRefreshing(true);

        Request<JSONObject> request = new FeelingsRequest(this, Request.Method.POST, "https://api.backend.example/api/v2/method/feelings.get.inc.php", null, new FeelingsResponseListener(this), new FeelingsErrorListener(this));
        App.getInstance().addToRequestQueue(request);
    }

    public void showMessage(String msg)
    {
        // Used both for the empty-list text and for the loading text before the first fetch.
        this.messageView.setText(msg);
        this.messageView.setVisibility(View.VISIBLE);
    }
}
