/*
 * Turns a double-thumb seek bar's min and max positions, with max measured against 100, into an
 * age range on FoundSettingActivity. It stores ageFrom and ageTo as strings and shows the range in
 * ageRangeView.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import com.ixnonix.android.fizzybeijingnights.view.SeeKBarDouble;

class PriceRangeListener implements SeeKBarDouble.SeekBarListener {
    final FoundSettingActivity activity;
    final Double scale;

    PriceRangeListener(FoundSettingActivity activity_, Double scale_) {
        activity = activity_;
        scale = scale_;
    }

    @Override
    public void onProgressChanged(SeeKBarDouble view, double min, double max) {
        // Example: mixAge "18", maxAge "60", scale 0.42, min 10 and max 50 give 18 + 4.2 = 22 and
        // 60 - 21 = 39 after int truncation.
        int mixAgeCopy = (int) (Integer.valueOf(activity.mixAge) + min * scale);
        int maxAgeCopy = (int) (Integer.valueOf(activity.maxAge) - (100 - max) * scale);
        activity.ageTo = "" + maxAgeCopy;
        activity.ageFrom = "" + mixAgeCopy;
        // With the top thumb at 100, the label shows maxAge followed by a plus sign.
        if (max == 100) {
            activity.ageRangeView.setText((mixAgeCopy) + "-" + activity.maxAge + "+");
        } else {
            activity.ageRangeView.setText((mixAgeCopy) + "-" + (maxAgeCopy));
        }
    }

    @Override
    public void onStartTracking() {

    }

    @Override
    public void onStopTracking() {

    }
}
