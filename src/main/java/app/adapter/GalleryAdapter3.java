/*
 * Shows HomeBanner thumbnails with their descriptions in a list. When showSeeAll is set, it adds
 * one extra card at the end that opens GalleryInfoItemActivity for listId. getItemCount adds that
 * extra slot, getItemViewType marks it as type 2, onCreateViewHolder inflates the see-all layout
 * for it, and onBindViewHolder tints its icon with the primary color. Each holder looks up the
 * views of both layouts, so a field is null when its layout lacks that view. The item branch of
 * binding checks for that before using the image and title.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.activity.GalleryInfoItemActivity;
import com.evlerix.imi24.app.model.HomeBanner;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;
import com.squareup.picasso.Picasso;

import transform.RoundedCornerTransform;

import java.util.ArrayList;

public class GalleryAdapter3 extends RecyclerView.Adapter<GalleryAdapter3.GalleryViewHolder> {

    ArrayList<HomeBanner> galleries;
    private Context context;
    RoundedCornerTransform roundTransform;
    /**
     * Always set from a primitive constructor argument, so it is never null.
     */
    Boolean showSeeAll;
    /**
     * Sent to the gallery screen as the "p04" extra when the see-all card is clicked.
     */
    int listId;
    private String imageBaseUrl;

    public GalleryAdapter3(Context context, ArrayList<HomeBanner> galleries, boolean showSeeAll,  int listId) {
        this.context = context;
        this.galleries = galleries;
        this.showSeeAll = showSeeAll;
        this.listId=listId;
        int radius = (int) context.getResources().getDimension(R.dimen.radius_corner);
        roundTransform = new RoundedCornerTransform(radius, 0);
        imageBaseUrl = AppUtils.getBaseUrl();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String currentLang = preferences.getString("q22", "fa");
    }

    public void addItems(ArrayList<HomeBanner> galleries) {
        this.galleries.addAll(galleries);
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.galleries.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(GalleryAdapter3.GalleryViewHolder holder, final int position) {
        // Positions below the list size are banners, and position equal to the size is the see-all
        // slot, which exists only with showSeeAll. For example, with three banners and showSeeAll,
        // positions 0 to 2 bind banners and position 3 binds the see-all card.
        if (position < galleries.size()) {
            HomeBanner gallery = galleries.get(position);

            if(holder.image !=null) {
                String imageUrl = imageBaseUrl + gallery.getThumb();

                Picasso.get().load(imageUrl).fit().centerCrop()
                        .error(R.drawable.ic_not_load_image)
                        .placeholder(R.drawable.ic_not_load_image)
                        .transform(roundTransform).into(holder.image);
            }
            if(holder.titleText != null) {
                holder.titleText.setText(gallery.getDesc());
                holder.titleText.setTextColor(context.getResources().getColor(R.color.item_text_blog_gallery_wel));
            }
        }else if (position == galleries.size()) {
            // This position is type 2, so its holder was built from the see-all layout, and
            // seeAllIcon is used without a null check.
            int color = context.getResources().getColor(R.color.colorPrimary);
            holder.seeAllIcon.setColorFilter(color);

            // A SRC_ATOP color filter paints the primary color only over the drawable's opaque
            // pixels, which keeps its shape.
            Drawable backgroundDrawble = context.getResources().getDrawable(R.drawable.bg_see_all_offers);
            backgroundDrawble.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            holder.seeAllIcon.setBackground(backgroundDrawble);
        }
    }

    @Override
    public GalleryAdapter3.GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.activity_type_all_item_gallery, parent, false);
            return new GalleryViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.activity_type_item_gallery, parent, false);
            return new GalleryViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        // Five banners give six rows with showSeeAll and five rows without it.
        if (showSeeAll) {
            return galleries.size() + 1;
        } else {
            return galleries.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (showSeeAll && position == galleries.size()) {
            return 2;
        } else {
            return 1;
        }
    }

    class GalleryViewHolder extends RecyclerView.ViewHolder {
        ImageView image,seeAllIcon;
        CardView seeAllCard;
        TextView titleText;

        GalleryViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.attg_img_gallery);
            titleText = (TextView) itemView.findViewById(R.id.attg_txt_des_img_gallery);
            CardView cardView = (CardView) itemView.findViewById(R.id.attg_card_view);

            seeAllIcon = (ImageView) itemView.findViewById(R.id.giata_img_see_all);
            TextView seeAllText = (TextView) itemView.findViewById(R.id.giata_tv_see_all);
            seeAllCard = (CardView) itemView.findViewById(R.id.giata_card_view);
            // Only holders built from the see-all layout have this card, so only they get the
            // click handler.
            if (seeAllCard != null) {
                seeAllCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, GalleryInfoItemActivity.class);
                        intent.putExtra("p04",listId);
                        context.startActivity(intent);
                    }
                });
            }

        }

    }

}
