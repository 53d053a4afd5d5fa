/*
 * Shows the notification types as a single-choice list with nothing checked at first (index -1),
 * plus OK and Show-all buttons, and reports to the host activity bound in onAttach. A row tap
 * reports and leaves the dialog open, while a button press reports and closes it.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * The type filter of the notifications tab. A checked row reports its notification type through
 * onNotificationSelected; each button reports itself through onNotificationFilter (OK: that type,
 * "Show all": every type).
 */
public class NotificationsFilterDialog extends DialogFragment {

    public interface NotificationFilterListener {
        void onNotificationSelected(int mtype);

        void onNotificationFilter(int button);
    }

    /** The notification type of each row of R.array.notification_types. */
    static final int[] TYPES = {0, 1, 3, 6, 9};

    NotificationFilterListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (NotificationFilterListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement NotificationFilterListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Here which is the button constant: DialogInterface.BUTTON_POSITIVE (-1) for OK and
        // BUTTON_NEUTRAL (-3) for Show all. The host tells them apart only by that value.
        DialogInterface.OnClickListener buttonListener = (dialog, which) -> listener.onNotificationFilter(which);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getText(R.string.title_dialog_notifications_filter));
        // TYPES needs one entry per array row. A tap on row 2, for example, reports type 3 rather
        // than 2.
        builder.setSingleChoiceItems(R.array.notification_types, -1, (dialog, which) -> listener.onNotificationSelected(TYPES[which]));
        builder.setPositiveButton(getText(R.string.action_ok), buttonListener);
        builder.setNeutralButton(getText(R.string.action_show_all), buttonListener);
        return builder.create();
    }
}
