package com.ixnonix.android.fizzybeijingnights;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.iid.FirebaseInstanceId;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Login gate: with a stored session it asks the server to authorize it (AuthResponseListener opens
 * the main screen), otherwise, or when that fails, it shows the login and register buttons.
 */
public class AppActivity extends ActivityBase {

    Location lastLocation;

    View progressView, loginButton, registerButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app);

        progressView = findViewById(R.id.app_progress);
        loginButton = findViewById(R.id.app_login_btn);
        registerButton = findViewById(R.id.app_register_btn);
        loginButton.setOnClickListener(new AppLoginClickListener(this));
        registerButton.setOnClickListener(new AppRegisterClickListener(this));

        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, new FcmTokenListener(this));

        // The last known fix is only asked for when a location permission is already held.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.getFusedLocationProviderClient(this).getLastLocation()
                    .addOnCompleteListener(this, new LastLocationListener(this));
        }

        if (App.getInstance().getId() != 0 && !App.getInstance().getAccessToken().isEmpty()) {
            authorize();
        } else {
            showLoginButtons();
        }
    }

    void authorize() {
        Map<String, String> params = new HashMap<>();
        params.put("clientId", "1");
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("gcm_regId", App.getInstance().getGcmToken());
        CustomRequest request = new CustomRequest(Request.Method.POST,
                "https://api.app-server.example/api/v2/method/account.authorize.inc.php", params,
                new AuthResponseListener(this), new AuthErrorListener(this));
        App.getInstance().addToRequestQueue(request);
    }

    public void showLoginButtons() {
        progressView.setVisibility(View.GONE);
        loginButton.setVisibility(View.VISIBLE);
        registerButton.setVisibility(View.VISIBLE);
    }

    /**
     * A network failure leaves the stored session alone and offers the login choice.
     */
    static class AuthErrorListener implements Response.ErrorListener {
        final AppActivity activity;

        AuthErrorListener(AppActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            activity.showLoginButtons();
        }
    }
}
