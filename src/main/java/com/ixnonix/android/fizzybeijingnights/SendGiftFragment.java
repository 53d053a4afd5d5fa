/*
 * Sends the chosen gift and an optional message to a profile, then closes the screen if the send
 * went through. The send menu item calls sendGift, which records the balance, shows a progress
 * dialog that cannot be cancelled and queues SendGiftRequest; the request reads giftId, giftTo and
 * the message from this fragment. The error listener ends in onSendFinished, which judges success
 * only by whether the App balance dropped below the recorded value. The emoji button and popup
 * report back through small listener classes that call updateEmojiIcon and onPopupDismissed.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.ImageLoader;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

import github.ankushsachdeva.emojicon.EmojiconEditText;
import github.ankushsachdeva.emojicon.EmojiconsPopup;

/**
 * Sends the chosen gift with a message (up to 140 characters, emoji keyboard) to a profile; the gift's cost
 * is taken from the balance when the server accepts it. Extras: giftId, giftTo, giftCost, imgUrl.
 */
public class SendGiftFragment extends Fragment {

    EmojiconEditText messageText;
    /** The emoji keyboard; both names are the one popup. */
    EmojiconsPopup emojiPopup;
    EmojiconsPopup emojiconsPopup;
    ImageView emojiButton;
    ImageView giftImage;

    long giftId;
    long giftTo;
    int giftCost;
    /**
     * Never null: onCreate turns a missing extra into an empty string, so onCreateView can test
     * its length.
     */
    String imgUrl = "";

    /**
     * Stops sendGift from starting a second request while one is pending; onSendFinished clears
     * it.
     */
    boolean loading = false;
    /**
     * The App balance when the latest send started; onSendFinished compares the balance against
     * it.
     */
    private int balanceBeforeSend;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu to be called, and that method supplies the send action.
        setHasOptionsMenu(true);
        giftId = getActivity().getIntent().getLongExtra("giftId", 0);
        giftTo = getActivity().getIntent().getLongExtra("giftTo", 0);
        giftCost = getActivity().getIntent().getIntExtra("giftCost", 0);
        String url = getActivity().getIntent().getStringExtra("imgUrl");
        imgUrl = url == null ? "" : url;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_gift, container, false);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.msg_loading));
        // The dialog cannot be cancelled, so the user cannot dismiss it while a send is pending.
        progressDialog.setCancelable(false);

        giftImage = (ImageView) view.findViewById(R.id.giftImage);
        // An empty URL skips the image load and leaves the layout's own image in place.
        if (imgUrl.length() > 0) {
            App.getInstance().getImageLoader().get(imgUrl,
                    ImageLoader.getImageListener(giftImage, R.drawable.img_loading, R.drawable.img_loading));
        }
        messageText = (EmojiconEditText) view.findViewById(R.id.messageText);
        messageText.addTextChangedListener(new SendGiftTextWatcher(this));
        emojiButton = (ImageView) view.findViewById(R.id.emojiBtn);
        emojiButton.setOnClickListener(new SendGiftEmojiClickListener(this));

        emojiPopup = new EmojiconsPopup(view, getActivity());
        emojiconsPopup = emojiPopup;
        emojiPopup.setSizeForSoftKeyboard();
        emojiPopup.setOnDismissListener(new SendGiftDismissListener(this));
        emojiPopup.setOnSoftKeyboardOpenCloseListener(new EmojiconsPopupListener(this));
        emojiPopup.setOnEmojiconClickedListener(new SendGiftEmojiconClickListener(this));
        emojiPopup.setOnEmojiconBackspaceClickedListener(new EmojiBackspaceListener(this));
        // The popup was just created and is not showing yet, so this sets the emoji icon.
        updateEmojiIcon();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_send_gift, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_send_gift) {
            sendGift();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The popup and the dialog are shown over this view's window, so they are dismissed before
        // the view goes away.
        if (emojiPopup != null && emojiPopup.isShowing()) emojiPopup.dismiss();
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

    /** The emoji control shows the keyboard icon while the emoji popup is open. */
    public void updateEmojiIcon() {
        emojiButton.setImageResource(emojiPopup.isShowing() ? R.drawable.gift_ic_keyboard : R.drawable.gift_ic_emoji);
    }

    public void onPopupDismissed() {
        emojiButton.setImageResource(R.drawable.gift_ic_emoji);
    }

    public void sendGift() {
        if (loading) return;
        // When offline, a short toast is shown and nothing is queued, so loading stays false and
        // the user can try again.
        if (!App.getInstance().isConnected()) {
            Toast.makeText(getActivity(), getText(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
            return;
        }
        loading = true;
        // The balance is recorded before the request is queued. For example, 100 here and 90 when
        // the send finishes counts as sent.
        balanceBeforeSend = App.getInstance().getBalance();
        progressDialog.show();
        App.getInstance().addToRequestQueue(new SendGiftRequest(this, Request.Method.POST,
                "https://api.app.example/api/v2/method/gifts.send.inc.php", null,
                new SendGiftResponseListener(this), new SendGiftErrorListener(this)));
    }

    /** The server's answer arrived: a sent gift (its cost was taken) closes the screen, else it stays. */
    public void onSendFinished() {
        // loading and the dialog are reset before the isAdded check, so they are cleared even if
        // the fragment has already been detached.
        loading = false;
        if (progressDialog.isShowing()) progressDialog.dismiss();
        if (!isAdded()) return;
        // Success is judged only by the balance: 100 before and 90 now counts as sent. 100 before
        // and 100 now shows the not-sent message and keeps the screen open for another try.
        if (App.getInstance().getBalance() < balanceBeforeSend) {
            Toast.makeText(getActivity(), getString(R.string.msg_gift_sent), Toast.LENGTH_SHORT).show();
            // RESULT_OK lets a caller that started this screen for a result, such as the gift
            // picker, close as well.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            Toast.makeText(getActivity(), getString(R.string.msg_gift_not_sent), Toast.LENGTH_SHORT).show();
        }
    }
}
