/*
 * Tells the user that the super like limit has been reached, showing the other person's name and
 * photo and a countdown to the next local midnight. The three-argument constructor stores name,
 * photo URL and gender; onSaveInstanceState writes them to the bundle, and onCreateDialog reads
 * them back after a re-creation before it builds the view. The dialog starts a one-second
 * countdown timer and passes it to the skip listener, while the other button gets a
 * VipUpgradeListener. onStart sizes the window to 70% of the screen and makes it non-cancelable.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.Calendar;

// ------------------------------- Limit dialog -----------------------------------------
public class SuperLikeLimitDialog extends DialogFragment {
    String photoUrl;
    String userName;
    int gender;
    ImageLoader imageLoader;

    public SuperLikeLimitDialog() {
    }

    /**
     * Shows hours, minutes and seconds separated by colons once at least an hour remains, and
     * otherwise minutes and seconds with m and s suffixes. For 3,725,000 ms: seconds 3725, minutes
     * 62 % 60 = 2, hours 1, giving 01:02:05. For 125,000 ms it gives 02m05s. Leftover milliseconds
     * are dropped.
     */
    public String formatCountdown(long millis) {
        int seconds = (int) (millis / 1000);
        int minutes = (seconds / 60) % 60;
        int hours = seconds / 3600;
        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds % 60) : String.format("%02dm%02ds", minutes, seconds % 60);
    }

    /**
     * Moves a calendar in the default time zone to tomorrow, zeroes its time fields and subtracts
     * the current time. At 22:30:00 this returns 5,400,000 ms.
     */
    public long millisUntilMidnight() {
        long now = System.currentTimeMillis();
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, 1);
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        long newTime = date.getTimeInMillis();
        return newTime - now;
    }

    /**
     * The only place that sets the person's fields. An instance the framework re-creates goes
     * through the empty constructor instead.
     */
    @SuppressLint("ValidFragment")
    public SuperLikeLimitDialog(String name, String photo, int sex) {
        photoUrl = photo;
        userName = name;
        gender = sex;
        imageLoader = App.getInstance().getImageLoader();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // After a re-creation the fields set by the three-argument constructor come back only from
        // this bundle, under the keys written in onSaveInstanceState.
        if (savedInstanceState != null) {
            photoUrl = savedInstanceState.getString("photoUrl");
            userName = savedInstanceState.getString("userName");
            gender = savedInstanceState.getInt("gender");
        }
        // The loader is otherwise fetched only in the three-argument constructor, so a re-created
        // instance needs it here.
        if (imageLoader == null) {
            imageLoader = App.getInstance().getImageLoader();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_superlikelimit, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(String.format(getString(R.string.sptitle2), userName));
        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        // Counts down from the time left until midnight, ticking every 1000 ms and writing into
        // tv_time. The same timer object goes to the skip listener.
        CountDownTimer timer = new LimitCountdownTimer(this, millisUntilMidnight(), 1000L, tv_time);
        timer.start();
        view.findViewById(R.id.tv_no)
                .setOnClickListener(new CountdownSkipListener(this, timer));
        view.findViewById(R.id.tv_getvip)
                .setOnClickListener(new VipUpgradeListener(this));
        // show match photo
        CircularImageView matchIcon = (CircularImageView) view.findViewById(R.id.profilePhoto);
        // Gender 0 selects one placeholder icon and any other value selects the other. The same
        // drawable is shown while loading and on error.
        imageLoader.get(photoUrl, ImageLoader.getImageListener(matchIcon,
                gender == 0 ? R.drawable.usericon_nan : R.drawable.usericon_nv,
                gender == 0 ? R.drawable.usericon_nan : R.drawable.usericon_nv));
        builder.setView(view);
        return builder.create();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoUrl", photoUrl);
        outState.putString("userName", userName);
        outState.putInt("gender", gender);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenWidth = displayMetrics.widthPixels;
            // 70% of the screen width: 1080 px gives 756 px.
            dialog.getWindow().setLayout((int) (screenWidth * 0.7), width);
            // Together these stop back presses and outside taps from closing the dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }
}
