/*
 * Wires three text fields and three buttons to listener classes that call back into this
 * activity's package-visible members. The submit button goes to AccountSubmitListener, cancel to
 * CancelClickListener and logout to AccountClickListener. modifyEmail shows a progress dialog and
 * posts one request carrying the e-mail and password. Its response listener also gets the new
 * e-mail, and both of its listeners get this activity. The show helpers open the notice, logout
 * and saved dialogs, the last two with listeners that call back here.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;
import com.ixnonix.android.fizzybeijingnights.fragment.DialogLogout;
import com.ixnonix.android.fizzybeijingnights.fragment.DialogNoPwd;
import com.ixnonix.android.fizzybeijingnights.fragment.DialogNotify;
import com.ixnonix.android.fizzybeijingnights.fragment.DialogSaveOk;
import com.ixnonix.android.fizzybeijingnights.fragment.FragmentShowDefaultPwd;
import com.ixnonix.android.fizzybeijingnights.util.SaveUserUtils;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * The account screen of the settings section: binds an e-mail with a password (so the account can
 * sign in again on another device) and logs out.
 */
public class AccountActivity extends ActivityBase {

    /**
     * Package-visible so the watchers and click listeners can read the field contents.
     */
    EditText emailEdit;
    EditText passwordEdit;
    EditText repeatPasswordEdit;
    SaveUserUtils saveUserUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        saveUserUtils = new SaveUserUtils(this);

        emailEdit = (EditText) findViewById(R.id.et_account_email);
        passwordEdit = (EditText) findViewById(R.id.et_account_password);
        repeatPasswordEdit = (EditText) findViewById(R.id.et_account_repeat);
        // Prefilled with the e-mail App holds for the signed-in account, which may be empty.
        emailEdit.setText(App.getInstance().getEmail());
        // Both watchers get the activity, so each can reach the other field as well as its own.
        passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
        repeatPasswordEdit.addTextChangedListener(new PasswordConfirmWatcher(this));

        findViewById(R.id.tv_account_submit).setOnClickListener(new AccountSubmitListener(this));
        findViewById(R.id.tv_account_cancel).setOnClickListener(new CancelClickListener(this));
        findViewById(R.id.tv_account_logout).setOnClickListener(new AccountClickListener(this));
    }

    /**
     * Compiles the regex on every call and requires the whole input to match, not just a part of
     * it; for example, matchesPattern("[a-z]+", "ab1") is false.
     */
    static boolean matchesPattern(String regex, CharSequence input) {
        return Pattern.compile(regex).matcher(input).matches();
    }

    void modifyEmail(String email, String password) {
        showProgressDialog();
        // The e-mail and password go to LoginRequest as constructor arguments; the params map is
        // null.
        Request<JSONObject> request = new LoginRequest(this, Request.Method.POST,
                "https://api.app-server.example/api/v2/method/account.setEmail.inc.php", null,
                new AccountResponseListener(this, email), new AccountErrorListener(this), email, password);
        // Timeout of 50 s (50000 ms) with 0 retries: the request is sent once, and the error
        // listener runs if no answer arrives within 50 s.
        request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(50), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        App.getInstance().addToRequestQueue(request);
    }

    /**
     * Each dialog helper below uses the support fragment manager with its own tag.
     */
    void showEmailNullDialog() {
        new DialogNotify(getString(R.string.email_null)).show(getSupportFragmentManager(), "emailnull");
    }

    void showNoPasswordDialog() {
        new DialogNoPwd().show(getSupportFragmentManager(), "nopwd");
    }

    /**
     * Shows FragmentShowDefaultPwd, whatever the helper's name suggests.
     */
    void showNoEmailDialog() {
        new FragmentShowDefaultPwd().show(getSupportFragmentManager(), "defaultpwd");
    }

    /**
     * Nothing is logged out here; the dialog's answer goes to AccountLogoutConfirmListener.
     */
    void showLogoutDialog() {
        DialogLogout dialog = new DialogLogout();
        dialog.setListener(new AccountLogoutConfirmListener(this));
        dialog.show(getSupportFragmentManager(), "logout");
    }

    void showSaveOkDialog() {
        DialogSaveOk dialog = new DialogSaveOk();
        // The dialog's OK goes to SaveOkFinishListener, which finishes this activity.
        dialog.setListener(new SaveOkFinishListener(this));
        dialog.show(getSupportFragmentManager(), "saveok");
    }

    /** OK on the saved notice closes the account screen. */
    static class SaveOkFinishListener implements DialogSaveOk.SaveOkListener {
        final AccountActivity activity;

        SaveOkFinishListener(AccountActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onConfirm() {
            activity.finish();
        }
    }
}
