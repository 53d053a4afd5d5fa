/*
 * Gives every screen one shared, non-cancelable loading dialog. onCreate builds it. The show
 * methods display it only when it is not already up and the activity is not finishing, and the
 * hide methods dismiss it only when it is showing. All three show/hide name pairs reach the same
 * dialog and keep no count, so one hide closes it however many shows came before.
 */
package com.ixnonix.android.fizzybeijingnights.common;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Base of the app's activities: one non-cancelable progress dialog, shown and hidden under the
 * names the screens use (showLoading/showProgress/showProgressDialog and their hide twins).
 */
public class ActivityBase extends AppCompatActivity {

    protected ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initpDialog();
    }

    protected void initpDialog() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage(getString(R.string.msg_loading));
        pDialog.setCancelable(false);
    }

    public void showProgressDialog() {
        // pDialog is protected, so a subclass may have cleared it; it is rebuilt on demand instead
        // of failing.
        if (pDialog == null) {
            initpDialog();
        }
        if (!pDialog.isShowing() && !isFinishing()) {
            pDialog.show();
        }
    }

    public void hideProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    public void showLoading() {
        showProgressDialog();
    }

    public void hideLoading() {
        hideProgressDialog();
    }

    public void showProgress() {
        showProgressDialog();
    }

    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left attached to a window that is
        // being torn down.
        hideProgressDialog();
        super.onDestroy();
    }
}
