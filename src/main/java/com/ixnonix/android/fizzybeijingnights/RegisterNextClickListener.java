/*
 * Handles the Next button of a multi-page registration pager. Pages 1 to 3 advance only when their
 * input checks pass; otherwise a toast is shown and the field is highlighted. Any other page that
 * is not the last one advances freely. On the last page the button submits instead.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;
import android.widget.Toast;

import com.ixnonix.fizzybeijingnights.android.R;

class RegisterNextClickListener implements View.OnClickListener
{
    final RegisterActivity activity;

    RegisterNextClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int currentItem = activity.viewPager.getCurrentItem();
        // The last index is screens.length - 1, so with 5 screens, pages 0 to 3 advance and page 4
        // calls submit.
        if (currentItem < activity.screens.length - 1){
            switch (currentItem) {
                case 1:
                    if (activity.enteredText.length() != 0){
                        activity.viewPager.setCurrentItem(currentItem + 1);
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.register_screen_2_msg), Toast.LENGTH_SHORT).show();
                        activity.highlight(activity.textInputView);
                    }
                    break;
                case 2:
                    // An age of 17 or less blocks the step, so the lowest age that passes is 18.
                    if (activity.age > 17) {
                        activity.viewPager.setCurrentItem(currentItem + 1);
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.register_screen_3_msg), Toast.LENGTH_SHORT).show();
                        activity.highlight(activity.selectionView);
                    }
                    break;
                case 3:
                    // A selectedValue of 0 counts as nothing chosen.
                    if (activity.selectedValue != 0) {
                        activity.viewPager.setCurrentItem(currentItem + 1);
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.register_screen_4_msg), Toast.LENGTH_SHORT).show();
                        activity.highlight(activity.selectionView);
                    }
                    break;
                default:
                    activity.viewPager.setCurrentItem(currentItem + 1);
                    break;
            }
            // The controls are refreshed after every attempt, including one that was blocked.
            activity.updateControls();
        } else {
            activity.submit();
        }
    }
}
