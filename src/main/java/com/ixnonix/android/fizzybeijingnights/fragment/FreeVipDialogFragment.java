/*
 * A custom-view DialogFragment. It starts billing set-up in onCreate, so the helper and the trial
 * SKU exist before any button handler runs. onCreateView hides the pictures and starts one shared
 * AnimationSet on the first, with an animation listener that holds the set and this fragment.
 * onStart sizes the window. onActivityResult passes purchase results to the helper. The purchase
 * and consume callbacks are created at field initialisation, so they exist before set-up ends.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.ixnonix.android.fizzybeijingnights.util.IabHelper;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * The free VIP trial offer (shown by PeopleNearbyFragment to non-VIP users): its pictures appear one after
 * another, "rules" opens FreeVipRuleFragment, the trial button starts the trial subscription once billing
 * set-up has succeeded, and close dismisses it.
 */
public class FreeVipDialogFragment extends DialogFragment {

    /** Billing set-up succeeded (FreeVipSetupFinishedListener); the trial button needs it. */
    boolean busy = false;
    /**
     * Created in onCreate and used by the purchase path and by onActivityResult. It is null before
     * onCreate.
     */
    IabHelper iabHelper;
    /**
     * The trial SKU from the itemsku1 string. FreeVipPurchaseFinishedListener compares the bought
     * SKU with it.
     */
    String sku;

    /**
     * Holds this fragment, so at callback time it reads iabHelper and sku through it.
     */
    IabHelper.OnIabPurchaseFinishedListener purchaseListener = new FreeVipPurchaseFinishedListener(this);
    IabHelper.OnConsumeFinishedListener consumeListener = new FreeVipConsumeFinishedListener(this);

    /** The pictures shown in turn; pageIndex is the one animating now. */
    ImageView[] images;
    int pageIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the dialog's title bar, so only the custom layout shows. This must
        // happen before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
        sku = getString(R.string.itemsku1);
        iabHelper = new IabHelper(getContext(), "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        // Set-up is asynchronous. Its listener is the one that flags billing as usable.
        iabHelper.startSetup(new FreeVipSetupFinishedListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_free_vip, container, false);

        images = new ImageView[]{
                (ImageView) view.findViewById(R.id.iv_freevip1),
                (ImageView) view.findViewById(R.id.iv_freevip2),
                (ImageView) view.findViewById(R.id.iv_freevip3)
        };
        // Every picture starts hidden, so none shows before its turn in the sequence.
        for (ImageView image : images) {
            image.setVisibility(View.INVISIBLE);
        }

        view.findViewById(R.id.iv_close).setOnClickListener(new FreeVipDismissListener(this));
        view.findViewById(R.id.tv_rule).setOnClickListener(new FreeVipRuleClickListener(this));
        view.findViewById(R.id.tv_free).setOnClickListener(new FreeVipPurchaseClickListener(this));

        // One animation set is played on each picture in turn, starting with the first.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(new AlphaAnimation(0f, 1f));
        // Scales from 60% to full size around the picture's centre, with the pivot at 0.5 of its
        // own width and height.
        animationSet.addAnimation(new ScaleAnimation(0.6f, 1f, 0.6f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f));
        // Each picture takes 400 ms. Three pictures played one after another take 1.2 s in all.
        animationSet.setDuration(400);
        // The animation listener is given both the fragment and the set, so it can move on through
        // images.
        animationSet.setAnimationListener(new ImageSequenceAnimationListener(this, animationSet));
        // Reset so that a re-created view starts again from the first picture.
        pageIndex = 0;
        images[0].setVisibility(View.VISIBLE);
        images[0].startAnimation(animationSet);

        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame. getDialog is already usable here because DialogFragment builds the dialog
        // before onCreateView.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is 85% of the screen; for example, 1080 px gives a dialog 918 px wide. The
        // height follows the content. This is set in onStart, once the dialog window exists.
        window.setLayout((int) (dm.widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper claims the results of its own purchase flow. Only results it does not take
        // reach the default handling.
        if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
