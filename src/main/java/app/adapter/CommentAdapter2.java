/*
 * Lists product comments, each with the owner's name, creation date, a rating sticker, the comment
 * text and an optional reply block, and forwards like and dislike taps to a listener. The date
 * format depends on a language preference read on each bind: the Persian calendar for "fa" and the
 * Gregorian helper format for any other value. Two calendar objects are created once and reused
 * for every row. Binding does not fill the like and dislike views; the listener receives them with
 * the row position and updates them itself.
 */
package app.adapter;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.ProductComment;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import java.util.ArrayList;
import java.util.GregorianCalendar;

import calendar.PersianCalendar;

public class CommentAdapter2 extends RecyclerView.Adapter<CommentAdapter2.CommentViewHolder> {
    ArrayList<ProductComment> comments;
    private Context context;
    CommentActionListener listener;
    private GregorianCalendar calendar;
    private PersianCalendar persianDate;

    public CommentAdapter2(Context context, ArrayList<ProductComment> comments, CommentActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.comments = comments;
        // Both calendars are reused by every bind, and setTimeInMillis replaces the previous row's
        // time before each format.
        calendar = new GregorianCalendar();
        persianDate = new PersianCalendar();
    }



    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.activity_type_comment, parent, false);
        return new CommentViewHolder(itemView);
    }

    /**
     * Clears the list this adapter shares with its caller and redraws all rows.
     */
    public void clearComments() {
        comments.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        final ProductComment comment = comments.get(position);
        // The name is set only when present and cleared otherwise, so a comment without a user does
        // not show the name of the row the recycled view last showed.
        if (comment.getOwner() != null && AppUtils.isNotBlank(comment.getOwner().getName())) {
            holder.nameText.setText(comment.getOwner().getName() != null ? comment.getOwner().getName() : "");
        } else {
            holder.nameText.setText("");
        }
        // Read on every bind, so a changed language shows up the next time a row is bound; a
        // missing value counts as "fa".
        String lang = PreferenceManager.getDefaultSharedPreferences(context).getString("q22", "fa");

        if (lang.equals("fa")) {
            // getCreated is dereferenced in both branches, so every comment needs a creation date;
            // its epoch milliseconds feed whichever calendar is used.
            persianDate.setTimeInMillis(comment.getCreated().getTime());
            holder.dateText.setText(persianDate.getFormattedDate());
        } else {
            calendar.setTimeInMillis(comment.getCreated().getTime());
            holder.dateText.setText(AppUtils.formatCalendarDate(calendar));
        }
        // getRate must be non-null. Rounding goes to nearest, so 4.5 becomes 5 and 2.4 becomes 2.
        // A value that rounds to 0 or to more than 5 matches no case and sets no sticker here.
        int rating = Math.round(comment.getRate().floatValue());
        switch (rating) {
            case 1:
                holder.stickerImage.setImageResource(R.drawable.ic_rate1);
                break;
            case 2:
                holder.stickerImage.setImageResource(R.drawable.ic_rate2);
                break;
            case 3:
                holder.stickerImage.setImageResource(R.drawable.ic_rate3);
                break;
            case 4:
                holder.stickerImage.setImageResource(R.drawable.ic_rate4);
                break;
            case 5:
                holder.stickerImage.setImageResource(R.drawable.ic_rate5);
                break;
        }
        holder.commentText.setText(comment.getComment());
        // With no reply the block is set to GONE rather than just emptied, so it takes no space in
        // the row.
        if (AppUtils.isNotBlank(comment.getRestAnswer())) {
            holder.restAnswerLayout.setVisibility(View.VISIBLE);
            holder.restAnswerText.setText(comment.getRestAnswer());
        } else {
            holder.restAnswerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView stickerImage, likeIcon, dislikeIcon;
        TextView nameText;
        TextView restAnswerText;
        TextView commentText;
        TextView likeCountText;
        TextView dislikeCountText;
        TextView dateText;
        ProgressBar likeProgress, dislikeProgress;
        View restAnswerLayout;
        View likeButton;
        View dislikeButton;

        CommentViewHolder(View view) {
            super(view);
            stickerImage = (AppCompatImageView) view.findViewById(R.id.cma_at_ac_iv_sticker);
            likeIcon = (AppCompatImageView) view.findViewById(R.id.cma_ac_iv_like);
            dislikeIcon = (AppCompatImageView) view.findViewById(R.id.cma_ac_iv_dislike);


            dateText = (TextView) view.findViewById(R.id.cma_at_tv_date);
            likeProgress = (ProgressBar) view.findViewById(R.id.cma_progress_like);
            dislikeProgress = (ProgressBar) view.findViewById(R.id.cma_progress_dislike);
            restAnswerText = (TextView) view.findViewById(R.id.cma_at_tv_rest_answer);
            restAnswerLayout = view.findViewById(R.id.cma_at_all_view_rest_answer);
            nameText = (TextView) view.findViewById(R.id.cma_at_tv_name);
            commentText = (TextView) view.findViewById(R.id.cma_at_tv_comment);
            dislikeCountText = (TextView) view.findViewById(R.id.cma_at_tv_count_dislike);
            likeCountText = (TextView) view.findViewById(R.id.cma_at_tv_count_like);
            dislikeButton = view.findViewById(R.id.cma_click_on_dislike);
            likeButton = view.findViewById(R.id.cma_click_on_like);
            // Both handlers pass the same six views so the listener can change this row's icons,
            // counts and progress bars directly without a rebind. The position is read at tap
            // time, not at construction, so it stays correct when rows move.
            dislikeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDislikeClick(likeIcon, likeCountText, dislikeIcon,
                            dislikeCountText, likeProgress, dislikeProgress, getAdapterPosition());
                }
            });
            likeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onLikeClick(likeIcon, likeCountText, dislikeIcon,
                            dislikeCountText, likeProgress, dislikeProgress, getAdapterPosition());
                }
            });
        }

        CommentAdapter2 getOuter() {
            return CommentAdapter2.this;
        }
    }


    /**
     * Callbacks for a row's like and dislike taps. Both take the same argument order: like views
     * first, then dislike views, the two progress bars, and the position last.
     */
    public interface CommentActionListener {
        void onLikeClick(AppCompatImageView likeIcon, TextView likeCountText,
                         AppCompatImageView dislikeIcon, TextView dislikeCountText,
                         ProgressBar likeProgress,
                         ProgressBar dislikeProgress, int position);

        void onDislikeClick(AppCompatImageView likeIcon,
                            TextView likeCountText, AppCompatImageView dislikeIcon, TextView dislikeCountText
                , ProgressBar likeProgress, ProgressBar dislikeProgress
                , int position);
    }
}
