// Stands in for DatePickerDialog of the PersianMaterialDateTimePicker library (com.mohamadamin), which Maven Central does not serve.
package com.mohamadamin.persianmaterialdatetimepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.icu.util.ULocale;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * Picks a day of the Persian (solar hijri) calendar: year, month and day wheels, kept between
 * the earliest and latest dates when they are set. The month given and returned counts from 0.
 */
public class DatePickerDialog extends DialogFragment {
    /** The wheel the picker starts on. */
    public enum f_2 {YEAR_VIEW, MONTH_AND_DAY_VIEW}

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private static final String[] MONTHS = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

    private OnDateSetListener listener;
    private int year, month, day;
    private f_2 startView = f_2.MONTH_AND_DAY_VIEW;
    private String fontPath;
    private boolean themeDark;
    private int[] minDate, maxDate;
    private NumberPicker yearPicker, monthPicker, dayPicker;

    /**
     * The start view here only decides which wheel takes focus, year or day, unlike the library,
     * which opens on either its year list or its month-and-day calendar.
     */
    public static DatePickerDialog Z(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth,
                                     f_2 startView, String fontPath) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.month = monthOfYear;
        dialog.day = dayOfMonth;
        dialog.startView = startView;
        dialog.fontPath = fontPath;
        return dialog;
    }

    /** A dark dialog instead of a light one. */
    public void d0(boolean themeDark) {
        this.themeDark = themeDark;
    }

    /** The earliest day that can be picked. */
    public void c0(Calendar minDate) {
        this.minDate = persianDate(minDate);
    }

    /** The latest day that can be picked. */
    public void b0(Calendar maxDate) {
        this.maxDate = persianDate(maxDate);
    }

    /** The font (an asset path) of the dialog's title. */
    public void e0(String fontPath) {
        this.fontPath = fontPath;
    }

    /** Year, month from 0 and day of the Persian calendar on the given instant. */
    static int[] persianDate(Calendar calendar) {
        android.icu.util.Calendar persian = persianCalendar();
        persian.setTimeInMillis(calendar.getTimeInMillis());
        return new int[]{persian.get(android.icu.util.Calendar.YEAR), persian.get(android.icu.util.Calendar.MONTH),
                persian.get(android.icu.util.Calendar.DAY_OF_MONTH)};
    }

    private static android.icu.util.Calendar persianCalendar() {
        return android.icu.util.Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));
    }

    private static int daysInMonth(int year, int month) {
        android.icu.util.Calendar persian = persianCalendar();
        persian.clear();
        persian.set(year, month, 1);
        return persian.getActualMaximum(android.icu.util.Calendar.DAY_OF_MONTH);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        // The dialog is three NumberPicker wheels in an AlertDialog, unlike the library, which
        // draws a header over a month grid of days and a scrolling list of years.
        yearPicker = new NumberPicker(context);
        monthPicker = new NumberPicker(context);
        dayPicker = new NumberPicker(context);
        yearPicker.setMinValue(minDate != null ? minDate[0] : 1300);
        yearPicker.setMaxValue(maxDate != null ? maxDate[0] : 1450);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        monthPicker.setDisplayedValues(MONTHS);
        dayPicker.setMinValue(1);
        yearPicker.setValue(year);
        monthPicker.setValue(month);
        NumberPicker.OnValueChangeListener bound = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                keepInRange();
            }
        };
        yearPicker.setOnValueChangedListener(bound);
        monthPicker.setOnValueChangedListener(bound);
        dayPicker.setOnValueChangedListener(bound);
        dayPicker.setMaxValue(31);
        dayPicker.setValue(day);
        keepInRange();
        wheels.addView(dayPicker);
        wheels.addView(monthPicker);
        wheels.addView(yearPicker);
        (startView == f_2.YEAR_VIEW ? yearPicker : dayPicker).requestFocus();

        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        title.setPadding(24, 24, 24, 8);
        title.setText(MONTHS[month] + " " + year);
        if (fontPath != null) {
            try {
                title.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
            } catch (RuntimeException ignored) {
                // An asset that is missing leaves the default font.
            }
        }
        return new AlertDialog.Builder(context, themeDark ? android.R.style.Theme_DeviceDefault_Dialog_Alert
                : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                .setCustomTitle(title)
                .setView(wheels)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null)
                            listener.onDateSet(DatePickerDialog.this, yearPicker.getValue(),
                                    monthPicker.getValue(), dayPicker.getValue());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /** Keeps the month and day inside the month's length and the earliest and latest dates. */
    private void keepInRange() {
        int y = yearPicker.getValue();
        boolean minYear = minDate != null && y == minDate[0], maxYear = maxDate != null && y == maxDate[0];
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        monthPicker.setDisplayedValues(MONTHS);
        int firstMonth = minYear ? minDate[1] : 0, lastMonth = maxYear ? maxDate[1] : 11;
        if (monthPicker.getValue() < firstMonth) monthPicker.setValue(firstMonth);
        if (monthPicker.getValue() > lastMonth) monthPicker.setValue(lastMonth);
        int m = monthPicker.getValue();
        int firstDay = minYear && m == minDate[1] ? minDate[2] : 1;
        int lastDay = maxYear && m == maxDate[1] ? maxDate[2] : daysInMonth(y, m);
        int d = Math.max(firstDay, Math.min(lastDay, dayPicker.getValue()));
        dayPicker.setMinValue(firstDay);
        dayPicker.setMaxValue(lastDay);
        dayPicker.setValue(d);
    }
}
