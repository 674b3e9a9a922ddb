/*
 * Plain holder that groups four TextViews with a start Date and an end Date, and has no methods.
 */
package com.evlerix.imi24.app.model;

import android.widget.TextView;

import java.util.Date;

public class DateViewHolder {

    public TextView titleView;
    public TextView priceView;
    public TextView subtitleView;
    public TextView statusView;

    public Date startDate;
    public Date endDate;
}
