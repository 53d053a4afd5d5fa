/*
 * Chains one AnimationSet across the free-VIP dialog's images. When an image's animation ends, the
 * listener clears that animation, advances the dialog's shared pageIndex, then makes the next
 * image visible and starts the same set on it.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

class ImageSequenceAnimationListener implements Animation.AnimationListener {
    final FreeVipDialogFragment fragment;
    final AnimationSet animationSet;

    ImageSequenceAnimationListener(FreeVipDialogFragment fragment, AnimationSet animationSet) {
        this.fragment = fragment;
        this.animationSet = animationSet;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // pageIndex must still point at the image that just finished, so the clear happens before
        // the increment.
        fragment.images[fragment.pageIndex].setAnimation(null);

        // Show and animate the next image in the sequence
        fragment.pageIndex++;
        // With three images, ends at indices 0 and 1 start images 1 and 2. After index 2 ends,
        // pageIndex becomes 3 and the chain stops.
        if(fragment.pageIndex < fragment.images.length) {
            fragment.images[fragment.pageIndex].setVisibility(View.VISIBLE);
            fragment.images[fragment.pageIndex].startAnimation(animationSet);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
