/*
 * Shows question and answer pairs from an order, formatting each answer by its question type.
 * TIME_PICKER answers are read as UTC times and shown as HH:mm. DATE_PICKER answers are shown as
 * Persian-calendar dates when the app language is "fa", and through AppUtils.formatCalendarDate
 * otherwise. Other answers appear as stored.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.OrderResponse2;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import calendar.PersianCalendar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionHolder> {
    private Context context;
    ArrayList<OrderResponse2.Question> items;
    /**
     * Both calendars are reused across binds and reset with setTimeInMillis each time, so no
     * calendar is allocated per row.
     */
    private PersianCalendar persianCalendar;
    private GregorianCalendar calendar;
    /**
     * Read once in the constructor, so only a new adapter picks up a later language change.
     */
    String language;

    public QuestionAdapter(Context context, ArrayList<OrderResponse2.Question> items) {
        this.context = context;
        this.items = items;
        this.persianCalendar = new PersianCalendar();
        this.calendar = new GregorianCalendar();
        this.language = AppUtils.getAppLanguage(context);
    }

    public void addItems(ArrayList<OrderResponse2.Question> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(QuestionHolder holder, int position) {

        final OrderResponse2.Question question = items.get(position);

        holder.questionText.setText(question.ask + ":");

        // question.type must be non-null, since equals is called on it.
        if (question.type.equals(AppUtils.FieldType.TIME_PICKER.name())) {
            // Today's date is prepended only because parsing needs a full date-time. An answer of
            // "14:30" becomes today's date, a space and "14:30", which is parsed as UTC and
            // formatted back to hours and minutes by AppUtils.formatDate.
            String dateString = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
            TimeZone utcTimeZone = TimeZone.getTimeZone("UTC");
            String fullDateString = dateString + " " + question.answer;
            Date utcDate = AppUtils.parseDateInZone(fullDateString, utcTimeZone, "yyyy-MM-dd HH:mm");
            String timeString = AppUtils.formatDate(utcDate, "HH:mm");
            holder.answerText.setText(timeString);

        } else {
            holder.answerText.setText(question.answer);
        }
        // This check runs after the answer text is set, so a DATE_PICKER answer first appears raw
        // and is then replaced with the formatted date. The answer must be in yyyy-MM-dd form.
        if (question.type.equals(AppUtils.FieldType.DATE_PICKER.name())) {

            Date date = AppUtils.parseDate(question.answer, "yyyy-MM-dd");

            if (language.equals("fa")) {
                persianCalendar.setTimeInMillis(date.getTime());
                holder.answerText.setText(persianCalendar.getFormattedDate());
            } else {
                calendar.setTimeInMillis(date.getTime());
                holder.answerText.setText(AppUtils.formatCalendarDate(calendar));

            }

        }

    }

    @Override
    public QuestionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adaptor_item_question_in_details, parent, false);
        return new QuestionHolder(view);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    class QuestionHolder extends RecyclerView.ViewHolder {

        TextView questionText;
        TextView answerText;
        QuestionHolder(View itemView) {
            super(itemView);
            questionText = itemView.findViewById(R.id.diqia_tv_question);
            answerText = itemView.findViewById(R.id.diqia_tv_answer);
        }
    }
}
