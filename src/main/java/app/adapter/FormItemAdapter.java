/*
 * Renders a list of form questions in a RecyclerView and writes each answer back onto its
 * FormField. Switch fields get a row of radio buttons that is rebuilt at bind time. All other
 * field types share an edit-text row, and its click area opens a date, time, single-select or
 * multi-select picker depending on the field type. Each picker callback sets two values on the
 * field: an answer for storage (a Gregorian date, a UTC time, or item ids) and an answer text for
 * display, then puts the display text into the edit text. The bind code, the text watcher and the
 * pickers share the field list, the two tint colours loaded in the constructor, and the holder's
 * adapter position.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mohamadamin.persianmaterialdatetimepicker.time.RadialPickerLayout;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.evlerix.imi24.app.model.FormField;
import com.evlerix.imi24.app.model.OrderRequest;
import com.evlerix.imi24.app.model.ShopItem;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;

import w8.AreaPickerDialog;
import calendar.PersianCalendar;
import ui.widgets.FontPaths;
import info.hoang8f.android.segmented.SegmentedGroup;
import multiselect.MultiSelectDialog;
import multiselect.MultiSelectModel;
import y8.ItemSelectListener;
import y8.PickerDialog;
import transform.RoundedCornerTransform;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * this class is for creating and binding form items.
 */
public class FormItemAdapter extends RecyclerView.Adapter<FormItemAdapter.FormItemViewHolder>{
    /**
     * Backing rows; every listener writes answers to these FormField objects, so anyone holding
     * the same objects sees the answers without a callback.
     */
    private ArrayList<FormField> formItems;
    private Activity activity;
    public SecurePreferences preferences;
    public String primaryColorHex;
    public String secondaryColorHex;
    /**
     * Parsed tint colours for switch rows; each stays 0 when its stored hex string is blank.
     */
    public int primaryColor ;
    public int secondaryColor;
    /**
     * The constructor keeps the caller's list itself, while setItems keeps a copy, so only lists
     * passed here reflect later additions or removals made by the caller.
     */
    public FormItemAdapter(final Activity activity, final OrderRequest orderRequest, final ArrayList<FormField> formItems) {
        this.activity = activity;
        this.formItems = formItems;
        float corner = activity.getResources().getDimension(R.dimen.radius_corner);
        new RoundedCornerTransform((int) corner, 0);
        preferences = AppUtils.getOrCreateSettings(activity, preferences);
        // Colours are read under the keys q62 and q63 with an empty default; Color.parseColor
        // throws IllegalArgumentException for a non-blank value that is not a valid colour string.
        primaryColorHex = preferences
                .getSecureString(SecurePreferences.PrefScope.SETTING, "q62", "");
        secondaryColorHex = preferences
                .getSecureString(SecurePreferences.PrefScope.SETTING, "q63", "");
        if (AppUtils.isNotBlank(primaryColorHex))
            primaryColor = Color.parseColor(primaryColorHex);
        if (AppUtils.isNotBlank(secondaryColorHex))
            secondaryColor = Color.parseColor(secondaryColorHex);

    }



    /**
     * Replaces the rows with a shallow copy and redraws them all; the copy shares the FormField
     * objects, so answers still land on the caller's fields.
     */
    public void setItems(ArrayList<FormField> items) {
        formItems = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(FormItemViewHolder holder, final int position) {
        final FormField formItem = formItems.get(position);

        holder.questionView.setText(formItem.getTitle());

        // The required marker is set in both branches so a recycled row never keeps another
        // question's state.
        if(formItem.getRequired()){
            holder.requiredView.setVisibility(View.VISIBLE);
        }else
            holder.requiredView.setVisibility(View.GONE);


        // Switch rows rebuild their buttons on every bind: old buttons are removed, one button is
        // inflated per select item, and the button whose item id as a string equals the stored
        // answer is checked. For example, with ids 4 and 9 and answer "9", the second button comes
        // up checked.
        if (formItems.get(position).getType().equals(AppUtils.FieldType.SWITCH.name())) {
            // Captured at bind time so the click listener writes to the row this group was built
            // for.
            final int selectedIndex = position;
            holder.segmentedGroup.setTintColor(primaryColor, secondaryColor);
            holder.segmentedGroup.removeAllViewsInLayout();
            for (int i = 0; i < formItems.get(position).getSelectItems().size(); i++) {
                final RadioButton radioButton = (RadioButton) activity.getLayoutInflater().inflate(R.layout.radio_button_item, null);
                radioButton.setText(formItems.get(position).getSelectItems().get(i).getTitle());;
                radioButton.setChecked(false);
                final int selectIndex = i;
                // A click stores the chosen item's id as the answer and redraws every row, which
                // rebuilds this group and checks the button that matches the new answer.
                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((RadioButton) v).setChecked(true);
                        formItems.get(selectedIndex).setAnswer(String.valueOf(formItems.get(selectedIndex).getSelectItems().get(selectIndex).getItemId()));
                        notifyDataSetChanged();

                    }
                });
                holder.segmentedGroup.addView(radioButton);
                if (String.valueOf(formItems.get(position).getSelectItems().get(i).getItemId()).equals(formItems.get(position).getAnswer())) {
                    radioButton.setChecked(true);

                }
                // Refreshes the group's segment backgrounds to cover the buttons added so far.
                holder.segmentedGroup.updateBackground();
            }
        } else {
            // The select icon shows only for single- and multi-select fields.
            if (formItems.get(position).getType().equals(AppUtils.FieldType.SELECT.name()) || formItems.get(position).getType().equals(AppUtils.FieldType.MULTI_SELECT.name()))
                holder.selectIcon.setVisibility(View.VISIBLE);
            else
                holder.selectIcon.setVisibility(View.GONE);
            if (AppUtils.isNotBlank(formItem.getHint())) {
                holder.answerEditText.setHint(formItem.getHint());
            }


            // Plain text rows hide the click layout so typing goes straight to the edit text;
            // other types show it, and the holder's listener on it opens the matching picker.
            if (formItems.get(position).getType().equals(AppUtils.FieldType.TEXT.name()))
                holder.clickLayout.setVisibility(View.GONE);
            else
                holder.clickLayout.setVisibility(View.VISIBLE);
            // The edit text shows the display text, not the stored answer, and is cleared when no
            // answer is set so a recycled row doesn't show another row's text. Setting the text
            // here also runs the holder's TextWatcher, which copies it back into the answer text.
            if (AppUtils.isNotBlank(formItem.getAnswer())) {

                holder.answerEditText.setText(formItem.getAnswerText());
            } else {
                holder.answerEditText.setText("");
            }

        }


    }

    @Override
    public FormItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 (switch fields) gets the segmented layout; type 1 and any other value get the
        // edit-text layout.
        if (viewType == 1) {
            View v = LayoutInflater.from(activity).inflate(R.layout.fragment_item_form_edit_text, parent, false);
            return new FormItemViewHolder(v);
        }
        if (viewType == 2) {
            View v = LayoutInflater.from(activity).inflate(R.layout.fragment_item_form_swich_button, parent, false);
            return new FormItemViewHolder(v);
        }
        View v = LayoutInflater.from(activity).inflate(R.layout.fragment_item_form_edit_text, parent, false);
        return new FormItemViewHolder(v);
    }


    @Override
    public int getItemCount() {
        return formItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only switch fields map to type 2, so only they are given the layout that has a segmented
        // group.
        if (formItems.get(position).getType().equals(AppUtils.FieldType.SWITCH.name()))
            return 2;
        return 1;
    }

    class FormItemViewHolder extends RecyclerView.ViewHolder {
        TextView questionView;
        MaterialEditText answerEditText;
        TextView requiredView;
        ImageView selectIcon;
        SegmentedGroup segmentedGroup;
        LinearLayout clickLayout;
        @SuppressLint("RestrictedApi")
        FormItemViewHolder(View itemView) {
            super(itemView);
            questionView = (TextView) itemView.findViewById(R.id.ff_text_question);
            answerEditText = (MaterialEditText) itemView.findViewById(R.id.ff_edit_text_answer);
            TextView answerTextView = (TextView) itemView.findViewById(R.id.ff_text_view_answer);
            selectIcon = (ImageView) itemView.findViewById(R.id.ff_img_select_item);
            segmentedGroup = (SegmentedGroup) itemView.findViewById(R.id.ff_segmented_question);
            requiredView = (TextView) itemView.findViewById(R.id.ff_text_required_answer);
            clickLayout = (LinearLayout) itemView.findViewById(R.id.ff_ll_onClick);

            // only the edit text layout has no segmented group
            if(segmentedGroup == null){

                // Attached once per holder and reads the current row through getAdapterPosition,
                // so one watcher serves whatever field the recycled view is bound to.
                answerEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {


                        // Picker and select types are skipped here because their stored answer
                        // differs from what is shown, such as a Gregorian date behind a Persian
                        // display or item ids behind names. The pickers' own setText calls also
                        // pass through this watcher and would otherwise overwrite that answer. For
                        // other types, typed text becomes the answer.
                        if ((!formItems.get(getAdapterPosition()).getType().equals(AppUtils.FieldType.TIME_PICKER.name())) && (!formItems.get(getAdapterPosition()).getType().equals(AppUtils.FieldType.DATE_PICKER.name())) && (!formItems.get(getAdapterPosition()).getType().equals(AppUtils.FieldType.SELECT.name())) && (!formItems.get(getAdapterPosition()).getType().equals(AppUtils.FieldType.MULTI_SELECT.name())))
                            formItems.get(getAdapterPosition()).setAnswer(s.toString());
                        // The answer text always follows the edit text, including text set during
                        // binding or by a picker.
                        formItems.get(getAdapterPosition()).setAnswerText(s.toString());

                    }
                });
                // Text fields never reach this listener because their click layout is hidden, and
                // switch rows skip this block because their layout has a segmented group.
                clickLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The position is read at click time, so the picker writes to the field
                        // shown in this row now.
                        if (formItems.get(getAdapterPosition()).getType().equals(AppUtils.FieldType.DATE_PICKER.name()))
                            showDatePicker(answerEditText, getAdapterPosition());

                        else if (formItems.get(getAdapterPosition()).getType().equals(AppUtils.FieldType.TIME_PICKER.name()))
                            showTimePicker(answerEditText, getAdapterPosition());

                        else if (formItems.get(getAdapterPosition()).getType().equals(AppUtils.FieldType.SELECT.name()))
                            showSelectDialog(getAdapterPosition(), view.getContext(), answerEditText);

                        else if (formItems.get(getAdapterPosition()).getType().equals(AppUtils.FieldType.MULTI_SELECT.name()))
                            showMultiSelectDialog(getAdapterPosition(), answerEditText);

                    }
                });
            }
        }
    }


    /**
     * Chooses the calendar from the q22 setting, read with "fa" as its default. "fa" opens the
     * Persian picker, "en" opens the Gregorian one, and any other value opens nothing. Both store
     * the answer as yyyy-MM-dd with digits normalized through AppUtils.
     */
    private void showDatePicker(final MaterialEditText editText, final int position){
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        if(sharedPreferences.getString("q22","fa").equals("fa")){
            com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog.OnDateSetListener onDateSetListener = new com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog viewHolder, int year, int monthOfYear, int dayOfMonth) {
                    // The picked Persian date is turned into milliseconds through PersianCalendar
                    // and then formatted as a Gregorian yyyy-MM-dd answer.
                    PersianCalendar persianCalendar = new PersianCalendar();
                    persianCalendar.setPersianDate(year, monthOfYear, dayOfMonth);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(persianCalendar.getTimeInMillis());
                                    final java.text.SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    // Formatting is done in the default zone, as in the Gregorian
                                    // branch, so the stored date matches the local date.
                                    sdf.setTimeZone(TimeZone.getDefault());
                final Date date = calendar.getTime();
                final String strDate = sdf.format(date);
                    String s = AppUtils.normalizeDigits(strDate);
                    // The display text keeps the Persian numbers, with the month shifted to
                    // one-based and no zero padding. Picking month index 0, day 5 of 1402 shows
                    // "1402-1-5", while the answer holds the matching Gregorian date.
                    String text = year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
                    formItems.get(position).setAnswer(s);
                    formItems.get(position).setAnswerText(text);
                    editText.setText(text);
                }

            };
            // The dialog opens on today's Persian date.
            PersianCalendar persianCalendar = new PersianCalendar();
            com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog datePickerDialog =
                    com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog.Z(
                            onDateSetListener, persianCalendar.getPersianYear(),
                            persianCalendar.getPersianMonth(),
                            persianCalendar.getPersianDay()
                            , com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog.f_2.MONTH_AND_DAY_VIEW, FontPaths.lightFontPath);
                    datePickerDialog.d0(false);
            datePickerDialog.c0(persianCalendar);
            datePickerDialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "DPD");
        }else if(sharedPreferences.getString("q22","fa").equals("en")){

            net.alhazmy13.hijridatepicker.date.gregorian.GregorianDatePickerDialog.OnDateSetListener onDateSetListener = new net.alhazmy13.hijridatepicker.date.gregorian.GregorianDatePickerDialog.OnDateSetListener(){
                @Override
                public void onDateSet(net.alhazmy13.hijridatepicker.date.gregorian.GregorianDatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                    Calendar calendar = Calendar.getInstance();
                    // Only the year, month and day are replaced, so the current time of day stays
                    // in the Calendar. The yyyy-MM-dd format drops it again, and here the answer
                    // and the display text are the same string.
                    calendar.set(year, monthOfYear, dayOfMonth);
                    final java.text.SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    final Date date = calendar.getTime();
                    final String strDate = sdf.format(date);
                    String s = AppUtils.normalizeDigits(strDate);
                    formItems.get(position).setAnswer(s);
                    formItems.get(position).setAnswerText(s);
                    editText.setText(formItems.get(position).getAnswerText());
                }
            };
            // The Gregorian dialog opens on today's date.
            Calendar calendar = Calendar.getInstance();
            final net.alhazmy13.hijridatepicker.date.gregorian.GregorianDatePickerDialog dpd = net.alhazmy13.hijridatepicker.date.gregorian.GregorianDatePickerDialog.newInstance(
                    onDateSetListener,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            dpd.h0(false);
            dpd.show(((AppCompatActivity) activity).getSupportFragmentManager(), "DPD");
        }

    }

    /**
     * Uses the Persian picker when q22 is "fa" (also its default) and the other library's picker
     * for any other value. Both branches join the picked time to today's date, parse it with
     * AppUtils.parseDateTime, and store it formatted as HH:mm in UTC. The display text is the raw
     * hour and minute without padding, so 9 and 5 give "9:5".
     */
    private void showTimePicker(final MaterialEditText editText, final int position){
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        if(sharedPreferences.getString("q22","fa").equals("fa")){
            Calendar calendar = Calendar.getInstance();
            ArrayList<Integer> disableHour = new ArrayList<Integer>();
            com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog.OnTimeSetListener onTimeSetListener = new com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
                    // A fresh PersianCalendar supplies the current moment, so only today's date
                    // survives once the hour and minute are overwritten.
                    PersianCalendar persianCalendar = new PersianCalendar();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(persianCalendar.getTimeInMillis());
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);


                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);

                    // The month is shifted to one-based for the date-time text given to
                    // AppUtils.parseDateTime.
                    Date date = AppUtils.parseDateTime(year+"-"+(month+1)+"-"+day+" "+hourOfDay+":"+minute+":00");
                    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
                    // Formatting in UTC makes the stored answer the parsed moment's UTC clock
                    // time, which QuestionAnswerOrderAdapter parses back in UTC.
                    dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    String text = dateFormat.format(date);

                    formItems.get(position).setAnswer(text);
                    formItems.get(position).setAnswerText(hourOfDay+":"+minute);
                    editText.setText(formItems.get(position).getAnswerText());
                }
            };
            // The dialog opens on the current hour and minute.
            com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog timePickerDialog = com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog.n0(onTimeSetListener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true, FontPaths.lightFontPath, disableHour);
            timePickerDialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "TPD");
        }else{
            Calendar calendar = Calendar.getInstance();
            net.alhazmy13.hijridatepicker.time.TimePickerDialog.OnTimeSetListener onTimeSetListener = new net.alhazmy13.hijridatepicker.time.TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(net.alhazmy13.hijridatepicker.time.TimePickerDialog view, int hourOfDay, int minute, int second) {
                    // The current time supplies today's date; only its year, month and day are
                    // used with the picked hour and minute.
                    long time = System.currentTimeMillis();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(time);

                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);

                    Date date = AppUtils.parseDateTime(year+"-"+(month+1)+"-"+day+" "+hourOfDay+":"+minute+":00");
                    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
                    dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    String text = dateFormat.format(date);
                        formItems.get(position).setAnswer(text);
                    formItems.get(position).setAnswerText(hourOfDay+":"+minute);
                    editText.setText(formItems.get(position).getAnswerText());
                    }

            };
            net.alhazmy13.hijridatepicker.time.TimePickerDialog timePickerDialog =
                    net.alhazmy13.hijridatepicker.time.TimePickerDialog.E(
                            onTimeSetListener, calendar.get(Calendar.HOUR_OF_DAY),
                            calendar.get(Calendar.MINUTE),
                            true, null, null);
                // This dialog goes through the activity's platform fragment manager, not the
                // support manager used by the other dialogs.
                timePickerDialog.show(activity.getFragmentManager(), "TPD");
        }
    }

    /**
     * Builds dialog entries from the field's select items, converting each item id with
     * Integer.valueOf. The dialog is set to one selection at most.
     */
    private void showMultiSelectDialog(final int position, final MaterialEditText editText){
        ArrayList<MultiSelectModel> dialogItem = new ArrayList<>();

        ArrayList<ShopItem> selectItem =formItems.get(position).getSelectItems();
        for (int i = 0; i < selectItem.size(); i++) {
            dialogItem.add(new MultiSelectModel(Integer.valueOf(selectItem.get(i).getItemId()), selectItem.get(i).getTitle()));
        }

        new MultiSelectDialog()
                .title(activity.getString(R.string.plz_select))
                .titleSize(16)
                .positiveText(activity.getString(R.string.ok))
                .negativeText(activity.getString(R.string.cancel))
                .hint(activity.getString(R.string.plz_select))
                .selectionLimit(1)
                .multiSelectList(dialogItem)
                .onSubmit(new MultiSelectDialog.SubmitCallbackListener() {
                    @Override
                    public void onSelected(ArrayList<Integer> selectedIds, ArrayList<String> selectedNames, String dataString) {
                        // The chosen ids and names are each joined with commas into the answer and
                        // the answer text. Ids 3 and 7 named A and B give "3,7" and "A,B"; an
                        // empty selection gives two empty strings.
                        StringBuilder selectedItem = new StringBuilder();
                        StringBuilder selectedItemName = new StringBuilder();
                        for (int i = 0; i < selectedIds.size(); i++) {
                            if (i != 0) {
                                selectedItem.append(",");
                                selectedItemName.append(",");
                            }
                            selectedItem.append(selectedIds.get(i));
                            selectedItemName.append(selectedNames.get(i));
                        }
                        formItems.get(position).setAnswer(selectedItem.toString());
                        formItems.get(position).setAnswerText(selectedItemName.toString());
                        editText.setText(selectedItemName.toString());
                    }

                    @Override
                    public void onCancel() {

                    }

                })
                .show(((AppCompatActivity) activity).getSupportFragmentManager(), "DPD");
    }

    /**
     * Shows a single-choice picker over the field's select items. Choosing one stores the item id
     * as the answer and its title as the answer text, shows the title, and closes the dialog.
     */
    private void showSelectDialog(final int position, Context context, final MaterialEditText editText){
        ArrayList<ShopItem> selectItem =formItems.get(position).getSelectItems();
        AreaPickerDialog areaPickerDialog = new AreaPickerDialog<>(context,
                context.getString(R.string.plz_select), context.getString(R.string.plz_select), null, selectItem, new ItemSelectListener<ShopItem>() {
            @Override
            public void onItemSelected(PickerDialog pickerDialog, ShopItem item, int subCategorySelectPosition) {
                formItems.get(position).setAnswer(String.valueOf(item.getItemId()));
                formItems.get(position).setAnswerText(String.valueOf(item.getTitle()));
                editText.setText(item.getTitle());
                pickerDialog.dismiss();
            }
        });
        areaPickerDialog.show();
        areaPickerDialog.setShowSearch(false);
        areaPickerDialog.setShowCancel(false);
    }
}
