/*
 * Handles taps on gifts in the gift picker. It looks up the tapped gift in the fragment's list and
 * compares its cost with the account balance. If the balance covers the cost, it opens
 * SendGiftActivity with the gift's details and the recipient. Otherwise it shows a
 * not-enough-credits toast.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.model.BaseGift;
import com.ixnonix.fizzybeijingnights.android.R;

class GiftItemClickListener implements SelectGiftFragment.GiftClickCallbacks.GiftClickListener {
    final SelectGiftFragment selectGiftFragment;

    GiftItemClickListener(SelectGiftFragment selectGiftFragment) {
        this.selectGiftFragment = selectGiftFragment;
    }

    @Override
    public void onGiftClick(View view, int position) {
        // position indexes selectGiftFragment.items directly.
        BaseGift gift  = (BaseGift) selectGiftFragment.items.get(position);

        // only open the send screen when the balance covers the gift
        if(App.getInstance().getBalance() >= gift.getCost()) {
            Intent sendGiftIntent = new Intent(selectGiftFragment.getActivity(), SendGiftActivity.class);
            sendGiftIntent.putExtra("giftId", gift.getId());
            sendGiftIntent.putExtra("giftTo", selectGiftFragment.giftTo);
            sendGiftIntent.putExtra("giftCost", gift.getCost());
            sendGiftIntent.putExtra("imgUrl", gift.getImgUrl());
            // Started from the fragment with request code 1, so the result is delivered to the
            // fragment rather than only to the activity.
            selectGiftFragment.startActivityForResult(sendGiftIntent, 1);
        }else{
            Toast.makeText(selectGiftFragment.getActivity(),
                    selectGiftFragment.getString(R.string.error_credits), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGiftLongClick(View view, int index) {
    }
}
