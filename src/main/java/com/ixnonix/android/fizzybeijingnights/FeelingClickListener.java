/*
 * Grid callback for the mood picker: the tapped Feeling is stored on SelectFeelingFragment and the
 * fragment is told to apply it.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

import com.ixnonix.android.fizzybeijingnights.adapter.FeelingAdapter;
import com.ixnonix.android.fizzybeijingnights.model.Feeling;

/**
 * A tapped mood becomes the account's mood.
 */
class FeelingClickListener implements FeelingAdapter.OnFeelingClickListener {
    final SelectFeelingFragment fragment;

    FeelingClickListener(SelectFeelingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFeelingClick(View view, Feeling feeling, int position) {
        // The field is assigned first, so selectedFeeling already holds the tapped mood when
        // setFeeling runs.
        fragment.selectedFeeling = feeling;
        fragment.setFeeling();
    }
}
