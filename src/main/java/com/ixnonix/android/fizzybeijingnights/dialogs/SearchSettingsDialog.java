/*
 * Fills a layout of spinners, check boxes and age fields from the argument bundle, converting each
 * stored value to a widget state. Getters convert the widgets back to those values. Both buttons
 * are created with no listener of their own, and the show and key listener classes receive the
 * built dialog and this fragment. The getters read views found in onCreateDialog, so they work
 * only after it has run.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Search filters. Apply reports all values through ActionListener; Cancel and every key, Back
 * included, report nothing (SearchSettingsShowListener, SearchSettingsKeyListener).
 */
public class SearchSettingsDialog extends DialogFragment {

    public interface ActionListener {
        void onSearchSettingsApplied(int gender, int online, int photo, int sexOrientation, int ageFrom, int ageTo, int spinnerPosition, int distance);
    }

    ActionListener listener;
    Spinner spinner;
    private Spinner genderSpinner, sexOrientationSpinner;
    private CheckBox onlineBox, photoBox, proBox;
    private EditText ageFromText, ageToText;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (ActionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement SearchSettingsDialog.ActionListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Used without a null check, so the fragment must be shown with an arguments bundle.
        Bundle args = getArguments();
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_search_settings, null);

        // Gender rows: any, male, female for the values -1, 0, 1.
        genderSpinner = (Spinner) view.findViewById(R.id.searchGender);
        genderSpinner.setAdapter(rows(R.string.label_gender_any, R.string.label_male, R.string.label_female));
        // Stored -1, 0 and 1 map to rows 0, 1 and 2. For example, female (1) selects row 2, and a
        // missing key selects Any.
        genderSpinner.setSelection(args.getInt("searchGender", -1) + 1);

        onlineBox = (CheckBox) view.findViewById(R.id.searchOnline);
        // Only a positive stored value checks the box; 0 and the default -1 both leave it clear.
        onlineBox.setChecked(args.getInt("searchOnline", -1) > 0);
        photoBox = (CheckBox) view.findViewById(R.id.searchPhoto);
        photoBox.setChecked(args.getInt("searchPhoto", -1) > 0);
        proBox = (CheckBox) view.findViewById(R.id.searchPro);
        proBox.setChecked(args.getInt("searchProMode", -1) > 0);

        ageFromText = (EditText) view.findViewById(R.id.searchAgeFrom);
        // An absent age gives 13 and 110, the same fallbacks the getters use for unreadable text.
        ageFromText.setText(Integer.toString(args.getInt("searchAgeFrom", 13)));
        ageToText = (EditText) view.findViewById(R.id.searchAgeTo);
        ageToText.setText(Integer.toString(args.getInt("searchAgeTo", 110)));

        sexOrientationSpinner = (Spinner) view.findViewById(R.id.searchSexOrientation);
        sexOrientationSpinner.setAdapter(rows(R.string.label_sex_orientation_any, R.string.sex_orientation_1,
                R.string.sex_orientation_2, R.string.sex_orientation_3, R.string.sex_orientation_4));
        // Clamped to the five rows, 0 to 4: a stored 7 selects row 4 and -2 selects row 0.
        sexOrientationSpinner.setSelection(Math.max(0, Math.min(4, args.getInt("searchSexOrientation", 0))));

        // Moderation rows: all profiles (0), moderated only (1).
        spinner = (Spinner) view.findViewById(R.id.searchModeration);
        spinner.setAdapter(rows(R.string.label_search_moderation_all, R.string.label_search_moderation_only));
        // Only a stored 0 selects row 0; any other value, including a missing key, selects row 1.
        spinner.setSelection(args.getInt("searchModeration", 1) == 0 ? 0 : 1);

        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.title_dialog_search_settings)
                .setView(view)
                .setPositiveButton(R.string.action_ok, null)
                .setNegativeButton(R.string.action_cancel, null)
                .create();
        alertDialog.setOnShowListener(new SearchSettingsShowListener(this, alertDialog));
        alertDialog.setOnKeyListener(new SearchSettingsKeyListener(this));
        return alertDialog;
    }

    /**
     * Rows follow the order of the ids, so each row's index is its argument position; rows(a, b)
     * puts b at index 1.
     */
    private ArrayAdapter<CharSequence> rows(int... ids) {
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(getActivity(), android.R.layout.simple_spinner_item);
        for (int id : ids) {
            adapter.add(getText(id));
        }
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    /**
     * Trims spaces first, so " 25 " reads as 25; blank or non-numeric text such as "abc" returns
     * the fallback.
     */
    private static int number(EditText text, int fallback) {
        try {
            return Integer.parseInt(text.getText().toString().trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public int getGender() {
        // Undoes the +1 shift: row 0 (Any) gives -1 and row 2 gives 1.
        return genderSpinner.getSelectedItemPosition() - 1;
    }

    public int getOnline() {
        // Reports 1 or -1, never 0, matching the -1 default read in onCreateDialog.
        return onlineBox.isChecked() ? 1 : -1;
    }

    public int getPhoto() {
        return photoBox.isChecked() ? 1 : -1;
    }

    /** The pro-mode filter; the search sends it as "pro". */
    public int getDistance() {
        return proBox.isChecked() ? 1 : -1;
    }

    public int getSexOrientation() {
        // Returns the row index as is, from 0 for Any through 4, the range the setter clamped to.
        return sexOrientationSpinner.getSelectedItemPosition();
    }

    public int getAgeFrom() {
        return number(ageFromText, 13);
    }

    public int getAgeTo() {
        return number(ageToText, 110);
    }
}
