/*
 * Shows a shopping cart as one RecyclerView: one row per cart product, then one row holding a
 * horizontal list of suggestions while that list is non-empty, then one footer. Row views are only
 * bound here; count changes, deletions, discount actions and suggestion picks are handed to the
 * CartListener with the views it needs. The listener pushes discount state back through
 * setDiscount and updateDiscountView, which rebind only the last row. The items and suggestions
 * lists are held by reference and changed in place, so positions come from the current list sizes
 * on every call.
 */
package app.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.CartItem;
import com.evlerix.imi24.app.model.Discount;
import com.evlerix.imi24.app.model.OrderRequest;
import com.evlerix.imi24.app.model.Product3;
import com.evlerix.imi24.app.model.Product4;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The cart's rows: one per product with its count and price, then the suggested products (when
 * there are any), then the discount code and the order description. Every change goes to the
 * listener, which keeps the cart database and the totals.
 */
public class ShoppingCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row kinds returned by getItemViewType and used by onCreateViewHolder to choose a layout.
     */
    private static final int TYPE_PRODUCT = 0, TYPE_SUGGESTIONS = 1, TYPE_FOOTER = 2;

    private Context context;
    /**
     * Cart rows in display order; each product's count is kept in its sortOrder.
     */
    ArrayList<Product4> items;
    ArrayList<Product3> suggestions;
    OrderRequest cartModel;
    CartListener listener;
    /**
     * Applied discount code; while it is set the footer locks the code field and shows the remove
     * icon.
     */
    Discount discount;
    /**
     * Amount shown in the footer's discount text; at zero or below the text is hidden.
     */
    double discountRate;
    private String imageBaseUrl;

    public ShoppingCartAdapter(Context context, ArrayList<Product4> items, ArrayList<Product3> suggestions, OrderRequest cartModel,
                               CartListener listener, SlidingUpPanelLayout slidingPanel) {
        this.context = context;
        // A null item list becomes an empty list, so getItemCount and getItemViewType can read its
        // size.
        this.items = items != null ? items : new ArrayList<Product4>();
        this.suggestions = suggestions;
        this.cartModel = cartModel;
        this.listener = listener;
        imageBaseUrl = AppUtils.getBaseUrl();
    }

    public void setItems(ArrayList<Product4> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSuggestions(ArrayList<Product3> suggestions) {
        this.suggestions = suggestions;
        notifyDataSetChanged();
    }

    public void addSuggestion(Product3 item) {
        suggestions.add(item);
        notifyDataSetChanged();
    }

    public void clearSuggestions() {
        suggestions.clear();
        notifyDataSetChanged();
    }

    /** A suggestion went into the cart: it leaves the suggestions. */
    public void updateItemCount(int position, int remove) {
        // An out-of-range position removes nothing, but the whole list is still refreshed.
        if (position >= 0 && position < suggestions.size()) suggestions.remove(position);
        // A full refresh is needed because the suggestions row disappears once its list is empty,
        // which moves the footer up one position.
        notifyDataSetChanged();
    }

    public void setDiscount(Discount discount) {
        this.discount = discount;
        // The footer is always the last position, so only that row is rebound.
        notifyItemChanged(getItemCount() - 1);
    }

    public void updateDiscountView(double discountRate) {
        this.discountRate = discountRate;
        notifyItemChanged(getItemCount() - 1);
    }

    public void onTotalChanged(double discountRate) {
        updateDiscountView(discountRate);
    }

    @Override
    public int getItemCount() {
        // Products, plus one row if there are suggestions, plus the footer: 3 products and 2
        // suggestions give 5 rows, while 3 products and no suggestions give 4.
        return items.size() + (AppUtils.isNotEmpty(suggestions) ? 1 : 0) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 products and some suggestions, positions 0 to 2 are products, 3 is the
        // suggestions row and 4 is the footer.
        if (position < items.size()) return TYPE_PRODUCT;
        if (position == items.size() && AppUtils.isNotEmpty(suggestions)) return TYPE_SUGGESTIONS;
        return TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_PRODUCT)
            return new ProductHolder(inflater.inflate(R.layout.adapter_shopping_cart_item, parent, false));
        if (viewType == TYPE_SUGGESTIONS)
            return new SuggestionsHolder(inflater.inflate(R.layout.adapter_shopping_cart_suggestions, parent, false));
        return new FooterHolder(inflater.inflate(R.layout.adapter_shopping_cart_footer, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductHolder) {
            ProductHolder h = (ProductHolder) holder;
            Product4 product = items.get(position);
            h.nameText.setText(product.getName());
            // The image is loaded from the base address plus the thumb path, and only when the
            // thumb is not blank.
            if (AppUtils.isNotBlank(product.getThumb()))
                Picasso.get().load(imageBaseUrl + product.getThumb()).placeholder(R.drawable.ic_not_load_image)
                        .error(R.drawable.ic_not_load_image).into(h.image);
            h.countText.setText(String.valueOf(product.getSortOrder()));
            // The listener fills in the unit price and unit text itself.
            listener.onItemPriceBound(product, h.priceText, h.unitText);
            h.totalText.setText(AppUtils.formatPriceString(String.valueOf(rowTotal(product)), context));
            // The warning is hidden on every bind and can only be shown again by the listener in
            // onItemCountChanged.
            h.warningLayout.setVisibility(View.GONE);
        } else if (holder instanceof SuggestionsHolder) {
            ((SuggestionsHolder) holder).adapter.setItems(suggestions);
        } else {
            FooterHolder h = (FooterHolder) holder;
            // With a discount the code is shown read-only, the claim button is hidden by scaling
            // it to zero and the remove icon is scaled to full size.
            if (discount != null) {
                h.codeEdit.setText(discount.getDiscountCode());
                h.codeEdit.setEnabled(false);
                h.claimText.setScaleX(0);
                h.claimText.setScaleY(0);
                h.removeIcon.setScaleX(1);
                h.removeIcon.setScaleY(1);
            } else {
                // Without a discount only the remove icon is hidden; the claim button is scaled
                // back by the remove handler.
                h.removeIcon.setScaleX(0);
                h.removeIcon.setScaleY(0);
            }
            if (discountRate > 0) {
                h.discountText.setVisibility(View.VISIBLE);
                h.discountText.setText(context.getString(R.string.cart_discount_amount, AppUtils.formatPriceString(String.valueOf(discountRate), context)));
            } else {
                h.discountText.setVisibility(View.GONE);
            }
        }
    }

    /** The row's price with its chosen properties' prices, less its discount, times its count. */
    private static double rowTotal(Product4 product) {
        // For a price of 100 with property prices 10 and 5 and a count of 2, the sum is 115, then
        // 230, and AppUtils.applyDiscount then applies the product's own discount to 230.
        double price = product.getPrice();
        if (AppUtils.isNotEmpty(product.getFilteredProps()))
            for (CartItem property : product.getFilteredProps()) price = AppUtils.add(price, property.getPrice());
        return AppUtils.applyDiscount(product.getDiscount(), price * product.getSortOrder());
    }

    class ProductHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView nameText, priceText, unitText, countText, totalText, warningText;
        View plusButton, minusButton, deleteButton, warningLayout;

        ProductHolder(View view) {
            super(view);
            image = view.findViewById(R.id.asci_iv_product);
            nameText = view.findViewById(R.id.asci_tv_name);
            priceText = view.findViewById(R.id.asci_tv_price);
            unitText = view.findViewById(R.id.asci_tv_unit);
            countText = view.findViewById(R.id.asci_tv_count);
            totalText = view.findViewById(R.id.asci_tv_total_price);
            warningLayout = view.findViewById(R.id.asci_ll_warning);
            warningText = view.findViewById(R.id.asci_tv_warning);
            plusButton = view.findViewById(R.id.asci_plus);
            minusButton = view.findViewById(R.id.asci_minus);
            deleteButton = view.findViewById(R.id.asci_delete);
            plusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeCount(1);
                }
            });
            minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // At a count of 1 the minus button deletes the row instead of going to zero.
                    if (items.get(getAdapterPosition()).getSortOrder() > 1) changeCount(-1);
                    else delete();
                }
            });
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete();
                }
            });
        }

        /**
         * Updates this row's count and total in place without notifying the adapter, then lets the
         * listener handle the new count using this row's views.
         */
        private void changeCount(int step) {
            int position = getAdapterPosition();
            Product4 product = items.get(position);
            product.setSortOrder(product.getSortOrder() + step);
            countText.setText(String.valueOf(product.getSortOrder()));
            totalText.setText(AppUtils.formatPriceString(String.valueOf(rowTotal(product)), context));
            listener.onItemCountChanged(position, product.getSortOrder(), totalText, priceText, warningLayout, warningText);
        }

        private void delete() {
            // The listener removes the item; the full refresh follows because every later row
            // moves up one position.
            listener.onItemDeleted(getAdapterPosition());
            notifyDataSetChanged();
        }
    }

    class SuggestionsHolder extends RecyclerView.ViewHolder {
        SuggestionCartAdapter adapter;

        SuggestionsHolder(View view) {
            super(view);
            RecyclerView list = view.findViewById(R.id.ascs_rv_suggestion);
            list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            // The inner adapter gets the suggestions list as it is when this holder is built;
            // onBindViewHolder passes it the current list on every bind.
            adapter = new SuggestionCartAdapter(context, suggestions, new SuggestionCartAdapter.OnAddToCartListener() {
                @Override
                public void onAddToCart(int position) {
                    // Passes the picked suggestion, this row's position in the cart list and the
                    // suggestion's position in the inner list.
                    listener.onSuggestionSelected(suggestions.get(position), getAdapterPosition(), position);
                }
            });
            list.setAdapter(adapter);
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder {
        MaterialEditText codeEdit, descriptionEdit;
        TextView claimText, discountText;
        ProgressBar progressBar;
        AppCompatImageView removeIcon;

        FooterHolder(View view) {
            super(view);
            codeEdit = view.findViewById(R.id.ascf_met_discount_code);
            claimText = view.findViewById(R.id.ascf_tv_claim);
            progressBar = view.findViewById(R.id.ascf_progress);
            removeIcon = view.findViewById(R.id.ascf_iv_remove_code);
            discountText = view.findViewById(R.id.ascf_tv_discount);
            descriptionEdit = view.findViewById(R.id.ascf_met_description);
            progressBar.setVisibility(View.GONE);
            // The description is filled from the order only once, when the holder is created.
            if (cartModel != null) descriptionEdit.setText(cartModel.getDescription());
            claimText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A blank code is ignored; otherwise the listener gets the footer views so it
                    // can show progress and switch the buttons.
                    if (AppUtils.isNotBlank(codeEdit.getText().toString()))
                        listener.onDiscountApply(claimText, codeEdit, progressBar, removeIcon);
                }
            });
            removeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the discount before rebinding, so the bind that follows hides the
                    // remove icon.
                    discount = null;
                    codeEdit.setText("");
                    codeEdit.setEnabled(true);
                    claimText.setScaleX(1);
                    claimText.setScaleY(1);
                    listener.onDiscountRemove(getAdapterPosition());
                    notifyItemChanged(getAdapterPosition());
                }
            });
            descriptionEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit of the description text is passed on through
                    // onDiscountCodeChanged.
                    listener.onDiscountCodeChanged(s.toString());
                }
            });
        }
    }

    /**
     * Implemented by the cart screen, which owns the cart data, its totals and the discount
     * requests.
     */
    public interface CartListener {
        void onDiscountCodeChanged(String code);

        void onDiscountApply(TextView claim, MaterialEditText editText, ProgressBar progressBar, AppCompatImageView removeCouponImageView);

        void onDiscountRemove(int position);

        void onSuggestionSelected(Product3 item, int adapterPosition, int layoutPosition);

        void onItemPriceBound(Product4 item, TextView priceText, TextView unitText);

        void onItemDeleted(int position);

        void onItemCountChanged(int position, int countSelect, TextView totalPriceView, TextView priceProductTextView,
                                View quantityWarningContainer, TextView quantityWarningTextView);
    }
}
