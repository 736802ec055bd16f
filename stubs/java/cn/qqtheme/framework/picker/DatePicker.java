/* Stand-in for the qqtheme WheelPicker's DatePicker (cn.qqtheme.framework.picker): a year-month-day
   picker shown as the platform's DatePickerDialog, limited to the range set, that hands the chosen
   date to the listener as zero-padded strings. Only the members the app calls. */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.DatePickerDialog;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker {
    private final Activity activity;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private OnYearMonthDayPickListener listener;

    /** mode 0 is year-month-day, the only mode the app uses. */
    public DatePicker(Activity activity, int mode) {
        // The mode argument is ignored, so every picker shows year, month and day, unlike the
        // library, where mode also selects year-month or month-day pickers.
        this.activity = activity;
        start.set(1900, Calendar.JANUARY, 1);
        end.add(Calendar.YEAR, 100);
    }

    /** month is 1-based. */
    public void setRangeStart(int year, int month, int day) {
        start.set(year, month - 1, day, 0, 0, 0);
    }

    /** month is 1-based. */
    public void setRangeEnd(int year, int month, int day) {
        end.set(year, month - 1, day, 23, 59, 59);
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        // Starts on today, moved into the range when today lies outside it.
        Calendar initial = Calendar.getInstance();
        if (initial.before(start)) {
            initial = (Calendar) start.clone();
        } else if (initial.after(end)) {
            initial = (Calendar) end.clone();
        }
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int year, int month, int day) {
                if (listener != null) {
                    listener.onDatePicked(String.valueOf(year),
                            String.format(Locale.US, "%02d", month + 1),
                            String.format(Locale.US, "%02d", day));
                }
            }
        }, initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(start.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(end.getTimeInMillis());
        dialog.show();
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
