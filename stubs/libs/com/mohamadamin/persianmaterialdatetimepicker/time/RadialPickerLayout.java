// Stands in for RadialPickerLayout of the PersianMaterialDateTimePicker library (com.mohamadamin), which Maven Central does not serve.
package com.mohamadamin.persianmaterialdatetimepicker.time;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/** The hour and minute wheels of a {@link TimePickerDialog}; hours that are turned off are left out. */
public class RadialPickerLayout extends LinearLayout {
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private int[] hours = new int[0];

    public RadialPickerLayout(Context context) {
        this(context, null);
    }

    public RadialPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The hour here is a plain NumberPicker wheel beside a minute wheel, unlike the library,
        // whose RadialPickerLayout is a round clock face that is turned by touch.
        hourPicker = new NumberPicker(context);
        minutePicker = new NumberPicker(context);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        addView(hourPicker);
        addView(minutePicker);
    }

    void setTime(int hour, int minute, List<Integer> disabledHours) {
        List<Integer> open = new ArrayList<>();
        for (int h = 0; h < 24; h++) if (disabledHours == null || !disabledHours.contains(h)) open.add(h);
        hours = new int[open.size()];
        String[] labels = new String[open.size()];
        int selected = 0;
        for (int i = 0; i < hours.length; i++) {
            hours[i] = open.get(i);
            labels[i] = String.valueOf(hours[i]);
            if (hours[i] <= hour) selected = i;
        }
        hourPicker.setDisplayedValues(null);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(Math.max(0, hours.length - 1));
        if (hours.length > 0) hourPicker.setDisplayedValues(labels);
        hourPicker.setValue(selected);
        minutePicker.setValue(minute);
    }

    public int getHours() {
        return hours.length > 0 ? hours[hourPicker.getValue()] : -1;
    }

    public int getMinutes() {
        return minutePicker.getValue();
    }
}
