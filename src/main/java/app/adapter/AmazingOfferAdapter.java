/*
 * Shows a list of offers in which position 0 is a banner header, the last position is a "see all"
 * card, and every position between them is one Product4 from offers, shifted by one.
 * getItemViewType returns 2, 3 or 1 for these cases, and onCreateViewHolder inflates a layout for
 * each type. One shared view holder looks up the view ids of all three layouts, so ids that are
 * not in the inflated layout come back null. onBindViewHolder fills the header and footer from
 * offerData.getOffers() and fills each offer row from its product. Clicks on an offer row go to
 * the listener, while clicks on the header or footer open OffersActivity.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.activity.OffersActivity;
import com.evlerix.imi24.app.model.HomeResponse;
import com.evlerix.imi24.app.model.Product4;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;
import com.squareup.picasso.Picasso;
import transform.RoundedCornerTransform;

import java.util.ArrayList;

public class AmazingOfferAdapter extends RecyclerView.Adapter<AmazingOfferAdapter.AmazingOfferViewHolder> {

    OnOfferClickListener listener;
    /**
     * This is the caller's list itself, assigned without a copy, so addOffers and clearOffers also
     * change the caller's list.
     */
    ArrayList<Product4> offers;
    HomeResponse offerData;
    RoundedCornerTransform radiusTransform;
    private String imageBaseUrl;
    /**
     * headerColor and buttonColor hold the last colours parsed in onBindViewHolder. When the
     * matching colour string is blank they keep their previous value, which is 0 before any parse.
     */
    int headerColor;
    int buttonColor;

    private Context context;

    public AmazingOfferAdapter(Context context, ArrayList<Product4> offers, HomeResponse offerData, OnOfferClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.offers = offers;
        this.offerData = offerData;
        // A single rounded-corner transform, built from the radius_corner dimension, is shared by
        // every offer image load.
        radiusTransform = new RoundedCornerTransform(
                (int) context.getResources().getDimension(R.dimen.radius_corner), 0);
        this.imageBaseUrl = AppUtils.getBaseUrl();
        SecurePreferences settings = AppUtils.getOrCreateSettings(context, null);
    }

    /**
     * Redraws the whole list because adding offers moves the "see all" card to the new
     * offers.size() + 1.
     */
    public void addOffers(ArrayList<Product4> offers) {
        this.offers.addAll(offers);
        notifyDataSetChanged();
    }

    /**
     * After clearing, getItemCount returns 2, so only the header and the "see all" card remain.
     */
    public void clearOffers() {
        offers.clear();
        notifyDataSetChanged();
    }

    class AmazingOfferViewHolder extends RecyclerView.ViewHolder {

        TextView viewAllText;
        TextView headerTitle;
        View itemClick;
        AppCompatImageView seeAllImage;
        AppCompatImageView bannerImage;
        TextView description;
        TextView percentageDiscount;
        TextView priceOffer;
        TextView monetaryUnit;
        TextView unitProduct;
        TextView priceWithDiscount;
        AppCompatImageView offerImage;
        ImageView headerIcon;


        View offersClick;
        View seeAllItemClick;

        /**
         * Ids from all three layouts are looked up here, and any id missing from the inflated
         * layout gives null. That is why each click view is null-checked before a listener is
         * attached.
         */
        AmazingOfferViewHolder(View view) {
            super(view);

            itemClick = view.findViewById(R.id.atao_all_item_click);
            View cardView = view.findViewById(R.id.atao_cv_all_item_offer);
            offerImage = view.findViewById(R.id.atao_iv_item_offer);
            description = view.findViewById(R.id.atao_tv_description);
            percentageDiscount = view.findViewById(R.id.atao_tv_percentage_discount);
            priceOffer = view.findViewById(R.id.atao_tv_price_offer);
            monetaryUnit = view.findViewById(R.id.atao_tv_monetaryUnit_offer);
            priceWithDiscount = view.findViewById(R.id.atao_tv_price_whit_discount_offer);
            bannerImage = view.findViewById(R.id.aw_img_view_offers);
            seeAllImage = view.findViewById(R.id.aiao_img_see_all);
            viewAllText = view.findViewById(R.id.aiao_tv_view_all_offers);
            headerTitle = view.findViewById(R.id.aw_tv_view_all_offers);
            offersClick = view.findViewById(R.id.iao_all_item_click);
            seeAllItemClick = view.findViewById(R.id.asaao_all_item_click);
            unitProduct = view.findViewById(R.id.atao_tv_unit_product);
            headerIcon = view.findViewById(R.id.aw_img_view_all_offers);

            if (itemClick != null) {
                itemClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // NO_POSITION means the holder is not bound to an adapter row, so the
                        // click is dropped.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        AmazingOfferAdapter adapter = AmazingOfferAdapter.this;
                        // Subtracting one turns the adapter position into an index in offers,
                        // because the header occupies position 0. For example, a click at position
                        // 3 reports offers.get(2) with position 2.
                        adapter.listener.onOfferClick( adapter.offers.get(getAdapterPosition() - 1), getAdapterPosition() -1);
                    }
                });

            }
            if (offersClick != null) {
                offersClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Header clicks and footer clicks both open OffersActivity with the same
                        // extra set to false.
                        Intent intent = new Intent(context, OffersActivity.class);
                        intent.putExtra("p09", false);
                        context.startActivity(intent);
                    }
                });
            }

            if (seeAllItemClick != null)
                seeAllItemClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, OffersActivity.class);
                        intent.putExtra("p09", false);
                        context.startActivity(intent);
                    }
                });
        }

    }

    @Override
    public void onBindViewHolder(final AmazingOfferViewHolder holder, int position) {


        // Position 0 is the header banner, and its image, text colour and optional button text all
        // come from offerData.getOffers().
        if (position < 1) {

            // A non-blank string that Color.parseColor cannot read makes it throw
            // IllegalArgumentException.
            if (AppUtils.isNotBlank(offerData.getOffers().getTextColor()))
                headerColor = Color.parseColor(offerData.getOffers().getTextColor());

            // Image paths are relative and are joined to the base URL read once in the
            // constructor.
            String imgUrl = imageBaseUrl + (offerData.getOffers().getImage());

            Picasso.get().load(imgUrl).fit().centerInside()
                    .error(R.drawable.ic_not_load_image)
                    .into(holder.bannerImage);
            // Without button text, both the title and its icon are hidden. Visibility is set in
            // both branches so that a rebound header shows the correct state.
            if (AppUtils.isNotBlank(offerData.getOffers().getButtonText())) {
                holder.headerTitle.setVisibility(View.VISIBLE);
                holder.headerIcon.setVisibility(View.VISIBLE);
                holder.headerTitle.setText(offerData.getOffers().getButtonText());
                holder.headerTitle.setTextColor(headerColor);
                holder.headerIcon.setColorFilter(headerColor);
            } else {
                holder.headerTitle.setVisibility(View.GONE);
                holder.headerIcon.setVisibility(View.GONE);
            }

        } else if (position == offers.size() + 1) {

            // The last position, offers.size() + 1, is the "see all" card, and it is tinted with
            // the offers background colour.
            if (AppUtils.isNotBlank(offerData.getOffers().getBackgroundColor())) {
                buttonColor = Color.parseColor(offerData.getOffers().getBackgroundColor());
            }

            holder.seeAllImage.setColorFilter(buttonColor);
            Drawable drawable = context.getResources().getDrawable(R.drawable.bg_see_all_offers);
            // SRC_ATOP paints the colour only where the drawable already has pixels, so the
            // drawable keeps its shape and takes the new colour.
            drawable.setColorFilter(buttonColor, PorterDuff.Mode.SRC_ATOP);
            holder.seeAllImage.setBackground(drawable);

            holder.viewAllText.setText(offerData.getOffers().getButtonText());


        } else {
            // Rows 1 to offers.size() map to offers index position - 1, so position 1 shows
            // offers.get(0).
            int realPos = position - 1;
            Product4 offer = offers.get(realPos);
            String valueOfferItem = AppUtils.formatPrice(offer.getDiscount(), context) + " %";
            String imgUrl = imageBaseUrl + offer.getImg();
            // Offer images are cropped to fill and then rounded, and the error drawable also
            // serves as the placeholder while loading.
            Picasso.get().load(imgUrl).fit().centerCrop()
                    .error(R.drawable.ic_not_load_image)
                    .placeholder(R.drawable.ic_not_load_image)
                    .transform(radiusTransform)
                    .into(holder.offerImage);
            holder.description.setText(offer.getName());

            // A non-zero discount shows the badge, the struck-through original price and the
            // reduced price from AppUtils.applyDiscount. A zero discount hides the badge, blanks
            // the original price and shows the plain price as the final price.
            if (offer.getDiscount() != 0) {
                holder.percentageDiscount.setVisibility(View.VISIBLE);
                holder.percentageDiscount.setText(valueOfferItem);
                holder.priceOffer.setText(AppUtils.formatPriceString(String.valueOf(offer.getPrice()), context));
                holder.monetaryUnit.setText(offers.get(realPos).getMonetaryUnit());
                // Strike-through is OR-ed in here and cleared in the no-discount branch, so a
                // recycled view does not keep it.
                holder.priceOffer.setPaintFlags(holder.priceOffer.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.priceWithDiscount.setText(AppUtils.formatPriceString(String.valueOf(AppUtils.applyDiscount(offer.getDiscount(), offer.getPrice())), context));

            } else {
                holder.percentageDiscount.setVisibility(View.GONE);
                holder.priceOffer.setText("");
                holder.priceOffer.setPaintFlags(holder.priceOffer.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.priceWithDiscount.setText(AppUtils.formatPriceString(String.valueOf(offer.getPrice()), context));
                holder.monetaryUnit.setText(offers.get(realPos).getMonetaryUnit());


            }
            holder.unitProduct.setText(offer.getUnit());
        }

    }

    @Override
    public AmazingOfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Type 2 gets the banner layout and type 3 gets the "see all" layout. Any other type falls
        // through to the offer-row layout.
        if (viewType == 2) {
            v = LayoutInflater.from(context).inflate(R.layout.activity_image_amazing_offer, parent, false);
            return new AmazingOfferViewHolder(v);
        } else if (viewType == 3) {
            v = LayoutInflater.from(context).inflate(R.layout.activity_see_all_amazing_offer, parent, false);
            return new AmazingOfferViewHolder(v);
        }
        v = LayoutInflater.from(context).inflate(R.layout.activity_type_amazing_offer, parent, false);
        return new AmazingOfferViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // one header banner before the offers and one "see all" card after them
        return offers.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With 4 offers there are 6 rows: position 0 returns 2, position 5 returns 3, and
        // positions 1 to 4 return 1.
        if (position == 0) return 2;
        else if (position == offers.size() + 1) return 3;
        return 1;
    }

    public interface OnOfferClickListener {
        /**
         * The position passed here is the index into the offers list, not the adapter position.
         */
        void onOfferClick(Product4 offer, int position);
    }
}
