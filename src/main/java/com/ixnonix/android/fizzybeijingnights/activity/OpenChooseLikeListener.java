/*
 * On click, opens ChooseLikeActivity with type 10001, passing the activity's current music list
 * under the extra "list"; the result comes back to onActivityResult under request code 10001,
 * matching the type.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;
import android.view.View;

class OpenChooseLikeListener implements android.view.View.OnClickListener
{

    OpenChooseLikeListener(ProfileSettingActivity_corp corp)
    {
        activity = corp;
    }

    final ProfileSettingActivity_corp activity;

    @Override
    public void onClick(View view)
    {
        Intent intent = (new Intent(activity, ChooseLikeActivity.class)).putExtra("type", 10001);
        intent.putStringArrayListExtra("list", activity.musicList);
        activity.startActivityForResult(intent, 10001);
    }
}
