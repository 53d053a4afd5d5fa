/*
 * Asks the user to confirm a super like on a named person and reports the answer through
 * SuperLikeCallback. The name comes from the one-argument constructor and is formatted into two
 * string resources in onCreateDialog, which also attaches a No and a Yes click listener. Each
 * listener calls onResult, with false or true, and then dismisses the dialog. onCreateView clears
 * the window background and onStart sizes the window, so the visible frame is the inflated layout.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnonix.fizzybeijingnights.android.R;

// ------------------------------- SuperLike dialog -----------------------------------------
public class SuperLikeDialogFragment extends DialogFragment {

    /**
     * Substituted into both message strings; it stays empty when the no-argument constructor is
     * used.
     */
    public String userName = "";
    private TextView whoText, noticeText;
    public SuperLikeCallback listener;

    /**
     * Gets false for the No view and true for Yes. It is called before dismiss, so the fragment is
     * still attached while the callback runs.
     */
    public interface SuperLikeCallback {
        void onResult(boolean action);
    }

    public SuperLikeDialogFragment(){}

    public void setListener(SuperLikeCallback listener) {
        this.listener = listener;
    }

    @SuppressLint("ValidFragment")
    public SuperLikeDialogFragment(String name) {
        userName = name;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated with a null parent because AlertDialog.Builder.setView attaches it later.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_surperlike, null);
        whoText = (TextView) view.findViewById(R.id.tv_surperlikewho);
        noticeText = (TextView) view.findViewById(R.id.tv_surperlike2);
        whoText.setText(String.format(getString(R.string.superlike), userName));
        noticeText.setText(String.format(getString(R.string.superlikenotice), userName));
        view.findViewById(R.id.tv_not)
                .setOnClickListener(new SuperLikeNoListener(this));
        view.findViewById(R.id.tv_yes)
                .setOnClickListener(new SuperLikeYesListener(this));
        builder.setView(view);
        return builder.create();
    }

    class SuperLikeNoListener implements View.OnClickListener {
        final SuperLikeDialogFragment fragment;

        SuperLikeNoListener(SuperLikeDialogFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            // listener is used without a null check, so setListener must be given a callback
            // before the dialog is shown.
            fragment.listener.onResult(false);
            fragment.dismiss();
        }
    }

    class SuperLikeYesListener implements View.OnClickListener {
        final SuperLikeDialogFragment fragment;

        SuperLikeYesListener(SuperLikeDialogFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.listener.onResult(true);
            fragment.dismiss();
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is non-null here because DialogFragment builds the dialog through
        // onCreateDialog before it calls onCreateView. The transparent background leaves the
        // inflated layout's own shape as the visible frame.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        if (dialog != null) {
            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenWidth = displayMetrics.widthPixels;
            // Width is 80% of the screen width in pixels, truncated: a 1080 px screen gives 864
            // px. Height wraps the content.
            dialog.getWindow().setLayout((int) (screenWidth * 0.8), width);
        }
    }

}
