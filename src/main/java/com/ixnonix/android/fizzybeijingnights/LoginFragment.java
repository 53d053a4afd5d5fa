/*
 * Drives sign-in by password or by Facebook. signIn and signInWithFacebook post to the backend
 * through the App request queue, and their reply listeners lead into onSignInResponse. That method
 * authorizes the response and lets enter route by account state. progressPending, kept in the
 * retained fragment, records that a password sign-in is in flight, so the progress dialog can be
 * rebuilt for each new view and dismissed when the reply arrives. Facebook results reach the login
 * callback only because onActivityResult forwards them to callbackManager, which onCreate creates
 * and onCreateView registers.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.common.FragmentCallback;
import com.ixnonix.android.fizzybeijingnights.fragment.DialogNotify;
import com.ixnonix.android.fizzybeijingnights.util.SaveUserUtils;
import com.ixnonix.fizzybeijingnights.android.R;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

public class LoginFragment extends Fragment implements FragmentCallback {

    /**
     * Replaced on each createProgressDialog call, so it is bound to whatever context is current at
     * that call.
     */
    private ProgressDialog progressDialog;

    EditText usernameInput;
    EditText passwordInput;
    TextView forgotPasswordView;

    Button signInButton;


    /*
    Login via Facebook
     */
    CallbackManager callbackManager;
    LoginButton facebookLoginButton;


    String username = "";
    String password = "";
    String token = "";

    String savedEmail;
    String savedToken;

    String facebookId = "";
    String facebookName = "";
    String facebookEmail = "";

    /**
     * Set by signIn and cleared by onSignInResponse; onCreateView reads it to bring the dialog
     * back.
     */
    Boolean progressPending = false;

    SaveUserUtils saveUserUtils;

    public void signInWithFacebook() {
        // No progress dialog is shown and no retry policy is set here, so Volley's default retry
        // policy applies.
        FacebookLoginRequest oc = new FacebookLoginRequest(this, Request.Method.POST, "https://api.app-backend.example/api/v2/method/account.signInByFacebook.inc.php",
                null, new LoginFacebookResponseListener(this), new LoginErrorListener(this));
        App.getInstance().addToRequestQueue(oc);
    }

    /**
     * Shared by both sign-in replies: a refused sign-in shows the given message. True when signed in.
     */
    boolean onSignInResponse(JSONObject response, int refusedMessage) {
        // Cleared first, so a reply that arrives while the fragment is detached still keeps the
        // dialog from reappearing on the next view.
        progressPending = false;
        dismissProgressDialog();
        // Without an activity, neither the notification nor enter can run, so the reply counts as
        // not signed in.
        if (!isAdded()) {
            return false;
        }
        if (!App.getInstance().authorize(response)) {
            showNotification(getString(refusedMessage));
            return false;
        }
        return enter(getActivity());
    }

    /**
     * After an accepted sign-in (here or in ResigninActicity): account state 0 opens the main
     * screen, 2 and 3 are told and, as on the start path, keep no session. True when signed in.
     */
    public static boolean enter(Activity activity) {
        // Every state other than 0 ends in logout. Only 2 and 3 show a toast, so state 1, for
        // example, logs out with no message.
        switch (App.getInstance().getAccountState()) {
            case 0:
                Intent intent = new Intent(activity, FizzyMainActivity.class);
                // Clearing the task keeps the login screens off the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                return true;
            case 2:
                Toast.makeText(activity, activity.getText(R.string.msg_account_blocked), Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(activity, activity.getText(R.string.msg_account_deactivated), Toast.LENGTH_SHORT).show();
                break;
        }
        App.getInstance().logout();
        return false;
    }

    /**
     * The Graph profile gave no Facebook id, or the connection went away meanwhile.
     */
    void showFacebookError() {
        dismissProgressDialog();
        if (!isAdded()) {
            return;
        }
        showNotification(getString(R.string.msg_facebook_error));
    }

    public void showNotification(String message) {
        DialogNotify dialog = new DialogNotify(message);
        dialog.show(getFragmentManager(), "show");
    }

    protected void dismissProgressDialog() {
        // Dismissing can throw when the dialog's window is already gone. The exception is only
        // printed.
        if (progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void createProgressDialog() {
        progressDialog = new ProgressDialog(getContext(),R.style.CustomDialog);
        // Not cancelable, so back cannot hide it while a request is pending.
        progressDialog.setCancelable(false);
    }

    protected void showProgressDialog() {
        if (!progressDialog.isShowing()) {
            try {
                progressDialog.show();
                // Once the dialog is shown, its default content is replaced with a bare
                // ProgressBar on the custom style.
                progressDialog.setContentView(new ProgressBar(getContext()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void signIn() {
        progressPending = true;
        showProgressDialog();
        LoginRequest request = new LoginRequest(this, Request.Method.POST, "https://api.app-backend.example/api/v2/method/account.signIn.inc.php",
                null, new LoginPasswordResponseListener(this), new LoginErrorListener(this));
        // Timeout of 50 seconds, 0 retries and a backoff multiplier of 1.0. That makes one
        // attempt, which may wait up to 50,000 ms before the error listener gets the failure.
        request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(50L),0,1.0f));
        App.getInstance().addToRequestQueue(request);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to the Facebook callback manager so LoginFacebookLoginCallback
        // receives the outcome of the login flow.
        callbackManager.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across rotation, so progressPending survives while the views are recreated.
        setRetainInstance(true);

        // A Facebook token left over from an earlier session is logged out, so each Facebook login
        // starts fresh.
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut();
        }
        callbackManager = CallbackManager.Factory.create();
        saveUserUtils = new SaveUserUtils(getContext());

        // First built here, before any view exists, so showProgressDialog and dismissProgressDialog
        // never see a null dialog.
        createProgressDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_login, container, false);

        // The retained fragment gets fresh views, and a dialog tied to the current activity, after
        // rotation. A sign-in still in flight brings its progress dialog back.
        createProgressDialog();
        if (progressPending) {
            showProgressDialog();
        }

        root.findViewById(R.id.iv_back).setOnClickListener(new LoginCloseListener(this));

        facebookLoginButton = (LoginButton) root.findViewById(R.id.login_button);

        // Requests the email and user_friends read permissions from Facebook at login.
        facebookLoginButton.setReadPermissions("email", "user_friends");



        if (!facebookEnabled) {
            facebookLoginButton.setVisibility(View.GONE);
        }

        usernameInput = (EditText) root.findViewById(R.id.signinUsername);
        passwordInput = (EditText) root.findViewById(R.id.signinPassword);

        forgotPasswordView = (TextView) root.findViewById(R.id.forgotPassword);
        forgotPasswordView.setOnClickListener(new RecoveryClickListener(this));

        signInButton = (Button) root.findViewById(R.id.signinBtn);
        signInButton.setOnClickListener(new LoginClickListener(this));

        // Registered on every view creation, each time against the single callbackManager built in
        // onCreate.
        LoginManager.getInstance().registerCallback(callbackManager, new LoginFacebookLoginCallback(this));

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed along with the old view. progressPending is left unchanged, so a rebuilt view
        // can show a new dialog.
        dismissProgressDialog();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
