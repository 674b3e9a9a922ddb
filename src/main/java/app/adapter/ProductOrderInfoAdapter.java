/*
 * Lists the products of an order as rows showing the name, count and item price, in one of two
 * layouts chosen by showApproval. With showApproval set, the approval layout is used and the
 * category name is also filled in. Without it, rows are clickable and open the product detail
 * screen. Digits in the count and price are normalised for the language read once in the
 * constructor.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.ProductSummary;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import java.util.ArrayList;

public class ProductOrderInfoAdapter extends RecyclerView.Adapter<ProductOrderInfoAdapter.ProductOrderInfoViewHolder> {

    private ArrayList<ProductSummary> products;
    private Context context;
    /**
     * This must not be null, because it is unboxed in the holder constructor, in onBindViewHolder
     * and in onCreateViewHolder. It is set only in the constructor, so the layout choice and the
     * click handling agree for every holder.
     */
    private Boolean showApproval;
    String language;

    public ProductOrderInfoAdapter(Context context, ArrayList<ProductSummary> products, Boolean showApproval) {
        this.context = context;
        this.products = products;
        this.showApproval = showApproval;
        language = PreferenceManager.getDefaultSharedPreferences(context).getString("q22", "fa");

    }

    public void addProducts(ArrayList<ProductSummary> products) {
        this.products.addAll(products);
        notifyDataSetChanged();
    }

    class ProductOrderInfoViewHolder extends RecyclerView.ViewHolder {


        TextView foodCount;
        TextView price;
        TextView foodName;
        TextView categoryName;
        LinearLayout itemLayout;

        @SuppressLint("RestrictedApi")
        ProductOrderInfoViewHolder(View v) {
            super(v);

            foodCount = v.findViewById(R.id.oia_at_tv_food_count);
            price = v.findViewById(R.id.oia_at_tv_price);
            foodName = v.findViewById(R.id.oia_at_food_name);
            categoryName = v.findViewById(R.id.oia_at_category_name);
            itemLayout = v.findViewById(R.id.oia_all_item_product_info);
            // Rows get a click listener only in the non-approval layout, and that listener opens
            // the product detail for the product at the clicked position.
            if (!showApproval)
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.openProductDetail(context, getAdapterPosition(), ProductOrderInfoAdapter.this.products.get(getAdapterPosition()).getId(), null);
                    }
                });

        }
    }

    @Override
    public void onBindViewHolder(final ProductOrderInfoViewHolder holder, int position) {

        ProductSummary product = products.get(position);
        String normalizedText = AppUtils.normalizeDigitsWithFormat(product.getItemPrice(), language);
        holder.price.setText(normalizedText);
        holder.foodCount.setText(AppUtils.normalizeDigitsWithFormat(Integer.valueOf(product.getCount()), language));
        holder.foodName.setText(product.getProductName());
        // The underline is OR-ed in on every bind and is never cleared, so every product name is
        // underlined.
        holder.foodName.setPaintFlags(holder.foodName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The category name is filled in only for the approval layout chosen in
        // onCreateViewHolder.
        if (showApproval) {
            holder.categoryName.setText(product.getCategoryName());
        }
    }

    @Override
    public ProductOrderInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (showApproval) {

            View v = LayoutInflater.from(context).inflate(R.layout.activity_type_product_order_info_approval, parent, false);
            return new ProductOrderInfoViewHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.activity_type_product_order_info, parent, false);
            return new ProductOrderInfoViewHolder(v);
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }


}
