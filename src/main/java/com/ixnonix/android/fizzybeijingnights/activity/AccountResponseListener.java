/*
 * Handles the server's JSON reply to an email change. On success it stores the new password and
 * email and shows a confirmation. On error code 301 it shows an email-exists toast.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.widget.Toast;

import com.android.volley.Response;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * email modify response listener
 */

class AccountResponseListener implements Response.Listener<JSONObject> {
    final AccountActivity accountActivity;
    final String email;

    AccountResponseListener(AccountActivity a, String e) {
        this.accountActivity = a;
        // The email stored on success is the one submitted, not a fresh read of the field.
        this.email = e;
    }
    @Override
    public void onResponse(JSONObject response) {
        try {
            // Parsing json object response
            // response will be a json object
            if (!response.getBoolean("error")) {

                // The password is read from the repeat field when the reply arrives; the submit
                // check required it to equal the first field.
                accountActivity.saveUserUtils.setPwd(accountActivity.repeatPasswordEdit.getText().toString());
                App.getInstance().setEmail(email);
                accountActivity.showSaveOkDialog();

            } else {
                int returnCode = response.getInt("error_code");
                // Other error codes close the dialog with no message.
                if(returnCode == 301)
                    new ToastUtils(accountActivity, accountActivity.getString(com.ixnonix.fizzybeijingnights.android.R.string.emailexsit)).show();
            }

        } catch (JSONException e) {
            // A missing error or error_code key lands here.
            e.printStackTrace();
            Toast.makeText(accountActivity, accountActivity.getString(com.ixnonix.fizzybeijingnights.android.R.string.changefailed), Toast.LENGTH_LONG).show();
        } finally {
            // Runs on every path, so the progress dialog always closes.
            accountActivity.hideProgressDialog();

        }
    }
}
