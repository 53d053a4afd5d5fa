/*
 * Checks the about-me text when Save is clicked and returns it to the caller as the "str" extra
 * with result code 10007. Empty text or text over 300 characters instead shows a notice dialog and
 * keeps the editor open.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.fragment.DialogNotify;
import com.ixnonix.fizzybeijingnights.android.R;

class AboutMeSaveClickListener implements android.view.View.OnClickListener {
    final EditAboutMeActivity activity;
    AboutMeSaveClickListener(EditAboutMeActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // The 300 limit matches the one the counter shows, and the same dialog covers both empty
        // and over-long text.
        if(this.activity.editText.getText().toString().isEmpty()||this.activity.editText.getText().toString().length()>300){
            DialogNotify dialog = new DialogNotify(this.activity.getString(R.string.textmax300));
            dialog.show(this.activity.getSupportFragmentManager(),"maxtext");
            return;
        }else {
            Intent intent = new Intent();
            intent.putExtra("str", this.activity.editText.getText().toString());
            // Finishing right after setResult hands the text back to the activity that started
            // this editor for a result.
            this.activity.setResult(10007, intent);
            this.activity.finish();
        }
    }
}
