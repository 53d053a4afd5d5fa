/*
 * Shows a location prompt with a button that opens settings, and handles the result when the user
 * comes back. Under request code 1, if GPS is on and fine location is granted, it asks the fused
 * provider for the last known location and hands it to LocationSuccessListener. Whatever the
 * outcome, it then reports RESULT_OK to the host activity and finishes it. The fragment is
 * retained, so its fields outlive a configuration change.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.ixnonix.android.fizzybeijingnights.common.FragmentCallback;
import com.ixnonix.fizzybeijingnights.android.R;

public class LocationFragment extends Fragment implements FragmentCallback {

    private FusedLocationProviderClient locationClient;
    Location lastLocation;

    TextView promptView;
    Button openSettingsButton;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled; any other code just goes to super.
        if (requestCode == 1) {
            LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // The lookup runs only when GPS is enabled and fine location is granted. The
                // success listener is bound to the activity's lifecycle.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
                    locationClient.getLastLocation().addOnSuccessListener(getActivity(), new LocationSuccessListener(this));
                }
            }
            // This runs whether or not a location was requested: the host activity returns
            // RESULT_OK with an empty intent and closes.
            Intent data_done = new Intent();
            getActivity().setResult(Activity.RESULT_OK,data_done);
            getActivity().finish();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is retained across configuration changes, so locationClient and
        // lastLocation survive rotation while the views are rebuilt.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_location, container, false);
        promptView = (TextView) root.findViewById(R.id.prompt);
        openSettingsButton = (Button) root.findViewById(R.id.openSettings);
        openSettingsButton.setOnClickListener(new OpenSettingsClickListener(this));
        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
