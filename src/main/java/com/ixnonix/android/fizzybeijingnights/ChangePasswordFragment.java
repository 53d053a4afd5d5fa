/*
 * Lets the user change the account password from an options-menu action. The action reads both
 * fields and runs the same three checks on each: not empty, at least 6 characters, and Helper's
 * format test. It posts a request only when both fields pass and the device is online. The
 * fragment retains its instance, so submitting survives a configuration change. Each new view
 * builds a fresh progress dialog and shows it again if a submit is still in progress. The response
 * and error are handled by listener objects that hold this fragment.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.common.FragmentCallback;
import com.ixnonix.android.fizzybeijingnights.util.Helper;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class ChangePasswordFragment extends Fragment implements FragmentCallback
{

    private ProgressDialog progressDialog;
    String currentPassword;
    String newPassword;
    EditText currentPasswordField;
    EditText newPasswordField;
    /**
     * submitPassword sets this to true, and onCreateView reads it to decide whether to show the
     * progress dialog again.
     */
    Boolean submitting = false;

    /**
     * The checks run in order and stop at the first failure, which puts its error on the field and
     * returns false. For example, "" gets the empty-field error, "abc" (length 3) gets the
     * short-password error, and only a string that passes all three checks clears the error.
     */
    public Boolean validateNewPassword(String submit) {
        Boolean valid = false;
        Helper helper = new Helper();

        if(submit.length()==0) {
            newPasswordField.setError(getString(R.string.error_field_empty));
            return valid;
        }

        if(submit.length()<6) {
            newPasswordField.setError(getString(R.string.error_small_password));
            return valid;
        }

        if(!helper.isValidPassword(submit)) {
            newPasswordField.setError(getString(R.string.error_wrong_format));
            return valid;
        }

        newPasswordField.setError(null);
        return true;
    }

    /**
     * Runs the same checks as validateNewPassword, but writes its errors to the current-password
     * field.
     */
    public Boolean validateCurrentPassword(String submit) {
        Boolean valid = false;
        Helper helper = new Helper();

        if(submit.length()==0) {
            this.currentPasswordField.setError(getString(R.string.error_field_empty));
            return valid;
        }

        if(submit.length()<6) {
            this.currentPasswordField.setError(getString(R.string.error_small_password));
            return valid;
        }

        if(!helper.isValidPassword(submit)) {
            this.currentPasswordField.setError(getString(R.string.error_wrong_format));
            return valid;
        }

        this.currentPasswordField.setError(null);
        return true;
    }

    public void submitPassword() {
        // The flag is set before the request goes out, so a view recreated while waiting for the
        // reply shows the dialog again.
        submitting = true;
        showProgressDialog();

        Request<JSONObject> jSonRequest = new PasswordRequest(
                ChangePasswordFragment.this,
                Request.Method.POST,
                "https://api.app.example/api/v2/method/account.setPassword.inc.php",
                null,
                new PasswordResponseListener(ChangePasswordFragment.this),
                new PasswordErrorListener(ChangePasswordFragment.this)
        );

        // The timeout is 50 seconds (50000 ms) with zero retries, so Volley never resends this
        // POST on its own.
        jSonRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(50), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        App.getInstance().addToRequestQueue(jSonRequest);
    }

    protected void dismissProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void createProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.msg_loading));
        progressDialog.setCancelable(false);
    }

    protected void showProgressDialog() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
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
        // With a retained instance, onCreate runs only once across configuration changes, while
        // onCreateView runs for every new activity.
        setRetainInstance(true);
        setHasOptionsMenu(true);
        createProgressDialog();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        createProgressDialog(); // the retained fragment's dialog belongs to the current activity
        if (submitting) {
            showProgressDialog();
        }
        currentPasswordField = (EditText) view.findViewById(R.id.currentPassword);
        newPasswordField = (EditText) view.findViewById(R.id.newPassword);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissProgressDialog();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_set_password) {
            currentPassword = currentPasswordField.getText().toString();
            newPassword = newPasswordField.getText().toString();
            // Because && short-circuits, the new password is checked only after the current one
            // passes, so at most one field shows an error at a time.
            if (validateCurrentPassword(currentPassword) && validateNewPassword(newPassword)) {
                if (App.getInstance().isConnected()) {
                    submitPassword();
                } else {
                    Toast.makeText(getActivity(), getText(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
                }
            }
            // The action is reported as handled even when validation fails or the device is
            // offline.
            return true;//  consume it here
        }
        // Any other menu item is left for the activity or other fragments to handle.
        return false; // not consumed
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }
}
