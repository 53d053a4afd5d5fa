/*
 * Click handler that opens ChooseLikeActivity for the food list. It passes the activity's current
 * foodList and the type value 10005. The same number is also the request code given to
 * startActivityForResult.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;
import android.view.View;

class OpenLikeChooserG implements View.OnClickListener {

    private final ProfileSettingActivity_corp activity;

    OpenLikeChooserG(ProfileSettingActivity_corp act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        Intent listIntent = new Intent(activity, ChooseLikeActivity.class);
        listIntent.putExtra("type", 10005);
        listIntent.putStringArrayListExtra("list", activity.foodList);
        activity.startActivityForResult(listIntent, 10005);
    }
}
