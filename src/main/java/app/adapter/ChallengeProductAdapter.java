/*
 * Shows challenge posts with their image, owner name, optional description, like count and liked
 * or not-liked icon. The like count is formatted for the language stored under "q22", which is
 * read once when the adapter is built. A tap on the like area passes that row's icon, count text,
 * progress bar, position and post to the listener. The listener can then send the like and update
 * those views in place without a rebind. clear() empties the list given to the constructor.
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

import com.evlerix.imi24.app.model.Post;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;
import com.squareup.picasso.Picasso;

import transform.RoundedCornerTransform;

import java.util.ArrayList;

public class ChallengeProductAdapter extends RecyclerView.Adapter<ChallengeProductAdapter.ChallengeViewHolder> {
    ArrayList<Post> products;
    private Context context;
    ChallengeLikeListener listener;
    private String language;
    RoundedCornerTransform imageTransform;
    private String baseUrl;

    public ChallengeProductAdapter(Context context, ArrayList<Post> products, ChallengeLikeListener listener) {
        this.context = context;
        this.listener = listener;
        this.products = products;

        // Built with zeros for both arguments, where the other adapters pass the radius_corner
        // dimension.
        this.imageTransform = new RoundedCornerTransform(0, 0);

        // Read once here, so a language change made later does not reformat counts in this
        // adapter.
        language = PreferenceManager.getDefaultSharedPreferences(context).getString("q22", "fa");

        this.baseUrl = AppUtils.getBaseUrl();
    }

    @Override
    public void onBindViewHolder(ChallengeViewHolder holder, int position) {
        Post product = products.get(position);

        // normalizeDigitsWithFormat receives the language so the digits of the count follow it.
        holder.likeCountText.setText(AppUtils.normalizeDigitsWithFormat(product.getLikesCount(), language));

        // With no owner the name is cleared, so a recycled row does not keep the previous post's name.
        if (product.getOwner() != null) {
            holder.nameText.setText(product.getOwner().getName() + " " + product.getOwner().getFamily());
        } else {
            holder.nameText.setText("");
        }

        // The description is hidden with GONE when it is null, and set VISIBLE otherwise, so a
        // recycled row that was hidden shows again for a post that has a description.
        if (product.getDescription() != null) {
            holder.descriptionText.setVisibility(View.VISIBLE);
            holder.descriptionText.setText(product.getDescription());
        } else {
            holder.descriptionText.setVisibility(View.GONE);
        }

        String img = baseUrl + product.getImg();

        Picasso.get().load(img)
                .fit().centerCrop().centerCrop()
                .error(R.drawable.bg_not_load_image)
                .placeholder(R.drawable.bg_not_load_image)
                .transform(imageTransform)
                .into(holder.productImage);

        // Both outcomes set the icon, so a recycled row never keeps the previous post's like
        // state.
        if (product.getIsLiked()) {
            holder.likeIcon.setImageResource(R.drawable.ic_like_active);
        } else {
            holder.likeIcon.setImageResource(R.drawable.ic_like_deactive);
        }
    }

    @Override
    public ChallengeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_type_challenge_product, parent, false);
        return new ChallengeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    class ChallengeViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, descriptionText, likeCountText;
        AppCompatImageView likeIcon, productImage;
        View likeClickArea;
        ProgressBar likeProgress;

        ChallengeViewHolder(View itemView) {
            super(itemView);

            this.productImage = (AppCompatImageView) itemView.findViewById(R.id.spf_item_img);
            this.likeIcon = (AppCompatImageView) itemView.findViewById(R.id.spf_iv_like);
            this.likeCountText = (TextView) itemView.findViewById(R.id.spf_tv_count_like);
            this.nameText = (TextView) itemView.findViewById(R.id.spf_tv_name);
            this.descriptionText = (TextView) itemView.findViewById(R.id.spf_tv_description);
            this.likeClickArea = itemView.findViewById(R.id.spf_click_on_like);
            this.likeProgress = (ProgressBar) itemView.findViewById(R.id.spf_progress_like);

            likeClickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The views themselves are handed over so the listener can show the progress
                    // bar and change the icon and count of this exact row; the position is taken
                    // at click time.
                    listener.onLikeClick(likeIcon, likeCountText, likeProgress, getAdapterPosition(), products.get(getAdapterPosition()));
                }
            });
        }
    }

    /**
     * The position and the post are passed together so the listener can update the model and the
     * row without looking the post up again.
     */
    public interface ChallengeLikeListener {
        void onLikeClick(AppCompatImageView likeIcon, TextView likeCountText, ProgressBar likeProgress, int itemPosition, Post product);
    }

    public void clear() {
        this.products.clear();
        this.notifyDataSetChanged();
    }
}
