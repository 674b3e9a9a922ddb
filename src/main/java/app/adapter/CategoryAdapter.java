/*
 * Shows MenuCategory items as clickable cards and picks one of four layouts for each row from the
 * multi-column flag and the item's card size. getItemViewType maps the card size to a view type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder loads the image, the name
 * and the colors. A card click first stores the item's bottom-bar name and icon in the secure
 * settings under "qp19" and "qp18", or removes them when they are blank. Only after that does it
 * tell the listener which item was picked.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.MenuCategory;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;
import com.squareup.picasso.Picasso;

import transform.RoundedCornerTransform;

import java.util.ArrayList;

/**
 * CategoryAdapter is a class that binds data to category card views.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    /**
     * Called from a card click with the item and its current adapter position.
     */
    public interface OnCategoryClickListener {
        void onCategoryClicked(MenuCategory category, int position);
    }

    ArrayList<MenuCategory> categories;
    /**
     * A null constructor argument is stored as true.
     */
    Boolean multiColumn;
    RoundedCornerTransform roundTransform;
    OnCategoryClickListener listener;
    private SecurePreferences settings;
    private Context context;
    private String imageBaseUrl;

    /**
     * The listener must not be null, because every card click calls it directly.
     */
    public CategoryAdapter(Context context, ArrayList<MenuCategory> categories,
                           OnCategoryClickListener listener,
                           Boolean multiColumn) {
        this.context = context;
        this.listener = listener;
        this.categories = categories;
        if(multiColumn != null) {
            this.multiColumn = multiColumn;
        }else{
            this.multiColumn = true;
        }
        int radius = (int) context.getResources().getDimension(R.dimen.radius_corner);
        roundTransform = new RoundedCornerTransform(radius, 0);
        imageBaseUrl = AppUtils.getBaseUrl();
        settings = AppUtils.getOrCreateSettings(context, null);
    }



    public void addItems(ArrayList<MenuCategory> categories) {
        // A null list is replaced by an empty one before the argument is checked, so the adapter
        // holds a usable list even when a null argument adds nothing; in that case no refresh is
        // sent.
        if(this.categories == null){
            this.categories = new ArrayList<>();
        }
        if(categories == null ){
            return;
        }
        this.categories.addAll(categories);
        notifyDataSetChanged();
    }
    public void clearItems() {
        this.categories.clear();
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(CategoryAdapter.CategoryViewHolder holder, final int position) {

        MenuCategory category = categories.get(position);
        String imageUrl = imageBaseUrl + category.getImg();
        Picasso.get().load(imageUrl)
                .fit()
                .centerCrop()
                .error(R.drawable.ic_not_load_image)
                .placeholder(R.drawable.ic_not_load_image)
                .transform(roundTransform)
                .into(holder.image);
        holder.nameText.setText(category.getName());
        // Single-column rows always get the single-column name color. Multi-column rows get their
        // colors from the card-size block below.
        if (!multiColumn){
            holder.nameText.setTextColor(context.getResources().getColor(R.color.text_name_item_category_multi_column));
        }

        // In multi-column mode the card size picks the colors; NO_PICTURE also hides the image and
        // the overlay, and SMALL shows them again for a recycled holder.
        if(multiColumn && category.getCard() != null){
            if (category.getCard().equals(AppUtils.ImageSize.SMALL.name())) {
                holder.nameText.setTextColor(context.getResources().getColor(R.color.white));
                holder.arrowIcon.setColorFilter(context.getResources().getColor(R.color.white));
                holder.image.setVisibility(View.VISIBLE);
                holder.transparentOverlay.setVisibility(View.VISIBLE);
            }else  if (category.getCard().equals(AppUtils.ImageSize.NO_PICTURE.name())) {
                holder.nameText.setTextColor(context.getResources().getColor(R.color.asc_sum_all_text_color));
                holder.arrowIcon.setColorFilter(context.getResources().getColor(R.color.asc_sum_all_text_color));
                holder.image.setVisibility(View.GONE);
                holder.transparentOverlay.setVisibility(View.GONE);
            } else {
                holder.nameText.getResources().getColor(R.color.white);
            }
        }

    }

    @Override
    public CategoryAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The view types come from getItemViewType: 1 for NO_PICTURE or SMALL, 2 for MEDIUM, and 4
        // for single-column or a missing card size. Any other value, 3 in practice, falls through
        // to the large layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).
                    inflate(R.layout.activity_type_item_multi_category_no_picture_small_cart_list, parent, false);
            return new CategoryViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).
                    inflate(R.layout.activity_type_item_multi_category_medium_cart, parent, false);
            return new CategoryViewHolder(view);
        } else if (viewType == 4) {
            View view = LayoutInflater.from(context).inflate(R.layout.activity_type_two_column_category_item, parent, false);
            return new CategoryViewHolder(view);

        }
        else {
            View view = LayoutInflater.from(context).
                    inflate(R.layout.activity_type_item_multi_category_large_cart, parent, false);
            return new CategoryViewHolder(view);
        }

    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The card text is compared with enum names. With multiColumn true, "MEDIUM" gives 2 and a
        // null card gives 4, the same as single-column mode. Any other non-null card text gives 3.
        if(multiColumn && categories.get(position).getCard() != null) {
            if (categories.get(position).getCard().equals(AppUtils.ImageSize.NO_PICTURE.name()) ||
                            categories.get(position).getCard().equals(AppUtils.ImageSize.SMALL.name())) {
                return 1;

            } else if (categories.get(position).getCard().equals(AppUtils.ImageSize.MEDIUM.name())) {
                return 2;

            }else{
                return 3;
            }
        }else {
            return 4;

        }
    }
    class CategoryViewHolder extends RecyclerView.ViewHolder{
        ImageView image,arrowIcon;
        TextView nameText;
        /**
         * cardView is null in any layout without that id, and such rows get no click listener.
         */
        View cardView,transparentOverlay;
        CategoryViewHolder(View itemView) {

            super(itemView);
            cardView = itemView.findViewById(R.id.imc_card_view_multi_category);
            image = (ImageView) itemView.findViewById(R.id.imc_img_view);
            nameText = (TextView) itemView.findViewById(R.id.imc_tx_view_name);
            arrowIcon=(ImageView) itemView.findViewById(R.id.imc_img_go_next_step);
            transparentOverlay = itemView.findViewById(R.id.imc_bg_transparent_item_category);
            if(cardView!=null){
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is NO_POSITION while the holder is unbound or waiting for a
                        // layout pass. The click is ignored then instead of indexing the list with
                        // -1.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

                        MenuCategory selectCategory = CategoryAdapter.this.categories.get(getAdapterPosition());
                        // The literal text "null" is handled like a blank value, so the key is
                        // removed instead of storing that string.
                        if (AppUtils.isNotBlank(selectCategory.getBottomBarName())
                                && !selectCategory.getBottomBarName().equals("null")) {
                            // Both settings writes finish before the listener runs, so the
                            // listener can read the new bottom-bar values.
                            settings.putSecureString(SecurePreferences.PrefScope.SETTING, "qp19", CategoryAdapter.this.categories.get(getAdapterPosition()).getBottomBarName());
                        } else {
                            settings.removeValue(SecurePreferences.PrefScope.SETTING, "qp19");
                        }
                        if (AppUtils.isNotBlank(selectCategory.getBottomBarIcon())
                                && !selectCategory.getBottomBarIcon().equals("null")) {
                            settings.putSecureString(SecurePreferences.PrefScope.SETTING, "qp18", CategoryAdapter.this.categories.get(getAdapterPosition()).getBottomBarIcon());
                        } else {
                            settings.removeValue(SecurePreferences.PrefScope.SETTING, "qp18");
                        }
                        CategoryAdapter adapter = CategoryAdapter.this;
                        adapter.listener.onCategoryClicked(
                                adapter.categories.get(getAdapterPosition()), getAdapterPosition());
                    }
                });
            }

        }

    }

}
