/*
 * Shows one preset city from the intent extras and, on save, sends its coordinates to the server
 * as the user's new location. The save button's VipGatedSaveListener gets cityInfo split into its
 * parts. changeLocation posts a request whose success listener also receives the coordinates, and
 * both listeners get this activity.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.concurrent.TimeUnit;

/**
 * One preset city ("name", "imgid", "cityInfo" = "Name/lat/lng"): saving moves a VIP user's location there
 * and returns result 1001.
 */
public class ChangeLocationDetails extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changelocation_details);
        String name = getIntent().getStringExtra("name");
        int imgId = getIntent().getIntExtra("imgid", R.drawable.city_placeholder);
        String cityInfo = getIntent().getStringExtra("cityInfo");
        ((TextView) findViewById(R.id.tv_cityname)).setText(name);
        ((ImageView) findViewById(R.id.iv_city)).setImageResource(imgId);
        findViewById(R.id.iv_back).setOnClickListener(new CloseChangeDetailsListener(this));
        // A value such as "Name/-33.8567799/151.213108" splits into three parts: index 0 is the
        // name, 1 the latitude and 2 the longitude.
        findViewById(R.id.tv_save).setOnClickListener(new VipGatedSaveListener(this, cityInfo.split("/")));
    }

    void changeLocation(long profileId, String lat, String lng) {
        Request request = new ChangeLocationRequest(this, Request.Method.POST,
                "https://api.service.example/api/v2/method/account.setLocation.inc.php", null,
                new CityChangeResponseListener(this, lat, lng), new CityChangeErrorListener(this), profileId, lat, lng);
        // This allows one 50000 ms attempt with zero retries, so a slow server ends in
        // CityChangeErrorListener and the request is not sent again.
        request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(50), 0, 1.0F));
        App.getInstance().addToRequestQueue(request);
    }
}
