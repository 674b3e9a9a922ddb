/*
 * Shows a list of sections as square image cards with a title, and opens the challenge screen for
 * a card when it is tapped. The constructor reads the shared sizes once: the corner radius, an
 * image dimension, and the card width from default preferences. Each view holder then sizes its
 * card from those values. Binding loads each section image from the base URL joined to the
 * section's image path. The list is kept by reference, so clearItems also empties the caller's
 * list.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.activity.ChallengeActivity;
import com.evlerix.imi24.app.model.Section;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import transform.RoundedCornerTransform;

public class ChallengeAdapter extends RecyclerView.Adapter<ChallengeAdapter.ChallengeViewHolder> {
    RoundedCornerTransform cornerTransform;
    private Context context;
    private String imageBaseUrl;
    private float imageSize;
    private int cardWidth;
    ArrayList<Section> items;

    public ChallengeAdapter(Context context, ArrayList<Section> items, ChallengeListener listener) {
        this.context = context;
        this.items = items;
        // One rounded-corner transform is built here and shared by every image load, with the
        // radius read from a dimension resource.
        cornerTransform = new RoundedCornerTransform((int) context.getResources().getDimension(R.dimen.radius_corner), 0);
        imageBaseUrl = AppUtils.getBaseUrl();
        imageSize = context.getResources().getDimension(R.dimen.fsp_card_view_image_single_product);
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        // Falls back to 125 when nothing is stored under this key.
        cardWidth = preferences.getInt("width", 125);
    }

    @Override
    public ChallengeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.activity_type_challenge, parent, false);
        return new ChallengeViewHolder(itemView);
    }

    /**
     * Empties the shared list and redraws all rows, after which getItemCount returns zero.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ChallengeViewHolder holder, int position) {
        final Section section = items.get(position);
        holder.titleText.setText(section.getName());
        // Plain concatenation with no separator added, so any slash between base and path must
        // already be in one of the two strings.
        String imageUrl = imageBaseUrl + section.getImg();
        // fit() sizes the request to the target view, and the same image is shown while loading
        // and on failure; corners are rounded after the center crop.
        Picasso.get().load(imageUrl)
                .fit().centerCrop()
                .error(R.drawable.ic_not_load_image)
                .placeholder(R.drawable.ic_not_load_image)
                .transform(cornerTransform)
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ChallengeViewHolder extends RecyclerView.ViewHolder {
        View cardView;
        AppCompatImageView image;
        TextView titleText;

        ChallengeViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.fsp_card_view);
            image = (AppCompatImageView) view.findViewById(R.id.fsp_img_view);
            titleText = (TextView) view.findViewById(R.id.fsp_tx_view);
            // Width and height get the same value, which makes the card square. The cast binds to
            // imageSize before the multiply: with width 360 and imageSize 8.5, the size is 360 - 8
            // * 2 = 344.
            cardView.getLayoutParams().height = cardWidth - (int) imageSize * 2;
            cardView.getLayoutParams().width = cardWidth - (int) imageSize * 2;
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Section fields are read at tap time through the current adapter position, so
                    // a tap still matches its row after the list shifts.
                    Intent challengeIntent = new Intent(context, ChallengeActivity.class);
                    challengeIntent.putExtra("g5", getOuter().items.get(getAdapterPosition()).getId());
                    challengeIntent.putExtra("g6", getOuter().items.get(getAdapterPosition()).getDescription());
                    challengeIntent.putExtra("g7", getOuter().items.get(getAdapterPosition()).getImageDescription());
                    context.startActivity(challengeIntent);
                }
            });
        }

        ChallengeAdapter getOuter() {
            return ChallengeAdapter.this;
        }
    }

    public interface ChallengeListener {
    }
}
