/*
 * Shows product comments in a RecyclerView, one inflated row per entry, with the commenter's name,
 * creation date, comment text and an optional reply block. The adapter keeps the list it is given
 * rather than a copy, so clearItems empties the caller's list as well. Each view holder connects
 * its like and dislike tap areas to a CommentVoteListener. It passes the row's vote icons, count
 * labels, progress bars and current adapter position, so the listener can update the row itself.
 * Binding never sets vote counts or icons; only the listener touches those views.
 */
package app.adapter;

import android.content.Context;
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

public class CommentAdapter3 extends RecyclerView.Adapter<CommentAdapter3.CommentViewHolder> {

    private Context context;
    ArrayList<ProductComment> comments;
    CommentVoteListener listener;
    /**
     * A single calendar is shared by all rows; each bind sets its time before formatting, so the
     * previous row's value never leaks into the next one.
     */
    private GregorianCalendar calendar;

    public CommentAdapter3(Context context, ArrayList<ProductComment> comments, CommentVoteListener listener) {
        this.context = context;
        this.listener = listener;
        this.comments = comments;
        calendar = new GregorianCalendar();

    }

    /**
     * Empties the shared list in place and redraws every row, so the caller's reference sees the
     * same empty list.
     */
    public void clearItems() {
        comments.clear();
        notifyDataSetChanged();
    }


    /**
     * Rows are recycled, so every view that varies per comment is set here, including the reply
     * container in both branches.
     */
    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        ProductComment myComment = comments.get(position);

        // A null name becomes empty text, so a recycled row cannot keep showing the previous
        // commenter's name.
        holder.nameView.setText(myComment.getOwner().getName()!=null? myComment.getOwner().getName():"");

        // The creation Date is converted through milliseconds into the shared calendar, then
        // handed to AppUtils for display formatting.
        calendar.setTimeInMillis(myComment.getCreated().getTime());
        holder.dateView.setText(AppUtils.formatCalendarDate(calendar));

        holder.commentView.setText(myComment.getComment());
        // Both branches set visibility because a reused holder may still show the reply block from
        // an earlier comment; a blank reply hides it with GONE, so it takes no space.
        if (AppUtils.isNotBlank(myComment.getRestAnswer())) {
            holder.restAnswerContainer.setVisibility(View.VISIBLE);
            holder.restAnswerView.setText(myComment.getRestAnswer());
        } else {
            holder.restAnswerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_type_comment, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }



    /**
     * Holds the row's views and installs the vote click handlers once, when the holder is created,
     * not on every bind.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView likeButton, dislikeButton;
        View restAnswerContainer, likeClickArea, dislikeClickArea;
        TextView nameView, dateView, commentView, restAnswerView, likeCountView, dislikeCountView;
        ProgressBar likeProgress, dislikeProgress;

        CommentViewHolder(View itemView) {
            super(itemView);

            AppCompatImageView stickerView = itemView.findViewById(R.id.cma_at_ac_iv_sticker);
            likeButton = itemView.findViewById(R.id.cma_ac_iv_like);
            dislikeButton = itemView.findViewById(R.id.cma_ac_iv_dislike);
            dateView = itemView.findViewById(R.id.cma_at_tv_date);
            likeProgress = itemView.findViewById(R.id.cma_progress_like);
            dislikeProgress = itemView.findViewById(R.id.cma_progress_dislike);
            restAnswerView = itemView.findViewById(R.id.cma_at_tv_rest_answer);
            restAnswerContainer = itemView.findViewById(R.id.cma_at_all_view_rest_answer);
            nameView = itemView.findViewById(R.id.cma_at_tv_name);
            commentView = itemView.findViewById(R.id.cma_at_tv_comment);
            dislikeCountView = itemView.findViewById(R.id.cma_at_tv_count_dislike);
            likeCountView = itemView.findViewById(R.id.cma_at_tv_count_like);
            dislikeClickArea = itemView.findViewById(R.id.cma_click_on_dislike);
            likeClickArea = itemView.findViewById(R.id.cma_click_on_like);

            // The position is read at tap time through getAdapterPosition, because the holder may
            // have been rebound to another row since it was created.
            dislikeClickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getAdapter().listener.onDislikeClick(likeButton, likeCountView, dislikeButton, dislikeCountView, likeProgress, dislikeProgress, getAdapterPosition());
                }
            });

            likeClickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getAdapter().listener.onLikeClick(likeButton, likeCountView, dislikeButton, dislikeCountView, likeProgress, dislikeProgress, getAdapterPosition());
                }
            });
        }

        /**
         * Gives the anonymous click handlers access to the enclosing adapter's listener field.
         */
        private CommentAdapter3 getAdapter() {
            return CommentAdapter3.this;
        }

    }

    /**
     * Both callbacks receive the row's views along with its position, so the implementation can
     * show progress and change icons and counts directly.
     */
    public interface CommentVoteListener {
        void onLikeClick(AppCompatImageView likeView, TextView likeCountView, AppCompatImageView dislikeView, TextView dislikeCountView, ProgressBar likeProgress, ProgressBar dislikeProgress, int position);

        void onDislikeClick(AppCompatImageView likeView, TextView likeCountView, AppCompatImageView dislikeView, TextView dislikeCountView, ProgressBar likeProgress, ProgressBar dislikeProgress, int position);
    }
}
