/* Stand-in for bigkoo Android-PickerView's TimePickerView: the platform's DatePickerDialog, then,
   when the type shows hours or minutes, its TimePickerDialog; the chosen date and time go to the
   listener as a Date (fields not shown keep the current time; the View argument is null). Wheel
   styling calls are accepted and ignored. */
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private final Builder b;

    private TimePickerView(Builder builder) {
        b = builder;
    }

    public void show() {
        final Calendar calendar = Calendar.getInstance();
        // The date dialog is shown whatever the first three type entries say, and seconds are
        // never asked for. The library instead hides the wheels whose type entry is false and
        // shows a seconds wheel when the last entry is true.
        DatePickerDialog dateDialog = new DatePickerDialog(b.context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                calendar.set(year, month, day);
                if (b.type[3] || b.type[4]) {
                    TimePickerDialog timeDialog = new TimePickerDialog(b.context, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hour, int minute) {
                            calendar.set(Calendar.HOUR_OF_DAY, hour);
                            calendar.set(Calendar.MINUTE, minute);
                            deliver(calendar.getTime());
                        }
                    }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
                    dress(timeDialog);
                    timeDialog.show();
                } else {
                    deliver(calendar.getTime());
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dress(dateDialog);
        dateDialog.show();
    }

    /** Title, button texts and outside-touch setting; the dialogs handle their own buttons. */
    private void dress(android.app.AlertDialog dialog) {
        DialogInterface.OnClickListener self = (DialogInterface.OnClickListener) dialog;
        if (b.title != null) {
            dialog.setTitle(b.title);
        }
        if (b.submitText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, b.submitText, self);
        }
        if (b.cancelText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, b.cancelText, self);
        }
        dialog.setCanceledOnTouchOutside(b.outSideCancelable);
    }

    private void deliver(Date date) {
        if (b.listener != null) {
            b.listener.onTimeSelect(date, null);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        /** year, month, day, hours, minutes, seconds */
        private boolean[] type = {true, true, true, true, true, true};
        private String title;
        private String submitText;
        private String cancelText;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubmitText(String text) {
            this.submitText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            this.cancelText = text;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        /** Wheel styling, ignored by the platform dialogs. */
        public Builder setTitleColor(int color) {
            return this;
        }

        /** Wheel styling, ignored by the platform dialogs. */
        public Builder setSubmitColor(int color) {
            return this;
        }

        /** Wheel styling, ignored by the platform dialogs. */
        public Builder setCancelColor(int color) {
            return this;
        }

        /** Wheel styling, ignored by the platform dialogs. */
        public Builder setTitleSize(int size) {
            return this;
        }

        /** Wheel styling, ignored by the platform dialogs. */
        public Builder setContentSize(int size) {
            return this;
        }

        /** Wheel behaviour, ignored by the platform dialogs. */
        public Builder isCyclic(boolean cyclic) {
            return this;
        }

        /** Wheel unit labels, ignored by the platform dialogs. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        /** Wheel unit labels, ignored by the platform dialogs. */
        public Builder isCenterLabel(boolean centerOnly) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
