/*
 * Shows products as small cards in a RecyclerView, each with a name and a thumbnail that Picasso
 * loads from the app base URL plus the product's thumb path and clips with rounded corners. The
 * constructor fixes the base URL, the corner transform and the number style from secure settings
 * once, and every bind reuses them. Rows report taps to the OnItemClickListener given at
 * construction, passing the image view, the position and the product. The product list is the
 * caller's own list, changed in place by addItems and clearItems.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.Product4;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;
import com.squareup.picasso.Picasso;

import config.AppConfig;
import transform.RoundedCornerTransform;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SmallProductAdapter
        extends RecyclerView.Adapter<SmallProductAdapter.ProductViewHolder> {

    private Context context;
    /**
     * Must be non-null, because every tap on a row calls it without a check.
     */
    OnItemClickListener listener;
    ArrayList<Product4> items;
    RoundedCornerTransform cornerTransform;

    SecurePreferences settings;
    String numberStyle;

    private String imageBaseUrl;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Product4 app);
    }

    public SmallProductAdapter(Context context, ArrayList<Product4> product, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = product;
        DecimalFormat format = new DecimalFormat("#.##");
        // Read once; images bound later use this value even if the base URL changes afterwards.
        imageBaseUrl = AppUtils.getBaseUrl();

        float minMargin = context.getResources().getDimension(R.dimen.food_item_mines_plus_margin);
        int radius = (int) context.getResources().getDimension(R.dimen.radius_corner);
        // The corner radius comes from the radius_corner dimension, and the int cast drops any
        // fraction, so 8.75 pixels becomes 8.
        cornerTransform = new RoundedCornerTransform(radius, 0);

        SecurePreferences settings = this.settings = AppUtils.getOrCreateSettings(context, null);
        SecurePreferences.PrefScope settingPref = SecurePreferences.PrefScope.SETTING;
        // String.valueOf turns a null result into the text "null", so numberStyle is never null
        // and the equals call below cannot throw; with no stored value it holds the NUMERIC name.
        numberStyle = String.valueOf(settings.getSecureString(settingPref, "q46", AppUtils.OptionType.NUMERIC.name()));

        // The fallback for "q51" depends on the style just read: the select string when the style
        // is BTN_MULTI, the buy string otherwise.
        this.settings.getSecureString(settingPref, "q51", context.getString(numberStyle.equals(AppUtils.OptionType.BTN_MULTI.name()) ? R.string.select : R.string.buy));
        this.settings.getSecureString(settingPref, "q00", "");

        SharedPreferences myPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String Language = myPreferences.getString("q22", "fa");
        this.settings.getSecureString(settingPref, "q55", AppUtils.ListLayout.SMALL_PIC.name());
        int cardItemWidth = (int) context.getResources().getDimension(R.dimen.fsp_card_view_image_large_item);
        int width = myPreferences.getInt("width", 125);
    }

    public void addItems(ArrayList<Product4> products) {
        items.addAll(products);
        notifyDataSetChanged();
    }

    public void clearItems() {
        // Empties the caller's list in place, so any other holder of that list also sees it empty.
        items.clear();
        notifyDataSetChanged();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {


        FrameLayout allView;
        AppCompatImageView imageView;

        FrameLayout imageLay;
        TextView nameText;

        ProductViewHolder(View itemView) {
            super(itemView);
            imageLay = (FrameLayout) itemView.findViewById(R.id.food_item_image_view);
            nameText = (TextView) itemView.findViewById(R.id.food_item_name);
            imageView = itemView.findViewById(R.id.food_item_rounded_iv_image);
            allView = itemView.findViewById(R.id.food_item_all_view);
            allView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap while the row has no adapter position (NO_POSITION, while it is being
                    // removed) is ignored. The shared image view is passed so the listener can use
                    // it, for example as a transition source.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    listener.onItemClick(imageView, getAdapterPosition(), items.get(getAdapterPosition()));
                }
            });

        }
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.activity_type_small_product_item, parent, false);

        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        Product4 food = items.get(position);
        holder.nameText.setText((food.getName()));

        // Only the placeholder and error drawable differ by flavor: AlChemist shows
        // ic_not_load_image, all other flavors bg_not_load_image. fit and centerCrop scale the
        // image to the view's measured size before the corner transform runs.
        if (AppConfig.flavor == AppConfig.AppFlavorType.AlChemist) {
            // The URL is the base URL and the thumb path joined with no separator, so base "B/"
            // and thumb "p.jpg" give "B/p.jpg"; any slash between them has to come from one of the
            // two values.
            Picasso.get().load(imageBaseUrl + (food.getThumb()))
                    .fit().placeholder(R.drawable.ic_not_load_image)
                    .error(R.drawable.ic_not_load_image).centerCrop()
                    .transform(cornerTransform).into(holder.imageView);
        } else {
            Picasso.get().load(imageBaseUrl + (food.getThumb()))
                    .fit().placeholder(R.drawable.bg_not_load_image)
                    .error(R.drawable.bg_not_load_image).centerCrop()
                    .transform(cornerTransform).into(holder.imageView);
        }


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
