/*
 * Edits the signed-in account's profile fields and sends them to the server. The form is filled
 * once per fragment instance: the name and sex come from App, and the rest comes from a profile
 * request whose response writes the int and text fields. The click listeners open dialogs seeded
 * from those fields, and a choice writes back a field and calls updateViews, which redraws every
 * label from the fields. The instance is retained, so the fields outlive rotation while the views
 * and the progress dialog are rebuilt in each onCreateView. Save trims the texts into fields and
 * queues a Volley request built with this fragment.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.dialogs.AlcoholViewsSelectDialog;
import com.ixnonix.android.fizzybeijingnights.dialogs.GenderSelectDialog;
import com.ixnonix.android.fizzybeijingnights.dialogs.ImportantInOthersSelectDialog;
import com.ixnonix.android.fizzybeijingnights.dialogs.PersonalPrioritySelectDialog;
import com.ixnonix.android.fizzybeijingnights.dialogs.SexOrientationSelectDialog;
import com.ixnonix.android.fizzybeijingnights.dialogs.SmokingViewsSelectDialog;
import com.ixnonix.android.fizzybeijingnights.dialogs.WorldViewSelectDialog;
import com.ixnonix.android.fizzybeijingnights.dialogs.YouLookingSelectDialog;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The account details form: name, location, pages, about me, gender, orientation, whom you like,
 * birth date, age, what matters in others, what you are looking for and whether the birthday
 * shows. Saved at the server; the result goes back to the caller and the screen closes.
 */
public class AccountSettingsFragment extends Fragment {

    /** The values the rows' listeners hand to their dialogs (read at click time). */
    int currentOption;
    /**
     * After each updateViews this holds age, currentOption holds importantInOthers and
     * selectedOption holds allowShowMyBirthday, so all three match what the labels show.
     */
    int currentValue;
    int selectedOption;
    /**
     * Seeded from sex in onCreateView; sex itself is the index into register_sexes.
     */
    int genderOption;
    int orientationOption;

    int youLike;
    /**
     * A year of 0 means no birth date loaded yet; the date picker then falls back to a default.
     */
    int year, month, day;
    int age, height, weight;
    int sex, sexOrientation;
    int relationshipStatus, politicalViews, worldView, personalPriority, importantInOthers;
    int viewsOnSmoking, viewsOnAlcohol, youLooking;
    /**
     * Starts at 1 (shown), the same default the load uses when the response has no such key.
     */
    int allowShowMyBirthday = 1;
    String fullname, location, facebookPage, instagramPage, bio;

    TextView birthDateView;
    boolean loading = false;

    EditText fullnameEdit, locationEdit, facebookEdit, instagramEdit, bioEdit;
    TextView genderView, orientationView, youLikeView, ageView, importantView, youLookingView, showBirthdayView;
    TextView worldViewView, priorityView, smokingView, alcoholView;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across rotation, so the values loaded and chosen stay with the form.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_settings, container, false);
        // A new dialog is made for each view because the old one belongs to the previous activity.
        // It can't be cancelled, so it stays up until hideProgress runs.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.msg_loading));
        progressDialog.setCancelable(false);

        fullnameEdit = (EditText) view.findViewById(R.id.et_account_fullname);
        locationEdit = (EditText) view.findViewById(R.id.et_account_location);
        facebookEdit = (EditText) view.findViewById(R.id.et_account_facebook);
        instagramEdit = (EditText) view.findViewById(R.id.et_account_instagram);
        bioEdit = (EditText) view.findViewById(R.id.et_account_bio);
        genderView = (TextView) view.findViewById(R.id.tv_account_gender);
        orientationView = (TextView) view.findViewById(R.id.tv_account_orientation);
        youLikeView = (TextView) view.findViewById(R.id.tv_account_you_like);
        birthDateView = (TextView) view.findViewById(R.id.tv_account_birth);
        ageView = (TextView) view.findViewById(R.id.tv_account_age);
        importantView = (TextView) view.findViewById(R.id.tv_account_important);
        youLookingView = (TextView) view.findViewById(R.id.tv_account_you_looking);
        showBirthdayView = (TextView) view.findViewById(R.id.tv_account_show_birthday);
        worldViewView = (TextView) view.findViewById(R.id.tv_account_world_view);
        priorityView = (TextView) view.findViewById(R.id.tv_account_priority);
        smokingView = (TextView) view.findViewById(R.id.tv_account_smoking);
        alcoholView = (TextView) view.findViewById(R.id.tv_account_alcohol);

        // Loaded once per instance; a new one (also after the process was ended) loads again.
        if (fullname == null) {
            fullname = App.getInstance().getFullname();
            // Any value other than the string "0" gives 1, and so does null. The result is always
            // a valid index 0 or 1 into register_sexes.
            sex = "0".equals(App.getInstance().getSex()) ? 0 : 1;
            genderOption = sex;
            loadSettings();
        }
        // This runs on every view creation, so a rotated form keeps the name loaded or last saved.
        // Unsaved typing in the other edits is not kept in fields.
        fullnameEdit.setText(fullname);

        genderView.setOnClickListener(new AccountSettingsGenderClickListener(this));
        orientationView.setOnClickListener(new AccountSettingsOptionClickListener(this));
        youLikeView.setOnClickListener(new AccountSettingsYouLikeClickListener(this));
        birthDateView.setOnClickListener(v -> {
            Calendar c = Calendar.getInstance();
            new DatePickerDialog(getActivity(), new AccountSettingsBirthDateSetListener(this),
                    year > 0 ? year : c.get(Calendar.YEAR) - 18, month, day > 0 ? day : 1).show();
        });
        ageView.setOnClickListener(new AccountSettingsAgeClickListener(this));
        importantView.setOnClickListener(new AccountSettingsActionListener(this));
        youLookingView.setOnClickListener(v -> showDialog(new YouLookingSelectDialog(), youLooking, "youLooking"));
        showBirthdayView.setOnClickListener(new AccountSettingsShowBirthdayClickListener(this));
        worldViewView.setOnClickListener(v -> showDialog(new WorldViewSelectDialog(), worldView, "worldView"));
        priorityView.setOnClickListener(v -> showDialog(new PersonalPrioritySelectDialog(), personalPriority, "personalPriority"));
        smokingView.setOnClickListener(v -> showDialog(new SmokingViewsSelectDialog(), viewsOnSmoking, "smoking"));
        alcoholView.setOnClickListener(v -> showDialog(new AlcoholViewsSelectDialog(), viewsOnAlcohol, "alcohol"));
        view.findViewById(R.id.btn_account_save).setOnClickListener(v -> saveSettings());
        // Draws the labels from the current fields. Before the load answers, these are zeros,
        // which index the first entry of each array.
        updateViews();
        return view;
    }

    /** Labels of the chosen values. */
    void updateViews() {
        // Every index used here must lie within its string array. A server value beyond the
        // array's length would throw while the labels are drawn.
        currentOption = importantInOthers;
        currentValue = age;
        selectedOption = allowShowMyBirthday;
        genderView.setText(getString(R.string.account_gender) + ": " + getResources().getStringArray(R.array.register_sexes)[sex]);
        orientationView.setText(getString(R.string.account_orientation) + ": " + orientations()[orientationOption]);
        youLikeView.setText(getString(R.string.label_you_like) + ": " + getResources().getStringArray(R.array.register_likes)[youLike]);
        // An age of 0 means unset and is shown as "-".
        ageView.setText(getString(R.string.account_age) + ": " + (age > 0 ? Integer.toString(age) : "-"));
        importantView.setText(getString(R.string.account_important_in_others) + ": " + getResources().getStringArray(R.array.account_important_in_others)[importantInOthers]);
        youLookingView.setText(getString(R.string.account_you_looking) + ": " + getResources().getStringArray(R.array.account_you_looking)[youLooking]);
        worldViewView.setText(getString(R.string.account_world_view) + ": " + getResources().getStringArray(R.array.account_world_view)[worldView]);
        priorityView.setText(getString(R.string.account_personal_priority) + ": " + getResources().getStringArray(R.array.account_personal_priority)[personalPriority]);
        smokingView.setText(getString(R.string.account_smoking_views) + ": " + getResources().getStringArray(R.array.account_smoking_views)[viewsOnSmoking]);
        alcoholView.setText(getString(R.string.account_alcohol_views) + ": " + getResources().getStringArray(R.array.account_alcohol_views)[viewsOnAlcohol]);
        showBirthdayView.setText(getString(R.string.account_show_birthday) + ": " + getString(allowShowMyBirthday == 1 ? R.string.action_yes : R.string.action_no));
    }

    /**
     * The four labels line up with orientationOption 0..3, which loadSettings derives from the
     * server's sex_orientation.
     */
    String[] orientations() {
        return new String[]{getString(R.string.sex_orientation_1), getString(R.string.sex_orientation_2),
                getString(R.string.sex_orientation_3), getString(R.string.sex_orientation_4)};
    }

    void showGenderDialog(int position) {
        showDialog(new GenderSelectDialog(), position, "gender");
    }

    void showOrientationDialog(int position) {
        showDialog(new SexOrientationSelectDialog(), position, "orientation");
    }

    void selectYouLike(int position) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.label_you_like)
                .setSingleChoiceItems(getResources().getStringArray(R.array.register_likes), position, (d, which) -> {
                    youLike = which;
                    updateViews();
                    d.dismiss();
                }).show();
    }

    void showValueDialog(int value) {
        NumberPicker picker = new NumberPicker(getActivity());
        picker.setMinValue(18);
        picker.setMaxValue(99);
        // An unset age of 0 is raised to 18, the picker's minimum, so the picker opens at 18.
        // Cancel leaves age unchanged.
        picker.setValue(Math.max(18, value));
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.account_age)
                .setView(picker)
                .setPositiveButton(R.string.action_ok, (d, which) -> {
                    age = picker.getValue();
                    updateViews();
                })
                .setNegativeButton(R.string.action_cancel, null)
                .show();
    }

    void showOptionDialog(int position) {
        showDialog(new ImportantInOthersSelectDialog(), position, "importantInOthers");
    }

    /**
     * Uses the platform DialogFragment and the activity's platform fragment manager, not the
     * support one this fragment belongs to. The current index goes in under "position", and the
     * tag names the dialog in that manager.
     */
    private void showDialog(android.app.DialogFragment dialog, int position, String tag) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        dialog.setArguments(args);
        dialog.show(getActivity().getFragmentManager(), tag);
    }

    void toggleOption(int option) {
        // An option of 1 becomes 0 and any other value becomes 1, so passing the current
        // allowShowMyBirthday flips it.
        allowShowMyBirthday = option == 1 ? 0 : 1;
        updateViews();
    }

    /** Fills the form with the account's current values: the own profile, as the profile screens load it. */
    void loadSettings() {
        loading = true;
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        // The own id goes in both as the caller and as the profile asked for, so the response is
        // this account's profile.
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("profileId", Long.toString(App.getInstance().getId()));
        App.getInstance().addToRequestQueue(new CustomRequest(Request.Method.POST,
                "https://api.app.example/api/v2/method/profile.get.inc.php", params, response -> {
            locationEdit.setText(response.optString("location"));
            facebookEdit.setText(response.optString("fb_page"));
            instagramEdit.setText(response.optString("instagram_page"));
            bioEdit.setText(response.optString("status"));
            sexOrientation = response.optInt("sex_orientation");
            // Server orientations 1..4 map to indexes 0..3. For example, 3 gives 2, and 0 or a
            // missing key gives 0 through max.
            orientationOption = Math.max(sexOrientation - 1, 0);
            youLike = response.optInt("you_like");
            age = response.optInt("age");
            height = response.optInt("height");
            weight = response.optInt("weight");
            year = response.optInt("year");
            month = response.optInt("month");
            day = response.optInt("day");
            importantInOthers = response.optInt("iImportantInOthers");
            youLooking = response.optInt("iLooking");
            worldView = response.optInt("iWorldView");
            personalPriority = response.optInt("iPersonalPriority");
            viewsOnSmoking = response.optInt("iSmokingViews");
            viewsOnAlcohol = response.optInt("iAlcoholViews");
            // The fields are written before the isAdded check. A response that arrives after the
            // fragment is detached still updates the retained state, but no view is touched.
            allowShowMyBirthday = response.optInt("allowShowMyBirthday", 1);
            if (!isAdded()) {
                loading = false;
                hideProgress();
                return;
            }
            if (year > 0) {
                // Runs the loaded date through the same listener the picker uses, with no picker
                // view. This happens only when a year came back.
                new AccountSettingsBirthDateSetListener(this).onDateSet(null, year, month, day);
            }
            loading = false;
            hideProgress();
            // Redraws last, after every field from the response is set.
            updateViews();
        }, new AccountSettingsErrorListener(this)));
    }

    void saveSettings() {
        // Each text is trimmed before it is stored, so surrounding spaces never reach the request.
        fullname = fullnameEdit.getText().toString().trim();
        location = locationEdit.getText().toString().trim();
        facebookPage = facebookEdit.getText().toString().trim();
        instagramPage = instagramEdit.getText().toString().trim();
        bio = bioEdit.getText().toString().trim();
        loading = true;
        progressDialog.show();
        // No params map is passed; the request is built with this fragment after the fields above
        // are refreshed.
        Request request = new AccountSettingsRequest(this, Request.Method.POST,
                "https://api.app.example/api/v2/method/account.saveSettings.inc.php", null,
                new AccountSettingsSaveListener(this), new AccountSettingsErrorListener(this));
        // Waits up to 50 seconds with zero retries, so a slow save is sent only once. With no
        // retries, the backoff multiplier has no effect.
        request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(50), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        App.getInstance().addToRequestQueue(request);
    }

    void hideProgress() {
        // The null check covers calls before onCreateView; the isShowing check makes repeated
        // calls harmless.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the dialog tied to the leaving view's activity. onCreateView makes a fresh one
        // for the next view.
        hideProgress();
    }
}
