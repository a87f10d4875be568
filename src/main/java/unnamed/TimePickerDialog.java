/*
 * Wraps a platform DatePickerDialog: callers set the range, title, preselected date and listener,
 * then call showPicker. On confirm, the picked day becomes a Date at local midnight and goes to
 * whatever listener is set at that moment.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;
import java.util.Date;

/**
 * Date picker in a dialog: a range of selectable dates, a preselected date, and the picked date
 * handed to the listener on confirm.
 */
public class TimePickerDialog {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final DatePickerDialog dialog;
    private OnTimeSelectListener listener;

    public TimePickerDialog(Context context, Type type) {
        dialog = new DatePickerDialog(context);
        // The listener field is read at confirm time, so it may be set after construction; month
        // arrives 0-based and clear() zeroes the time, so month 4, day 6 yields midnight on May 6.
        dialog.setOnDateSetListener((view, year, month, day) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month, day);
            if (listener != null) {
                listener.onTimeSelect(calendar.getTime());
            }
        });
    }

    /**
     * From January 1 of startYear to endYear, month (0-based) and day.
     */
    public void setRange(int startYear, int endYear, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(startYear, 0, 1);
        dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        // The same cleared calendar is reused, so milliseconds stay zero; ending at 23:59:59 keeps
        // the whole last day selectable, e.g. month 11, day 31 ends the range at the last second
        // of endYear.
        calendar.set(endYear, month, day, 23, 59, 59);
        dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    public void setSelectedDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        // Fields are read in the default time zone; a null date throws here.
        calendar.setTime(date);
        dialog.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void showPicker() {
        dialog.show();
    }
}
