/*
 * Shows product comments in a RecyclerView, one row per entry of the list passed to the
 * constructor. Each row gets the creation date, the commenter's name and the comment text. The
 * date is written either through the Persian calendar or through a Gregorian calendar formatted by
 * AppUtils. The choice is made on every bind from the "q22" value in the default shared
 * preferences, so a changed value shows once rows are bound again. Every row's main layout gets
 * the one click listener given to the constructor.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.ProductComment;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;
import calendar.PersianCalendar;

import java.util.ArrayList;
import java.util.GregorianCalendar;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {
    private View.OnClickListener clickListener;
    private Context context;
    /**
     * Every bind reuses these two calendar instances and overwrites their time with
     * setTimeInMillis, so binding has to stay on the single UI thread.
     */
    private PersianCalendar persianDateFormatter;
    private GregorianCalendar gregorianCalendar;
    private ArrayList<ProductComment> comments;

    public CommentAdapter(Context context, ArrayList<ProductComment> comments, View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        this.context = context;
        this.comments = comments;
        this.persianDateFormatter = new PersianCalendar();
        this.gregorianCalendar = new GregorianCalendar();
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        // The position always lies in 0..size-1, because getItemCount reports the size of this
        // same list.
        ProductComment comment = this.comments.get(position);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        // Persian calendar date when the selected language is "fa"
        if (prefs.getString("q22", "fa").equals("fa")) {
            // getTime() gives epoch milliseconds, so getCreated() has to be non-null for every
            // comment shown.
            this.persianDateFormatter.setTimeInMillis(comment.getCreated().getTime());
            holder.dateText.setText(this.persianDateFormatter.getFormattedDate());
        } else {
            this.gregorianCalendar.setTimeInMillis(comment.getCreated().getTime());
            holder.dateText.setText(AppUtils.formatCalendarDate(this.gregorianCalendar));
        }
        // With no owner or a blank name the text is cleared, so a recycled row does not show an
        // earlier commenter's name.
        if (comment.getOwner() != null && AppUtils.isNotBlank(comment.getOwner().getName())) {
            holder.nameText.setText(comment.getOwner().getName());
        } else {
            holder.nameText.setText("");
        }
        holder.commentText.setText(comment.getComment());
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent gives the row its layout params, and attachToRoot is false because
        // RecyclerView attaches the row itself.
        return new CommentViewHolder(LayoutInflater.from(this.context).inflate(R.layout.activity_type_afi_comment, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.comments.size();
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView commentText;
        TextView dateText;
        LinearLayout itemLayout;
        TextView nameText;

        CommentViewHolder(View itemView) {
            super(itemView);
            this.itemLayout = itemView.findViewById(R.id.at_afi_c_ll_main);
            this.dateText = itemView.findViewById(R.id.at_afi_c_tv_date_comment);
            this.nameText = itemView.findViewById(R.id.at_afi_c_tv_name_comment);
            this.commentText = itemView.findViewById(R.id.at_afi_c_tv_text_comment);
            // The listener is set once per holder rather than per bind, and it receives only the
            // clicked layout view, not the position.
            this.itemLayout.setOnClickListener(CommentAdapter.this.clickListener);
        }
    }
}
