/*
 * Shows gallery banners, each as a rounded-corner image, a description and a creation date. The
 * image is loaded with Picasso from a base URL plus the item's image name. The date uses the
 * Persian or the Gregorian calendar, depending on the "q22" language preference read each time a
 * row is bound. Each holder sets its image size once from a stored screen width. Tapping an image
 * opens FullScreenImageActivity with that item's image name.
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.activity.FullScreenImageActivity;
import com.evlerix.imi24.app.model.HomeBanner;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;
import com.squareup.picasso.Picasso;

import transform.RoundedCornerTransform;
import calendar.PersianCalendar;

import java.util.ArrayList;
import java.util.GregorianCalendar;

public class GalleryAdapter2 extends RecyclerView.Adapter<GalleryAdapter2.GalleryViewHolder> {

    private Context context;

    public interface GalleryClickListener {
    }

    ArrayList<HomeBanner> items;
    RoundedCornerTransform imageTransform;
    private int width;
    private float imageSize;
    private String imageBaseUrl;
    private GregorianCalendar calendar;
    private PersianCalendar persianCalendar;

    public GalleryAdapter2(Context context, ArrayList<HomeBanner> items, GalleryClickListener listener) {
        this.context = context;
        this.items = items;
        // One transform, built from the corner-radius dimension, is shared by every Picasso load
        // in this adapter.
        imageTransform = new RoundedCornerTransform((int) context.getResources().getDimension(R.dimen.radius_corner), 0);
        imageBaseUrl = AppUtils.getBaseUrl();
        imageSize = context.getResources().getDimension(R.dimen.fsp_card_view_image_single_product);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to 125 when no "width" has been stored; the holder subtracts twice the card
        // image dimension from this value.
        width = sharedPreferences.getInt("width", 125);
        // Both calendars are created once and overwritten with setTimeInMillis on each bind,
        // rather than allocated per row.
        calendar = new GregorianCalendar();
        persianCalendar = new PersianCalendar();
        sharedPreferences.getString("q22", "fa");
    }

    @NonNull
    @Override
    public GalleryAdapter2.GalleryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_type_info_item_gallery, viewGroup, false);
        return new GalleryAdapter2.GalleryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryAdapter2.GalleryViewHolder viewHolder, int i) {
        HomeBanner item = items.get(i);
        String imageName = item.getImg();
        // The base URL is read once in the constructor, so the image name is simply appended to it
        // with no separator added.
        String imageUrl = imageBaseUrl + imageName;
        // fit() waits for the target view's measured size and centerCrop fills it; the same
        // drawable is shown while loading and on failure.
        Picasso.get().load(imageUrl)
                .fit()
                .centerCrop()
                .error(R.drawable.ic_not_load_image)
                .placeholder(R.drawable.ic_not_load_image)
                .transform(imageTransform)
                .into(viewHolder.imageView);
        viewHolder.descriptionText.setText(item.getDesc());
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String language = sharedPreferences.getString("q22", "fa");
        // Only "fa" and "en" set the date; with any other stored language the date view keeps
        // whatever text it already had.
        if(language.equals("fa")){
            persianCalendar.setTimeInMillis(item.getCreatedAt().getTime());
            viewHolder.dateText.setText(persianCalendar.getFormattedDate());
        } else if(language.equals("en")){
            calendar.setTimeInMillis(item.getCreatedAt().getTime());
            viewHolder.dateText.setText(AppUtils.formatCalendarDate(calendar));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class GalleryViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView imageView;
        TextView descriptionText;
        TextView dateText;

        GalleryViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.atiig_cv_all_item_gallery);
            itemView.findViewById(R.id.atiig_all_item_click);
            imageView = (AppCompatImageView) itemView.findViewById(R.id.atiig_iv_gallery);
            descriptionText = itemView.findViewById(R.id.atiig_tv_description);
            dateText = itemView.findViewById(R.id.atiig_tv_date_gallery);
            // The cast binds before the multiplication, so with width 125 and a dimension of 10.5
            // px the side is 125 - 10 * 2 = 105 px; the same value is used for height and width,
            // keeping the image square.
            imageView.getLayoutParams().height = width - ((int) imageSize * 2);
            imageView.getLayoutParams().width = width - ((int) imageSize * 2);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, FullScreenImageActivity.class);
                    // Passes only the stored image name under "s1", not the full URL built in
                    // onBindViewHolder; the position is read at tap time, so it follows later
                    // changes to the list.
                    intent.putExtra("s1", getOuter().items.get(getAdapterPosition()).getImg());
                    context.startActivity(intent);
                }
            });
        }

        final GalleryAdapter2 getOuter() {
            return GalleryAdapter2.this;
        }
    }
}
