/*
 * Displays read-only question and answer pairs in a RecyclerView, one fixed layout per pair.
 * Time-picker answers are parsed as HH:mm in UTC and reformatted through AppUtils before display;
 * every other answer is shown as its string value.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.Question;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * this class is for creating and binding Question and Answer on recycler view.
 */
public class QuestionAnswerOrderAdapter extends RecyclerView.Adapter<QuestionAnswerOrderAdapter.QuestionAnswerViewHolder>{

    /**
     * The caller's list itself, so questions added through addItems also appear in the caller's
     * list.
     */
    private ArrayList<Question> items;
    private Context context;
    public QuestionAnswerOrderAdapter(final Context context, final ArrayList<Question> items) {
        this.context = context;
        this.items = items;}


    /**
     * Appends to the end and redraws every row; duplicates are kept.
     */
    public void addItems(ArrayList<Question> addItems){
        items.addAll(addItems);
        notifyDataSetChanged();
    }

        @Override
        public void onBindViewHolder(QuestionAnswerOrderAdapter.QuestionAnswerViewHolder holder, final int position) {
            final Question question = items.get(position);

            holder.questionView.setText(question.getAsk());
            // The form adapter stores time answers as HH:mm formatted in UTC, so they are parsed
            // in UTC here and passed to AppUtils.formatDate with the same pattern.
            if(question.getType().equals(AppUtils.FieldType.TIME_PICKER.name())){
                TimeZone tz = TimeZone.getTimeZone("UTC");
                Date date = AppUtils.parseDateInZone(question.getAnswer(), tz, "HH:mm");
                String answer = AppUtils.formatDate(date,"HH:mm");
                holder.answerView.setText(answer);
            }else{
                // Other answers are shown through String.valueOf without parsing.
                holder.answerView.setText(String.valueOf(question.getAnswer()));
            }
        }


    @Override
    public QuestionAnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.activity_type_question_answer_order_info, parent, false);
        return new QuestionAnswerOrderAdapter.QuestionAnswerViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    class QuestionAnswerViewHolder extends RecyclerView.ViewHolder{
        TextView questionView;
        TextView answerView;

        @SuppressLint("RestrictedApi")
        QuestionAnswerViewHolder(View itemView) {
            super(itemView);
            questionView = (TextView) itemView.findViewById(R.id.qaoi_at_question);
            answerView = (TextView) itemView.findViewById(R.id.qaoi_at_answer);

        }
    }
}
