/*
 * Five-page sign-up wizard held in a ViewPager: account fields with Facebook login, then name,
 * age, sex, and liked sex with the photo. The pager adapter inflates each page and wires its views
 * into the activity's fields. Choices from the option dialogs land in age, sex and sexOrientation,
 * and updateView shows them again. submit gathers the typed fields for RegisterCallback. The
 * Facebook path reads the Graph profile and first tries a sign-in by Facebook id.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;
import com.ixnonix.fizzybeijingnights.android.R;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;

import java.io.InputStream;

import okio.Okio;

/**
 * Sign-up wizard: account, name, age, sex, then liked sex and photo. The photo is uploaded first
 * and RegisterCallback then sends the sign-up.
 */
public class RegisterActivity extends ActivityBase {

    ViewPager viewPager;
    /**
     * One layout per page, in wizard order. Its length is the page count used by the adapter, the
     * offscreen limit and the Finish check.
     */
    int[] screens = {R.layout.register_screen_0, R.layout.register_screen_1, R.layout.register_screen_2,
            R.layout.register_screen_3, R.layout.register_screen_4};

    /** The name field: its length() is that of the text entered so far. */
    TextView enteredText;
    /**
     * age stays 0 until one is picked, which updateView shows as the choose label. sexOrientation
     * starts at 4, which updateView shows as likes[2].
     */
    int age, sex, sexOrientation = 4, selectedOption;
    /** 0 while no sex is chosen. */
    int selectedValue;

    View textInputView, selectionView, facebookButton, facebookInfoView;
    /**
     * Each page's selection view, indexed by page and filled as the adapter inflates pages. An
     * entry is null for a page with no selection view or one not yet built.
     */
    View[] selectionViews = new View[screens.length];
    EditText loginInput, emailInput, passwordInput;
    Button backButton, nextButton;

    /**
     * These start empty. An empty facebookId is how RegisterFacebookProfileCallback tells that no
     * id came back.
     */
    String facebookId = "", facebookName = "", facebookEmail = "";
    String lowPhotoUrl = "", username = "", fullname = "", password = "", email = "", referrer = "", language = "en";

    /**
     * Where the camera picture is expected. It is copied into photoUri when a request 21 result
     * comes back OK.
     */
    Uri outputFileUri;
    /**
     * The photo to upload on submit; null means the sign-up is sent without a photo.
     */
    Uri photoUri;
    CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        callbackManager = CallbackManager.Factory.create();

        viewPager = findViewById(R.id.view_pager);
        // A limit equal to the page count keeps every page built. The input fields and selection
        // views set in instantiateItem therefore stay available to submit and updateView.
        viewPager.setOffscreenPageLimit(screens.length);
        viewPager.setAdapter(new MyViewPagerAdapter(this));

        backButton = findViewById(R.id.btn_back);
        nextButton = findViewById(R.id.btn_next);
        backButton.setOnClickListener(new RegisterPrevClickListener(this));
        nextButton.setOnClickListener(new RegisterNextClickListener(this));
        // Sets the buttons for page 0 before any paging happens.
        updateControls();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on before the RESULT_OK check, so the Facebook login callback
        // also receives results that are not OK.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // A result that is not OK leaves photoUri unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 20 is the gallery, 21 the camera (PhotoPickerListener).
        if (requestCode == 20 && data != null) {
            photoUri = data.getData();
        } else if (requestCode == 21) {
            // For the camera the picture was written to outputFileUri, so that Uri is used rather
            // than anything in data.
            photoUri = outputFileUri;
        }
    }

    void showNextPage() {
        // Simulating a click runs the Next button's own listener, so paging goes through one path.
        nextButton.performClick();
    }

    void showPreviousPage() {
        backButton.performClick();
    }

    /**
     * Back is hidden on the first page, Next reads "Finish" on the last.
     */
    void updateControls() {
        int current = viewPager.getCurrentItem();
        // selectionView follows the current page and is null when that page has no selection view.
        selectionView = selectionViews[current];
        backButton.setVisibility(current == 0 ? View.INVISIBLE : View.VISIBLE);
        // With pages 0 to 4, page 4 equals screens.length - 1, so Next reads Finish there.
        nextButton.setText(current == screens.length - 1 ? R.string.action_register_finish : R.string.action_continue);
    }

    /**
     * Shows the chosen values on the selection pages.
     */
    void updateView() {
        String[] sexes = getResources().getStringArray(R.array.register_sexes);
        String[] likes = getResources().getStringArray(R.array.register_likes);
        setSelectionText(2, age == 0 ? getString(R.string.label_choose) : Integer.toString(age));
        // selectedValue decides the label rather than sex, since sex 0 is a real choice. For
        // example, picking the first sex sets sex 0 and selectedValue 1.
        setSelectionText(3, selectedValue == 0 ? getString(R.string.label_choose) : sexes[sex]);
        // sexOrientation is stored two above the array index, so the default 4 shows likes[2] and
        // a pick at index 0 stores 2.
        setSelectionText(4, likes[sexOrientation - 2]);
    }

    private void setSelectionText(int page, String text) {
        // updateView runs after each page is inflated, so pages not built yet are skipped here.
        if (selectionViews[page] != null) {
            ((TextView) selectionViews[page]).setText(text);
        }
    }

    void highlight(View view) {
        // Does nothing for a null view, such as a selectionView the current page lacks.
        if (view != null) {
            view.requestFocus();
            view.setBackgroundResource(R.drawable.btnsigninleftclickedbg);
        }
    }

    /**
     * The option list of the current selection page: ages 18 to 99, the sexes, the liked sexes.
     */
    void showOptions() {
        String[] options;
        int current = viewPager.getCurrentItem();
        if (current == 2) {
            // 82 entries give ages 18 through 99: index 0 is "18" and index 81 is "99".
            options = new String[82];
            for (int i = 0; i < options.length; i++) {
                options[i] = Integer.toString(18 + i);
            }
        } else {
            // Page 3 lists the sexes; any other page gets the liked-sex list.
            options = getResources().getStringArray(current == 3 ? R.array.register_sexes : R.array.register_likes);
        }
        new AlertDialog.Builder(this).setItems(options, new RegisterChoiceListener(this)).show();
    }

    void onOptionSelected() {
        // The page is read at the time of the pick, so the index maps to the list showOptions
        // built for that page. For example, index 7 on page 2 sets age 25.
        switch (viewPager.getCurrentItem()) {
            case 2:
                age = 18 + selectedOption;
                break;
            case 3:
                sex = selectedOption;
                selectedValue = selectedOption + 1;
                break;
            case 4:
                sexOrientation = selectedOption + 2;
                break;
        }
        updateView();
    }

    void choosePhoto() {
        new AlertDialog.Builder(this).setItems(R.array.register_photo_sources, new PhotoPickerListener(this)).show();
    }

    /** Letters, digits and underscores, at least 5: only such names are checked with the backend. */
    static final String USERNAME_PATTERN = "[a-zA-Z0-9_]{5,}";

    boolean isUsernameValid() {
        // Also stores the trimmed name in username, which RegisterUsernameCheckRequest sends, so
        // this must run before that request is built. For example, "user_1" matches and "abc" does
        // not.
        username = loginInput.getText().toString().trim();
        return username.matches(USERNAME_PATTERN);
    }

    /**
     * Starts the multipart upload of a chosen photo; false when there is no photo to send.
     */
    static boolean uploadPhoto(Context context, Uri photoUri, Callback callback) {
        byte[] photo;
        try {
            InputStream in = context.getContentResolver().openInputStream(photoUri);
            // The whole photo is read into memory before the request is built. Any failure opening
            // or reading it returns false.
            photo = Okio.buffer(Okio.source(in)).readByteArray();
            in.close();
        } catch (Exception e) {
            return false;
        }
        // A single form part named uploaded_file, always labelled photo.jpg and image/jpeg
        // whatever the source format.
        RequestBody body = new MultipartBuilder().type(MultipartBuilder.FORM)
                .addFormDataPart("uploaded_file", "photo.jpg", RequestBody.create(MediaType.parse("image/jpeg"), photo))
                .build();
        com.squareup.okhttp.Request request = new com.squareup.okhttp.Request.Builder()
                .url(App.backend("https://api.app-backend.example/api/v2/method/account.uploadPhoto.inc.php"))
                .post(body)
                .build();
        // enqueue returns at once and the callback gets the reply on OkHttp's thread. Returning
        // true tells submit not to send the sign-up itself.
        new OkHttpClient().newCall(request).enqueue(callback);
        return true;
    }

    /**
     * Uploads the chosen photo, then RegisterCallback sends the sign-up; with no photo the sign-up
     * goes at once.
     */
    void submit() {
        // Every typed field is copied into the activity before the asynchronous work starts.
        username = loginInput.getText().toString().trim();
        // The password is not trimmed, so leading or trailing spaces are kept.
        password = passwordInput.getText().toString();
        email = emailInput.getText().toString().trim();
        fullname = enteredText.getText().toString().trim();
        showProgress();
        RegisterCallback callback = new RegisterCallback(this);
        // With no photoUri, uploadPhoto is never called. If reading the photo fails, the sign-up
        // is sent at once without it.
        if (photoUri == null || !uploadPhoto(this, photoUri, callback)) {
            callback.signup();
        }
    }

    void onRegistered() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        // NEW_TASK together with CLEAR_TASK drops the wizard from the back stack, so Back cannot
        // return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    void onLoginSuccess() {
        LoginFragment.enter(this);
    }

    void handleFacebookToken(AccessToken token) {
        // Progress starts here; RegisterFacebookProfileCallback hides it when no id arrives.
        showProgress();
        GraphRequest request = GraphRequest.newMeRequest(token, new RegisterFacebookProfileCallback(this));
        Bundle parameters = new Bundle();
        // Asks only for these Graph fields; the profile callback reads id, name and email from
        // them.
        parameters.putString("fields", "id,name,link,email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Signs in when an account holds this Facebook id; RegisterResponseListener otherwise starts
     * a Facebook sign-up.
     */
    void signinByFacebookId() {
        // facebookId comes from the Graph profile. Replies go to RegisterResponseListener, and
        // errors go to SignupErrorListener wrapping a new RegisterCallback.
        App.getInstance().addToRequestQueue(new CustomRequest(Request.Method.POST,
                "https://api.app-backend.example/api/v2/method/account.signInByFacebook.inc.php",
                FacebookLoginRequest.params(facebookId),
                new RegisterResponseListener(this), new SignupErrorListener(new RegisterCallback(this))));
    }

    /**
     * The sign-up goes on with the Facebook name and e-mail filled in and the id linked.
     */
    void prepareFacebookSignup() {
        ((EditText) textInputView).setText(facebookName);
        // These fields come from pages 0 and 1, so those pages must be inflated before this runs.
        emailInput.setText(facebookEmail);
    }

    /**
     * Builds each page from screens and wires its views into the activity. Listeners built with
     * the adapter reach the activity through registerActivity.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        final RegisterActivity registerActivity;

        MyViewPagerAdapter(RegisterActivity registerActivity) {
            this.registerActivity = registerActivity;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // attachToRoot is false because the page is added to the container by hand on the next
            // line, as a PagerAdapter must do.
            View page = LayoutInflater.from(registerActivity).inflate(screens[position], container, false);
            container.addView(page);
            selectionViews[position] = page.findViewById(R.id.selectionView);
            if (selectionViews[position] != null) {
                selectionViews[position].setOnClickListener(new RegisterPageClickListener(registerActivity));
            }
            switch (position) {
                case 0:
                    loginInput = page.findViewById(R.id.loginInput);
                    emailInput = page.findViewById(R.id.emailInput);
                    passwordInput = page.findViewById(R.id.passwordInput);
                    loginInput.addTextChangedListener(new RegisterUsernameTextWatcher(this));
                    page.findViewById(R.id.termsView).setOnClickListener(new TermsClickListener(this));
                    facebookInfoView = page.findViewById(R.id.facebookInfoView);
                    facebookButton = page.findViewById(R.id.facebookButton);
                    ((LoginButton) facebookButton).setReadPermissions("email");
                    // Registered each time page 0 is inflated. Login results arrive through
                    // callbackManager in onActivityResult.
                    LoginManager.getInstance().registerCallback(callbackManager, new RegisterFacebookLoginCallback(this));
                    break;
                case 1:
                    textInputView = page.findViewById(R.id.textInputView);
                    enteredText = (TextView) textInputView;
                    break;
                case 3:
                    page.findViewById(R.id.resetView).setOnClickListener(new ResetClickListener(this));
                    break;
                case 4:
                    // The photo view shares RegisterPageClickListener, which tells it apart by its
                    // id.
                    page.findViewById(R.id.photoView).setOnClickListener(new RegisterPageClickListener(registerActivity));
                    break;
            }
            // Refreshes the selection texts so a newly built page shows the current choices.
            updateView();
            return page;
        }

        @Override
        public int getCount() {
            return screens.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view itself is the key that instantiateItem returns.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The selectionViews entry for a removed page is kept.
            container.removeView((View) object);
        }
    }
}
