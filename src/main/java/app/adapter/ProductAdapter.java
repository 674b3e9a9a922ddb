/*
 * Binds a list of Product4 records to RecyclerView rows in one of several row layouts, showing
 * name, thumbnail, rating, price with an optional struck-through discount, availability, and a
 * quantity or buy control. The constructor reads the layout, counter style, buy label, language
 * and star visibility from stored settings once. onCreateViewHolder then picks the row layout from
 * that choice, and each ProductViewHolder wires click handlers for it. Clicks go to a
 * ProductActionListener together with the row's views, and after plus, minus and counter taps the
 * holder refreshes that row's price and discount in place. The product list is shared with the
 * caller and rebound in full by addProducts and clearProducts.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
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

import java.text.DecimalFormat;
import java.util.ArrayList;

import transform.RoundedCornerTransform;

/**
 * Settings are read only in the constructor, so a changed stored layout or counter type shows only
 * in a newly built adapter; later rebinding reuses the values captured here.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {
    /**
     * Secure settings store, read in the constructor and again on every bind for the currency
     * text.
     */
    com.evlerix.imi24.app.utils.SecurePreferences settings;
    ProductActionListener listener;
    /**
     * Backing list, which is the very object the caller passed in, so addProducts and
     * clearProducts change the caller's list too, and any outside change needs a notify call
     * before it shows.
     */
    ArrayList<com.evlerix.imi24.app.model.Product4> products;
    /**
     * Pixel offset from food_item_mines_plus_margin by which the plus and minus icons are moved
     * apart vertically when a product has a nonzero count.
     */
    private int plusMinusMargin = 0;
    private Context context;
    /**
     * Prefix that each thumbnail path is appended to by plain string concatenation before loading.
     */
    private String imageBaseUrl;
    /**
     * Pattern used for the rating: at most two decimals and no trailing zeros, so 4.0 shows as "4"
     * and 4.567 as "4.57".
     */
    DecimalFormat priceFormat;
    /**
     * Built once with the radius_corner dimension and a second argument of 0, and shared by every
     * image load in every row.
     */
    RoundedCornerTransform cornerTransform;
    /**
     * Language code from default shared preferences (key q22, default "fa"); it picks the
     * not-available image and is passed to digit formatting.
     */
    String language;
    /**
     * Name of a ListLayout constant, compared by name() string everywhere, so a value matching
     * none of the named cases falls through to the small-item layout in onCreateViewHolder.
     */
    String itemLayout;
    private float imageSize;
    /**
     * Name of an OptionType constant choosing each row's control: NUMERIC gives the plus/minus
     * counter, CHECKBOX and NONE give no control, and any other value gives the buy button.
     */
    String counterType;
    String buyLabel;
    /**
     * Stored "width" from default preferences, falling back to 125 when absent; used only to size
     * LARGE_PIC image boxes.
     */
    private int screenWidth;
    /**
     * Its final value comes from the qp12 setting, not the constructor argument, and holders read
     * it when they are created.
     */
    boolean showStars;

    /**
     * isTypeItem must not be null, because assigning it to the boolean showStars unboxes it and a
     * null would throw. When it is false, rows are forced to SMALL_PIC with no counter, whatever
     * the settings say.
     */
    public ProductAdapter(Context context, ArrayList<com.evlerix.imi24.app.model.Product4> products, Boolean isTypeItem, ProductActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.products = products;
        SharedPreferences spMain;
        this.showStars = isTypeItem;
        priceFormat = new DecimalFormat("#.##");
        imageBaseUrl = com.evlerix.imi24.app.utils.AppUtils.getBaseUrl();
        plusMinusMargin = (int) context.getResources().getDimension(R.dimen.food_item_mines_plus_margin);
        cornerTransform = new RoundedCornerTransform(((int) context.getResources().getDimension(R.dimen.radius_corner)), 0);
        settings = com.evlerix.imi24.app.utils.AppUtils.getOrCreateSettings(context, null);
        // String.valueOf turns a null result into the text "null", which matches no OptionType
        // name and so would lead to the buy-button branch when binding.
        counterType = String.valueOf(settings.getSecureString(com.evlerix.imi24.app.utils.SecurePreferences.PrefScope.SETTING, "q46", com.evlerix.imi24.app.utils.AppUtils.OptionType.NUMERIC.name()));
        // The default label depends on the counter type read just above, before the isTypeItem
        // override: BTN_MULTI gives the select string, and any other type gives the buy string. A
        // stored q51 value replaces either.
        buyLabel = settings.getSecureString(com.evlerix.imi24.app.utils.SecurePreferences.PrefScope.SETTING, "q51", context.getString(counterType.equals(com.evlerix.imi24.app.utils.AppUtils.OptionType.BTN_MULTI.name()) ? R.string.select : R.string.buy));
        settings.getSecureString(com.evlerix.imi24.app.utils.SecurePreferences.PrefScope.SETTING, "q00", "");

        // Default preferences hold the language and screen width, apart from the secure settings
        // store.
        spMain = PreferenceManager.getDefaultSharedPreferences(context);
        language = spMain.getString("q22", "fa");
        itemLayout = String.valueOf(settings.getSecureString(com.evlerix.imi24.app.utils.SecurePreferences.PrefScope.SETTING, "q55", com.evlerix.imi24.app.utils.AppUtils.ListLayout.SMALL_PIC.name()));
        // Pixel size used as the margin on each side when sizing LARGE_PIC images.
        imageSize = context.getResources().getDimension(R.dimen.fsp_card_view_image_large_item);
        screenWidth = spMain.getInt("width", 125);
        // The override runs after the settings are read so it wins over them, while buyLabel keeps
        // the value computed from the stored counter type.
        if (!this.showStars) {
            counterType = com.evlerix.imi24.app.utils.AppUtils.OptionType.NONE.name();
            itemLayout = com.evlerix.imi24.app.utils.AppUtils.ListLayout.SMALL_PIC.name();
        }
        // showStars is reassigned here, so the isTypeItem argument matters only for the override
        // above; Boolean.parseBoolean yields true only for "true" in any letter case, and any
        // other text gives false.
        this.showStars = Boolean.parseBoolean(settings.getSecureString(com.evlerix.imi24.app.utils.SecurePreferences.PrefScope.SETTING, "qp12", "true"));

    }


    /**
     * Shows or hides the discount badge for one item and is used by click handlers to refresh a
     * row without a full rebind. A zero discount hides the badge; otherwise, for example, 15
     * becomes formatPrice's text for 15 followed by "%", with digits normalized for the current
     * language.
     */
    private void bindDiscount(com.evlerix.imi24.app.model.Product4 item, TextView discountText) {
        if (item.getDiscount() == 0){
            discountText.setVisibility(View.GONE);

        }else{
            discountText.setVisibility(View.VISIBLE);
            discountText.setText(com.evlerix.imi24.app.utils.AppUtils.normalizeDigitsWithFormat(com.evlerix.imi24.app.utils.AppUtils.formatPrice(item.getDiscount(), context) + "%", language));
        }
    }

    /**
     * Fills the row views from the item at position, setting visibilities both ways because
     * holders are recycled and would otherwise keep state from the product shown before. The
     * layout picks the branch: FULL_PIC sets only the name here, FULL_CELL only availability, and
     * the rest the full control set. Price, images, name and rating are then set for all layouts.
     */
    @Override

    public void onBindViewHolder(ProductViewHolder holder, final int position) {
        final com.evlerix.imi24.app.model.Product4 item = products.get(position);

        if (itemLayout.equals(com.evlerix.imi24.app.utils.AppUtils.ListLayout.FULL_PIC.name())) {
            holder.nameText.setText(item.getName());
        } else {
            // Layouts other than FULL_PIC and FULL_CELL carry unit text, counter, buy and
            // not-available views, so all of them are set in this branch.
            if (!itemLayout.equals(com.evlerix.imi24.app.utils.AppUtils.ListLayout.FULL_CELL.name())) {
                com.evlerix.imi24.app.utils.AppUtils.updatePriceView(context, item, null, null, com.evlerix.imi24.app.utils.AppUtils.PriceCheckMode.CheckJustPrice);
                // An item with a blank unit hides the unit line, so a recycled row does not show
                // the previous product's unit.
                if (com.evlerix.imi24.app.utils.AppUtils.isNotBlank(item.getUnit())) {
                    holder.unitSentenceText.setVisibility(View.VISIBLE);
                    holder.unitSentenceText.setText(item.getUnit());
                } else {
                    holder.unitSentenceText.setVisibility(View.GONE);
                }

                // Picks the not-available artwork by language: "en" and "ar" have their own, and
                // every other code, including the default "fa", uses the plain one.
                if (language.equals("en")) {
                    holder.notAvailableImage.setBackground(context.getResources().getDrawable(R.mipmap.not_available_en));
                } else if (language.equals("ar")) {
                    holder.notAvailableImage.setBackground(context.getResources().getDrawable(R.mipmap.not_available_ar));

                } else {
                    holder.notAvailableImage.setBackground(context.getResources().getDrawable(R.mipmap.not_available));
                }
                // The count in the counter comes from getSortOrder(), and a value of zero is read
                // below as not selected.
                holder.counterText.setText(com.evlerix.imi24.app.utils.AppUtils.normalizeDigitsWithFormat(Integer.valueOf(item.getSortOrder()), language));
                // Items whose getRecCall() is true get no counter or buy control, only the
                // availability overlay and an untinted row; a tap on the row sends them to
                // onBuyClick instead.
                if (com.evlerix.imi24.app.utils.AppUtils.toBoolean(item.getRecCall())) {
                    holder.selectedView.setAlpha(0);
                    holder.counterView.setVisibility(View.GONE);
                    holder.buyView.setVisibility(View.GONE);
                    if (item.getStock() != com.evlerix.imi24.app.utils.AppUtils.StockState.UnAvailable.getInt()) {
                        holder.notAvailableView.setVisibility(View.GONE);

                    } else {
                        holder.notAvailableView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // With a NUMERIC counter and a count of 0, only plus shows. With a count above
                    // 0, minus and the count also show, the row is tinted with alpha 0.1, and plus
                    // and minus are shifted up and down by plusMinusMargin. An unavailable item
                    // hides plus in both cases.
                    if (counterType.equals(com.evlerix.imi24.app.utils.AppUtils.OptionType.NUMERIC.name())) {
                        holder.buyView.setVisibility(View.GONE);
                        holder.counterView.setVisibility(View.VISIBLE);
                        if (item.getSortOrder() == 0) {
                            // product not selected
                            holder.selectedView.setAlpha(0);
                            holder.minusImage.setVisibility(View.GONE);
                            holder.counterText.setVisibility(View.GONE);
                            holder.minusClickView.setVisibility(View.GONE);
                            // Translations go back to 0 because a recycled holder may still carry
                            // the offsets from a selected product.
                            holder.minusImage.setTranslationY(0);
                            holder.plusImage.setTranslationY(0);
                            if (item.getStock() != com.evlerix.imi24.app.utils.AppUtils.StockState.UnAvailable.getInt()) {
                                // product is available
                                holder.notAvailableView.setVisibility(View.GONE);
                                holder.plusClickView.setVisibility(View.VISIBLE);
                                holder.plusImage.setVisibility(View.VISIBLE);
                            } else {
                                holder.notAvailableView.setVisibility(View.VISIBLE);
                                holder.plusClickView.setVisibility(View.GONE);
                                holder.plusImage.setVisibility(View.GONE);
                            }
                        } else {
                            // product selected

                            holder.minusImage.setVisibility(View.VISIBLE);
                            holder.counterText.setVisibility(View.VISIBLE);
                            holder.minusClickView.setVisibility(View.VISIBLE);

                            holder.selectedView.setAlpha(0.1f);
                            holder.plusImage.setTranslationY(-plusMinusMargin);
                            holder.minusImage.setTranslationY(plusMinusMargin);
                            if (item.getStock() != com.evlerix.imi24.app.utils.AppUtils.StockState.UnAvailable.getInt()) {
                                // product is available

                                holder.notAvailableView.setVisibility(View.GONE);
                                holder.plusImage.setVisibility(View.VISIBLE);
                                holder.plusClickView.setVisibility(View.VISIBLE);
                            } else {
                                // product is not available
                                holder.notAvailableView.setVisibility(View.VISIBLE);
                                // Even with a count above zero, an unavailable product offers no
                                // control to change it; only the overlay remains, while the 0.1
                                // tint stays.
                                holder.minusImage.setVisibility(View.GONE);
                                holder.counterText.setVisibility(View.GONE);
                                holder.minusClickView.setVisibility(View.GONE);
                                holder.plusImage.setVisibility(View.GONE);
                                holder.plusClickView.setVisibility(View.GONE);
                            }
                        }
                    } else if (counterType.equals(com.evlerix.imi24.app.utils.AppUtils.OptionType.CHECKBOX.name()) ||
                            counterType.equals(com.evlerix.imi24.app.utils.AppUtils.OptionType.NONE.name())) {
                        // CHECKBOX and NONE rows show neither counter nor buy button, only
                        // availability.
                        holder.counterView.setVisibility(View.GONE);
                        holder.buyView.setVisibility(View.GONE);
                        if (item.getStock() != com.evlerix.imi24.app.utils.AppUtils.StockState.UnAvailable.getInt()) {
                            holder.notAvailableView.setVisibility(View.GONE);

                        } else {
                            holder.notAvailableView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Any other counter type, such as BTN_MULTI or an unmatched value, shows
                        // the buy button. It is styled as selected (bg_buy_select, white text,
                        // tinted row) when the count is above 0, and plain otherwise.
                        if (item.getSortOrder() == 0) {
                            holder.selectedView.setAlpha(0);
                            holder.buyText.setBackgroundResource(R.drawable.bg_buy);
                            holder.buyText.setTextColor(context.getResources().getColor(R.color.btn_buy));
                        } else {
                            holder.selectedView.setAlpha(0.1f);
                            holder.buyText.setBackgroundResource(R.drawable.bg_buy_select);
                            holder.buyText.setTextColor(context.getResources().getColor(R.color.white));
                        }
                        holder.buyText.setText(buyLabel);
                        holder.counterView.setVisibility(View.GONE);
                        holder.buyView.setVisibility(View.VISIBLE);
                        if (item.getStock() != com.evlerix.imi24.app.utils.AppUtils.StockState.UnAvailable.getInt()) {
                            holder.notAvailableView.setVisibility(View.GONE);
                            holder.buyText.setVisibility(View.VISIBLE);
                        } else {
                            holder.notAvailableView.setVisibility(View.VISIBLE);
                            holder.buyText.setVisibility(View.GONE);
                        }

                    }
                }
                // Currency text is taken from shop settings on every bind.
                holder.monetaryUnitText.setText(com.evlerix.imi24.app.utils.AppUtils.getShopSettingText(settings));
            } else {
                // FULL_CELL rows swap the price block for the time-to-available text when the
                // product is unavailable.
                if (item.getStock() != com.evlerix.imi24.app.utils.AppUtils.StockState.UnAvailable.getInt()) {
                    holder.timeToAvailableText.setVisibility(View.GONE);
                    holder.fullCellPriceLayout.setVisibility(View.VISIBLE);

                } else {
                    holder.timeToAvailableText.setVisibility(View.VISIBLE);
                    holder.fullCellPriceLayout.setVisibility(View.GONE);
                }

            }
        }
        // With a discount, the original price stays in priceText with strike-through OR-ed in so
        // other paint flags are kept. The reduced price from applyDiscount goes to
        // priceWithDiscountText with its own currency label.
        if (item.getDiscount() != 0) {
            String strDiscount = com.evlerix.imi24.app.utils.AppUtils.formatPrice(item.getDiscount(), context) + "%";
            holder.priceText.setVisibility(View.VISIBLE);
            holder.priceText.setText(com.evlerix.imi24.app.utils.AppUtils.formatPriceString(String.valueOf(item.getPrice()),context));
            holder.priceText.setPaintFlags(holder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.priceWithDiscountText.setVisibility(View.VISIBLE);
            holder.monetaryUnitWithDiscountText.setVisibility(View.VISIBLE);
            holder.priceWithDiscountText.setText(com.evlerix.imi24.app.utils.AppUtils.formatPriceString(String.valueOf(com.evlerix.imi24.app.utils.AppUtils.applyDiscount(item.getDiscount(), item.getPrice())),context));
            holder.monetaryUnitWithDiscountText.setText(com.evlerix.imi24.app.utils.AppUtils.getShopSettingText(settings));
            holder.discountText.setVisibility(View.VISIBLE);
            holder.discountText.setText(com.evlerix.imi24.app.utils.AppUtils.normalizeDigitsWithFormat(strDiscount, language));
            // FULL_CELL rows leave monetaryUnitText alone here, while other layouts also strike
            // through the currency next to the old price.
            if (!itemLayout.equals(com.evlerix.imi24.app.utils.AppUtils.ListLayout.FULL_CELL.name())) {
                holder.monetaryUnitText.setVisibility(View.VISIBLE);
                holder.monetaryUnitText.setPaintFlags(holder.monetaryUnitText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else {
            // FULL_CELL without a discount shows the regular price in the discount-price slot and
            // hides priceText, so the price sits in the same place either way.
            if (itemLayout.equals(com.evlerix.imi24.app.utils.AppUtils.ListLayout.FULL_CELL.name())) {
                holder.priceWithDiscountText.setVisibility(View.VISIBLE);
                holder.monetaryUnitWithDiscountText.setVisibility(View.VISIBLE);
                holder.monetaryUnitWithDiscountText.setText(com.evlerix.imi24.app.utils.AppUtils.getShopSettingText(settings));
                holder.priceWithDiscountText.setText(com.evlerix.imi24.app.utils.AppUtils.formatPriceString(String.valueOf(item.getPrice()),context));
                holder.priceText.setVisibility(View.GONE);

            } else {
                holder.priceWithDiscountText.setVisibility(View.GONE);
                holder.monetaryUnitWithDiscountText.setVisibility(View.GONE);
                holder.priceText.setVisibility(View.VISIBLE);
                holder.priceText.setText(com.evlerix.imi24.app.utils.AppUtils.formatPriceString(String.valueOf(item.getPrice()),context));
                holder.monetaryUnitText.setVisibility(View.VISIBLE);
                // Flags are set to ANTI_ALIAS_FLAG alone rather than cleared bit by bit, which
                // drops a strike-through left on this recycled holder by a discounted product.
                holder.monetaryUnitText.setPaintFlags(Paint.ANTI_ALIAS_FLAG);

            }
            holder.discountText.setVisibility(View.GONE);
            // The same flag reset for priceText runs for every layout without a discount.
            holder.priceText.setPaintFlags(Paint.ANTI_ALIAS_FLAG);

        }

        // This runs after the discount block, so a zero price hides priceText even when that block
        // made it visible. The null check lets a layout without a currency view pass.
        if (item.getPrice() == 0) {
            holder.priceText.setVisibility(View.GONE);
            if (holder.monetaryUnitText != null && !itemLayout.equals(com.evlerix.imi24.app.utils.AppUtils.ListLayout.FULL_CELL.name())) {
                holder.monetaryUnitText.setVisibility(View.GONE);

            }
        }
        // The same thumbnail is loaded twice: into the visible image and into flyImage, which the
        // listener receives on plus, counter and buy actions. Both loads use bg_not_load_image as
        // placeholder and error drawable, fit and centre-crop to the view, then apply the shared
        // rounded-corner transform.
        com.squareup.picasso.Picasso.get().load(this.imageBaseUrl + item.getThumb()).fit().error(R.drawable.bg_not_load_image).placeholder(R.drawable.bg_not_load_image).centerCrop().transform(this.cornerTransform).into(holder.imageView);
        com.squareup.picasso.Picasso.get().load(this.imageBaseUrl + item.getThumb()).fit().error(R.drawable.bg_not_load_image).placeholder(R.drawable.bg_not_load_image).centerCrop().transform(this.cornerTransform).into(holder.flyImage);
        holder.nameText.setText(item.getName());
        // The rating goes through priceFormat and then digit normalization, so 3.456 becomes
        // "3.46" before normalizing.
        holder.rateText.setText(String.valueOf(com.evlerix.imi24.app.utils.AppUtils.normalizeDigits(priceFormat.format(item.getRate()))));
    }

    /**
     * Chooses the row layout from itemLayout: SMALL_PIC, LARGE_PIC and FULL_CELL have their own
     * layouts, while FULL_PIC and any other value share activity_type_small_product_item. Since
     * itemLayout is fixed per adapter, every holder uses the same layout.
     */
    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        if (itemLayout.equals(com.evlerix.imi24.app.utils.AppUtils.ListLayout.SMALL_PIC.name())) {
            view = LayoutInflater.from(this.context).inflate(R.layout.activity_type_product_item, viewGroup, false);
            return new ProductViewHolder(view);
        } else if (itemLayout.equals(com.evlerix.imi24.app.utils.AppUtils.ListLayout.LARGE_PIC.name())) {
            view = LayoutInflater.from(this.context).inflate(R.layout.activity_type_large_product_item, viewGroup, false);
            return new ProductViewHolder(view);
        } else if (itemLayout.equals(com.evlerix.imi24.app.utils.AppUtils.ListLayout.FULL_CELL.name())) {
            view = LayoutInflater.from(this.context).inflate(R.layout.activity_type_full_cell_product_item, viewGroup, false);
            return new ProductViewHolder(view);
        } else {
            view = LayoutInflater.from(this.context).inflate(R.layout.activity_type_small_product_item, viewGroup, false);
            return new ProductViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's current size, so outside changes to that list must be followed
        // by a notify call.
        return this.products.size();
    }

    /**
     * Appends to the shared list and rebinds every row, which keeps the RecyclerView in step with
     * the new size.
     */
    public void addProducts(ArrayList<com.evlerix.imi24.app.model.Product4> products) {
        this.products.addAll(products);
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list, which is the caller's own object, and rebinds every row.
     */
    public void clearProducts() {
        this.products.clear();
        notifyDataSetChanged();
    }

    /**
     * Callbacks for row actions. Each gets the row's views so the implementation can update
     * counter, plus, minus and selection views directly, along with the adapter position read at
     * click time.
     */
    public interface ProductActionListener {
        void onPlusClick(View view, TextView counterText, ImageView plusImageView, ImageView minusImageView, View minusClickView, int position, View flyImageView);

        void onMinusClick(View view, TextView counterText, ImageView plusImageView, ImageView minusImageView, View minusClickView, int position);

        void onBuyClick(View view, TextView buyText, int position, com.evlerix.imi24.app.model.Product4 item, View flyImageView, TextView counterText);

        void onCounterTap(View view, TextView counterText, ImageView plusImageView, ImageView minusImageView, View minusClickView, int position, View flyImageView);

        void onItemClick(View view, int position, com.evlerix.imi24.app.model.Product4 item);
    }

    /**
     * Inner class that reads the adapter's itemLayout, showStars, screenWidth, imageSize,
     * counterType and products. It is built only in onCreateViewHolder, after the constructor has
     * settled these values.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {
        View minusClickView;
        TextView priceText;
        TextView priceWithDiscountText;
        TextView counterText;
        AppCompatImageView imageView;
        AppCompatImageView flyImage;
        FrameLayout counterView;
        FrameLayout allView;
        TextView nameText;
        View selectedView;
        TextView rateText;
        TextView monetaryUnitText;
        TextView monetaryUnitWithDiscountText;
        TextView discountText;
        TextView unitSentenceText;
        FrameLayout notAvailableView;
        FrameLayout buyView;
        AppCompatImageView notAvailableImage;
        View plusClickView;
        TextView buyText;
        LinearLayout starView;
        FrameLayout imageContainer;
        AppCompatImageView minusImage;
        AppCompatImageView plusImage;
        LinearLayout fullCellPriceLayout;
        TextView timeToAvailableText;


        /**
         * Looks up every view any layout may use; an id missing from the inflated layout leaves
         * its field null, since findViewById returns null, so later code should touch only views
         * the current layout has.
         */
        ProductViewHolder(View layoutView) {
            super(layoutView);
            timeToAvailableText = ((TextView) layoutView.findViewById(R.id.food_item_time_to_available));
            priceWithDiscountText = ((TextView) layoutView.findViewById(R.id.food_item_price_with_discount));
            FrameLayout plusMinusLayout = ((FrameLayout) layoutView.findViewById(R.id.food_item_ll_plus_minus));
            minusImage = ((AppCompatImageView) layoutView.findViewById(R.id.food_item_minus_img));
            flyImage = ((AppCompatImageView) layoutView.findViewById(R.id.food_item_rounded_iv_image_for_fly));
            plusImage = ((AppCompatImageView) layoutView.findViewById(R.id.food_item_plus_img));
            selectedView = layoutView.findViewById(R.id.food_item_selected);
            plusClickView = layoutView.findViewById(R.id.food_item_click_on_plus);
            minusClickView = layoutView.findViewById(R.id.food_item_click_on_minus);
            imageContainer = ((FrameLayout) layoutView.findViewById(R.id.food_item_image_view));
            discountText = ((TextView) layoutView.findViewById(R.id.food_item_discount_text));
            nameText = ((TextView) layoutView.findViewById(R.id.food_item_name));
            buyText = ((TextView) layoutView.findViewById(R.id.food_item_tv_buy));
            notAvailableView = ((FrameLayout) layoutView.findViewById(R.id.food_item_not_available));
            priceText = ((TextView) layoutView.findViewById(R.id.product_item_price));
            rateText = ((TextView) layoutView.findViewById(R.id.food_item_rate));
            imageView = ((AppCompatImageView) layoutView.findViewById(R.id.food_item_rounded_iv_image));
            allView = ((FrameLayout) layoutView.findViewById(R.id.food_item_all_view));
            counterView = ((FrameLayout) layoutView.findViewById(R.id.food_item_counter_view));
            buyView = ((FrameLayout) layoutView.findViewById(R.id.food_item_buy_view));
            counterText = ((TextView) layoutView.findViewById(R.id.food_item_tv_counter));
            monetaryUnitText = ((TextView) layoutView.findViewById(R.id.product_item_monetaryUnit));
            monetaryUnitWithDiscountText = ((TextView) layoutView.findViewById(R.id.food_item_monetaryUnit_with_discount));
            unitSentenceText = ((TextView) layoutView.findViewById(R.id.food_item_unit_sentence));
            notAvailableImage = ((AppCompatImageView) layoutView.findViewById(R.id.food_item_image_not_available));
            fullCellPriceLayout = ((LinearLayout) layoutView.findViewById(R.id.ll_info_price_product_item_full_cell));
            // The null check lets layouts without the star row pass, and visibility follows
            // showStars as settled from qp12.
            starView = (LinearLayout) layoutView.findViewById(R.id.food_item_star_view);
            if (starView != null) {
                if (showStars)
                    starView.setVisibility(View.VISIBLE);
                else {
                    starView.setVisibility(View.GONE);
                }
            }
            // The LARGE_PIC image box is square, with side screenWidth minus twice imageSize, and
            // imageSize is cut to an int before doubling: a width of 1080 and imageSize 40.6 give
            // 1080 - 80 = 1000 pixels.
            if (itemLayout.equals(com.evlerix.imi24.app.utils.AppUtils.ListLayout.LARGE_PIC.name())) {
                imageContainer.getLayoutParams().height = screenWidth - ((int) imageSize * 2);
                imageContainer.getLayoutParams().width = screenWidth - ((int) imageSize * 2);
            }
            // SMALL_PIC and LARGE_PIC get the full set of click handlers. All of them read the
            // position through getAdapterPosition() when clicked rather than capturing it at bind time.
            if (itemLayout.equals(com.evlerix.imi24.app.utils.AppUtils.ListLayout.SMALL_PIC.name()) || itemLayout.equals(com.evlerix.imi24.app.utils.AppUtils.ListLayout.LARGE_PIC.name())) {
                // On a whole-row tap, getRecCall items go to onBuyClick. Otherwise NUMERIC acts as
                // a counter tap and then refreshes price and discount, NONE opens the item, and
                // any other type acts as a buy click.
                allView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getAdapterPosition() returns NO_POSITION (-1) while the holder is being
                        // removed or an update is pending layout; returning early keeps
                        // products.get from receiving -1.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        if (com.evlerix.imi24.app.utils.AppUtils.toBoolean(products.get(getAdapterPosition()).getRecCall())) {
                            listener.onBuyClick(selectedView, buyText, getAdapterPosition(), products.get(getAdapterPosition()), flyImage, counterText);
                        } else {
                            if (counterType.equals(com.evlerix.imi24.app.utils.AppUtils.OptionType.NUMERIC.name())) {
                                listener.onCounterTap(selectedView, counterText, plusImage, minusImage, minusClickView, getAdapterPosition(), flyImage);
                                // The refresh runs after the listener, so it shows the item as the
                                // listener left it.
                                com.evlerix.imi24.app.utils.AppUtils.updatePriceView(context, products.get(getAdapterPosition()), priceText, priceWithDiscountText, com.evlerix.imi24.app.utils.AppUtils.PriceCheckMode.CheckJustPrice);
                                bindDiscount(products.get(getAdapterPosition()), discountText);
                            } else if (counterType.equals(com.evlerix.imi24.app.utils.AppUtils.OptionType.NONE.name())) {
                                listener.onItemClick(imageView, getAdapterPosition(), products.get(getAdapterPosition()));
                            } else {
                                listener.onBuyClick(selectedView, buyText, getAdapterPosition(), products.get(getAdapterPosition()), flyImage, counterText);
                            }
                        }
                    }
                });
                // The buy button always goes to onBuyClick, whatever the counter type or
                // getRecCall value.
                buyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        listener.onBuyClick(selectedView, buyText, getAdapterPosition(), products.get(getAdapterPosition()), flyImage, counterText);
                    }
                });
                // Plus passes flyImage to the listener and minus does not; both then refresh this
                // row's price texts and discount badge in place instead of rebinding.
                plusClickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        listener.onPlusClick(selectedView, counterText, plusImage, minusImage, minusClickView, getAdapterPosition(), flyImage);
                        com.evlerix.imi24.app.utils.AppUtils.updatePriceView(context, products.get(getAdapterPosition()), priceText, priceWithDiscountText, com.evlerix.imi24.app.utils.AppUtils.PriceCheckMode.CheckJustPrice);
                        bindDiscount(products.get(getAdapterPosition()), discountText);

                    }
                });
                // Like plus, minus reads the item again after the listener has run, so the
                // refreshed price reflects any count change it made.
                minusClickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        listener.onMinusClick(selectedView, counterText, plusImage, minusImage, minusClickView, getAdapterPosition());
                        com.evlerix.imi24.app.utils.AppUtils.updatePriceView(context, products.get(getAdapterPosition()), priceText, priceWithDiscountText, com.evlerix.imi24.app.utils.AppUtils.PriceCheckMode.CheckJustPrice);
                        bindDiscount(products.get(getAdapterPosition()), discountText);

                    }
                });
                // Tapping the image opens the item in every counter type, including getRecCall
                // items.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        ProductAdapter.this.listener.onItemClick(imageView, getAdapterPosition(), products.get(getAdapterPosition()));
                    }
                });
                // Setting a listener makes the view clickable, so taps on the not-available
                // overlay are consumed by this no-op.
                notAvailableView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            } else {
                // FULL_CELL rows have no counter or buy controls; image and row taps both go to
                // onItemClick, passing the image view.
                if (itemLayout.equals(com.evlerix.imi24.app.utils.AppUtils.ListLayout.FULL_CELL.name())) {
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                            ProductAdapter.this.listener.onItemClick(imageView, getAdapterPosition(), products.get(getAdapterPosition()));
                        }
                    });
                    allView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                            ProductAdapter.this.listener.onItemClick(imageView, getAdapterPosition(), products.get(getAdapterPosition()));
                        }
                    });

                } else {
                    listener.onBuyClick(selectedView, buyText, getAdapterPosition(), products.get(getAdapterPosition()), flyImage, counterText);
                }
            }
        }
    }
}
