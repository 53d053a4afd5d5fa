/*
 * Shows the password recovery form and sends a recovery POST through the app's Volley queue, with
 * a non-cancelable progress dialog while it runs. The sending flag marks a request in flight.
 * Because the fragment is retained, onCreateView shows the dialog again on the new view while the
 * flag is still set. Button clicks, the back arrow, the response and errors are handled by
 * separate listener classes that each hold this fragment.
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.common.FragmentCallback;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class RecoveryFragment extends Fragment implements FragmentCallback {
    EditText emailField;
    String email;
    Button recoveryButton;

    private ProgressDialog progressDialog;
    /**
     * Set true by sendRecovery and read in onCreateView; this class never sets it back to false.
     */
    Boolean sending = false;

    protected void hideProgress() {
        if (this.progressDialog.isShowing()) {
            // Exceptions from dismiss are printed and swallowed, so view teardown goes on.
            try {
                this.progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void initProgressDialog() {
        // A new dialog is built on each call because it is bound to the current context; onCreate
        // and onCreateView both call this.
        this.progressDialog = new ProgressDialog(getContext(), R.style.CustomDialog);
        this.progressDialog.setCancelable(false);
    }

    public void sendRecovery() {
        this.sending = true;
        showProgress();
        Request<JSONObject> createRecoveryRequest = new RecoveryRequest(this, Request.Method.POST, "https://api.fizzydating.com/api/v2/method/account.recovery.inc.php", null, new RecoveryResponseListener(this), new RecoveryErrorListener(this));
        // 30-second timeout, zero retries and backoff multiplier 1.0, so a slow request fails
        // after one attempt instead of being sent again.
        createRecoveryRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(30), 0, 1.0f));
        App.getInstance().addToRequestQueue(createRecoveryRequest);
    }

    protected void showProgress() {
        if (!this.progressDialog.isShowing()) {
            try {
                this.progressDialog.show();
                // The content view is replaced after show, so the dialog shows only a bare spinner
                // and no message text.
                this.progressDialog.setContentView(new ProgressBar(getContext()));
            } catch (Exception e) {
                e.printStackTrace();
            }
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
        // Retained across configuration changes, so the sending flag survives a rotation; the
        // dialog is rebuilt with each view. onCreate runs once per retained instance.
        setRetainInstance(true);
        initProgressDialog();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.fragment_recovery, viewGroup, false);
        // A fresh dialog for the new view, since onDestroyView dismissed the previous one.
        initProgressDialog();
        if (this.sending) {
            showProgress();
        }
        rootView.findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));

        this.emailField = (EditText) rootView.findViewById(R.id.PasswordRecoveryEmail);
        this.recoveryButton = (Button) rootView.findViewById(R.id.PasswordRecoveryBtn);
        this.recoveryButton.setOnClickListener(new RecoveryButtonClickListener(this));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Keeps the dialog from outliving the view; onCreateView shows a new one if sending is
        // still true.
        hideProgress();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }
}
