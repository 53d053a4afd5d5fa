/*
 * Builds a settings dialog from a layout and fills the gender radio group, the five-row distance
 * spinner and the two check boxes from the arguments. OK and Cancel go to separate listener
 * classes. The show and key listeners are attached after the dialog is built because they take it
 * as an argument. The public getters read the widgets back and overwrite the matching fields, so
 * they work only after onCreateDialog has found the views.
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
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Hot game filters: the gender to show (filter), the distance row (spinner), and whether profiles
 * already liked (rangeStart) or matched (rangeEnd) are shown again. OK reports through
 * ActionListener; Cancel and keys report nothing.
 */
public class HotgameSettingsDialog extends DialogFragment {

    public interface ActionListener {
        void onHotgameSettingsChange(int filter, int spinnerPosition, int rangeStart, int rangeEnd);
    }

    ActionListener listener;
    Spinner spinner;
    /**
     * These start as the argument values, and each getter below replaces its field with what the
     * widgets show; no getter here refreshes spinnerPosition.
     */
    int filterValue, spinnerPosition, rangeStart, rangeEnd;
    private RadioGroup genderGroup;
    private CheckBox likedBox, matchesBox;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (ActionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement HotgameSettingsDialog.ActionListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no arguments an empty bundle is used, so every default applies: any gender (2), the
        // first distance row, and both boxes unchecked.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        filterValue = args.getInt("sex", 2);
        spinnerPosition = args.getInt("distance", 0);
        rangeStart = args.getInt("liked", 0);
        rangeEnd = args.getInt("matches", 0);

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_hotgame_settings, null);
        genderGroup = (RadioGroup) view.findViewById(R.id.hotgameGender);
        // 0 checks Male and 1 checks Female; every other value, such as the default 2 or an
        // unexpected 7, checks Any.
        genderGroup.check(filterValue == 0 ? R.id.hotgameMale : filterValue == 1 ? R.id.hotgameFemale : R.id.hotgameAny);

        spinner = (Spinner) view.findViewById(R.id.hotgameDistance);
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(getActivity(), android.R.layout.simple_spinner_item,
                new CharSequence[] {getText(R.string.dialog_nearby_0), getText(R.string.dialog_nearby_1),
                        getText(R.string.dialog_nearby_2), getText(R.string.dialog_nearby_3), getText(R.string.dialog_nearby_4)});
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // The stored value is a row index into the five labels, 0 to 4, not a distance.
        spinner.setSelection(spinnerPosition);

        likedBox = (CheckBox) view.findViewById(R.id.hotgameLiked);
        // Any nonzero flag checks its box; the getters later write back only 0 or 1.
        likedBox.setChecked(rangeStart != 0);
        matchesBox = (CheckBox) view.findViewById(R.id.hotgameMatches);
        matchesBox.setChecked(rangeEnd != 0);

        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.title_dialog_hotgame_settings)
                .setView(view)
                .setPositiveButton(R.string.action_ok, new HotgameSettingsSaveListener(this))
                .setNegativeButton(R.string.action_cancel, new HotgameSettingsCancelListener(this))
                .create();
        alertDialog.setOnShowListener(new HotgameSettingsShowListener(this, alertDialog));
        alertDialog.setOnKeyListener(new HotgameSettingsKeyListener(this));
        return alertDialog;
    }

    public int getFilterValue() {
        int checked = genderGroup.getCheckedRadioButtonId();
        // Inverse of the mapping in onCreateDialog. With no button checked the id is -1, which
        // also gives 2.
        filterValue = checked == R.id.hotgameMale ? 0 : checked == R.id.hotgameFemale ? 1 : 2;
        return filterValue;
    }

    public int getRangeStart() {
        rangeStart = likedBox.isChecked() ? 1 : 0;
        return rangeStart;
    }

    public int getRangeEnd() {
        rangeEnd = matchesBox.isChecked() ? 1 : 0;
        return rangeEnd;
    }
}
