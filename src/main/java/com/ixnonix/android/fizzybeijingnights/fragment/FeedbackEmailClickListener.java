/*
 * Builds and sends a feedback email when the bound view is clicked. It reads the app's installed
 * version name and fills the settings fragment's feedbackFormat with the app name, that version,
 * the OS release and the device model. It then launches an ACTION_SENDTO mailto intent whose
 * subject is the app name plus a fixed suffix.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.ixnonix.fizzybeijingnights.android.R;

class FeedbackEmailClickListener implements View.OnClickListener {
    final FizzySetingFragment fragment;

    FeedbackEmailClickListener(FizzySetingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PackageManager pm = fragment.getContext().getPackageManager();
        String appVer = null;
        try {
            PackageInfo packInfo = pm.getPackageInfo(fragment.getContext().getPackageName(), 0);
            appVer = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup throws, the version falls back to "1.0", so the formatted body
            // always has a version value.
            e.printStackTrace();
            appVer = "1.0";
        }
        // feedbackFormat must take five arguments in this order: app name, version, OS release,
        // then Build.MODEL twice.
        String body = String.format(fragment.feedbackFormat,
                fragment.getContext().getString(R.string.app_name),
                ""+appVer,Build.VERSION.RELEASE,Build.MODEL,Build.MODEL);
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:support@feedback.example"));
        intent.putExtra(Intent.EXTRA_SUBJECT, fragment.getContext().getString(R.string.app_name)+"-反馈");
        intent.putExtra(Intent.EXTRA_TEXT, body);
        fragment.startActivity(intent);
    }
}
