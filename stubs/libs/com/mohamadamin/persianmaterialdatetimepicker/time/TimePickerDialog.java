// Stands in for TimePickerDialog of the PersianMaterialDateTimePicker library (com.mohamadamin), which Maven Central does not serve.
package com.mohamadamin.persianmaterialdatetimepicker.time;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.List;

/** Picks an hour and a minute; the hours given as turned off can't be picked. */
public class TimePickerDialog extends DialogFragment {
    public interface OnTimeSetListener {
        void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute);
    }

    private OnTimeSetListener listener;
    private int hour, minute;
    private List<Integer> disabledHours;

    /**
     * is24HourMode and fontPath are ignored here, so the wheel always shows hours 0 to 23, unlike
     * the library, which shows 12 hours and an AM/PM choice when 24-hour mode is off.
     */
    public static TimePickerDialog n0(OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourMode,
                                      String fontPath, List<Integer> disabledHours) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.listener = listener;
        dialog.hour = hourOfDay;
        dialog.minute = minute;
        dialog.disabledHours = disabledHours;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final RadialPickerLayout wheels = new RadialPickerLayout(getActivity());
        wheels.setTime(hour, minute, disabledHours);
        return new AlertDialog.Builder(getActivity())
                .setView(wheels)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null && wheels.getHours() >= 0)
                            listener.onTimeSet(wheels, wheels.getHours(), wheels.getMinutes());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
