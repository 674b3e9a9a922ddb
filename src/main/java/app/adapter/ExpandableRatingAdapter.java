/*
 * Lets the user rate and comment on each order item. Five images act as a single-choice rating,
 * and choosing one records it on the item and opens a section that holds a comment field. Ratings
 * and comment text are written directly into the OrderItem objects of the list passed in, so the
 * caller reads the results from that same list. Binding restores each view from its item: a rate
 * of 0 shows the row collapsed with all images dimmed, and any other rate shows it expanded with
 * that image lit. Each bind swaps the comment field's text watcher so edits land in the item for
 * that row.
 */
package app.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.evlerix.imi24.app.model.OrderItem;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import java.util.ArrayList;

import com.github.aakira.expandablelayout.Utils;
import com.github.aakira.expandablelayout.ExpandableLayout;

public class ExpandableRatingAdapter extends RecyclerView.Adapter<ExpandableRatingAdapter.RatingViewHolder> {
    private Context context;
    private ArrayList<OrderItem> foods;

    public ExpandableRatingAdapter(Context context, ArrayList<OrderItem> foods) {
        this.foods = foods;
        this.context = context;
    }

    /**
     * Toggles only when collapsed, so tapping a different rating on an open row never closes it.
     */
    private void expandItem(ExpandableLayout expandableLayout, int pos) {
        if (!expandableLayout.isExpanded()) {
            expandableLayout.toggle();
        }
    }

    @Override
    public ExpandableRatingAdapter.RatingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RatingViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_type_expandable, parent, false));
    }

    @Override
    public void onBindViewHolder(ExpandableRatingAdapter.RatingViewHolder holder, int position) {
        final OrderItem item = foods.get(position);
        holder.foodNameText.setText(item.getProductName());
        holder.foodCountText.setText(String.valueOf(item.getCount()));
        holder.expandLayout.setInRecyclerView(true);
        holder.expandLayout.setInterpolator(Utils.createInterpolator(0));
        // A recycled view still carries the watcher of the item it showed before
        if (holder.commentWatcher != null) {
            // Removing the old watcher before setText stops the next line from firing it and
            // copying this item's comment into the other item.
            holder.commentEdit.removeTextChangedListener(holder.commentWatcher);
        }
        // The text is filled in before the new watcher is attached, so loading it does not write
        // it back to the item.
        holder.commentEdit.setText(item.getComment());
        // Zero is the unrated state. Example: a rate of 3 expands the row and lights only the
        // third image, while a rate of 0 collapses the row and dims all five.
        if (item.getRate() == 0) {
            holder.expandLayout.setExpanded(false);
            holder.resetRatingImages();
        } else {
            holder.expandLayout.setExpanded(true);
            holder.setRating(item.getRate());
        }
        // A count of zero hides the counter row instead of showing it.
        if (item.getCount() == 0) {
            holder.counterLayout.setVisibility(View.GONE);
        } else {
            holder.counterLayout.setVisibility(View.VISIBLE);
        }

        // A new watcher is made on each bind for the position given to that bind. Each edit
        // replaces the item's whole comment with the field's current text.
        holder.commentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                foods.get(position).setComment(s.toString());
            }
        };
        // The watcher is kept in the holder so the next bind of this view can detach it.
        holder.commentEdit.addTextChangedListener(holder.commentWatcher);

    }

    @Override
    public int getItemCount() {
        return foods.size();
    }

    class RatingViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView rate1Image, rate2Image, rate3Image, rate4Image, rate5Image;
        TextView foodNameText;
        TextView foodCountText;
        MaterialEditText commentEdit;
        ExpandableLinearLayout expandLayout;
        View counterLayout;
        /**
         * The watcher currently attached to commentEdit, or null before the holder's first bind.
         */
        TextWatcher commentWatcher;

        RatingViewHolder(View view) {
            super(view);
            rate1Image = (AppCompatImageView) view.findViewById(R.id.roa_expandable_aiv_rate_1);
            rate2Image = (AppCompatImageView) view.findViewById(R.id.roa_expandable_aiv_rate_2);
            rate3Image = (AppCompatImageView) view.findViewById(R.id.roa_expandable_aiv_rate_3);
            rate4Image = (AppCompatImageView) view.findViewById(R.id.roa_expandable_aiv_rate_4);
            rate5Image = (AppCompatImageView) view.findViewById(R.id.roa_expandable_aiv_rate_5);
            counterLayout = view.findViewById(R.id.roa_expandable_ll_counter);

            foodNameText = (TextView) view.findViewById(R.id.roa_expandable_tv_food_name);
            foodCountText = (TextView) view.findViewById(R.id.roa_expandable_tv_food_count);
            commentEdit = (MaterialEditText) view.findViewById(R.id.roa_expandable_met_comment);
            expandLayout = (ExpandableLinearLayout) view.findViewById(R.id.roa_expandableLayout);

            // All five handlers follow the same steps: dim every image, light the tapped one,
            // store the matching RatingLevel value on the item at the current position, then open
            // the comment section.
            rate1Image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetRatingImages();
                    rate1Image.setImageResource(R.drawable.ic_rate1);
                    foods.get(getAdapterPosition()).setRate(AppUtils.RatingLevel.Awful.getInt());
                    getOuter().expandItem(expandLayout, getAdapterPosition());
                }
            });

            rate2Image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetRatingImages();
                    rate2Image.setImageResource(R.drawable.ic_rate2);
                    foods.get(getAdapterPosition()).setRate(AppUtils.RatingLevel.Bad.getInt());
                    getOuter().expandItem(expandLayout, getAdapterPosition());
                }
            });

            rate3Image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetRatingImages();
                    rate3Image.setImageResource(R.drawable.ic_rate3);
                    foods.get(getAdapterPosition()).setRate(AppUtils.RatingLevel.Normal.getInt());
                    getOuter().expandItem(expandLayout, getAdapterPosition());
                }
            });

            rate4Image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetRatingImages();
                    rate4Image.setImageResource(R.drawable.ic_rate4);
                    foods.get(getAdapterPosition()).setRate(AppUtils.RatingLevel.Good.getInt());
                    getOuter().expandItem(expandLayout, getAdapterPosition());
                }
            });

            rate5Image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetRatingImages();
                    rate5Image.setImageResource(R.drawable.ic_rate5);
                    foods.get(getAdapterPosition()).setRate(AppUtils.RatingLevel.Excellent.getInt());
                    getOuter().expandItem(expandLayout, getAdapterPosition());
                }
            });
        }

        /**
         * Lights only the image that matches rate and dims the other four; a rate outside 1 to 5,
         * such as 0, leaves all five dimmed.
         */
        private void setRating(int rate) {
            if (rate == 1) {
                rate1Image.setImageResource(R.drawable.ic_rate1);
            } else {
                rate1Image.setImageResource(R.drawable.ic_rate_de1);
            }
            if (rate == 2) {
                rate2Image.setImageResource(R.drawable.ic_rate2);
            } else {
                rate2Image.setImageResource(R.drawable.ic_rate_de2);
            }
            if (rate == 3) {
                rate3Image.setImageResource(R.drawable.ic_rate3);
            } else {
                rate3Image.setImageResource(R.drawable.ic_rate_de3);
            }
            if (rate == 4) {
                rate4Image.setImageResource(R.drawable.ic_rate4);
            } else {
                rate4Image.setImageResource(R.drawable.ic_rate_de4);
            }
            if (rate == 5) {
                rate5Image.setImageResource(R.drawable.ic_rate5);
            } else {
                rate5Image.setImageResource(R.drawable.ic_rate_de5);
            }
        }

        /**
         * Dims all five images; the click handlers call this first so that only one image stays
         * lit.
         */
        private void resetRatingImages() {
            rate1Image.setImageResource(R.drawable.ic_rate_de1);
            rate2Image.setImageResource(R.drawable.ic_rate_de2);
            rate3Image.setImageResource(R.drawable.ic_rate_de3);
            rate4Image.setImageResource(R.drawable.ic_rate_de4);
            rate5Image.setImageResource(R.drawable.ic_rate_de5);
        }

        private ExpandableRatingAdapter getOuter() {
            return ExpandableRatingAdapter.this;
        }
    }
}
