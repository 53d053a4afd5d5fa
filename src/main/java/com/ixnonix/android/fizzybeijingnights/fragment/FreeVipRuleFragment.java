/*
 * A title-less dialog fragment whose content comes from onCreateView, not onCreateDialog.
 * DialogFragment therefore wraps the layout in a dialog, using the style set in onCreate. The
 * close control's handler receives this fragment.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * The rules of the free VIP trial, opened from FreeVipDialogFragment; its close control dismisses it.
 */
public class FreeVipRuleFragment extends DialogFragment {

    /**
     * The empty constructor the framework needs to re-create the fragment.
     */
    public FreeVipRuleFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is built, for the style and theme to take
        // effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_free_vip_rule, container, false);
        // The handler is given this fragment so it can dismiss it.
        view.findViewById(R.id.tv_close).setOnClickListener(new FreeVipRuleDismissListener(this));
        return view;
    }
}
