/*
 * Hosts one ChatFragment in container_body and passes activity-level events on to it. It forwards
 * image-source choices, activity results and permission results, and it closes the emoji popup on
 * pause. The fragment is saved through the FragmentManager and fetched again on recreation, so the
 * same instance keeps handling these calls. When the user presses back, the fragment sends a chat
 * update, the app-wide current chat id is set to 0, and the activity finishes.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;
import com.ixnonix.android.fizzybeijingnights.dialogs.MsgImageChooseDialog;
import com.ixnonix.fizzybeijingnights.android.R;

public class ChatActivity extends ActivityBase implements MsgImageChooseDialog.MsgImageChooseListener
{
    /**
     * Several methods cast this field to ChatFragment, so it must always hold one: either a new
     * ChatFragment or the one saved in onSaveInstanceState.
     */
    Fragment currentFragment;
    Boolean restored = false;

    @Override
    public void onGallery() {
        ((ChatFragment)currentFragment).openGallery();
    }

    @Override
    public void onCamera() { ((ChatFragment)currentFragment).openCamera(); }

    /**
     * This follows the usual Activity touch flow: report user interaction on ACTION_DOWN, let the
     * window handle the event first, and fall back to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Pass the event to the Window
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            onUserInteraction();
        }
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }

        return onTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        currentFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        ((ChatFragment) currentFragment).sendChatUpdate();
        // This runs before finish so that, once this screen closes, the app-wide chat id no longer
        // refers to this chat.
        App.getInstance().setCurrentChatId(0);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fizzychat);

        if (savedInstanceState != null) {
            currentFragment = getSupportFragmentManager().getFragment(savedInstanceState, "currentFragment");
            restored = savedInstanceState.getBoolean("restore", false);
        } else {
            currentFragment = new ChatFragment();
            restored = false;
        }

        // The replace also runs on recreation, putting the fragment fetched from the saved state
        // into the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_body, currentFragment).commit();
    }

    @Override
    protected void onPause() {
        ((ChatFragment)currentFragment).dismissEmojiPopup();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,  String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        currentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean("restore", true);
        // putFragment needs currentFragment to be attached to this manager, which the replace in
        // onCreate ensures.
        getSupportFragmentManager().putFragment(savedInstanceState, "currentFragment", currentFragment);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
