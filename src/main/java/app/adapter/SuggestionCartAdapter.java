/*
 * Shows suggested products on the shopping-cart screen as cards with a rounded image, a name, a
 * price and an optional unit badge. A non-zero discount adds a struck-through original price above
 * the price computed by AppUtils.applyDiscount. Add-to-cart taps are reported only as the row
 * position. insertItem, removeItem and setItems change the list and send the matching
 * notification, so RecyclerView animates single changes and rebinds everything on a full replace.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.Product3;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;
import com.squareup.picasso.Picasso;
import transform.RoundedCornerTransform;

import java.util.ArrayList;

public class SuggestionCartAdapter extends RecyclerView.Adapter<SuggestionCartAdapter.SuggestionViewHolder> {
    private Context context;
    /**
     * insertItem and removeItem change this list in place, which is the same object the caller
     * passed in, while setItems swaps in a new reference.
     */
    ArrayList<Product3> items;
    private String imageBaseUrl;
    OnAddToCartListener listener;
    /**
     * Read once under "q37" and appended directly after each formatted price, with no separator.
     */
    private String unitSuffix;
    public SecurePreferences preferences;
    RoundedCornerTransform cornerTransform;

    public SuggestionCartAdapter(Context context, ArrayList<Product3> items, OnAddToCartListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = items;
        cornerTransform = new RoundedCornerTransform(
                (int) context.getResources().getDimension(R.dimen.radius_corner), 0);
        this.imageBaseUrl = AppUtils.getBaseUrl();
        preferences = AppUtils.getOrCreateSettings(context, preferences);
        this.unitSuffix = preferences.getSecureString(SecurePreferences.PrefScope.SETTING, "q37", "");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnAddToCartListener {
        void onAddToCart(int position);
    }

    public void insertItem(int position, Product3 product) {
        // Valid positions run from 0 to the current size; anything else makes ArrayList.add throw
        // IndexOutOfBoundsException.
        items.add(position, product);
        notifyItemInserted(position);
    }

    public void setItems(ArrayList<Product3> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(SuggestionViewHolder holder, int position) {
        Product3 item = items.get(position);
        Picasso.get().load(imageBaseUrl + item.getThumb())
                .fit().centerCrop().error(R.drawable.ic_not_load_image)
                .placeholder(R.drawable.ic_not_load_image)
                .transform(cornerTransform).into(holder.image);
        // The trailing newline gives the name text an extra empty line.
        holder.nameText.setText(item.getName()+"\n");

        // A zero discount means full price: the old-price row is hidden and only the single price
        // is shown.
        if (item.getDiscount() != 0) {
            holder.priceLayout.setVisibility(View.VISIBLE);
            double discountedPrice = AppUtils.applyDiscount(item.getDiscount(), item.getPrice());
            holder.oldPriceText.setText(AppUtils.formatPriceString(String.valueOf(item.getPrice()), context));
            // OR-ing keeps the view's existing paint flags and adds strike-through.
            holder.oldPriceText.setPaintFlags(holder.oldPriceText.getPaintFlags()
                    | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.priceText.setText(AppUtils.formatPriceString(String.valueOf(discountedPrice), context) + unitSuffix);
        } else {
            holder.priceLayout.setVisibility(View.GONE);
            holder.priceText.setText(AppUtils.formatPriceString(String.valueOf(item.getPrice()), context) + unitSuffix);
            // This replaces all of priceText's paint flags with anti-aliasing alone.
            holder.priceText.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
        }
        // A blank unit hides the whole badge, so a recycled card does not show another product's
        // unit.
        if (AppUtils.isNotBlank(item.getUnit())) {
            holder.unitBackground.setVisibility(View.VISIBLE);
            holder.unitText.setText(item.getUnit());
        } else {
            holder.unitBackground.setVisibility(View.GONE);
        }
    }

    @Override
    public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.activity_type_item_suggestion_shopping_cart, parent, false);
        SuggestionViewHolder holder = new SuggestionViewHolder(view);
        return holder;
    }

    public void removeItem(int position) {
        // The int argument selects ArrayList.remove by index; the notification then lets
        // RecyclerView shift the later rows up.
        items.remove(position);
        notifyItemRemoved(position);
    }

    class SuggestionViewHolder extends RecyclerView.ViewHolder {
        TextView unitText;
        ImageView image;
        TextView nameText;
        TextView oldPriceText;
        TextView priceText;
        TextView addToCartButton;
        FrameLayout itemLayout;
        LinearLayout priceLayout;
        FrameLayout unitBackground;

        SuggestionViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.ssi_img_suggestion);
            unitText = view.findViewById(R.id.ssi_txt_unit);
            nameText = view.findViewById(R.id.ssi_tv_name);
            oldPriceText = view.findViewById(R.id.ssi_item_price_with_out_discount);
            priceText = view.findViewById(R.id.ssi_item_price_with_discount);
            addToCartButton = view.findViewById(R.id.ssi_btn_add_shopping_cart);
            itemLayout = view.findViewById(R.id.ssi_all_item_suggestion);
            priceLayout = view.findViewById(R.id.ssi_ll_price);
            unitBackground = view.findViewById(R.id.ssi_fl_bg_unit);
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            addToCartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read at tap time, so the listener gets the card's
                    // current index.
                    listener.onAddToCart(getLayoutPosition());
                }
            });
        }
    }
}
