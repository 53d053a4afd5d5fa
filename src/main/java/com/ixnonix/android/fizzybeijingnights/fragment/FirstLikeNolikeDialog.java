package com.ixnonix.android.fizzybeijingnights.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Hint shown after the first like or the first dislike. "Undo" puts the card back through
 * LikeResultCallback (FirstLikeNolikeClickListener); "OK" only closes (FirstLikeDismissListener).
 * The kind and the name are kept in its arguments, so a dialog re-created after rotation shows the
 * same hint; the fragment that shows it sets the listener again then.
 */
public class FirstLikeNolikeDialog extends DialogFragment {

    public interface LikeResultCallback {
        void onResult();
    }

    LikeResultCallback listener;

    public FirstLikeNolikeDialog() {
    }

    @SuppressLint("ValidFragment")
    public FirstLikeNolikeDialog(Boolean isLike, String fullname) {
        Bundle args = new Bundle();
        args.putBoolean("isLike", isLike);
        args.putString("fullname", fullname);
        setArguments(args);
    }

    public void setListener(LikeResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_first_like, null);
        ((TextView) view.findViewById(R.id.tv_firstlike)).setText(
                String.format(getString(getArguments().getBoolean("isLike") ? R.string.first_like_hint : R.string.first_nolike_hint),
                        getArguments().getString("fullname")));
        view.findViewById(R.id.tv_undo).setOnClickListener(new FirstLikeNolikeClickListener(this));
        view.findViewById(R.id.tv_ok).setOnClickListener(new FirstLikeDismissListener(this));
        return new AlertDialog.Builder(getActivity()).setView(view).create();
    }
}
