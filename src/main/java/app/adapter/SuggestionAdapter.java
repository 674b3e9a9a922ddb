/*
 * Shows suggested BranchProduct items as cards with a rounded thumbnail, a name and a price. When
 * a product's discount is non-zero, the card also shows the struck-through original price and the
 * percentage. The currency text (setting q37, default empty) is read once in the constructor and
 * appended to every price. Tapping a card opens the product detail for the item at the tapped
 * position.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.BranchProduct;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;
import com.squareup.picasso.Picasso;
import transform.RoundedCornerTransform;

import java.util.ArrayList;

public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.SuggestionViewHolder>  {

    ArrayList<BranchProduct> items;
    private Context context;
    RoundedCornerTransform radiusTransform;
    private String imageBaseUrl;
    /**
     * This text is appended as a suffix to each price, so with the empty default the prices show
     * without a unit.
     */
    private String currency;

    public SecurePreferences preferences;

    public SuggestionAdapter(Context context, ArrayList<BranchProduct> items) {
        this.context = context;
        this.items = items;

        radiusTransform = new RoundedCornerTransform(
                (int) context.getResources().getDimension(R.dimen.radius_corner), 0);
        this.imageBaseUrl = AppUtils.getBaseUrl();

        // The preferences field is still null at this point, so this call receives null as its
        // second argument.
        preferences = AppUtils.getOrCreateSettings(context, preferences);
        currency = preferences.getSecureString(SecurePreferences.PrefScope.SETTING, "q37", "");
    }

    class SuggestionViewHolder extends RecyclerView.ViewHolder  {
        FrameLayout itemLayout;

        ImageView image;
        TextView name;
        TextView priceWithoutDiscount;
        TextView discountValue;
        TextView priceWithDiscount;
        LinearLayout discountLayout;


        SuggestionViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.atis_img_suggestion);
            name = v.findViewById(R.id.atis_tv_name);
            priceWithoutDiscount = v.findViewById(R.id.atis_item_price_with_out_discount);
            discountValue = v.findViewById(R.id.atis_value_discount);
            priceWithDiscount = v.findViewById(R.id.atis_item_price_with_discount);
            discountLayout = v.findViewById(R.id.atis_ll_value_discount);
            CardView cardView = v.findViewById(R.id.atis_card_view);
            itemLayout = v.findViewById(R.id.atis_all_item_suggestion);
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition() is taken at click time rather than bound once, so the item opened
                    // matches the holder's current position after rebinding.
                    int position = getAdapterPosition();
                    // NO_POSITION means the holder is not bound to a row, so the click is ignored
                    // instead of indexing the list with -1.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    AppUtils.openProductDetail(context, position, SuggestionAdapter.this.items.get(position).getId(), null);
                }
            });
        }

    }

    @Override
    public void onBindViewHolder(final SuggestionViewHolder holder, int position) {
        BranchProduct product = items.get(position);

        // Thumbnail paths are relative and are joined to the base URL. Images are cropped to fill
        // and rounded with the shared transform, and the error drawable also serves as the
        // placeholder.
        Picasso.get().load(imageBaseUrl + product.getThumb()).fit().centerCrop()
                .error(R.drawable.ic_not_load_image)
                .placeholder(R.drawable.ic_not_load_image)
                .transform(radiusTransform)
                .into(holder.image);

        holder.name.setText(product.getName());


        // Any non-zero discount takes the discount branch, including a negative one.
        boolean hasDiscount = product.getDiscount() != 0 ;
        if(hasDiscount) {
            holder.discountLayout.setVisibility(View.VISIBLE);
            String valueDiscount = AppUtils.formatPrice(product.getDiscount(), context) + "%";
            // The reduced price comes from AppUtils.applyDiscount. It is formatted like the
            // original price, with the currency appended.
            double offPrice = AppUtils.applyDiscount(product.getDiscount(), product.getPrice());
            holder.priceWithoutDiscount.setText(AppUtils.formatPriceString(String.valueOf(product.getPrice()), context) + currency);
            // The strike-through is OR-ed onto the original-price view. The no-discount branch
            // hides discountLayout rather than clearing this flag.
            holder.priceWithoutDiscount.setPaintFlags(holder.priceWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.priceWithDiscount.setText(AppUtils.formatPriceString(String.valueOf(offPrice), context) + currency);
            holder.discountValue.setText(valueDiscount);
        }else {

            holder.discountLayout.setVisibility(View.GONE);
            holder.priceWithDiscount.setText(AppUtils.formatPriceString(String.valueOf(product.getPrice()), context) + currency);
            // Setting the flags to ANTI_ALIAS_FLAG alone replaces every paint flag on the
            // final-price view, which removes any strike-through or underline it had.
            holder.priceWithDiscount.setPaintFlags(Paint.ANTI_ALIAS_FLAG);

        }

    }

    @Override
    public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.activity_type_item_suggestion, parent, false);
        return new SuggestionViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
