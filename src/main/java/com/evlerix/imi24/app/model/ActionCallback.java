/*
 * Listener contract for a range-and-time picker: a min/max selection, a clear, and hour/minute
 * changes tagged by time type.
 */
package com.evlerix.imi24.app.model;

public interface ActionCallback {
    public void onSelected(int min,int max);
    public void onCleared();
    public void onTimeChanged(int timeType,int hour,int minute);
    public void onRangeChanged(int timeType,int hour,int minute);
}
