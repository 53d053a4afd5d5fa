// Stand-in for com.bigkoo.pickerview.TimePickerView (Android-PickerView 3.x date/time wheel picker),
// which no Maven registry serves. It hands on to Android's DatePickerDialog: the Builder's texts,
// button colours and outside-cancel setting are applied to the dialog; the type (days only) and the
// wheel-only options (text size, cyclic wheels, centre label, wheel and title colours) have no
// counterpart there and are taken without effect. OK calls OnTimeSelectListener.onTimeSelect(Date,
// View) with the picked day.
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder builder;
    private final Calendar date = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void setDate(Calendar calendar) {
        if (calendar != null) {
            date.setTimeInMillis(calendar.getTimeInMillis());
        }
    }

    public void show() {
        final DatePickerDialog dialog = new DatePickerDialog(builder.context, null,
                date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, submitText(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                DatePicker picker = dialog.getDatePicker();
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                if (builder.listener != null) {
                    builder.listener.onTimeSelect(picked.getTime(), picker);
                }
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.cancel();
            }
        });
        dialog.show();
        colour(dialog.getButton(DialogInterface.BUTTON_POSITIVE), builder.submitColor);
        colour(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), builder.cancelColor);
    }

    private CharSequence submitText() {
        return builder.submitText != null ? builder.submitText : builder.context.getText(android.R.string.ok);
    }

    private CharSequence cancelText() {
        return builder.cancelText != null ? builder.cancelText : builder.context.getText(android.R.string.cancel);
    }

    private static void colour(Button button, Integer color) {
        if (button != null && color != null) {
            button.setTextColor(color);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private String cancelText;
        private String submitText;
        private Integer submitColor;
        private Integer cancelColor;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setContentSize(int size) {
            return this;
        }

        public Builder setTitleSize(int size) {
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            return this;
        }

        public Builder setTextColorCenter(int color) {
            return this;
        }

        public Builder setTitleColor(int color) {
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
