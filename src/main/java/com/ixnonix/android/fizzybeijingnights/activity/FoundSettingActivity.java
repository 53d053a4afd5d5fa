/*
 * Search-settings screen for the distance limit, unit, age range, preferred sex, a show-me toggle
 * and location. onCreate loads the saved values from the "searchparams" preferences and the
 * current location from App, then styles the controls and attaches the listeners. A background
 * task reverse-geocodes the location into a city name. The location picker returns a
 * "name/lat/lng" string through onActivityResult. saveSettings posts the settings endpoint through
 * the app request queue. The orientation codes here are "0", "1" and "2"; the registration screen
 * uses "2", "3" and "4".
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;
import com.ixnonix.android.fizzybeijingnights.view.SeeKBarDouble;
import com.ixnonix.fizzybeijingnights.android.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class FoundSettingActivity extends ActivityBase {
    private SeekBar juliSeekBar;
    ImageView showMeIcon;
    private SeeKBarDouble ageSeekBar;
    TextView juliView;
    TextView juliUnitView;
    TextView ageRangeView;
    TextView kmView;
    TextView miView;
    private TextView myLocationView;
    private TextView likeMaleView;
    private TextView likeFemaleView;
    private TextView likeAllView;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Bounds of the age slider. onCreate replaces both values with the mixage and maxage string
     * resources.
     */
    String mixAge = "18";
    String maxAge = "65+";
    String latitude = "39.9054936";
    String longitude = "116.395443";
    private String defaultOrientation = "0";
    /**
     * Orientation codes: "0" is likeMaleView, "1" is likeFemaleView and "2" is likeAllView.
     */
    String sexOrientation = defaultOrientation;
    private String unsetOption = "-1";
    private String enabledOption = "1";
    private String unsetLowerBound = "-1";
    private String unsetUpperBound = "-1";
    String ageFrom = "18";
    String ageTo = "65";
    private String unsetLimit = "-1";
    /**
     * Unit codes: "0" means km and "1" means mi.
     */
    String unit = "0";
    String distance = "200";
    String showMe = "0";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request 1000 with result 1001 is handled. The "city" string must split
        // on "/" into at least three parts. For example, "Beijing/39.90/116.39" sets the label to
        // "Beijing" and stores the latitude and longitude as strings.
        if ((requestCode == 1000) && (resultCode == 1001)) {
            if (data.getStringExtra("city") != null) {
                String switchLocation = data.getStringExtra("city");
                String[] result = switchLocation.split("/");
                String cityName = result[0];
                latitude = result[1];
                longitude = result[2];
                myLocationView.setText(cityName);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foundsettings);
        // The editor is kept for later writes to the same file.
        prefs = getSharedPreferences("searchparams", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        mixAge = getString(R.string.mixage);
        maxAge = getString(R.string.maxage);
        // The first load falls back to the full age range and to orientation "2" (everyone).
        ageFrom = prefs.getString("ageFrom", mixAge);
        ageTo = prefs.getString("ageTo", maxAge);
        sexOrientation = prefs.getString("sex_orientation", "2");

        unit = prefs.getString("unit", "0");
        distance = prefs.getString("distance", "200");
        showMe = prefs.getString("showme", "0");
        // The current location from App overrides the coordinate defaults in the fields.
        longitude = App.getInstance().getLongitude() + "";
        latitude = App.getInstance().getLatitude() + "";

        juliSeekBar = findViewById(R.id.seekBar_juli);
        showMeIcon = findViewById(R.id.iv_showMe);
        ageSeekBar = findViewById(R.id.seekbar_age);
        ageRangeView = findViewById(R.id.tv_agerange);
        juliView = findViewById(R.id.tv_juli);
        juliUnitView = findViewById(R.id.tv_juliunit);
        kmView = findViewById(R.id.tv_km);
        miView = findViewById(R.id.tv_mi);
        myLocationView = findViewById(R.id.tv_mylocation);
        // Arguments go in as (longitude, latitude). The task reads them back in that same order:
        // params[0] is the longitude and params[1] is the latitude.
        new ReverseGeocodeTask().execute(App.getInstance().getLongitude(), App.getInstance().getLatitude());
        likeMaleView = findViewById(R.id.tv_likeNan);
        likeFemaleView = findViewById(R.id.tv_likeNv);
        likeAllView = findViewById(R.id.tv_likeAll);
        likeMaleView.setTextColor(sexOrientation.equals("0") ? getResources().getColor(R.color.white):getResources().getColor(R.color.appcolor));
        likeFemaleView.setTextColor(sexOrientation.equals("1") ? getResources().getColor(R.color.white):getResources().getColor(R.color.appcolor));
        likeAllView.setTextColor(sexOrientation.equals("2") ? getResources().getColor(R.color.white):getResources().getColor(R.color.appcolor));
        likeMaleView.setBackgroundResource(sexOrientation.equals("0") ? R.drawable.btnleftclickedbg:R.drawable.btnleftunclickbg);
        likeFemaleView.setBackgroundResource(sexOrientation.equals("1") ? R.drawable.btnmiddleclickedbg:R.drawable.btnmiddleunclickbg);
        likeAllView.setBackgroundResource(sexOrientation.equals("2") ? R.drawable.btnrightclickedbg:R.drawable.btnrightunclickbg);

        juliUnitView.setText(unit.equals("0") ? R.string.locationunit_km : R.string.locationunit_mi);
        kmView.setTextColor(unit.equals("0") ? getResources().getColor(R.color.white):getResources().getColor(R.color.appcolor));
        kmView.setBackgroundResource(unit.equals("0") ? R.drawable.btnleftclickedbg:R.drawable.btnleftunclickbg);
        miView.setTextColor(unit.equals("1") ? getResources().getColor(R.color.white):getResources().getColor(R.color.appcolor));
        miView.setBackgroundResource(unit.equals("1") ? R.drawable.btnrightclickedbg:R.drawable.btnrightunclickbg);
        // A stored "1" shows the notify_no icon; any other value shows notify_yes.
        showMeIcon.setImageResource(showMe.equals("1") ? R.drawable.notify_no : R.drawable.notify_yes);
        kmView.setOnClickListener(new KmUnitClickListener(this));
        miView.setOnClickListener(new MiUnitClickListener(this));
        // The bar progress is half the distance. For example, 200 gives progress 100. distance
        // must be an integer string, or Integer.valueOf throws.
        juliSeekBar.setProgress(Integer.valueOf(distance) / 2);
        juliView.setText(distance);
        juliSeekBar = findViewById(R.id.seekBar_juli);
        juliSeekBar.setOnSeekBarChangeListener(new DistanceSeekBarListener(this));

        ageRangeView.setText(ageFrom + "-" + ageTo);
        // steps is the number of years per 1% of the age bar. With bounds 18 and 65 it is 0.47.
        // Both resources must be plain integers for Integer.valueOf to succeed.
        double steps = (Integer.valueOf(maxAge) - Integer.valueOf(mixAge)) / 100d;


        Log.i("tag", "最大：" + maxAge + "最小" + mixAge + "单位" + steps + "-------" + ageFrom + "到" + ageTo);
        // Converts an age into a bar position. For example, ageFrom 30 gives (30 - 18) / 0.47 ≈
        // 25.5.
        ageSeekBar.setProgressLow((Integer.valueOf(ageFrom) - Integer.valueOf(mixAge)) / steps);
        ageSeekBar.setProgressHigh((Integer.valueOf(ageTo) - Integer.valueOf(mixAge)) / steps);
        // The listener receives the same steps value so it can turn bar positions back into ages.
        ageSeekBar.setOnSeekBarChangeListener(new PriceRangeListener(this, steps));

        showMeIcon.setOnClickListener(new NotifyToggleListener(this));

        likeMaleView.setOnClickListener(new SelectOption0Listener(this));
        likeFemaleView.setOnClickListener(new SelectOption1Listener(this));
        likeAllView.setOnClickListener(new SelectOption2Listener(this));
        findViewById(R.id.iv_back).setOnClickListener(new CloseFoundSettingListener(this));
        findViewById(R.id.tv_save).setOnClickListener(new FoundSettingClickListener(this));
        findViewById(R.id.iv_changelocation).setOnClickListener(new ChangeLocationClickListener(this));
        // Runs last, so in the two package-specific builds it overrides the stored orientation and
        // locks the buttons.
        updateButtonsByPackage();

    }

    /**
     * Looks up at most one address with a Chinese locale and returns its locality. It returns null
     * when nothing is found or the geocoder throws IOException or IndexOutOfBoundsException.
     */
    public class ReverseGeocodeTask extends AsyncTask<Double, Void, String> {
        @Override
        protected String doInBackground(Double... params) {
            Geocoder geocoder = new Geocoder(FoundSettingActivity.this, Locale.CHINESE);
            Double latitude = params[1];
            Double longitude = params[0];
            List<Address> addresses;
            try {
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
                if (addresses.size() > 0) {
                    Address address = addresses.get(0);
                    String city = address.getLocality();
                    return city;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (IndexOutOfBoundsException e1) {
                return null;
            }
            return null;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            // The label keeps its earlier text unless a locality came back.
            if (result != null && result != "") {
                myLocationView.setText(result);
            }
        }
    }

    /**
     * Restyles the three orientation views so that only the one whose code equals sexOrientation
     * looks selected.
     */
    final void updateSexButtons() {
        likeMaleView.setTextColor(sexOrientation.equals("0") ? getResources().getColor(R.color.white):getResources().getColor(R.color.appcolor));
        likeFemaleView.setTextColor(sexOrientation.equals("1") ? getResources().getColor(R.color.white):getResources().getColor(R.color.appcolor));
        likeAllView.setTextColor(sexOrientation.equals("2") ? getResources().getColor(R.color.white):getResources().getColor(R.color.appcolor));
        likeMaleView.setBackgroundResource(sexOrientation.equals("0") ? R.drawable.btnleftclickedbg:R.drawable.btnleftunclickbg);
        likeFemaleView.setBackgroundResource(sexOrientation.equals("1") ? R.drawable.btnmiddleclickedbg:R.drawable.btnmiddleunclickbg);
        likeAllView.setBackgroundResource(sexOrientation.equals("2") ? R.drawable.btnrightclickedbg:R.drawable.btnrightunclickbg);
    }

    private void setButtonsEnabled(Boolean enabled) {
        likeAllView.setEnabled(enabled);

        likeMaleView.setEnabled(enabled);
        likeFemaleView.setEnabled(enabled);


    }

    /**
     * A "fizzyshedates" build forces orientation "1" and a "fizzyhedates" build forces "0"; both
     * lock the buttons. Other builds keep the stored choice and leave the buttons editable.
     */
    private void updateButtonsByPackage() {
        if (getPackageName().contains("fizzyshedates")) {
            sexOrientation = "1";
            updateSexButtons();
            setButtonsEnabled(false);

        } else if (getPackageName().contains("fizzyhedates")) {
            sexOrientation = "0";
            updateSexButtons();
            setButtonsEnabled(false);
        } else {
            updateSexButtons();
            setButtonsEnabled(true);
        }

    }
    /**
     * Shows the loading state, then sends one POST with a 50-second timeout and no retries.
     * FoundSettingSaveResponseListener or FoundSettingErrorListener handles the result.
     */
    public void saveSettings() {
        showLoading();

        Request<JSONObject> request = new FoundSettingRequest(
                this,
                Request.Method.POST,
                "https://api.service.example/api/v2/method/account.saveFindSettings.inc.php",
                null,
                new FoundSettingSaveResponseListener(this),
                new FoundSettingErrorListener(this)
        );
        request.setRetryPolicy(
                new DefaultRetryPolicy(
                        (int) TimeUnit.SECONDS.toMillis(50), 0, 1.0F));
        App.getInstance().addRequest(request);
    }
}
