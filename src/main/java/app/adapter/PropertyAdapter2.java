/*
 * Shows the member products of one Property2 group as selectable options. Each row has a name, an
 * optional round image and, where the layout has them, a price and a check icon. The constructor
 * builds the tinted drawables once and reads the currency and price format from the secure
 * settings. Binding picks the selected or default drawables from each item's selected flag. A
 * click highlights the tapped row, calls onItemSelected, rebinds every row, and then reports the
 * group id, the tapped product and the display mode to the listener.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.Product2;
import com.evlerix.imi24.app.model.Property2;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.appcompat.content.res.AppCompatResources;
import transform.RoundedCornerTransform;

import java.util.ArrayList;

public class PropertyAdapter2 extends RecyclerView.Adapter<PropertyAdapter2.PropertyViewHolder> {

    private Context context;
    /**
     * Taken from the group once in the constructor; getItemCount and binding read it by position.
     */
    private ArrayList<Product2> properties;
    private Property2 propertyGroup;

    /**
     * Built once and shared by every row. The selected background and check icon use the primary
     * color, and the unchecked icon uses its own color resource.
     */
    private Drawable selectedBackground, checkedIcon, uncheckedIcon, defaultBackground;

    private AppUtils.SelectionType displayMode;
    private RoundedCornerTransform roundTransform;
    private PropertyAdapter.PropertyListener selectListener;
    private SecurePreferences settings;
    private String imageBaseUrl;
    private String currency;
    private String selectionColor;

    public PropertyAdapter2(Context contextt, AppUtils.SelectionType type,
                            Property2 propertiesGroup,
                            PropertyAdapter.PropertyListener listener) {
        context = contextt;
        propertyGroup = propertiesGroup;
        properties = propertiesGroup.getMembers();
        displayMode = type;
        settings = AppUtils.getOrCreateSettings(context, null);
        imageBaseUrl = AppUtils.getBaseUrl();
        // Read once here, so a currency change in settings reaches this adapter only when a new
        // one is built.
        currency = AppUtils.getShopSettingText(settings);
        int radius = (int) context.getResources().getDimension(R.dimen.radius_corner);
        roundTransform = new RoundedCornerTransform(radius, 0);
        selectListener = listener;

        // the configured color is only parsed; the drawables are tinted with the primary color
        selectionColor = settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q62", "");
        if (AppUtils.isNotBlank(selectionColor)) {
            Color.parseColor(selectionColor);
        }
        int colorPrimary = context.getResources().getColor(R.color.colorPrimary);
        selectedBackground = AppUtils.tintDrawable(
                AppCompatResources.getDrawable(context, R.drawable.bg_select_item_property), colorPrimary);
        checkedIcon = AppUtils.tintDrawable(
                AppCompatResources.getDrawable(context, R.drawable.ic_baseline_check_circle_24), colorPrimary);
        uncheckedIcon = AppUtils.tintDrawable(
                AppCompatResources.getDrawable(context, R.drawable.ic_baseline_radio_button_unchecked_24),
                context.getResources().getColor(R.color.around_item_property));
        defaultBackground = AppCompatResources.getDrawable(context, R.drawable.bg_item_property);
    }

    @Override
    public void onBindViewHolder(PropertyAdapter2.PropertyViewHolder holder, int position) {
        Product2 item = properties.get(position);

        // Both branches set the check icon, when there is one, and the stroke, so a recycled
        // holder does not keep the previous row's state.
        if(item.getSelected()){
            if (holder.checkBox != null)
                holder.checkBox.setBackgroundDrawable(checkedIcon);
            holder.selectedStroke.setBackground(selectedBackground);
        }else{
            if (holder.checkBox != null)
                holder.checkBox.setBackgroundDrawable(uncheckedIcon);
            holder.selectedStroke.setBackground(defaultBackground);
        }

        if(holder.priceText!=null)
            holder.priceText.setText(context.getString(R.string.monetaryUnit_,AppUtils.formatPriceWithSetting(String.valueOf(item.getPrice()), settings),currency));

        if (holder.image != null) {
            // A blank image path hides the image. Setting it VISIBLE here brings it back for a
            // recycled holder.
            if (AppUtils.isNotBlank(item.getImage())) {
                holder.image.setVisibility(View.VISIBLE);
                String imageUrl = imageBaseUrl + item.getImage();
                Picasso.get().load(imageUrl)
                        .fit()
                        .error(R.drawable.bg_not_load_image)
                        .placeholder(R.drawable.bg_not_load_image)
                        .centerCrop()
                        .transform(roundTransform)
                        .into(holder.image);
            } else {
                holder.image.setVisibility(View.GONE);
            }
        }
        holder.nameText.setText(item.getName());
    }

    @Override
    public PropertyAdapter2.PropertyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only CHECKBOX uses the checkbox layout; every other SelectionType uses the plain layout.
        View v = (displayMode == AppUtils.SelectionType.CHECKBOX)?
                LayoutInflater.from(context).inflate(R.layout.activity_item_property_in_checkbox, parent, false):
                LayoutInflater.from(context).inflate(R.layout.activity_item_property, parent, false);
        return new PropertyViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return properties.size();
    }

    class PropertyViewHolder extends RecyclerView.ViewHolder {
        TextView nameText,priceText;
        AppCompatImageView checkBox;
        FrameLayout container;
        CircleImageView image;
        View selectedStroke;
        View.OnClickListener itemClickListener;
        PropertyViewHolder(View view) {

            super(view);
            image = (CircleImageView) view.findViewById(R.id.aip_img_property);
            nameText = (TextView) view.findViewById(R.id.aip_name_item_property);
            container = (FrameLayout) view.findViewById(R.id.aip_all_item_property);
            priceText = (TextView) view.findViewById(R.id.aip_price_item_property);
            selectedStroke = view.findViewById(R.id.aip_stroke_selected_property);
            checkBox= (AppCompatImageView) view.findViewById(R.id.aip_iv_item_check_box);
            // Rows whose layout lacks the container get no click handler.
            if(container!=null){
                itemClickListener=new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The tapped row is highlighted at once. The range refresh that follows
                        // rebinds all rows, and each stroke then comes from its item's selected
                        // flag.
                        selectedStroke.setBackground(selectedBackground);
                        onItemSelected(getAdapterPosition());
                        notifyItemRangeChanged(0,properties.size());

                        // The group id, the product and the mode are passed together, so one
                        // listener can serve several groups.
                        selectListener.onPropertySelected(
                                propertyGroup.getId(),properties.get(getAdapterPosition()),displayMode);

                    }
                };
                container.setOnClickListener(itemClickListener);
                // The same handler is set on both the container and the whole row, so a tap on
                // either one selects it.
                view.setOnClickListener(itemClickListener);
            }

        }

    }
    /**
     * Called from each row click with the tapped position, after the tapped row is highlighted and
     * before every row is refreshed.
     */
    public void onItemSelected(int position) {
        // intentionally left empty
    }
}
