/*
 * Shows a three-column grid of one profile's gallery items from the server, and lets the user
 * delete or report them through dialogs. loadItems queues a POST whose photoId is the paging
 * cursor when viewMore is set and 0 otherwise. GalleryResponseListener and GalleryErrorListener
 * both end in onItemsLoaded, which resets the loading flags, the spinner and the empty message.
 * onRemove and onReport open a dialog that carries the item position, and the choice comes back
 * through onDelete or onReport(position, reason). Pull-to-refresh, a successful result for request
 * code 11 and onResume all go through refresh, which restarts from the first page.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.ixnonix.android.fizzybeijingnights.adapter.GalleryAdapter;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.dialogs.PhotoDeleteDialog;
import com.ixnonix.android.fizzybeijingnights.dialogs.PhotoReportDialog;
import com.ixnonix.android.fizzybeijingnights.model.Image;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The photos and videos of the profile in the activity's "profileId" extra, in pages of 20, with
 * pull-to-refresh; the owner can add a photo. The photo dialogs of GalleryActivity answer here.
 */
public class GalleryFragment extends Fragment {

    /**
     * The adapter is built on this list; onDelete removes from it in place and then redraws
     * through onItemsLoaded.
     */
    List<Image> items = new ArrayList<>();
    /**
     * Read by onItemsLoaded: a count of 20 or more sets viewMore.
     */
    int itemCount = 0;
    /**
     * Paging cursor, sent only while viewMore is true; refresh resets it to 0.
     */
    int photoId = 0;
    boolean viewMore = false;
    /**
     * onItemsLoaded clears it when any load ends.
     */
    boolean loadingMore = false;
    int visibleItemCount, totalItemCount, pastVisibleItems;
    SwipeRefreshLayout swipeRefreshLayout;
    long profileId;

    private GalleryAdapter adapter;
    private TextView message;

    public GalleryFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra, or 0, means the signed-in user's own gallery.
        profileId = getActivity().getIntent().getLongExtra("profileId", 0);
        if (profileId == 0) {
            profileId = App.getInstance().getId();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_select_feeling, container, false);
        swipeRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.container_items);
        swipeRefreshLayout.setOnRefreshListener(new GalleryRefreshListener(this));
        message = (TextView) root.findViewById(R.id.message);
        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        // The column count is fixed at 3 here, unlike the span count that Helper computes for the
        // other grids.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(manager);
        adapter = new GalleryAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new GalleryScrollListener(this, manager));
        // The touch listener reports taps to GalleryItemClickListener, which is bound to this
        // fragment.
        recyclerView.addOnItemTouchListener(new GalleryAdapter.GalleryTouchListener(getActivity(), recyclerView, new GalleryItemClickListener(this)));

        // Only the owner, and only inside GalleryActivity, gets the add button, because fabButton
        // belongs to that activity.
        if (getActivity() instanceof GalleryActivity && profileId == App.getInstance().getId()) {
            GalleryActivity activity = (GalleryActivity) getActivity();
            activity.fabButton.setVisibility(View.VISIBLE);
            activity.fabButton.setOnClickListener(new GalleryAddPhotoListener(this));
        }

        // The spinner is turned on here for the first load; onItemsLoaded turns it off.
        swipeRefreshLayout.setRefreshing(true);
        loadItems();
        return root;
    }

    /** Starts over from the first page. */
    void refresh() {
        // With viewMore false, loadItems sends photoId 0 whatever photoId holds. Resetting both
        // guarantees that the first page is fetched.
        viewMore = false;
        photoId = 0;
        loadItems();
    }

    void loadItems() {
        Map<String, String> params = new HashMap<>();
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("profileId", Long.toString(profileId));
        // Example: after a full page, with viewMore true and photoId 57, the next call sends 57;
        // after refresh it sends 0.
        params.put("photoId", Integer.toString(viewMore ? photoId : 0));
        App.getInstance().addToRequestQueue(new CustomRequest(Request.Method.POST,
                "https://api.service.example/api/v2/method/photos.get.inc.php", params,
                new GalleryResponseListener(this), new GalleryErrorListener(this)));
    }

    void onItemsLoaded() {
        loadingMore = false;
        // Fewer than 20 items in the last page means the end was reached, so no more pages are
        // requested.
        viewMore = itemCount >= 20;
        swipeRefreshLayout.setRefreshing(false);
        adapter.notifyDataSetChanged();
        if (items.size() == 0) {
            message.setText(getText(R.string.label_empty_list));
            message.setVisibility(View.VISIBLE);
        } else {
            message.setVisibility(View.GONE);
        }
    }

    /** Own photo menu: remove asks for confirmation. */
    void onRemove(int position) {
        showPhotoDialog(new PhotoDeleteDialog(), position, "alert_dialog_photo_delete");
    }

    /** Opens a photo dialog for the item at position (its "position" argument). */
    void showPhotoDialog(DialogFragment dialog, int position, String tag) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        dialog.setArguments(args);
        // The platform fragment manager is used because these dialogs are
        // android.app.DialogFragment, not the support version.
        dialog.show(getActivity().getFragmentManager(), tag);
    }

    void onDelete(int position) {
        // A stale position sends nothing. Example: position 5 on a list of 5 items returns at
        // once.
        if (position < 0 || position >= items.size()) {
            return;
        }
        Image image = items.get(position);
        Map<String, String> params = new HashMap<>();
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("itemId", Long.toString(image.getId()));
        App.getInstance().addToRequestQueue(new CustomRequest(Request.Method.POST,
                "https://api.service.example/api/v2/method/images.remove.inc.php", params,
                response -> { }, new GalleryErrorListener(this)));
        // The item is removed locally as soon as the request is queued, without waiting for the
        // reply. onItemsLoaded then redraws and shows the empty label if this was the last item.
        items.remove(position);
        onItemsLoaded();
    }

    /** Others' photo menu: report asks for a reason. */
    void onReport(int position) {
        showPhotoDialog(new PhotoReportDialog(), position, "alert_dialog_photo_report");
    }

    /**
     * Takes the same bounds check as onDelete; the dialog's reason is sent unchanged as abuseId.
     */
    void onReport(int position, int reason) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("itemId", Long.toString(items.get(position).getId()));
        params.put("abuseId", Integer.toString(reason));
        App.getInstance().addToRequestQueue(new CustomRequest(Request.Method.POST,
                "https://api.service.example/api/v2/method/images.report.inc.php", params,
                response -> { }, new GalleryErrorListener(this)));
        // The toast appears as soon as the request is queued, before any reply arrives.
        Toast.makeText(getActivity(), getString(R.string.msg_photo_reported), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 11 triggers a reload. The spinner is turned on
        // here because refresh does not turn it on itself.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            swipeRefreshLayout.setRefreshing(true);
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A photo deleted in the viewer disappears when the gallery shows again.
        if (adapter != null && !swipeRefreshLayout.isRefreshing() && items.size() > 0) {
            // Skipped before onCreateView, while a load has the spinner on, and for an empty list.
            // Because of this, the first resume does not repeat the initial load.
            refresh();
        }
    }
}
