/*
 * Runs the deactivation screen. validatePassword checks the field, deactivate posts the request,
 * and the listeners call back into onDeactivateSuccess or the progress helpers. The inProgress
 * flag drives the progress dialog through updateViews. The retained instance keeps that flag
 * across a rotation while the dialog is built again for the new activity.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.Helper;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.concurrent.TimeUnit;

/**
 * Deactivates the account after the user confirms it with the password. Deactivated, the account
 * data is forgotten on this device and the app starts over.
 */
public class DeactivateFragment extends Fragment {

    String password;
    EditText passwordField;
    /**
     * Set true in deactivate; updateViews keeps the dialog showing while it holds.
     */
    boolean inProgress = false;
    boolean loading = false;

    private ProgressDialog progressDialog;

    public DeactivateFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so inProgress and loading keep their values
        // while the views are rebuilt.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deactivate, container, false);
        // The dialog belongs to the current activity, so it is made again with each view, and
        // updateViews then shows it again if a request is still running.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.msg_loading));
        progressDialog.setCancelable(false);

        passwordField = (EditText) view.findViewById(R.id.deactivatePassword);
        view.findViewById(R.id.deactivateBtn).setOnClickListener(new DeactivateClickListener(this));
        updateViews();
        return view;
    }

    /** The same checks as the password change form, in the same order, shown on the field. */
    boolean validatePassword(String password) {
        // The checks run in order: empty, then under six characters, then Helper's format rule.
        // For example, abc stops at the second check with the small-password error.
        if (password.length() == 0) {
            passwordField.setError(getString(R.string.error_field_empty));
            return false;
        }
        if (password.length() < 6) {
            passwordField.setError(getString(R.string.error_small_password));
            return false;
        }
        if (!new Helper().isValidPassword(password)) {
            passwordField.setError(getString(R.string.error_wrong_format));
            return false;
        }
        // Clearing the error removes a message left on the field by an earlier failed attempt.
        passwordField.setError(null);
        return true;
    }

    void deactivate() {
        inProgress = true;
        loading = true;
        // The dialog goes up before the request is queued, so the button cannot be used again
        // while the call runs.
        updateViews();
        Request request = new DeactivateRequest(this, Request.Method.POST,
                "https://api.app.example/api/v2/method/account.deactivate.inc.php", null,
                new DeactivateResponseListener(this), new DeactivateErrorListener(this));
        // A 50 second timeout with zero retries, so Volley sends the deactivation POST at most
        // once.
        request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(50), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        App.getInstance().addToRequestQueue(request);
    }

    /** The progress dialog follows inProgress. */
    void updateViews() {
        if (progressDialog == null) {
            return;
        }
        // The isShowing check keeps show() from running twice when updateViews is called again in
        // the middle of a request.
        if (inProgress && !progressDialog.isShowing()) {
            progressDialog.show();
        } else if (!inProgress) {
            hideProgress();
        }
    }

    /**
     * Deactivated: the account is forgotten here and, if the fragment is still attached, the app
     * starts over on a cleared task.
     */
    void onDeactivateSuccess() {
        loading = false;
        // Local data is cleared before the isAdded check, so the device forgets the account even
        // when the screen is already gone.
        App.getInstance().clearAccountData();
        App.getInstance().resetSettings();
        if (!isAdded()) {
            return;
        }
        Intent i = new Intent(getActivity(), AppActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the back stack, so Back cannot return to the
        // signed-in screens.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is dismissed with the view, so a showing dialog does not outlive the activity
        // it was made for.
        hideProgress();
    }
}
