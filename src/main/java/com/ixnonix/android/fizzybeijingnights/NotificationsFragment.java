/*
 * Loads the notification list through NotificationsLoadRequest, whose listener replaces the list
 * and calls refreshList; failures of the load, clear and friend-request calls go to
 * NotificationsListErrorListener. The chosen type is kept in notificationType and read at send
 * time, so setting it before loadNotifications is enough to filter. Friend request answers reuse
 * the progress dialog and refreshList. refreshList also re-evaluates the options menu, so the
 * clear item follows loadingComplete and the list size.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.android.fizzybeijingnights.adapter.NotifyListAdapter;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.dialogs.FriendRequestActionDialog;
import com.ixnonix.android.fizzybeijingnights.dialogs.NotificationsFilterDialog;
import com.ixnonix.android.fizzybeijingnights.model.Notify;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;
import com.ixnonix.fizzybeijingnights.android.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The notifications tab of MainActivity: likes, comments, gifts, friend requests and moderation
 * notes. Pull-to-refresh reloads, the menu filters them by type (NotificationsFilterDialog, answered
 * through the host) or clears them all, a friend request row opens
 * FriendRequestActionDialog (answered through the host: onFriendRequestAccept / Decline).
 */
public class NotificationsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, NotifyListAdapter.OnNotifyClickListener {

    /** Notify type of a friend request row. */
    static final int TYPE_FRIEND_REQUEST = 1;

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    TextView messageView;
    private ProgressDialog progressDialog;
    /**
     * The adapter is given this list in onCreate, and the loads and answers below clear, add to or
     * remove from it in place.
     */
    List<Notify> notifications = new ArrayList<Notify>();
    private NotifyListAdapter adapter;
    int notificationCount = 0;
    /** Type shown (-1 = every type). */
    int notificationType = -1;
    /**
     * Holds the type picked in the dialog until applyNotificationFilter commits or discards it.
     */
    private int pendingType = -1;
    /**
     * False until the first load reply arrives, which keeps the clear item hidden before then.
     */
    boolean loadingComplete = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        adapter = new NotifyListAdapter(getActivity(), notifications);
        adapter.setOnNotifyClickListener(this);
        // Not cancelable, so it stays up until hideProgress dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.msg_loading));
        progressDialog.setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_stream, container, false);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.container_items);
        refreshLayout.setOnRefreshListener(this);
        messageView = (TextView) rootView.findViewById(R.id.message);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        messageView.setText(getText(R.string.msg_loading_2));
        // A load starts every time the view is created, including when the view is re-created.
        loadNotifications();
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_notifications, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem clear = menu.findItem(R.id.action_notifications_clear);
        if (clear != null) {
            // Clear is offered only after a load has finished with at least one notification; for
            // example, 0 rows or an unfinished first load hide it.
            clear.setVisible(loadingComplete && notifications.size() > 0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_notifications_clear) {
            clearNotifications();
            return true;
        }
        if (item.getItemId() == R.id.action_notifications_filter) {
            // Uses the activity's framework fragment manager, so the dialog is a framework
            // DialogFragment.
            new NotificationsFilterDialog().show(getActivity().getFragmentManager(), "alert_dialog_notifications_filter");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        if (App.getInstance().isConnected()) {
            loadNotifications();
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onNotifyClick(View view, Notify notify, int position) {
        // The dialog gets only the list position; answerFriendRequest looks the row up again by
        // that position.
        if (notify.getType() == TYPE_FRIEND_REQUEST) {
            FriendRequestActionDialog dialog = new FriendRequestActionDialog();
            Bundle args = new Bundle();
            args.putInt("position", position);
            dialog.setArguments(args);
            dialog.show(getActivity().getFragmentManager(), "alert_dialog_friend_request_action");
        } else if (notify.getFromUserId() != 0) {
            Intent intent = new Intent(getActivity(), ProfileActivity.class);
            intent.putExtra("profileId", notify.getFromUserId());
            startActivity(intent);
        }
    }

    /** A notification type picked by the host's type dialog (-1 = all); applied by applyNotificationFilter. */
    public void selectNotificationType(int mtype) {
        pendingType = mtype;
    }

    /** The type dialog's button: OK shows the picked type, any other button every type. */
    public void applyNotificationFilter(int button) {
        // For example, OK after picking type 2 loads type 2, while any other button resets to -1
        // and loads every type.
        notificationType = button == DialogInterface.BUTTON_POSITIVE ? pendingType : -1;
        loadNotifications();
    }

    public void onFriendRequestAccept(int position) {
        answerFriendRequest(position, "friends.acceptRequest.inc.php");
    }

    public void onFriendRequestDecline(int position) {
        answerFriendRequest(position, "friends.rejectRequest.inc.php");
    }

    /**
     * Sends the answer with the sender's id as friendId and removes the row only if the server
     * reports no error.
     */
    void answerFriendRequest(final int position, String method) {
        // An out-of-range position, for example after the list shrank, is ignored.
        if (position < 0 || position >= notifications.size()) {
            return;
        }
        final Notify notify = notifications.get(position);
        if (!App.getInstance().isConnected()) {
            Toast.makeText(getActivity(), getText(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("friendId", Long.toString(notify.getFromUserId()));
        // 1 is the Volley constant for POST.
        App.getInstance().addToRequestQueue(new CustomRequest(1, "https://api.appserver.example/api/v2/method/" + method, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A reply that arrives after the fragment has left its activity is dropped
                        // without touching the views.
                        if (!isAdded()) return;
                        // A reply without an error key counts as an error, so the row stays.
                        if (!response.optBoolean("error", true)) {
                            // Removal is by the Notify object held since the click, not by
                            // position.
                            notifications.remove(notify);
                        }
                        hideProgress();
                        refreshList();
                    }
                }, new NotificationsListErrorListener(this)));
    }

    public void loadNotifications() {
        refreshLayout.setRefreshing(true);
        // The request reads notificationType when Volley builds the body, so the current filter is
        // sent.
        App.getInstance().addToRequestQueue(new NotificationsLoadRequest(this));
    }

    public void clearNotifications() {
        progressDialog.show();
        App.getInstance().addToRequestQueue(new NotificationsRequest(this, Request.Method.POST,
                "https://api.appserver.example/api/v2/method/notifications.clear.inc.php", null,
                new NotificationsClearResponseListener(this), new NotificationsListErrorListener(this)));
    }

    public void hideProgress() {
        // Dismisses only when showing, so a second call, or one with no dialog up, does nothing.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(false);
        // The empty-list text replaces the loading message from onCreateView and is visible only
        // when the list is empty.
        messageView.setText(getText(R.string.label_empty_list));
        messageView.setVisibility(notifications.size() == 0 ? View.VISIBLE : View.GONE);
        if (getActivity() != null) {
            // Rebuilds the options menu so that onPrepareOptionsMenu checks the clear item again.
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Reads notificationType of the fragment in getParams at send time; -1 asks for every type.
     */
    static class NotificationsLoadRequest extends CustomRequest {
        final NotificationsFragment fragment;

        NotificationsLoadRequest(NotificationsFragment fragment) {
            // 1 is Volley's POST; the form fields come from getParams below.
            super(1, "https://api.appserver.example/api/v2/method/notifications.get.inc.php", null,
                    new NotificationsLoadListener(fragment), new NotificationsListErrorListener(fragment));
            this.fragment = fragment;
        }

        @Override
        protected Map<String, String> getParams() {
            Map<String, String> params = new HashMap<String, String>();
            params.put("accountId", Long.toString(App.getInstance().getId()));
            params.put("accessToken", App.getInstance().getAccessToken());
            // For example, notificationType 2 sends type "2", and the default -1 sends "-1".
            params.put("type", Integer.toString(fragment.notificationType));
            return params;
        }
    }

    static class NotificationsLoadListener implements Response.Listener<JSONObject> {
        final NotificationsFragment fragment;

        NotificationsLoadListener(NotificationsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(JSONObject response) {
            // A detached fragment keeps its list and views as they were.
            if (!fragment.isAdded() || fragment.getActivity() == null) {
                Log.e("ERROR", "NotificationsFragment Not Added to Activity");
                return;
            }
            // Clearing before parsing means that an error reply or malformed JSON leaves an empty
            // list, which refreshList then shows as empty.
            fragment.notifications.clear();
            try {
                if (!response.getBoolean("error")) {
                    // The app-wide unread count is reset on a successful reply, before the items
                    // are parsed.
                    App.getInstance().setNotificationsCount(0);
                    JSONArray items = response.getJSONArray("items");
                    for (int i = 0; i < items.length(); i++) {
                        // A non-object entry stops the loop with a JSONException, and the rows
                        // added before it stay.
                        fragment.notifications.add(new Notify(items.getJSONObject(i)));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // loadingComplete becomes true even for an error reply, so it marks that a reply
                // arrived, not that it succeeded.
                fragment.loadingComplete = true;
                fragment.refreshList();
            }
        }
    }
}
