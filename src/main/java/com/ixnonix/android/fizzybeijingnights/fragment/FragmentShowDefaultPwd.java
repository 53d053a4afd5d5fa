package com.ixnonix.android.fizzybeijingnights.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.ixnonix.android.fizzybeijingnights.util.SaveUserUtils;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Shown instead of the log-out question while no e-mail is bound: without one the account can't
 * be signed in again, so it asks to bind one and tells the password kept on this device (the
 * random one made at a quick sign-up). OK only closes (DefaultPwdDismissListener).
 */
public class FragmentShowDefaultPwd extends DialogFragment {

    public FragmentShowDefaultPwd() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_default_pwd, null);
        TextView message = (TextView) view.findViewById(R.id.tv_default_pwd_message);
        message.setText(getString(R.string.default_pwd_message, new SaveUserUtils(getActivity()).getPwd()));
        view.findViewById(R.id.tv_default_pwd_ok).setOnClickListener(new DefaultPwdDismissListener(this));
        return new AlertDialog.Builder(getActivity()).setView(view).create();
    }
}
