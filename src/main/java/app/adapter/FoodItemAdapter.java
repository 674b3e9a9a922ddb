/*
 * Binds a list of Product4 items into product cards, choosing which of the buy, counter and chosen
 * controls show from each item's count, its RecCall flag, its stock and a count mode. The
 * constructor reads the settings once, and countMode, selectLabel, language and showStars are then
 * shared by every bind and every click handler. Each view holder wires its click targets once and
 * looks up the current adapter position at click time. It hands the row's views and item to the
 * OnItemActionListener, which does the cart work, and after counter, plus or minus taps it
 * refreshes the price views through AppUtils.updatePriceView.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.indiv.hardgees.R;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;

import com.evlerix.imi24.app.model.Product4;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import transform.RoundedCornerTransform;

/**
 * Adapter for Items menu
 */
public class FoodItemAdapter extends RecyclerView.Adapter<FoodItemAdapter.FoodItemViewHolder> {
    /**
     * Used for resources, strings and layout inflation, in binding and in the holder's click
     * handlers.
     */
    private Context context;
    /**
     * The same list object the caller passed in, not a copy, so addItems and clearItems also
     * change the caller's list.
     */
    ArrayList<Product4> items;
    /**
     * The pattern "#.##" keeps at most two decimals and drops trailing zeros, so a rate of 4.567
     * shows as "4.57" and 4.0 shows as "4".
     */
    DecimalFormat priceFormat;
    /**
     * Prefix joined to each item's thumbnail path to build the image URL for Picasso.
     */
    private String imageBaseUrl;
    /**
     * One transform instance shared by both image loads in every bind, with its radius taken from
     * the radius_corner dimension.
     */
    RoundedCornerTransform cornerTransform;
    OnItemActionListener listener;
    SecurePreferences settings;
    /**
     * Holds the name of an AppUtils.OptionType and is compared by string equality. The modes
     * checked are NUMERIC, NONE, BTN_SEL, CHECKBOX and BTN_MULTI.
     */
    String countMode;
    /**
     * When not blank, this text replaces the buy button's label for every row.
     */
    String selectLabel;
    /**
     * Language code passed to the digit-normalizing helpers when the counter text is formatted.
     */
    String language;
    /**
     * Read once, so star visibility is set when each holder is created and not on each bind.
     */
    boolean showStars;

    /**
     * If haveCountOption is false, the mode is forced to NONE whatever the stored setting says. In
     * that mode card taps open the item and the buy, counter and chosen controls stay hidden.
     */
    public FoodItemAdapter(Context context, ArrayList<Product4> list, boolean haveCountOption, OnItemActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = list;
        this.priceFormat = new DecimalFormat("#.##");
        imageBaseUrl = AppUtils.getBaseUrl();
        context.getResources().getDimension(R.dimen.food_item_mines_plus_margin);
        cornerTransform = new RoundedCornerTransform((int) context.getResources().getDimension(R.dimen.radius_corner), 0);
        settings = AppUtils.getOrCreateSettings(context, null);
        // When the setting is absent the default is the NUMERIC name. String.valueOf turns a null
        // result into the text "null", so countMode is not null and the later equals calls cannot
        // throw.
        countMode = String.valueOf(settings.getSecureString(
                SecurePreferences.PrefScope.SETTING,
                "q46",
                AppUtils.OptionType.NUMERIC.name())
        );
        // Falls back to the select string resource when the setting is absent.
        selectLabel = settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q51", context.getString(R.string.select));
        settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q00", "");
        // Read from the default shared preferences, not from the secure settings, with "fa" as the
        // default.
        language = PreferenceManager.getDefaultSharedPreferences(context).getString("q22", "fa");
        // A missing setting counts as "true", so stars show unless the setting turns them off.
        String rateSetting = settings.getSecureString(SecurePreferences.PrefScope.SETTING, "qp12", "true");
        showStars = AppUtils.toBoolean(rateSetting);
        // Applied after the stored mode has been read, so it overrides that value.
        if (!haveCountOption)
            countMode = AppUtils.OptionType.NONE.name();
    }

    /**
     * Appends the items and redraws every row; existing positions do not change.
     */
    public void addItems(ArrayList<Product4> newItems) {
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }
    /**
     * Empties the shared list in place and redraws, leaving getItemCount at zero.
     */
    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * A non-static inner class, so its click handlers read the adapter's countMode, context and
     * listener directly. The same fields are also reached through getAdapter().
     */
    class FoodItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout starView;
        TextView rateText;
        FrameLayout allView;
        FrameLayout buyView;
        AppCompatImageView imageView;
        FrameLayout notAvailableView;
        View selectedView;
        FrameLayout counterView;
        FrameLayout chosenView;
        AppCompatImageView minusImage;
        AppCompatImageView plusImage;
        AppCompatImageView flyImage;
        TextView priceText;
        TextView monetaryUnitText;
        TextView priceWithDiscount;
        TextView monetaryUnitWithDiscountText;
        TextView unitSentenceText;
        TextView nameText;
        TextView buyText;
        TextView timeToReadyText;
        TextView descriptionText;
        TextView counterText;
        LinearLayout countPriceLayout;
        View plusClickView;
        View minusClickView;
        LinearLayout timeToReadyLayout;
        LinearLayout timeRateLayout;

        /**
         * Listeners are attached once per holder and call getAdapterPosition on each click instead
         * of capturing a position. A recycled holder shows different items over time.
         */
        FoodItemViewHolder(View itemView) {
            super(itemView);
            TextView timeToAvailableText = (TextView) itemView.findViewById(R.id.food_item_time_to_available);
            priceWithDiscount = (TextView) itemView.findViewById(R.id.food_item_price_with_discount);
            LinearLayout counterLayout = (LinearLayout) itemView.findViewById(R.id.food_item_ll_plus_minus);
            minusImage = (AppCompatImageView) itemView.findViewById(R.id.food_item_minus_img);
            flyImage = (AppCompatImageView) itemView.findViewById(R.id.food_item_rounded_iv_image_for_fly);
            plusImage = (AppCompatImageView) itemView.findViewById(R.id.food_item_plus_img);
            selectedView = itemView.findViewById(R.id.food_item_selected);
            plusClickView = itemView.findViewById(R.id.food_item_click_on_plus);
            minusClickView = itemView.findViewById(R.id.food_item_click_on_minus);
            FrameLayout imageSelected = (FrameLayout) itemView.findViewById(R.id.food_item_image_view);
            nameText = (TextView) itemView.findViewById(R.id.food_item_name);
            buyText = (TextView) itemView.findViewById(R.id.food_item_tv_buy);
            notAvailableView = (FrameLayout) itemView.findViewById(R.id.food_item_not_available);
            priceText = (TextView) itemView.findViewById(R.id.product_item_price);
            rateText = (TextView) itemView.findViewById(R.id.food_item_rate);
            imageView = (AppCompatImageView) itemView.findViewById(R.id.food_item_rounded_iv_image);
            allView = (FrameLayout) itemView.findViewById(R.id.food_item_all_view);
            counterView = (FrameLayout) itemView.findViewById(R.id.food_item_counter_view);
            buyView = (FrameLayout) itemView.findViewById(R.id.food_item_buy_view);
            counterText = (TextView) itemView.findViewById(R.id.food_item_tv_counter);
            monetaryUnitText = (TextView) itemView.findViewById(R.id.product_item_monetaryUnit);
            monetaryUnitWithDiscountText = (TextView) itemView.findViewById(R.id.food_item_monetaryUnit_with_discount);
            unitSentenceText = (TextView) itemView.findViewById(R.id.food_item_unit_sentence);
            AppCompatImageView notAvailableImage = (AppCompatImageView) itemView.findViewById(R.id.food_item_image_not_available);
            LinearLayout llInfoPrice = (LinearLayout) itemView.findViewById(R.id.ll_info_price_product_item_full_cell);
            starView = (LinearLayout) itemView.findViewById(R.id.food_item_star_view);
            timeToReadyText = (TextView) itemView.findViewById(R.id.atsc_item_time_to_ready);
            chosenView = (FrameLayout) itemView.findViewById(R.id.food_item_chosen_view);
            countPriceLayout = (LinearLayout) itemView.findViewById(R.id.food_item_ll_all_view_count_price);
            timeRateLayout = (LinearLayout) itemView.findViewById(R.id.food_item_ll_time_and_rate);
            descriptionText = (TextView) itemView.findViewById(R.id.atsc_item_description);
            timeToReadyLayout = (LinearLayout) itemView.findViewById(R.id.food_item_ll_time_to_ready);

            // findViewById returns null when the inflated layout has no view with that id, so the
            // star row is checked before use.
            if (starView != null)
                if (showStars)
                    starView.setVisibility(View.VISIBLE);
                else
                    starView.setVisibility(View.GONE);

            // Card tap routing. An item with RecCall true goes to onAddToCart. Otherwise NUMERIC
            // mode goes to onCounterTap and refreshes the price, NONE goes to onItemClick, and any
            // other mode goes to onAddToCart.
            allView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is NO_POSITION while the holder is detached from the data or
                    // awaiting layout; items.get on it would throw.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (AppUtils.toBoolean(getAdapter().items.get(getAdapterPosition()).getRecCall())) {
                        getAdapter().listener.onAddToCart(selectedView, buyView, chosenView, counterView,
                                getAdapterPosition(), getAdapter().items.get(getAdapterPosition()), flyImage, counterText);
                    } else {
                        // The price views are refreshed here because the listener may change the
                        // count, which the price display depends on.
                        if (countMode.equals(AppUtils.OptionType.NUMERIC.name())) {
                            getAdapter().listener.onCounterTap(selectedView, counterText, plusImage, minusImage, minusClickView, getAdapterPosition(), flyImage);
                            AppUtils.updatePriceView(context,
                                    getAdapter().items.get(getAdapterPosition()),
                                    priceText,
                                    priceWithDiscount,
                                    AppUtils.PriceCheckMode.CheckJustPrice);
                        } else if (countMode.equals(AppUtils.OptionType.NONE.name())) {
                            getAdapter().listener.onItemClick(imageView, getAdapterPosition(), getAdapter().items.get(getAdapterPosition()));
                        } else {
                            getAdapter().listener.onAddToCart(selectedView, buyView, chosenView,
                                    counterView, getAdapterPosition(), getAdapter().items.get(getAdapterPosition()), flyImage, counterText);
                        }
                    }
                }
            });
            // In NUMERIC or BTN_SEL mode the buy button switches the row to the counter on the
            // spot, then asks the listener to add one. Other modes go through onAddToCart.
            buyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (countMode.equals(AppUtils.OptionType.NUMERIC.name()) || countMode.equals(AppUtils.OptionType.BTN_SEL.name())) {
                        // The views are toggled directly, so the row shows the counter without
                        // waiting for a rebind.
                        counterView.setVisibility(View.VISIBLE);
                        buyView.setVisibility(View.GONE);
                        chosenView.setVisibility(View.GONE);
                        getAdapter().listener.onPlusClick(selectedView, counterText, plusImage, minusImage, minusClickView, getAdapterPosition(), flyImage);
                        AppUtils.updatePriceView(context,
                                getAdapter().items.get(getAdapterPosition()),
                                priceText,
                                priceWithDiscount,
                                AppUtils.PriceCheckMode.CheckJustPrice);
                    } else {
                        getAdapter().listener.onAddToCart(selectedView,
                                buyView,
                                chosenView,
                                counterView,
                                getAdapterPosition(),
                                getAdapter().items.get(getAdapterPosition()), flyImage, counterText);
                    }
                }
            });
            // Each plus tap goes to the listener, and then the price views for the same position
            // are refreshed.
            plusClickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    getAdapter().listener.onPlusClick(selectedView, counterText, plusImage, minusImage, minusClickView, getAdapterPosition(), flyImage);
                    AppUtils.updatePriceView(context,
                            getAdapter().items.get(getAdapterPosition()),
                            priceText,
                            priceWithDiscount,
                            AppUtils.PriceCheckMode.CheckJustPrice);
                }
            });
            // The minus callback gets counterView and buyView instead of the plus and minus
            // images, and is followed by the same price refresh.
            minusClickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    getAdapter().listener.onMinusClick(selectedView, counterText, counterView, buyView, getAdapterPosition());
                    AppUtils.updatePriceView(context,
                            getAdapter().items.get(getAdapterPosition()),
                            priceText,
                            priceWithDiscount,
                            AppUtils.PriceCheckMode.CheckJustPrice);
                }
            });
            // An image tap opens the item through onItemClick in every count mode.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    getAdapter().listener.onItemClick(imageView, getAdapterPosition(), getAdapter().items.get(getAdapterPosition()));
                }
            });
            // The empty listener makes the not-available overlay clickable, so taps on it are
            // consumed there rather than passed to views behind it.
            notAvailableView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { }
            });
        }

        /**
         * Gives the holder's anonymous listeners a short way to reach the enclosing adapter
         * instance.
         */
        private FoodItemAdapter getAdapter() {
            return FoodItemAdapter.this;
        }
    }//FoodItemViewHolder

    /**
     * Every toggled visibility, alpha and paint flag is set on each bind because holders are
     * recycled. The order matters: the stock check runs first, then the RecCall and count branches
     * set the controls.
     */
    @Override
    public void onBindViewHolder(FoodItemViewHolder holder, int i) {
        Product4 item = items.get(i);
        AppUtils.updatePriceView(context,
                item,
                null,
                null,
                AppUtils.PriceCheckMode.CheckJustPrice);
        // The unit label is shown with the unit text, and hidden when the unit is blank.
        if (AppUtils.isNotBlank(item.getUnit())) {
            holder.unitSentenceText.setVisibility(View.VISIBLE);
            holder.unitSentenceText.setText(item.getUnit());
        } else {
            holder.unitSentenceText.setText("");
            holder.unitSentenceText.setVisibility(View.GONE);
        }
        //To check the buy button label
        if (AppUtils.isNotBlank(selectLabel))
            holder.buyText.setText(selectLabel);
        else {
            // With no custom label, NUMERIC mode shows "buy" and every other mode shows "select".
            if (countMode.equals(AppUtils.OptionType.NUMERIC.name())) {
                holder.buyText.setText(context.getString(R.string.buy));
            } else {
                holder.buyText.setText(context.getString(R.string.select));
            }
        }

        // The counter shows getSortOrder(), the same value the branches below treat as the row's
        // count, where zero means not chosen.
        holder.counterText.setText(AppUtils.normalizeDigitsWithFormat(item.getSortOrder(), language));

        // All three controls start visible as a baseline, and the branches below hide the ones
        // that do not apply.
        holder.counterView.setVisibility(View.VISIBLE);
        holder.buyView.setVisibility(View.VISIBLE);
        holder.chosenView.setVisibility(View.VISIBLE);
        // For an item whose stock equals the UnAvailable state, the count, price, time and rate
        // rows are hidden and the not-available overlay is shown.
        if (item.getStock() == AppUtils.AvailabilityState.UnAvailable.getInt()) {
            holder.selectedView.setAlpha(0f);
            holder.countPriceLayout.setVisibility(View.GONE);
            holder.timeRateLayout.setVisibility(View.GONE);
            holder.notAvailableView.setVisibility(View.VISIBLE);
        } else {
            holder.countPriceLayout.setVisibility(View.VISIBLE);
            holder.timeRateLayout.setVisibility(View.VISIBLE);
            holder.notAvailableView.setVisibility(View.GONE);
        }
        // Items with RecCall true hide all three controls and clear the selection tint, whatever
        // the count or mode.
        if (AppUtils.toBoolean(item.getRecCall())) {
            holder.selectedView.setAlpha(0f);
            holder.counterView.setVisibility(View.GONE);
            holder.buyView.setVisibility(View.GONE);
            holder.chosenView.setVisibility(View.GONE);

        } else if (item.getSortOrder() == 0) {
            // At count zero, NONE mode hides every control and other modes show only the buy
            // button.
            if (countMode.equals(AppUtils.OptionType.NONE.name())) {
                holder.selectedView.setAlpha(0f);
                holder.buyView.setVisibility(View.GONE);
                holder.counterView.setVisibility(View.GONE);
                holder.chosenView.setVisibility(View.GONE);
            } else {
                holder.selectedView.setAlpha(0f);
                holder.buyView.setVisibility(View.VISIBLE);
                holder.counterView.setVisibility(View.GONE);
                holder.chosenView.setVisibility(View.GONE);
            }
        } else {
            // At a count above zero, NUMERIC and BTN_SEL show the counter with the minus target
            // and a 0.1 selection tint.
            if (countMode.equals(AppUtils.OptionType.NUMERIC.name()) || countMode.equals(AppUtils.OptionType.BTN_SEL.name())) {
                holder.buyView.setVisibility(View.GONE);
                holder.minusClickView.setVisibility(View.VISIBLE);
                holder.counterView.setVisibility(View.VISIBLE);
                holder.counterText.setVisibility(View.VISIBLE);
                holder.selectedView.setAlpha(0.1f);
                holder.chosenView.setVisibility(View.GONE);
            } else {
                // Here NONE shows only the tint, while CHECKBOX and BTN_MULTI show the chosen mark
                // instead of a counter. For example, a count of 2 in CHECKBOX mode hides counter
                // and buy and shows chosen. A mode matching none of these leaves the baseline from
                // above.
                if (countMode.equals(AppUtils.OptionType.NONE.name())) {
                    holder.counterView.setVisibility(View.GONE);
                    holder.buyView.setVisibility(View.GONE);
                    holder.selectedView.setAlpha(0.1f);
                    holder.chosenView.setVisibility(View.GONE);
                } else if (countMode.equals(AppUtils.OptionType.CHECKBOX.name())
                        || countMode.equals(AppUtils.OptionType.BTN_MULTI.name())) {
                    holder.selectedView.setAlpha(0.1f);
                    holder.counterView.setVisibility(View.GONE);
                    holder.buyView.setVisibility(View.GONE);
                    holder.chosenView.setVisibility(View.VISIBLE);
                }
            }
        }
        // The monetary unit text comes from the shop settings and is also reused for the
        // discounted-price unit below.
        holder.monetaryUnitText.setText(AppUtils.getShopSettingText(settings));
        // With a discount, priceText shows the original price struck through in the discount
        // color, and priceWithDiscount shows the value from AppUtils.applyDiscount.
        if (item.getDiscount() != 0) {
            holder.priceText.setVisibility(View.VISIBLE);
            holder.priceText.setText(AppUtils.formatPriceString(String.valueOf(item.getPrice()), context));
            // OR-ing keeps the view's existing paint flags and adds the strike-through.
            holder.priceText.setPaintFlags(holder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.priceText.setTextColor(context.getResources().getColor(R.color.color_discount_price_item_order));
            holder.priceWithDiscount.setVisibility(View.VISIBLE);
            holder.monetaryUnitWithDiscountText.setVisibility(View.VISIBLE);
            holder.monetaryUnitWithDiscountText.setVisibility(View.VISIBLE);
            holder.priceWithDiscount.setText(AppUtils.formatPriceString(String.valueOf(AppUtils.applyDiscount(item.getDiscount(), item.getPrice())), context));
            holder.monetaryUnitWithDiscountText.setText(AppUtils.getShopSettingText(settings));
            holder.monetaryUnitText.setVisibility(View.GONE);
        } else {
            // Without a discount, the plain price goes into the discounted-price view and its
            // unit, and the other price view is hidden.
            holder.priceWithDiscount.setVisibility(View.VISIBLE);
            holder.monetaryUnitWithDiscountText.setVisibility(View.VISIBLE);
            holder.monetaryUnitWithDiscountText.setText(AppUtils.getShopSettingText(settings));
            holder.priceWithDiscount.setText(AppUtils.formatPriceString(String.valueOf(item.getPrice()), context));

            holder.priceText.setVisibility(View.GONE);
            holder.priceText.setVisibility(View.GONE);
            holder.monetaryUnitText.setVisibility(View.GONE);
            // Resetting the flags to anti-alias only removes a strike-through left over from an
            // earlier discounted item bound to this holder.
            holder.priceText.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
        }

        // A zero price hides the struck-through price; in the no-discount branch it is already
        // hidden.
        if (item.getPrice() == 0)
            holder.priceText.setVisibility(View.GONE);
        // The same thumbnail is loaded into both the card image and flyImage. flyImage is the view
        // handed to the listener callbacks. The placeholder and error use the same drawable.
        Picasso.get()
                .load(imageBaseUrl + item.getThumb())
                .fit()
                .error(R.drawable.bg_not_load_image)
                .placeholder(R.drawable.bg_not_load_image)
                .centerCrop()
                .transform(cornerTransform)
                .into(holder.imageView);
        Picasso.get()
                .load(imageBaseUrl + item.getThumb())
                .fit()
                .error(R.drawable.bg_not_load_image)
                .placeholder(R.drawable.bg_not_load_image)
                .centerCrop()
                .transform(cornerTransform)
                .into(holder.flyImage);
        holder.nameText.setText(item.getName());

        // The rate goes through the "#.##" format before its digits are normalized, so 3.456
        // becomes "3.46".
        holder.rateText.setText(String.valueOf(AppUtils.normalizeDigits(priceFormat.format(item.getRate()))));
        // A non-zero time shows the ready-time row with the duration formatted by AppUtils, and
        // zero hides the row.
        if (item.getTime() != 0) {
            holder.timeToReadyLayout.setVisibility(View.VISIBLE);
            holder.timeToReadyText.setText(context.getString(R.string.time_to_ready, AppUtils.formatDuration(context, AppUtils.absoluteDuration(item.getTime()))));
        } else
            holder.timeToReadyLayout.setVisibility(View.GONE);

        // A non-blank description is made visible and then passed to setHtmlOrHide.
        if (AppUtils.isNotBlank(item.getDesc())) {
            holder.descriptionText.setVisibility(View.VISIBLE);
            AppUtils.setHtmlOrHide(item.getDesc(), holder.descriptionText);
        } else
            holder.descriptionText.setVisibility(View.GONE);
    }

    @Override
    public FoodItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only for layout parameters.
        View itemView = LayoutInflater.from(context).inflate(R.layout.activity_type_snap_product_item, viewGroup, false);
        return new FoodItemViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The callbacks receive the row's own views so the listener can update that row directly.
     */
    public interface OnItemActionListener {
        void onAddToCart(View selectedView, View buyView, View chosenView, View counterView, int position, Product4 data, View flyImage, TextView business_count_item_service);
        void onItemClick(View view, int position, Product4 data);
        void onCounterTap(View selectedView, TextView countText, ImageView plusImage, ImageView minusImage, View minusClickView, int position, View flyImage);
        void onPlusClick(View selectedView, TextView countText, ImageView plusImage, ImageView minusImage, View plusClickView, int position, View flyImage);
        void onMinusClick(View selectedView, TextView countText, View counterView, View buyView, int position);
    }
}//FoodItemAdapter
