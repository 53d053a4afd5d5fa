/*
 * Inflates the settings layout and gives each row a click handler built with this fragment. The
 * share row instead uses a lambda that opens a new DialogFragmentShare. feedbackFormat is loaded
 * here, so it is set only after onCreateView has run.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * The settings section of FizzyMainActivity: account, about us, terms, feedback by e-mail, rating
 * the app and sharing it with WeChat friends.
 */
public class FizzySetingFragment extends Fragment {

    /** Body of the feedback e-mail: app name, version, OS release, model, model. */
    String feedbackFormat;

    /**
     * The empty constructor needed when the framework re-creates the fragment.
     */
    public FizzySetingFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fizzy_setting, container, false);
        // Read on every view creation. It is null before the first onCreateView.
        feedbackFormat = getString(R.string.feedback_format);

        view.findViewById(R.id.tv_setting_account).setOnClickListener(new OpenAccountClickListener(this));
        view.findViewById(R.id.tv_setting_aboutus).setOnClickListener(new AboutUsClickListener(this));
        view.findViewById(R.id.tv_setting_terms).setOnClickListener(new TermsOfServiceClickListener(this));
        view.findViewById(R.id.tv_setting_feedback).setOnClickListener(new FeedbackEmailClickListener(this));
        view.findViewById(R.id.tv_setting_rate).setOnClickListener(new RateAppClickListener(this));
        // Each tap shows a fresh DialogFragmentShare under the tag "share", using the manager this
        // fragment belongs to.
        view.findViewById(R.id.tv_setting_share).setOnClickListener(v -> new DialogFragmentShare().show(getFragmentManager(), "share"));
        return view;
    }
}
