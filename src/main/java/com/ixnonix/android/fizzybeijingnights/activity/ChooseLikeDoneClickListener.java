/*
 * Finishes ChooseLikeActivity when its done control is tapped, returning the selected items only
 * if there are any.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;
import android.view.View;

class ChooseLikeDoneClickListener implements View.OnClickListener {
    private final ChooseLikeActivity chooseLikeActivity;

    ChooseLikeDoneClickListener(ChooseLikeActivity chooseLikeActivity) {
        this.chooseLikeActivity = chooseLikeActivity;
    }

    @Override
    public void onClick(View v) {
        // The result code is the activity's own type value, not a fixed constant. An empty
        // selection finishes without setting a result, so the caller receives none.
        if (chooseLikeActivity.selectedItems.size() > 0) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("list", chooseLikeActivity.selectedItems);
            // The selected items travel under the "list" key.
            chooseLikeActivity.setResult(chooseLikeActivity.type, intent);
            chooseLikeActivity.finish();
        } else {
            chooseLikeActivity.finish();
        }
    }
}
