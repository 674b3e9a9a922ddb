/*
 * Shows products as rows, each with a thumbnail that Picasso loads from the server base URL plus
 * the product's thumb path, and the product's name. A row's add button opens that product's detail
 * screen through AppUtils.openProductDetail. The products list is the caller's list; addItems
 * appends to it and clearItems empties it, and each is followed by a full refresh.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.ProductListResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ProductPlanAdapter extends RecyclerView.Adapter<ProductPlanAdapter.ProductPlanHolder> {
    private Context context;
    ArrayList<ProductListResponse.ProductRef> products;

    String imageBaseUrl;

    public SecurePreferences prefs;

    public ProductPlanAdapter(Context context, ArrayList<ProductListResponse.ProductRef> products) {
        this.context = context;
        this.products = products;
        this.imageBaseUrl = AppUtils.getBaseUrl();
        // The prefs field has no initializer, so it is still null when passed here, and what gets
        // stored is whatever getOrCreateSettings returns for that argument.
        this.prefs = AppUtils.getOrCreateSettings(context, prefs);
        AppUtils.getShopSettingText(this.prefs);
    }

    /**
     * Appends without removing existing rows; to replace the contents, call clearItems first.
     */
    public void addItems(ArrayList<ProductListResponse.ProductRef> items) {
        products.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        products.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ProductPlanHolder holder, int position) {

        final ProductListResponse.ProductRef product = products.get(position);

        // fit() defers the load until the ImageView has a size. A failed load shows the not-loaded
        // drawable.
        Picasso.get().load(imageBaseUrl + product.thumb).error(R.drawable.ic_not_load_image).fit().centerCrop().into(holder.image);
        // String.valueOf turns a null name into the text "null" instead of throwing.
        holder.price.setText(String.valueOf(product.name));


    }

    @Override
    public ProductPlanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adaptor_item_product_plan_in_details, parent, false);
        return new ProductPlanHolder(view);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }


    class ProductPlanHolder extends RecyclerView.ViewHolder {
        AppCompatImageView image;
        TextView price;
        TextView addButton;

        ProductPlanHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.dippia_img_product_plan);
            price = itemView.findViewById(R.id.dippia_tv_product_plan);
            addButton = itemView.findViewById(R.id.dippia_btn_product_plan);

            // The row's position and the product's id say what to open; the last argument of
            // openProductDetail is always null here.
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // getAdapterPosition() is read twice in the same click, so the position passed and the item
                    // looked up always refer to the same row.
                    AppUtils.openProductDetail(context,getAdapterPosition(),products.get(getAdapterPosition()).id,null);
                }
            });

        }
    }
}
