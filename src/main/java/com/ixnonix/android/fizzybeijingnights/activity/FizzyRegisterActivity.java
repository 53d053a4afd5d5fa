/*
 * Registration screen. It collects a phone number, a name, a country code and sex / sex-preference
 * choices, then posts requests to the sign-up and mobile-check endpoints through the app's shared
 * request queue. The selections live in string fields: sexSelection holds "0" or "1" and
 * likeSelection holds "2", "3" or "4". The update methods turn these fields into button colours
 * and backgrounds. A city picker reports back through onActivityResult, and the result sets
 * countryCode. After a successful sign-up, openMainActivity replaces the whole task with the main
 * screen.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.ixnonix.android.fizzybeijingnights.FizzyMainActivity;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;
import com.ixnonix.android.fizzybeijingnights.fragment.DialogNotify;
import com.ixnonix.android.fizzybeijingnights.util.RandomUtils;
import com.ixnonix.android.fizzybeijingnights.util.SaveUserUtils;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class FizzyRegisterActivity extends ActivityBase {
    private ImageView chooseCityIcon;
    LinearLayout cityLayout;
    EditText phoneEdit;
    SaveUserUtils userSaver;
    EditText nameEdit;
    String phoneValue;
    String nameValue;
    private TextView cityNameView;
    private TextView codeView;
    private static String placeholderValue = "nan";
    private TextView continueView;
    private TextView sexMaleView;
    private TextView sexFemaleView;
    private TextView likeMaleView;
    private TextView likeFemaleView;
    private TextView likeAllView;
    private String initialValue = placeholderValue;
    private String previousValue = initialValue;
    String defaultPhone;
    String defaultAge = "18";

    String extraValue = "";
    String language = "en";

    /**
     * Sex codes are "0" and "1". updateSexButtons treats "1" as the female button and any other
     * value as the male button.
     */
    String sexSelection = "0";
    /**
     * Preference codes map to the three views: "2" is likeMaleView, "3" is likeFemaleView and "4"
     * is likeAllView.
     */
    String likeSelection = "2";
    String blankValue = "";
    /**
     * Country dialling code, defaulting to "86" until a city is picked.
     */
    String countryCode = "86";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The value 10001 is the result code the city picker is expected to return.
        if (resultCode == 10001) {
            String realCityCode = data.getStringExtra("city");
            // The city string must contain "+" followed by a code and ")". For example, "China
            // (+86)" splits on "+" into "86)", and then on ")" into "86".
            String splitArray=realCityCode.split("\\+")[1];
            countryCode = splitArray.split("\\)")[0];
            if (!realCityCode.isEmpty()) {
                cityNameView.setText(realCityCode);
            }
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fizzy_register);
        userSaver = new SaveUserUtils(this);
        cityLayout = findViewById(R.id.layout_getcity);
        cityNameView = findViewById(R.id.tv_cityname);
        codeView = findViewById(R.id.tv_getcode);
        phoneEdit = findViewById(R.id.et_phone);
        nameEdit = findViewById(R.id.et_myname);
        chooseCityIcon = findViewById(R.id.iv_gotochoosecity);

        // The listeners get this activity and work through its fields and package-level methods.
        chooseCityIcon.setOnClickListener(new OpenChooseCityListener(this));
        codeView.setOnClickListener(new GetCodeClickListener(this));
        findViewById(R.id.iv_back).setOnClickListener(new FinishActivityListener(this));
        findViewById(R.id.iv_cityback).setOnClickListener(new FizzyRegisterCloseListener(this));
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
        nameEdit.addTextChangedListener(new NameTextWatcher(this));

        defaultAge = getString(R.string.defaultage);
        sexMaleView = findViewById(R.id.tv_sexNan);
        sexFemaleView = findViewById(R.id.tv_sexNv);
        likeMaleView = findViewById(R.id.tv_likeNan);
        likeFemaleView = findViewById(R.id.tv_likeNv);
        likeAllView = findViewById(R.id.tv_likeAll);
        continueView = findViewById(R.id.tv_continue);
// iv_back already received a listener above. A view keeps only one click listener, so this later
// FizzyRegisterCancelListener is the one that runs.
findViewById(R.id.iv_back).setOnClickListener(new FizzyRegisterCancelListener(this));

        // This call must come after all the findViewById lookups, because it restyles and enables
        // the sex and preference views.
        setupByPackage();

sexMaleView.setOnClickListener(new FizzyRegisterSexZeroListener(this));
sexFemaleView.setOnClickListener(new FizzyRegisterSexOneListener(this));
        likeMaleView.setOnClickListener(new FizzyRegisterTwoClickListener(this));
        likeFemaleView.setOnClickListener(new FizzyRegisterThreeClickListener(this));
        likeAllView.setOnClickListener(new FizzyRegisterFourClickListener(this));
        continueView.setOnClickListener(new RegisterSubmitClickListener(this));

    }

    /**
     * Unlocks all five sex and preference buttons, so the user may change the selections.
     */
    private void enableButtons() {
        sexMaleView.setEnabled(true);
        sexFemaleView.setEnabled(true);
        likeMaleView.setEnabled(true);
        likeFemaleView.setEnabled(true);
        likeAllView.setEnabled(true);
    }

    /**
     * Locks the five buttons, so the user cannot change the selections that setupByPackage forced.
     */
    private void disableButtons() {
        sexMaleView.setEnabled(false);
        sexFemaleView.setEnabled(false);
        likeMaleView.setEnabled(false);
        likeFemaleView.setEnabled(false);
        likeAllView.setEnabled(false);
    }

    /**
     * The package name decides the defaults. A "fizzyshedates" build fixes sex "1" and preference
     * "3". A "fizzyhedates" build fixes sex "0" and preference "2". Both lock the buttons. Any
     * other build starts at "0" and "4" and leaves the buttons editable.
     */
    private void setupByPackage() {
        if (getPackageName().contains("fizzyshedates")) {
            sexSelection = "1";
            likeSelection = "3";
            updateSexButtons();
            updateLikeButtons();
            disableButtons();
        } else if (getPackageName().contains("fizzyhedates")) {
            sexSelection = "0";
            likeSelection = "2";
            updateSexButtons();
            updateLikeButtons();
            disableButtons();
        } else {
            sexSelection = "0";
            likeSelection = "4";
            updateSexButtons();
            updateLikeButtons();
            enableButtons();
        }
    }

    /**
     * A random 8-character nickname is generated once and passed to both the request and the
     * response listener, so both use the same value. The password is random too, one per account;
     * the request sends it and the listener keeps it.
     */
    public void submitRegistration() {
        String nickName = RandomUtils.getRandomString(8);
        // defaultPhone gets its own random 8-character value. It does not reuse the nickname.
        defaultPhone = RandomUtils.getRandomString(8);
        showLoading();
        Request<JSONObject> request = new FizzyRegisterRequest(
                this,
                Request.Method.POST,
                "https://api.service.example/api/v2/method/account.signUp.inc.php",
                null,
                new FizzyRegisterResponseListener(this, nickName),
                new FizzyRegisterErrorListener(this), nickName);
        // The timeout is 50 seconds, the retry count is zero and the backoff multiplier is 1.0, so
        // each request is sent exactly once.
        request.setRetryPolicy(
                new DefaultRetryPolicy(
                        (int) TimeUnit.SECONDS.toMillis(50), 0, 1.0F));
        App.getInstance().addRequest(request);
    }

final void openMainActivity() {
        Intent intent = new Intent(FizzyRegisterActivity.this, FizzyMainActivity.class);
        // NEW_TASK combined with CLEAR_TASK removes this screen and everything else in the task.
        // Back navigation therefore cannot return to registration.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The "fromRegister" extra tells the main screen it was opened right after sign-up.
        intent.putExtra("fromRegister",true);
        startActivity(intent);
    }


    /**
     * Uses find(), so a match anywhere in the value counts. For example, the pattern "\\d" matches
     * "ab1". The pattern is compiled again on every call.
     */
    public static boolean matchesPattern(String pattern, CharSequence value){
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(value);
        if(m.find()){
            return true;
        }else{
            return false;
        }
    }



    /**
     * Shows the given reason in a DialogNotify tagged "phoneexsit".
     */
    public void showPhoneExists(String reason) {
        DialogNotify newFragment;
        newFragment = new DialogNotify(reason);
        newFragment.show(getSupportFragmentManager(), "phoneexsit");
    }

    /**
     * Shows the loading state and then posts the phone number to the mobile-check endpoint.
     * PhoneCheckResponseListener or RegisterErrorListener receives the outcome.
     */
    public void checkMobileRegistered(String phone) {
        showLoading();

        Request<JSONObject> request = new RegisterRequest(
                this,
                Request.Method.POST,
                "https://api.service.example/api/v2/method/app.checkMobile.inc.php",
                null,
                new PhoneCheckResponseListener(this),
                new RegisterErrorListener(this), phone);

        // Same single-attempt, 50-second policy as the sign-up request.
        request.setRetryPolicy(
                new DefaultRetryPolicy(
                        (int) TimeUnit.SECONDS.toMillis(50), 0, 1.0F));
        App.getInstance().addRequest(request);
    }

    /**
     * "1" gives the female button the selected look (signinbtn text, clicked background) and the
     * male button the unselected look. Any other value reverses both.
     */
    final void updateSexButtons() {
        sexMaleView.setTextColor(sexSelection.equals("1") ? getResources().getColor(R.color.white) : getResources().getColor(R.color.signinbtn));
        sexMaleView.setBackgroundResource(sexSelection.equals("1") ? R.drawable.btnsigninleftunclickbg : R.drawable.btnsigninleftclickedbg);
        sexFemaleView.setTextColor(sexSelection.equals("1") ? getResources().getColor(R.color.signinbtn) : getResources().getColor(R.color.white));
        sexFemaleView.setBackgroundResource(sexSelection.equals("1") ? R.drawable.btnsigninrightclickedbg : R.drawable.btnsigninrightunclickbg);
    }

    /**
     * Each view looks selected only when likeSelection equals its own code. A value outside "2" to
     * "4" leaves all three unselected.
     */
    final void updateLikeButtons() {
        likeMaleView.setTextColor(likeSelection.equals("2") ? getResources().getColor(R.color.signinbtn) : getResources().getColor(R.color.white));
        likeFemaleView.setTextColor(likeSelection.equals("3") ? getResources().getColor(R.color.signinbtn) : getResources().getColor(R.color.white));
        likeAllView.setTextColor(likeSelection.equals("4") ? getResources().getColor(R.color.signinbtn) : getResources().getColor(R.color.white));
        likeMaleView.setBackgroundResource(likeSelection.equals("2") ? R.drawable.btnsigninleftclickedbg : R.drawable.btnsigninleftunclickbg);
        likeFemaleView.setBackgroundResource(likeSelection.equals("3") ? R.drawable.btnsigninmiddleclickedbg : R.drawable.btnsigninmiddleunclickbg);
        likeAllView.setBackgroundResource(likeSelection.equals("4") ? R.drawable.btnsigninrightclickedbg : R.drawable.btnsigninrightunclickbg);
    }

}
