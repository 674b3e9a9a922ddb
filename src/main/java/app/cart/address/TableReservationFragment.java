/*
 * Collects a guest count and a reservation date and time inside the shopping cart screen, stores
 * both on the shared OrderRequest, and then moves the cart flow on to its next step. The host
 * first injects the activity, order, database helper and preference store through the setters.
 * onCreateView then builds the click listener, and onViewCreated binds the views, wires the
 * listeners and restores any earlier choices. Tapping the date field opens a date picker and then
 * a time picker, and the "q22" preference picks which of two picker libraries is used. The chosen
 * time is checked against two opening intervals read from secure settings, and the next-step
 * button validates both values before swapping in the form step, the payment step or sending the
 * order.
 */
package app.cart.address;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.time.RadialPickerLayout;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.evlerix.imi24.app.activity.ShoppingCartActivity;
import com.evlerix.imi24.app.model.OrderRequest;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.imi24.app.utils.ShoppingCartDatabaseHelper;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import ui.widgets.FontPaths;
import calendar.PersianCalendar;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Cart step fragment for table reservations; it reads and writes reservationModel, which later
 * steps receive through their own setCartProduct calls.
 */
public class TableReservationFragment extends CartCallbackFragment {
    /**
     * Default shared preferences, read for the "q22" key that decides which calendar the date is
     * shown and picked in.
     */
    private SharedPreferences preferences;

    /**
     * Read once in onCreate from "q52"; when true and no RESERVE item is in the cart, the next
     * step sends the order directly instead of opening the payment type step.
     */
    public Boolean showLoginPrompt;

    /**
     * Host activity, used for views outside this fragment's layout, the sliding panel, the cart
     * contents and order sending; set by setCartActivity or onAttach.
     */
    ShoppingCartActivity cartActivity;
    /**
     * Looked up in onViewCreated from the activity layout.
     */
    private SlidingUpPanelLayout slidingPanel;

    /**
     * Order being built; the count and the UTC date string chosen here are written into it and it
     * is handed on unchanged to the next step.
     */
    OrderRequest reservationModel;
    /**
     * Only passed on to PaymentTypeFragment; not used by this fragment itself.
     */
    ShoppingCartDatabaseHelper cartHelper;

    /**
     * Shared ReserveClickListener for the next-step and continue-shopping views; created in
     * onCreateView, so it exists before bindViews attaches it.
     */
    private View.OnClickListener clickListener;
    /**
     * Guest count input; its focus listener casts it to MaterialEditText, so the layout must
     * supply that widget type.
     */
    EditText peopleCountInput;
    /**
     * Tapping it opens the pickers, and it shows the accepted date and time.
     */
    private TextView dateTimeText;

    /**
     * Shown only when the activity has dine-in enabled.
     */
    LinearLayout nextStepWaiterLayout;
    /**
     * Shown instead of nextStepWaiterLayout when dine-in is disabled.
     */
    LinearLayout noSlidingPanelLayout;

    /**
     * Lives in the activity layout and shares the same click listener as the next-step button.
     */
    private TextView continueShoppingText;

    /**
     * Next-step button in the activity layout; its text is reset to the next-step label each time
     * the views are bound.
     */
    private TextView nextStepView;

    /**
     * Left-pads values below 10 with one zero, so 7 becomes "07" and 12 stays "12"; used for
     * hours, minutes, months and days in display text and for building "HH:00" strings.
     */
    public static String formatTwoDigits(int n) {
        return (n < 10) ? "0" + n : String.valueOf(n);
    }

    /**
     * Expects cartActivity to be set already, because several views come from the activity layout
     * and the getActivity fallback in onViewCreated runs only after this call.
     */
    private void bindViews(View view) {
        // Loaded here because onViewCreated reads "q22" from it right after this method returns.
        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Replaces settings with whatever AppUtils.getOrCreateSettings returns for the current
        // value, so later reads of the opening hours do not depend on the setter alone.
        settings = AppUtils.getOrCreateSettings(getContext(), settings);

        // Views below that use cartActivity are part of the hosting activity and not of this
        // fragment's inflated layout.
        nextStepView = (TextView) cartActivity.findViewById(R.id.asc_go_next_step);
        peopleCountInput = (EditText) view.findViewById(R.id.atr_count_people_reservation);
        dateTimeText = (TextView) view.findViewById(R.id.atr_date_time_reservation);

        nextStepWaiterLayout = (LinearLayout) cartActivity.findViewById(R.id.asc_go_next_step_waiter);
        continueShoppingText = (TextView) cartActivity.findViewById(R.id.asc_ll_click_continue_shopping);
        noSlidingPanelLayout = (LinearLayout) cartActivity.findViewById(R.id.asc_ll_view_with_out_sliding_panel);

        // Dine-in mode keeps the sliding panel and shows the waiter next-step layout; otherwise
        // the panel is hidden and the plain layout is shown.
        if (cartActivity.isDineInEnabled) {
            nextStepWaiterLayout.setVisibility(View.VISIBLE);
            noSlidingPanelLayout.setVisibility(View.GONE);
        } else {
            // Reaches the activity's own slidingPanel field, since the fragment's slidingPanel is
            // only looked up later in onViewCreated.
            cartActivity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            nextStepWaiterLayout.setVisibility(View.GONE);
            noSlidingPanelLayout.setVisibility(View.VISIBLE);
        }

        // The label is set here because the same activity button can be reused by other cart
        // steps.
        nextStepView.setText(getString(R.string.next_step));
        nextStepView.setOnClickListener(clickListener);

        continueShoppingText.setOnClickListener(clickListener);

        // The date field has no text entry; any tap goes straight to the picker sequence.
        dateTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });

        nextStepView.setOnClickListener(clickListener);

        continueShoppingText.setOnClickListener(clickListener);

        // Only afterTextChanged does work; the other two callbacks are required by the interface.
        peopleCountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Strips one leading zero per pass, and setText fires this callback again, so
                // "007" becomes "07" and then "7", while a lone "0" becomes empty.
                if (editable.toString().startsWith("0")) {
                    peopleCountInput.setText(editable.toString().substring(1));
                }
            }
        });
        // Commits the typed count to the order when the field loses focus, so the value survives
        // even if the button is never pressed.
        peopleCountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Gaining focus needs no action; only leaving the field stores the value.
                if (!hasFocus) {

                    // Throws ClassCastException if the view is not a MaterialEditText.
                    MaterialEditText editText = (MaterialEditText) v;

                    String s;

                    // An empty field is stored as 0, which the click listener treats as "no count
                    // entered".
                    if (AppUtils.isNotEmpty(editText.getText().toString())) {
                        s = editText.getText().toString();
                    } else {
                        s = "0";
                    }

                    // Integer.parseInt expects the field to hold only digits at this point.
                    reservationModel.setCountReservation(Integer.parseInt(s));
                }
            }
        });
    }

    /**
     * Opens a date picker whose date callback opens a time picker, and the time callback validates
     * and stores the result, so nothing is saved until both picks finish.
     */
    private void showDatePicker() {
        // Without a fragment manager, for example when detached, no dialog can be shown and the
        // tap is ignored.
        if (getFragmentManager() != null) {

            // "fa" is also the default, so a missing "q22" value selects this branch with
            // PersianCalendar and the persianmaterialdatetimepicker dialogs; any other value uses
            // the GregorianDatePickerDialog branch.
            if (PreferenceManager.getDefaultSharedPreferences(getContext()).getString("q22", "fa")
                    .equals("fa")) {
                // Current date in the Persian calendar, used as the picker's starting selection.
                PersianCalendar initDate = new PersianCalendar();

                // The listener receives Persian year, zero-based month and day, which are combined
                // with the opening times below.
                DatePickerDialog datePickerDialog = DatePickerDialog.Z(
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                                // Moment the date was chosen; later compared with the picked time
                                // to reject a time that has already passed today.
                                Date oldDate = new Date();
                                oldDate.setTime(System.currentTimeMillis());
                                // Captured together with oldDate; supplies the time picker's
                                // starting hour and minute and the date for the same-day check.
                                Calendar c = Calendar.getInstance();

                                // Hours 0–23 listed here are passed to the time picker as
                                // disabled.
                                List<Integer> disabledHours = new ArrayList<>();

                                // Reloaded so opening times changed since the fragment was bound
                                // are used.
                                settings = AppUtils.getOrCreateSettings(getContext(), settings);

                                // "q17" and "q18" are the first interval's bounds, and "q19" and
                                // "q20" the second's, each expected as "HH:mm" since ":00" is
                                // appended before parsing.
                                String startTime1 = settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q17", "");
                                String endTime1 = settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q18", "");
                                String startTime2 = settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q19", "");
                                String endTime2 = settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q20", "");

                                // Each bound is attached to the chosen date and parsed as a full
                                // date-time, then only its "HH:mm" part is kept below.
                                Date startDate1 = AppUtils.parseDate(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " " + startTime1 + ":00", "yyyy-MM-dd HH:mm:ss");
                                Date startDate2 = AppUtils.parseDate(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " " + startTime2 + ":00", "yyyy-MM-dd HH:mm:ss");
                                Date endDate1 = AppUtils.parseDate(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " " + endTime1 + ":00", "yyyy-MM-dd HH:mm:ss");
                                Date endDate2 = AppUtils.parseDate(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " " + endTime2 + ":00", "yyyy-MM-dd HH:mm:ss");

                                // Both the bounds and the loop's hour marks are parsed in UTC, so
                                // the comparisons only compare time of day.
                                TimeZone utc = TimeZone.getTimeZone("UTC");

                                // sTime1 is the first interval's start, sTime2 the first
                                // interval's end, eTime1 the second's start and eTime2 the
                                // second's end.
                                Date sTime1 = AppUtils.parseDateInTimeZone(AppUtils.formatDate(startDate1, "HH:mm"), utc, "HH:mm");
                                Date sTime2 = AppUtils.parseDateInTimeZone(AppUtils.formatDate(endDate1, "HH:mm"), utc, "HH:mm");
                                Date eTime1 = AppUtils.parseDateInTimeZone(AppUtils.formatDate(startDate2, "HH:mm"), utc, "HH:mm");
                                Date eTime2 = AppUtils.parseDateInTimeZone(AppUtils.formatDate(endDate2, "HH:mm"), utc, "HH:mm");

                                // hours outside the opening intervals are disabled in the time picker
                                for (int i = 0; i <= 23; i++) {

                                    // Whole hour i as a UTC time of day, comparable with the four
                                    // bounds.
                                    Date mTime = null;
                                    // A new formatter each pass, set to UTC like the bounds.
                                    DateFormat df = new SimpleDateFormat("HH:mm");
                                    df.setTimeZone(utc);
                                    try {
                                        mTime = df.parse(formatTwoDigits(i) + ":00");
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    // If any bound failed to parse, no hour is disabled and the
                                    // picker allows all 24.
                                    if (sTime1 != null && eTime1 != null && eTime2 != null && sTime2 != null && mTime != null) {

                                        // Hour i stays enabled if it is strictly inside the first
                                        // interval, equal to its start, or strictly inside the
                                        // second; with 12:00–16:00 and 19:00–23:00 this enables
                                        // 12–15 and 20–22 and disables the rest, including 16, 19
                                        // and 23.
                                        if (!(((sTime2.after(mTime)) && (sTime1.before(mTime))) || (sTime1.equals(mTime)) || ((eTime2.after(mTime)) && (eTime1.before(mTime))))) {

                                            // Collected in ascending order from 0 to 23.
                                            disabledHours.add(i);
                                        }
                                    }
                                }

                                // The time picker opens at the current hour and minute in 24-hour
                                // mode, with the hours collected above disabled.
                                com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog.n0(
                                        new com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog.OnTimeSetListener() {
                                            @Override
                                            public void onTimeSet(RadialPickerLayout view, int hour, int minute) {

                                                // Rebuilds the bounds on the chosen date, but as
                                                // full date-times this time, so they can be compared
                                                // against the exact picked minute.
                                                Date startDate1 = AppUtils.parseDate(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " " + startTime1 + ":00", "yyyy-MM-dd HH:mm:ss");
                                                Date startDate2 = AppUtils.parseDate(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " " + startTime2 + ":00", "yyyy-MM-dd HH:mm:ss");
                                                Date endDate1 = AppUtils.parseDate(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " " + endTime1 + ":00", "yyyy-MM-dd HH:mm:ss");
                                                Date endDate2 = AppUtils.parseDate(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " " + endTime2 + ":00", "yyyy-MM-dd HH:mm:ss");

                                                // Picked Persian date plus hour and minute, parsed
                                                // in UTC so it lines up with the bounds below.
                                                Date currentDate = AppUtils.parseDateInTimeZone(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " " + hour + ":" + minute + ":00", TimeZone.getTimeZone("UTC"), "yyyy-MM-dd HH:mm:ss");

                                                TimeZone utc = TimeZone.getTimeZone("UTC");

                                                // These local Date values shadow the outer string
                                                // fields of the same names and follow the same start
                                                // and end pairing as sTime1 through eTime2.
                                                Date startTime1 = AppUtils.parseDateInTimeZone(AppUtils.formatDate(startDate1, "yyyy-MM-dd HH:mm:ss"), utc, "yyyy-MM-dd HH:mm:ss");
                                                Date startTime2 = AppUtils.parseDateInTimeZone(AppUtils.formatDate(endDate1, "yyyy-MM-dd HH:mm:ss"), utc, "yyyy-MM-dd HH:mm:ss");
                                                Date endTime1 = AppUtils.parseDateInTimeZone(AppUtils.formatDate(startDate2, "yyyy-MM-dd HH:mm:ss"), utc, "yyyy-MM-dd HH:mm:ss");
                                                Date endTime2 = AppUtils.parseDateInTimeZone(AppUtils.formatDate(endDate2, "yyyy-MM-dd HH:mm:ss"), utc, "yyyy-MM-dd HH:mm:ss");

                                                // Stays false when any bound is missing, so
                                                // unparsable opening times never block a choice.
                                                boolean isDisable = false;
                                                // currentDate is not part of the null check and is
                                                // used as it was parsed.
                                                if (startTime1 != null && endTime1 != null && startTime2 != null && endTime2 != null) {

                                                    // Same interval rule as the hour loop, at minute
                                                    // precision; the start-equality test appears twice
                                                    // with the same effect.
                                                    if (!(((startTime2.after(currentDate)) && (startTime1.before(currentDate))) || (startTime1.equals(currentDate)) || ((endTime2.after(currentDate)) && (endTime1.before(currentDate))) || (startTime1.equals(currentDate)))) {

                                                        isDisable = true;
                                                    }
                                                }

                                                // Turns the Persian picker values into an instant so
                                                // they can be compared with the real clock.
                                                PersianCalendar now = new PersianCalendar();
                                                now.setPersianDate(year, monthOfYear, dayOfMonth);

                                                // Copies that instant into a Calendar and then sets
                                                // the picked hour and minute; seconds and
                                                // milliseconds keep whatever the conversion left.
                                                Calendar nowCal = Calendar.getInstance();
                                                nowCal.setTimeInMillis(now.getTimeInMillis());
                                                nowCal.set(Calendar.HOUR_OF_DAY, hour);
                                                nowCal.set(Calendar.MINUTE, minute);

                                                // True marks a time earlier than now on today's
                                                // date.
                                                boolean sameDayEnable = false;

                                                // Only times on today's calendar date are checked
                                                // against the clock; other dates skip the past-time
                                                // test.
                                                if (nowCal.get(Calendar.DATE) == c.get(Calendar.DATE)
                                                        && nowCal.get(Calendar.MONTH) == c.get(Calendar.MONTH)
                                                        && nowCal.get(Calendar.YEAR) == c.get(Calendar.YEAR)
                                                        && nowCal.getTime().before(oldDate)) {

                                                    sameDayEnable = true;
                                                }

                                                // Accepted only when the time is neither in the past
                                                // today nor outside the opening intervals; a
                                                // rejected time leaves the earlier text and stored
                                                // date as they were.
                                                if (!sameDayEnable && !isDisable) {

                                                    String mm = formatTwoDigits(minute);
                                                    String h = formatTwoDigits(hour);
                                                    String m = formatTwoDigits(((monthOfYear + 1)));
                                                    String d = formatTwoDigits(dayOfMonth);
                                                    // Display text uses the Persian year, month and day
                                                    // with two-digit padding.
                                                    dateTimeText.setText(getString(R.string.date_time_reservation, h, mm, String.valueOf(year), m, d));

                                                    // The stored string is always UTC "yyyy-MM-dd
                                                    // HH:mm:ss", which onViewCreated parses back the
                                                    // same way.
                                                    SimpleDateFormat postFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                    postFormater.setTimeZone(TimeZone.getTimeZone("UTC"));

                                                    // The formatted text goes through
                                                    // AppUtils.normalizeDigits before it is stored.
                                                    String newDateStr = AppUtils.normalizeDigits(postFormater.format(nowCal.getTime()));

                                                    // A non-null date here is what lets the next-step
                                                    // click proceed.
                                                    reservationModel.setDateReservation(newDateStr);
                                                } else if (isDisable) {
                                                    // Outside-hours message, which takes the app name as
                                                    // a format argument.
                                                    Toast.makeText(getContext(), getString(R.string.your_selected_time_not_in_open_rest, getString(R.string.app_name)), Toast.LENGTH_LONG).show();
                                                } else {
                                                    // Only reached when the time is earlier than now on
                                                    // today's date.
                                                    Toast.makeText(getContext(), getString(R.string.selected_time_befor_now), Toast.LENGTH_LONG).show();
                                                }

                                            }
                                        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true, FontPaths.lightFontPath, disabledHours
                                ).show(getFragmentManager(), "TPD");
                            }

                        },
                        initDate.getPersianYear(),
                        initDate.getPersianMonth(),
                        initDate.getPersianDay(),
                        DatePickerDialog.f_2.MONTH_AND_DAY_VIEW,
                        FontPaths.lightFontPath
                );
                // Shows the Persian date dialog under the "DPD" tag.
                datePickerDialog.d0(false);
                datePickerDialog.c0(initDate);
                datePickerDialog.show(getFragmentManager(), "DPD");
            } else {

                // Current Gregorian date, used as the starting selection.
                Calendar calendar = Calendar.getInstance();

                // Receives Gregorian year, zero-based month and day.
                net.alhazmy13.hijridatepicker.date.gregorian.GregorianDatePickerDialog datePickerDialog = net.alhazmy13.hijridatepicker.date.gregorian.GregorianDatePickerDialog.newInstance(
                        new net.alhazmy13.hijridatepicker.date.gregorian.GregorianDatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(net.alhazmy13.hijridatepicker.date.gregorian.GregorianDatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {

                                // Now at the moment the date was chosen, used for the past-time
                                // check and as the time picker's starting hour and minute.
                                Date oldDate = new Date();
                                oldDate.setTime(System.currentTimeMillis());
                                Calendar oldCalDate = Calendar.getInstance();
                                oldCalDate.setTime(oldDate);

                                // Passed to the time picker without entries being added, so any
                                // hour can be picked and the check happens after selection.
                                ArrayList<Integer> disabledHour = new ArrayList<>();

                                settings = AppUtils.getOrCreateSettings(getContext(), settings);

                                // Same "q17"–"q20" interval bounds as the other branch, read when
                                // the date is set.
                                String startTime1 = settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q17", "");
                                String endTime1 = settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q18", "");
                                String startTime2 = settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q19", "");
                                String endTime2 = settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q20", "");

                                // Opens in 24-hour mode at the current hour and minute; the minute
                                // and second arguments of the callback come from this dialog.
                                net.alhazmy13.hijridatepicker.time.TimePickerDialog.E(
                                        new net.alhazmy13.hijridatepicker.time.TimePickerDialog.OnTimeSetListener() {
                                            @Override
                                            public void onTimeSet(net.alhazmy13.hijridatepicker.time.TimePickerDialog view, int hourOfDay, int minute, int second) {

                                                // Bounds are combined with the chosen Gregorian date
                                                // before comparison.
                                                Date startDate1 = AppUtils.parseDate(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " " + startTime1 + ":00", "yyyy-MM-dd HH:mm:ss");
                                                Date startDate2 = AppUtils.parseDate(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " " + startTime2 + ":00", "yyyy-MM-dd HH:mm:ss");
                                                Date endDate1 = AppUtils.parseDate(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " " + endTime1 + ":00", "yyyy-MM-dd HH:mm:ss");
                                                Date endDate2 = AppUtils.parseDate(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " " + endTime2 + ":00", "yyyy-MM-dd HH:mm:ss");

                                                // Picked moment parsed with AppUtils.parseDate
                                                // rather than in UTC, and it is later formatted to
                                                // UTC for storage.
                                                Date currentDate = AppUtils.parseDate(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " " + hourOfDay + ":" + minute + ":00", "yyyy-MM-dd HH:mm:ss");

                                                // This branch reparses the bounds in the device
                                                // zone, while the other branch uses UTC.
                                                TimeZone deviceZone = TimeZone.getDefault();

                                                // Same pairing as above: startTime1 and startTime2
                                                // bound the first interval, endTime1 and endTime2
                                                // the second.
                                                Date startTime1 = AppUtils.parseDateInTimeZone(AppUtils.formatDate(startDate1, "yyyy-MM-dd HH:mm:ss"), deviceZone, "yyyy-MM-dd HH:mm:ss");
                                                Date startTime2 = AppUtils.parseDateInTimeZone(AppUtils.formatDate(endDate1, "yyyy-MM-dd HH:mm:ss"), deviceZone, "yyyy-MM-dd HH:mm:ss");
                                                Date endTime1 = AppUtils.parseDateInTimeZone(AppUtils.formatDate(startDate2, "yyyy-MM-dd HH:mm:ss"), deviceZone, "yyyy-MM-dd HH:mm:ss");
                                                Date endTime2 = AppUtils.parseDateInTimeZone(AppUtils.formatDate(endDate2, "yyyy-MM-dd HH:mm:ss"), deviceZone, "yyyy-MM-dd HH:mm:ss");

                                                // Left false when any bound could not be parsed.
                                                boolean isDisable = false;
                                                if (startTime1 != null && endTime1 != null && startTime2 != null && endTime2 != null) {

                                                    // Accepted when strictly inside either interval or
                                                    // exactly at the first interval's start.
                                                    if (!(((startTime2.after(currentDate)) && (startTime1.before(currentDate))) || (startTime1.equals(currentDate)) || ((endTime2.after(currentDate)) && (endTime1.before(currentDate))) || (startTime1.equals(currentDate)))) {

                                                        isDisable = true;
                                                    }
                                                }

                                                // Lets the picked date's day, month and year be
                                                // compared with today.
                                                Calendar selectedCal = Calendar.getInstance();
                                                selectedCal.setTime(currentDate);
                                                boolean sameDayEnable = false;
                                                // Rejects only a time earlier than now that falls on
                                                // today's date.
                                                if (selectedCal.get(Calendar.DATE) == oldCalDate.get(Calendar.DATE)
                                                        && selectedCal.get(Calendar.MONTH) == oldCalDate.get(Calendar.MONTH)
                                                        && selectedCal.get(Calendar.YEAR) == oldCalDate.get(Calendar.YEAR)
                                                        && currentDate.before(oldDate)) {

                                                    sameDayEnable = true;
                                                }
                                                // On success the text and UTC string are set; each
                                                // rejection below clears the stored date so the
                                                // next-step click asks for it again.
                                                if (!sameDayEnable && !isDisable) {

                                                    String mm = formatTwoDigits(minute);
                                                    String h = formatTwoDigits(hourOfDay);
                                                    String m = formatTwoDigits(((monthOfYear + 1)));
                                                    String d = formatTwoDigits(dayOfMonth);
                                                    dateTimeText.setText(getString(R.string.date_time_reservation, h, mm, String.valueOf(year), m, d));

                                                    SimpleDateFormat postFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                    postFormater.setTimeZone(TimeZone.getTimeZone("UTC"));

                                                    // Converts the picked moment to a UTC string in the
                                                    // format onViewCreated expects.
                                                    String newDateStr = postFormater.format(currentDate);

                                                    reservationModel.setDateReservation(newDateStr);
                                                } else if (isDisable) {
                                                    // Outside opening hours: the text is also cleared so
                                                    // the field does not show a rejected time.
                                                    Toast.makeText(getContext(), getString(R.string.your_selected_time_not_in_open_rest, getString(R.string.app_name)), Toast.LENGTH_LONG).show();
                                                    dateTimeText.setText("");
                                                    reservationModel.setDateReservation(null);
                                                } else {
                                                    // A past time clears the stored date but leaves the
                                                    // visible text as it was.
                                                    Toast.makeText(getContext(), getString(R.string.selected_time_befor_now), Toast.LENGTH_LONG).show();
                                                    reservationModel.setDateReservation(null);
                                                }
                                            }
                                        },
                                        oldCalDate.get(Calendar.HOUR_OF_DAY),
                                        oldCalDate.get(Calendar.MINUTE),
                                        true,
                                        null,
                                        disabledHour
                                ).show(cartActivity.getFragmentManager(), "TPD");
                            }
                        },
                        calendar.get(Calendar.YEAR),                     //Initial year selection
                        calendar.get(Calendar.MONTH),                    //Initial month selection
                        calendar.get(Calendar.DAY_OF_MONTH)              //Inital day selection
                );
                // Starts from today's date and is shown under the "HDPD" tag.
                datePickerDialog.h0(false);
                datePickerDialog.g0(calendar);
                datePickerDialog.show(getFragmentManager(), "HDPD");
            }

        }
    }

    /**
     * Lets the host provide the activity before attachment, which bindViews depends on.
     */
    @Override
    public void setCartActivity(ShoppingCartActivity cartActivity) {
        this.cartActivity = cartActivity;
    }

    /**
     * Must be called before onViewCreated, which reads the order without a null check.
     */
    @Override
    public void setCartProduct(OrderRequest cardCallbackItem) {
        this.reservationModel = cardCallbackItem;
    }

    /**
     * Stored only so it can be passed on to the payment type step.
     */
    @Override
    public void setCartHelper(ShoppingCartDatabaseHelper helper) {
        this.cartHelper = helper;
    }

    /**
     * Provides the settings read in onCreate, which has no null check.
     */
    @Override
    public void setPreferenceStore(SecurePreferences store) {
        this.settings = store;
    }

    /**
     * Also picks up the activity from the context when the host is a ShoppingCartActivity, so an
     * earlier setCartActivity call is overwritten by the same kind of value.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ShoppingCartActivity)
            this.cartActivity = (ShoppingCartActivity) context;
    }

    /**
     * Expects settings to be set already through setPreferenceStore.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Boolean.parseBoolean gives true only for "true" in any letter case, so a missing key,
        // through the "true" default, means true.
        showLoginPrompt = Boolean.parseBoolean(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q52", "true"));
    }

    /**
     * Inflates the layout only; view binding waits for onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Built before onViewCreated so bindViews can attach it.
        clickListener = new ReserveClickListener(this);

        return inflater.inflate(R.layout.fragment_table_reservation, container, false);
    }

    /**
     * Binds views first because the restore steps below write into them.
     */
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);

        // Restores a date chosen earlier, for example after coming back from a later step, from
        // the stored UTC string.
        if (AppUtils.isNotEmpty(reservationModel.getDateReservation())) {
            // Uses the same "q22" switch as showDatePicker so the date is shown in the calendar it
            // was picked in.
            if (preferences.getString("q22", "fa").equals("fa")) {
                // Parses the stored string in UTC, the zone both picker branches use when
                // formatting it.
                Date date = AppUtils.parseDateInTimeZone(reservationModel.getDateReservation(), TimeZone.getTimeZone("UTC"), "yyyy-MM-dd HH:mm:ss");
                PersianCalendar calendar = new PersianCalendar();
                calendar.setTime(date);

                // Unlike the picker path, these values are not padded, so 9:05 shows as "9" and
                // "5"; the +1 matches the picker path's monthOfYear + 1.
                dateTimeText.setText(getString(R.string.date_time_reservation, (calendar.get(Calendar.HOUR_OF_DAY) + ""), (calendar.get(Calendar.MINUTE) + ""),
                        (calendar.getPersianYear() + ""), ((calendar.getPersianMonth() + 1) + ""), (calendar.getPersianDay() + "")));
            } else {
                // Same UTC parse as the Persian branch, shown as Gregorian fields.
                Date date = AppUtils.parseDateInTimeZone(reservationModel.getDateReservation(), TimeZone.getTimeZone("UTC"), "yyyy-MM-dd HH:mm:ss");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                // Calendar.MONTH is zero-based
                dateTimeText.setText(getString(R.string.date_time_reservation, (calendar.get(Calendar.HOUR_OF_DAY) + ""), (calendar.get(Calendar.MINUTE) + ""),
                        (calendar.get(Calendar.YEAR) + ""), ((calendar.get(Calendar.MONTH) + 1) + ""), (calendar.get(Calendar.DATE) + "")));
            }
        }

        // 0 means no count yet, so the field is left empty instead of showing "0".
        if (reservationModel.getCountReservation() != 0)
            peopleCountInput.setText(String.valueOf(reservationModel.getCountReservation()));

        // Fallback for when neither onAttach nor setCartActivity supplied the activity; the cast
        // fails if the host is another activity type.
        if (this.cartActivity == null) {
            this.cartActivity = (ShoppingCartActivity) getActivity();
        }

        // Only looks up the panel; the expanded check below has no effect.
        if (this.cartActivity != null) {
            slidingPanel = (SlidingUpPanelLayout) this.cartActivity.findViewById(R.id.asc_sliding_layout);

            if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            }
        }
    }

    /**
     * Handles both the next-step and continue-shopping taps in the same way: it validates the
     * order and then navigates after a delay.
     */
    class ReserveClickListener implements View.OnClickListener {

        /**
         * Fragment whose views, order and activity the listener and its runnable use.
         */
        final TableReservationFragment fragment;
        /**
         * Holds the last transaction begun by the runnable; reassigned on each navigation.
         */
        FragmentTransaction transaction = null;
        /**
         * Created on the thread that builds the listener, the main thread in onCreateView, so the
         * delayed runnable runs there too.
         */
        final Handler handler = new Handler();

        /**
         * Stores the owning fragment for the runnable, which reaches it through this listener.
         */
        ReserveClickListener(final TableReservationFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * The count is checked before the date, so only one message shows per tap.
         */
        @Override
        public void onClick(final View view) {

            // an empty or invalid count leaves the stored count unchanged
            try {
                // Reads the field directly, so a count typed without leaving the field is still
                // used.
                int count = Integer.parseInt(peopleCountInput.getText().toString());
                reservationModel.setCountReservation(count);
            } catch (Exception e) {
            }
            // 0 covers both "never entered" and an input that was stored as 0.
            if (reservationModel.getCountReservation() == 0) {
                AppUtils.showSnackbar(view, fragment.getString(R.string.plz_insert_your_count), -1);
            } else {
                // Null until a time has been accepted, and reset to null by rejected picks in the
                // Gregorian branch.
                if (reservationModel.getDateReservation() == null) {
                    AppUtils.showSnackbar(view, fragment.getString(R.string.plz_insert_your_date), -1);
                } else {

                    // Hides the keyboard before the step changes.
                    AppUtils.hideKeyboard(view);
                    // Cancels any pending run so several quick taps within 300 ms lead to one
                    // navigation.
                    handler.removeCallbacksAndMessages(null);
                    // Delays navigation by 300 ms after the keyboard is hidden.
                    handler.postDelayed(new ReserveRunnable(this, view), 300);
                }
            }
        }

        /**
         * Performs the navigation once the delay ends, using the fragment held by the listener.
         */
        class ReserveRunnable implements Runnable {

            final ReserveClickListener listener;
            final View view;

            ReserveRunnable(final ReserveClickListener listener, final View view) {
                this.listener = listener;
                this.view = view;
            }

            /**
             * May run after the user left the screen, hence the check below.
             */
            @Override
            public void run() {
                // A detached fragment has no fragment manager to start a transaction with, so the
                // run is dropped.
                if (!listener.fragment.isAdded()) {
                    return;
                }

                // A RESERVE item in the cart leads to the form step instead of payment or direct
                // sending.
                if (listener.fragment.cartActivity.isItemInCart(AppUtils.OrderType.RESERVE.name())) {

                    // The form step receives the same activity, settings and order as this
                    // fragment, but not the database helper.
                    CartCallbackFragment form = new CartFormFragment();
                    form.setCartActivity(listener.fragment.cartActivity);
                    form.setPreferenceStore(listener.fragment.settings);
                    form.setCartProduct(listener.fragment.reservationModel);

                    // Replaces the cart container and adds to the back stack so Back returns to
                    // this reservation step.
                    listener.transaction = listener.fragment.getFragmentManager().beginTransaction();
                    listener.transaction.replace(R.id.asc_fragment_container, form);
                    listener.transaction.addToBackStack(null);
                    listener.transaction.commit();
                } else {

                    // True from "q52" sends the order now; false opens the payment type step.
                    if (listener.fragment.showLoginPrompt) {

                        // Sends the order through the activity with null for both of the last two
                        // arguments.
                        listener.fragment.cartActivity.sendOrderWithProgress(view.getContext(), null, null);
                    } else {

                        // The payment step also receives cartHelper, which this fragment only
                        // carries.
                        CartCallbackFragment paymentType = new PaymentTypeFragment();
                        paymentType.setCartHelper(listener.fragment.cartHelper);
                        paymentType.setCartActivity(listener.fragment.cartActivity);
                        paymentType.setPreferenceStore(listener.fragment.settings);
                        paymentType.setCartProduct(listener.fragment.reservationModel);

                        // Same back-stack replacement as the form step, so Back returns here.
                        listener.transaction = listener.fragment.getFragmentManager().beginTransaction();
                        listener.transaction.replace(R.id.asc_fragment_container, paymentType);
                        listener.transaction.addToBackStack(null);
                        listener.transaction.commit();
                    }
                }
            }
        }
    }
}
