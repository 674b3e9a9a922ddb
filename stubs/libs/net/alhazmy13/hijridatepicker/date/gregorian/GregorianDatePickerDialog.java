// Stands in for GregorianDatePickerDialog of the HijriDatePicker library (net.alhazmy13.hijridatepicker), which Maven Central does not serve.
package net.alhazmy13.hijridatepicker.date.gregorian;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/** Picks a Gregorian day, between the earliest and latest dates when they are set. The month counts from 0. */
public class GregorianDatePickerDialog extends DialogFragment {
    public interface OnDateSetListener {
        void onDateSet(GregorianDatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener listener;
    private int year, month, day;
    private boolean themeDark;
    private Calendar minDate, maxDate;

    public static GregorianDatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear,
                                                        int dayOfMonth) {
        GregorianDatePickerDialog dialog = new GregorianDatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.month = monthOfYear;
        dialog.day = dayOfMonth;
        return dialog;
    }

    /** A dark dialog instead of a light one. */
    public void h0(boolean themeDark) {
        this.themeDark = themeDark;
    }

    /** The latest day that can be picked. */
    public void f0(Calendar maxDate) {
        this.maxDate = maxDate;
    }

    /** The earliest day that can be picked. */
    public void g0(Calendar minDate) {
        this.minDate = minDate;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This uses the platform DatePicker inside an AlertDialog, while the library draws its own
        // calendar view.
        final DatePicker picker = new DatePicker(getActivity());
        if (minDate != null) picker.setMinDate(minDate.getTimeInMillis());
        if (maxDate != null) picker.setMaxDate(maxDate.getTimeInMillis());
        picker.updateDate(year, month, day);
        return new AlertDialog.Builder(getActivity(), themeDark ? android.R.style.Theme_DeviceDefault_Dialog_Alert
                : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                .setView(picker)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        picker.clearFocus();
                        if (listener != null)
                            listener.onDateSet(GregorianDatePickerDialog.this, picker.getYear(), picker.getMonth(),
                                    picker.getDayOfMonth());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
