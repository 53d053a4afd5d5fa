/*
 * Updates the welcome pager's controls each time a page is selected: the position markers, the
 * next button label, the skip button's visibility and the status bar color. Selecting page 1 asks
 * for external storage permission, and page 2 asks for location, each time the page is shown while
 * the permission is missing. The results reach the activity's permission callback under request
 * codes 1 and 3.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixnonix.fizzybeijingnights.android.R;

class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {

    final WelcomeActivity activity;

    WelcomePageChangeListener(WelcomeActivity ctx) {
        activity = ctx;
    }

    /**
     * Not used; scroll progress does not change any of the controls.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        activity.updateMarkers(position);

        // Last-page check: with 4 layouts, position 3 shows Finish and hides Skip, while earlier
        // pages show Next and Skip.
        if (position == activity.layoutIds.length -1) {
            activity.nextButton.setText(activity.getString(R.string.action_finish));
            activity.skipButton.setVisibility(View.GONE);
        } else {
            activity.nextButton.setText(activity.getString(R.string.action_next));
            activity.skipButton.setVisibility(View.VISIBLE);
        }

        switch (position) {

            case 0:
                activity.updateStatusBarColor(activity,0);
                break;

            case 1:
                activity.updateStatusBarColor(activity,1);
                // Asked under request code 1 each time page 1 is selected, until the permission is
                // granted.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    } else {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }
                }
                break;

            case 2:
                activity.updateStatusBarColor(activity,2);
                // Asked only when neither fine nor coarse location is granted; holding either one
                // skips the request.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity,Manifest.permission.ACCESS_COARSE_LOCATION) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(activity,Manifest.permission.ACCESS_FINE_LOCATION)) {
                        // Both location permissions are requested together under code 3.
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 3);
                    } else {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 3);
                    }
                }
                break;

            // Page 3 only sets its color, and any later position does nothing.
            case 3:
                activity.updateStatusBarColor(activity,3);
                break;

                default:
                    break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
