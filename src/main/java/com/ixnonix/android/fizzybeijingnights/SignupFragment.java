/*
 * Sign-up form fragment that keeps all input in its own fields, which the separate listener and
 * request classes read and write. The plain path runs in order: signup() checks the inputs and
 * starts the optional photo upload, then onPhotoUploaded() queues SignupFormRequest, which reads
 * the fields when it is sent. The Facebook path runs the login callback, then a profile fetch,
 * then authorizeByFacebook(); a miss prefills the form for a linked sign-up. The instance is
 * retained, so fields and the loading flag survive rotation, and onCreateView reopens progress
 * while a request is still running.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * One-page sign-up form: username (checked while typed), e-mail (checked too), name, password,
 * birth date, sex, photo, and a Facebook shortcut. SignupActivity hosts it.
 */
public class SignupFragment extends Fragment {

    /**
     * loading is true from the start of a request until its response or error listener clears it.
     */
    boolean loading = false;
    /** 0: a plain sign-up; 1: the Facebook id read by ProfileGraphCallback is linked. */
    int signupMode = 0;

    /**
     * age stays 0 until a date is picked, so signup() shows the age message until then. year,
     * month and day hold the birth date, with month zero-based.
     */
    int age = 0, year, month, day, sex = 0, sexOrientation = 4;
    DatePickerDialog.OnDateSetListener dateSetListener = new SignupDateSetListener(this);

    String username = "", fullname = "", password = "", photoUrl = "", email = "", referrer = "", language = "en";
    /**
     * facebookName and facebookEmail only fill the inputs when the Facebook sign-in finds no
     * account. facebookId is sent with the sign-up and is cleared for mode 0.
     */
    String facebookId = "", facebookName = "", facebookEmail = "";

    EditText loginInput, emailInput, fullnameInput, passwordInput;
    TextView birthDateView;
    View loadingView, contentView;

    /**
     * Set by onActivityResult from the image picker; null means the sign-up goes out without a
     * photo.
     */
    Uri photoUri;
    CallbackManager callbackManager;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining means Volley and Facebook listeners created earlier still point at the live
        // fragment after a configuration change.
        setRetainInstance(true);
        // One CallbackManager for each fragment instance; onActivityResult feeds it so the login
        // result reaches SignupFacebookLoginCallback.
        callbackManager = CallbackManager.Factory.create();
        // The date picker starts 18 years back.
        Calendar calendar = Calendar.getInstance();
        // Accepting this start date unchanged gives an age of exactly 18 in SignupDateSetListener,
        // which signup() allows.
        year = calendar.get(Calendar.YEAR) - 18;
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_signup, container, false);
        loadingView = root.findViewById(R.id.loadingView);
        contentView = root.findViewById(R.id.contentView);

        loginInput = root.findViewById(R.id.signupUsername);
        loginInput.addTextChangedListener(new SignupUsernameTextWatcher(this));
        emailInput = root.findViewById(R.id.signupEmail);
        emailInput.addTextChangedListener(new EmailCheckTask(this));
        fullnameInput = root.findViewById(R.id.signupFullname);
        passwordInput = root.findViewById(R.id.signupPassword);

        birthDateView = root.findViewById(R.id.signupBirthDate);
        birthDateView.setOnClickListener(new DatePickerClickListener(this));
        root.findViewById(R.id.signupPhoto).setOnClickListener(new SignupStoragePermissionListener(this));
        root.findViewById(R.id.signupBtn).setOnClickListener(new SignupClickListener(this));
        root.findViewById(R.id.signupReset).setOnClickListener(new SignupResetClickListener(this));

        LoginButton facebookButton = root.findViewById(R.id.signupFacebook);
        facebookButton.setReadPermissions("email");
        LoginManager.getInstance().registerCallback(callbackManager, new SignupFacebookLoginCallback(this));

        // A new dialog is made for each view because it is tied to the current context;
        // onDestroyView dismisses it.
        progressDialog = new ProgressDialog(getContext(), R.style.CustomDialog);
        progressDialog.setCancelable(false);
        // A request still running from before a rotation keeps loading true, so its progress shows
        // again on the new dialog.
        if (loading) {
            showProgress();
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps the dialog from outliving the view. loading is left as it is, so
        // the next view restores the progress.
        hideProgress();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result also goes to callbackManager, which is how the Facebook login result
        // arrives.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // Code 20 is the code choosePhoto uses. A cancelled pick or missing data keeps the photo
        // chosen earlier.
        if (requestCode == 20 && resultCode == Activity.RESULT_OK && data != null) {
            photoUri = data.getData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 pairs with requestStoragePermission. Only a grant opens the picker; a denial does
        // nothing more.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            choosePhoto();
        }
    }

    void requestStoragePermission() {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, getText(R.string.label_select_img)), 20);
    }

    void updateAge(int age) {
        this.age = age;
        // The label gets month + 1 because month is zero-based; for example, month 2 is shown as
        // 3.
        birthDateView.setText(getString(R.string.label_birth_date_age, day, month + 1, year, age));
    }

    boolean isUsernameValid() {
        // As a side effect, this stores the trimmed input in username, which signup() and the
        // username check request use.
        username = loginInput.getText().toString().trim();
        return username.matches(RegisterActivity.USERNAME_PATTERN);
    }

    void showProgress() {
        // The guard stops a second show. setContentView comes after show because the dialog
        // installs its own layout when first shown, which would otherwise replace the ProgressBar.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setContentView(new ProgressBar(getContext()));
        }
    }

    /**
     * The upload callback calls this on an OkHttp thread; Dialog.dismiss hands itself to the UI
     * thread.
     */
    void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    void signup() {
        // Uses the mode set last, so after a Facebook miss has set 1, the button keeps the
        // Facebook id.
        signup(signupMode);
    }

    /**
     * Checks the form, then uploads the photo if one is chosen; onPhotoUploaded sends the sign-up.
     */
    void signup(int mode) {
        signupMode = mode;
        isUsernameValid();
        fullname = fullnameInput.getText().toString().trim();
        // The password is not trimmed, so leading and trailing spaces are kept.
        password = passwordInput.getText().toString();
        email = emailInput.getText().toString().trim();
        if (mode == 0) {
            // A plain sign-up drops any Facebook id left from an earlier attempt.
            facebookId = "";
        }
        // The checks run in this order and stop at the first failure: empty fields, then age under
        // 18, then no network. On any failure nothing is sent and loading stays false.
        if (username.isEmpty() || fullname.isEmpty() || password.isEmpty() || email.isEmpty()) {
            Toast.makeText(getActivity(), R.string.register_screen_2_msg, Toast.LENGTH_SHORT).show();
        } else if (age < 18) {
            Toast.makeText(getActivity(), R.string.register_screen_3_msg, Toast.LENGTH_SHORT).show();
        } else if (!App.getInstance().isConnected()) {
            Toast.makeText(getActivity(), R.string.msg_network_error, Toast.LENGTH_SHORT).show();
        } else {
            loading = true;
            showProgress();
            // When there is no photo, or uploadPhoto returns false, the sign-up is sent at once
            // without one; otherwise the upload callback takes over.
            if (photoUri == null || !RegisterActivity.uploadPhoto(getContext(), photoUri, new SignupUploadCallback(this))) {
                onPhotoUploaded();
            }
        }
    }

    void onPhotoUploaded() {
        SignupFormRequest request = new SignupFormRequest(this, Request.Method.POST,
                "https://api.app-backend.example/api/v2/method/account.signUp.inc.php", null,
                new SignupProfileResponseListener(this), new SignupFormErrorListener(this));
        // A 50-second timeout with zero retries, so the server gets no second sign-up; with no
        // retries the backoff multiplier has no effect.
        request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(50), 0, 1.0f));
        App.getInstance().addToRequestQueue(request);
    }

    /**
     * Signs in when an account holds the Facebook id; otherwise the form takes the Facebook name
     * and e-mail and the sign-up links the id.
     */
    void authorizeByFacebook() {
        // facebookId is read here, so it must already be set. Errors go to the same
        // SignupFormErrorListener as the sign-up.
        App.getInstance().addToRequestQueue(new CustomRequest(Request.Method.POST,
                "https://api.app-backend.example/api/v2/method/account.signInByFacebook.inc.php",
                FacebookLoginRequest.params(facebookId),
                new SignupFacebookResponseListener(this), new SignupFormErrorListener(this)));
    }
}
