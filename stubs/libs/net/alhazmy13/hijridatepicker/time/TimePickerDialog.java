// Stands in for TimePickerDialog of the HijriDatePicker library (net.alhazmy13.hijridatepicker), which Maven Central does not serve.
package net.alhazmy13.hijridatepicker.time;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/** Picks an hour and a minute (seconds are always 0); the hours given as turned off can't be picked. */
public class TimePickerDialog extends DialogFragment {
    public interface OnTimeSetListener {
        void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second);
    }

    private OnTimeSetListener listener;
    private int hour, minute;
    private List<Integer> disabledHours;

    /**
     * is24HourMode and fontPath go unused in this stub, whose hour wheel always runs from 0 to 23;
     * the library's dialog honours is24HourMode and shows a 12-hour clock with AM and PM when it
     * is false.
     */
    public static TimePickerDialog E(OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourMode,
                                     String fontPath, ArrayList<Integer> disabledHours) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.listener = listener;
        dialog.hour = hourOfDay;
        dialog.minute = minute;
        dialog.disabledHours = disabledHours;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final List<Integer> hours = new ArrayList<>();
        for (int h = 0; h < 24; h++) if (disabledHours == null || !disabledHours.contains(h)) hours.add(h);
        String[] labels = new String[hours.size()];
        int selected = 0;
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(hours.get(i));
            if (hours.get(i) <= hour) selected = i;
        }
        final NumberPicker hourPicker = new NumberPicker(getActivity());
        final NumberPicker minutePicker = new NumberPicker(getActivity());
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(Math.max(0, labels.length - 1));
        if (labels.length > 0) hourPicker.setDisplayedValues(labels);
        hourPicker.setValue(selected);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setValue(minute);
        LinearLayout wheels = new LinearLayout(getActivity());
        wheels.setGravity(Gravity.CENTER);
        wheels.addView(hourPicker);
        wheels.addView(minutePicker);
        return new AlertDialog.Builder(getActivity())
                .setView(wheels)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null && !hours.isEmpty())
                            listener.onTimeSet(TimePickerDialog.this, hours.get(hourPicker.getValue()),
                                    minutePicker.getValue(), 0);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
