/*
 * Shows whether the account is linked to Facebook and runs the three requests that re-read, create
 * or remove that link. Linking starts with the Facebook LoginButton: its result reaches
 * callbackManager through onActivityResult, and the login and profile callbacks then fill
 * facebookId and call connectFacebook. Every request sets loading and shows the progress dialog,
 * and its listeners clear both. The instance is retained, so a rotation keeps loading set and
 * onCreateView shows the dialog again. updateView reads the link state from App, not from
 * facebookId.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Request;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Linked services: connects the account to a Facebook account (Facebook login, then its id is sent to the
 * server) or removes the link.
 */
public class ServicesFragment extends Fragment {

    /** The Facebook id read after login (ServicesFacebookProfileCallback), sent by connectFacebook. */
    String facebookId = "";
    /**
     * A boxed Boolean. The disconnect listener reads it to ignore taps while a request runs, and
     * onCreateView reads it to bring the dialog back.
     */
    Boolean loading = false;

    private ProgressDialog progressDialog;
    private CallbackManager callbackManager;

    TextView facebookStatusLabel;
    LoginButton connectFacebookButton;
    Button disconnectFacebookButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        // Created and registered once, because onCreate runs only once for a retained fragment.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new ServicesFacebookLoginCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_services, container, false);

        // A new dialog is built for each view because the old one belonged to the destroyed
        // activity. If a request is still pending, it is shown again at once.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.msg_loading));
        progressDialog.setCancelable(false);
        if (loading) showProgress();

        facebookStatusLabel = (TextView) view.findViewById(R.id.labelFacebookStatus);
        connectFacebookButton = (LoginButton) view.findViewById(R.id.connectFacebookBtn);
        connectFacebookButton.setReadPermissions("public_profile");
        disconnectFacebookButton = (Button) view.findViewById(R.id.disconnectFacebookBtn);
        disconnectFacebookButton.setOnClickListener(new ServicesDisconnectClickListener(this));
        view.findViewById(R.id.refreshServicesBtn).setOnClickListener(new ServicesRefreshClickListener(this));

        updateView();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result is what lets the LoginButton's login reach
        // ServicesFacebookLoginCallback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the dialog together with the old view. loading is left as it is, so the next
        // view can restore the dialog.
        hideProgress();
    }

    /** Shows whether the account is linked to Facebook, with the control that changes it. */
    public void updateView() {
        // Linked means App holds a non-empty Facebook id. An empty id shows the connect button;
        // any other value shows the disconnect button.
        boolean connected = App.getInstance().getFacebookId().length() > 0;
        facebookStatusLabel.setText(connected ? R.string.label_facebook_connected : R.string.label_facebook_not_connected);
        connectFacebookButton.setVisibility(connected ? View.GONE : View.VISIBLE);
        disconnectFacebookButton.setVisibility(connected ? View.VISIBLE : View.GONE);
    }

    /** Asks the server for the account again and takes the Facebook id its session answer carries (not from an error answer), then redraws. */
    public void refreshServices() {
        loading = true;
        showProgress();
        App.getInstance().addToRequestQueue(new ServicesRequest(this, Request.Method.POST,
                "https://api.app.example/api/v2/method/account.authorize.inc.php", null, response -> {
                    // optBoolean defaults to true, so only an explicit "error": false is accepted.
                    // With that, {"error":false} with no facebookId key stores "" and marks the
                    // account unlinked; an answer without an error key changes nothing.
                    if (!response.optBoolean("error", true)) {
                        App.getInstance().setFacebookId(response.optString("facebookId"));
                    }
                    // Runs for both success and server-side error answers, so the busy state ends
                    // here. Network failures end in ServicesRequestErrorListener instead.
                    loading = false;
                    hideProgress();
                    updateView();
                }, new ServicesRequestErrorListener(this)));
    }

    /** Links the Facebook id read after login to the account. */
    public void connectFacebook() {
        loading = true;
        showProgress();
        // The request is given this fragment, whose facebookId was filled by the profile callback.
        App.getInstance().addToRequestQueue(new FacebookServicesRequest(this, Request.Method.POST,
                "https://api.app.example/api/v2/method/account.connectToFacebook.inc.php", null,
                new ServicesResponseListener(this), new ServicesConnectErrorListener(this)));
    }

    /** Removes the account's Facebook link. */
    public void disconnectFacebook() {
        loading = true;
        showProgress();
        // Uses the same error listener as refreshServices; the success answer goes to
        // FacebookDisconnectListener.
        App.getInstance().addToRequestQueue(new ServicesRequest(this, Request.Method.POST,
                "https://api.app.example/api/v2/method/account.disconnectFromFacebook.inc.php", null,
                new FacebookDisconnectListener(this), new ServicesRequestErrorListener(this)));
    }

    protected void showProgress() {
        // The dialog is null until onCreateView creates it, so earlier callbacks skip it. The
        // isShowing checks mean repeated calls change nothing.
        if (progressDialog != null && !progressDialog.isShowing()) progressDialog.show();
    }

    protected void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }
}
