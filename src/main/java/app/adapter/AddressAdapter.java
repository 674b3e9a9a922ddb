/*
 * Shows a list of addresses as rows in a RecyclerView, with one extra footer row after the last
 * address. How each row looks depends on a scope-mode string and a delivery flag, both read once
 * from secure settings in the constructor, and on each address's type, area, price and support
 * flag. Selection is tracked by both a position and the id of the address at that position, and a
 * row shows as checked only when both match. With an OrderRequest, rows are selectable and a
 * successful pick is reported through onItemChosen. Without one, the radio buttons are hidden and
 * a tap goes to onComeClicked or onItemClicked instead.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.Address;
import com.evlerix.imi24.app.model.OrderRequest;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;

import java.util.ArrayList;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {

    private Context context;
    private ArrayList<Address> items;
    private AddressSelectionListener listener;
    /**
     * The order request given to the constructor. The view holder uses its null-ness to choose
     * between selection mode (non-null) and plain click mode (null). In LOCATION mode it must also
     * be non-null for the out-of-range notice to be shown.
     */
    private OrderRequest currentLocation;
    /**
     * Position of the chosen row. The value -1 means nothing is chosen, and setSelectedPosition
     * and the selection click listener are the only writers.
     */
    private int selectedIndex = -1;
    /**
     * Id of the address that sat at selectedIndex when it was chosen. Binding checks it against
     * the current item, so a reload that puts a different address at the same position does not
     * show that address as checked.
     */
    private int selectedId = -1;
    /**
     * Holds the name of one AddressScope constant and is compared with equals against AREA,
     * NOT_AREA, LOCATION and NOT_LOCATION. Any other value, such as the NONE default, skips the
     * title, price and notice branches and leaves taps on rows without effect.
     */
    String areaMode;
    public SecurePreferences preferences;
    /**
     * Parsed with AppUtils.toBoolean from a setting whose default is "true". It is unboxed in
     * onBindViewHolder to decide whether USER_ADDRESS rows show the location icon.
     */
    public Boolean deliveryEnabled;

    public AddressAdapter(
            Context context,
            OrderRequest orderRequest,
            ArrayList<Address> items,
            AddressSelectionListener listener) {

        this.context = context;
        this.items = items;
        this.listener = listener;
        this.currentLocation = orderRequest;
        // Must run before the two settings reads below. The field is still null at this point.
        preferences = AppUtils.getOrCreateSettings(this.context, preferences);
        deliveryEnabled =
                AppUtils.toBoolean(
                        preferences.getSecureString(
                                SecurePreferences.PrefScope.SETTING, "q33", "true"));
        areaMode =
                preferences.getSecureString(
                        SecurePreferences.PrefScope.SETTING,
                        "qp25",
                        AppUtils.AddressScope.NONE.name());
    }

    /**
     * onItemChosen fires when a row becomes selected. onItemClicked and onComeClicked fire from
     * row taps in click mode, or from the settings icon in selection mode, depending on whether
     * the address type is COME.
     */
    public interface AddressSelectionListener {
        void onItemChosen(Address item);

        void onItemClicked(Address item, int position);

        void onComeClicked(Address item);
    }

    /**
     * Takes allAddresses as the backing list by reference, so later changes the caller makes to
     * that list are seen here. It then rebinds rows 0 to size-1; the footer at position size is
     * outside that range.
     */
    public void replaceItems(int index, Address newAddress, ArrayList<Address> allAddresses) {
        items = allAddresses;
        notifyItemRangeChanged(0, items.size());
    }

    /**
     * Copies the list, so later changes to the caller's list do not reach the adapter, then
     * redraws every row. The selection fields are kept, and an old selection shows again only if
     * the same id is still at the same position.
     */
    public void setItems(ArrayList<Address> items) {
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, final int position) {
        // Position items.size() is the footer row. Its layout has none of the address views, so it
        // is left unbound.
        if (position != items.size()) {
            Address currentItem = items.get(position);
            // Example: after choosing position 2, which holds id 17, a reload that puts id 20 at
            // position 2 binds that row unchecked, because the ids no longer match.
            if (position == selectedIndex && selectedId == currentItem.getId()) {
                holder.radioButton.setChecked(true);
                holder.selectedIndicator.animate().alpha(1);
            } else {
                holder.radioButton.setChecked(false);
                holder.selectedIndicator.animate().alpha(0);
            }
            // Area modes: the title is the area name and the subtitle is the full address text.
            if (areaMode.equals(AppUtils.AddressScope.AREA.name())
                    || areaMode.equals(AppUtils.AddressScope.NOT_AREA.name())) {
                // If the area name is missing, the title is cleared, so a recycled row does not
                // keep the text of an earlier address.
                if (currentItem.getArea() != null
                        && AppUtils.isNotBlank(currentItem.getArea().getName())) {
                    holder.titleText.setText(currentItem.getArea().getName());
                } else {
                    holder.titleText.setText("");
                }
                holder.subtitleText.setVisibility(View.VISIBLE);
                holder.subtitleText.setText(currentItem.getAddress());
                // The price line only appears on USER_ADDRESS rows. A non-null, non-zero area
                // price is shown formatted, with the currency text taken from settings. A null or
                // 0 price shows the "free" text instead.
                if (currentItem.getArea() != null
                        && currentItem.getArea().getPrice() != null
                        && currentItem.getArea().getPrice() != 0) {
                    if (currentItem.getAddressType().equals(AppUtils.ServiceMode.USER_ADDRESS.name())) {
                        holder.areaPriceText.setVisibility(View.VISIBLE);
                        holder.areaPriceText.setText(
                                context.getString(
                                        R.string.delivery_man_price_is,
                                        context.getString(
                                                R.string.monetaryUnit_,
                                                AppUtils.formatPriceString(String.valueOf(currentItem.getArea().getPrice()), context),
                                                AppUtils.getShopSettingText(preferences))));
                    } else {
                        holder.areaPriceText.setVisibility(View.GONE);
                    }
                } else {
                    if (currentItem.getAddressType().equals(AppUtils.ServiceMode.USER_ADDRESS.name())) {
                        holder.areaPriceText.setVisibility(View.VISIBLE);
                        holder.areaPriceText.setText(
                                context.getString(R.string.delivery_man_price_is, context.getString(R.string.free)));
                    } else {
                        holder.areaPriceText.setVisibility(View.GONE);
                    }
                }
                // AREA mode always hides the not-supported notice. NOT_AREA shows it only on
                // USER_ADDRESS rows and hides it on every other type.
                if (areaMode.equals(AppUtils.AddressScope.AREA.name())) {
                    holder.notSupportLayout.setVisibility(View.GONE);
                    holder.notSupportText.setVisibility(View.GONE);
                } else if (areaMode.equals(AppUtils.AddressScope.NOT_AREA.name())
                        && (currentItem.getAddressType().equals(AppUtils.ServiceMode.USER_ADDRESS.name()))) {
                    holder.notSupportLayout.setVisibility(View.VISIBLE);
                    holder.notSupportText.setVisibility(View.VISIBLE);
                    holder.notSupportText.setText(
                            context.getString(R.string.unfortunately_it_is_not_possible_to_send_orders_at_this_time));
                } else {
                    holder.notSupportLayout.setVisibility(View.GONE);
                    holder.notSupportText.setVisibility(View.GONE);
                }
            } else if (areaMode.equals(AppUtils.AddressScope.LOCATION.name())
                    || areaMode.equals(AppUtils.AddressScope.NOT_LOCATION.name())) {
                // Location modes: the title comes from formatPriceRange on the address. Rows that
                // are not USER_ADDRESS then overwrite the title with the area name, so they need a
                // non-null area here.
                holder.titleText.setText(AppUtils.formatPriceRange(currentItem.getAddress(), context));
                if (currentItem.getAddressType().equals(AppUtils.ServiceMode.USER_ADDRESS.name())) {
                    holder.subtitleText.setVisibility(View.GONE);
                } else {
                    holder.titleText.setVisibility(View.VISIBLE);
                    holder.subtitleText.setText(currentItem.getAddress());
                    holder.titleText.setText(currentItem.getArea().getName());
                    holder.areaPriceText.setVisibility(View.GONE);
                    holder.subtitleText.setVisibility(View.VISIBLE);
                    holder.noActiveText.setVisibility(View.GONE);
                }
                // Unlike the area branch, this check uses the address's own price. A price of 0.0
                // shows the "free" text on USER_ADDRESS rows.
                if (currentItem.getPrice() != 0.0) {
                    if (currentItem.getAddressType().equals(AppUtils.ServiceMode.USER_ADDRESS.name())) {
                        holder.areaPriceText.setVisibility(View.VISIBLE);
                        holder.areaPriceText.setText(
                                context.getString(
                                        R.string.delivery_man_price_is,
                                        context.getString(
                                                R.string.monetaryUnit_,
                                                AppUtils.formatPriceString(String.valueOf(currentItem.getPrice()), context),
                                                AppUtils.getShopSettingText(preferences))));
                    } else {
                        holder.areaPriceText.setVisibility(View.GONE);
                    }
                } else {
                    if (currentItem.getAddressType().equals(AppUtils.ServiceMode.USER_ADDRESS.name())) {
                        holder.areaPriceText.setVisibility(View.VISIBLE);
                        holder.areaPriceText.setText(
                                context.getString(R.string.delivery_man_price_is, context.getString(R.string.free)));
                    } else {
                        holder.areaPriceText.setVisibility(View.GONE);
                    }
                }
                // The out-of-range text needs all four conditions: an order request, a
                // USER_ADDRESS row, LOCATION mode and a support flag that is not true.
                // NOT_LOCATION shows the general "not possible" text on USER_ADDRESS rows whatever
                // their support flag.
                if (currentLocation != null
                        && (currentItem.getAddressType().equals(AppUtils.ServiceMode.USER_ADDRESS.name()))
                        && areaMode.equals(AppUtils.AddressScope.LOCATION.name())
                        && !AppUtils.toBoolean(currentItem.getSupport())) {
                    holder.notSupportLayout.setVisibility(View.VISIBLE);
                    holder.notSupportText.setVisibility(View.VISIBLE);
                    holder.notSupportText.setText(context.getString(R.string.out_of_range));
                } else if ((areaMode.equals(AppUtils.AddressScope.NOT_LOCATION.name()))
                        && (currentItem.getAddressType().equals(AppUtils.ServiceMode.USER_ADDRESS.name()))) {
                    holder.notSupportLayout.setVisibility(View.VISIBLE);
                    holder.notSupportText.setVisibility(View.VISIBLE);
                    holder.notSupportText.setText(
                            context.getString(R.string.unfortunately_it_is_not_possible_to_send_orders_at_this_time));
                } else {
                    holder.notSupportLayout.setVisibility(View.GONE);
                    holder.notSupportText.setVisibility(View.GONE);
                }
            }
            // Icons by type: COME reuses the settings icon slot to show a location pin. RESERVE
            // and SITTING_HERE hide both icons. Every other type gets the grey settings icon.
            if (currentItem.getAddressType().equals(AppUtils.ServiceMode.COME.name())) {
                holder.locationIcon.setVisibility(View.GONE);
                holder.settingIcon.setVisibility(View.VISIBLE);
                holder.settingIcon.setImageResource(R.drawable.ic_location_on_black_24dp);
            } else if (currentItem.getAddressType().equals(AppUtils.ServiceMode.RESERVE.name())) {
                holder.locationIcon.setVisibility(View.GONE);
                holder.settingIcon.setVisibility(View.GONE);
            } else if (currentItem.getAddressType().equals(AppUtils.ServiceMode.SITTING_HERE.name())) {
                holder.locationIcon.setVisibility(View.GONE);
                holder.settingIcon.setVisibility(View.GONE);

            } else {
                holder.locationIcon.setVisibility(View.VISIBLE);
                holder.settingIcon.setVisibility(View.VISIBLE);
                holder.settingIcon.setImageResource(R.drawable.ic_settings_gery_24dp);
                if (areaMode.equals(AppUtils.AddressScope.AREA.name())) {
                    // In AREA mode, a non-empty latitude gives the location-on drawable, while a
                    // null or empty one gives the red location-off drawable.
                    if (currentItem.getLat() != null && !currentItem.getLat().equals("")) {
                        holder.locationIcon.setVisibility(View.VISIBLE);
                        holder.locationIcon.setImageResource(R.drawable.ic_location_on_black_24dp);
                    } else {
                        holder.locationIcon.setImageResource(R.drawable.ic_location_off_red_24dp);
                    }
                } else if (areaMode.equals(AppUtils.AddressScope.LOCATION.name())) {
                    holder.locationIcon.setVisibility(View.GONE);
                }
            }
            // A row counts as enabled only with a non-null area whose enabled flag is true.
            // Disabling the radio button and offering the call and no-active views happens only in
            // AREA mode; the other modes keep the radio button usable. This block also decides the
            // final visibility of noActiveText, whatever the location branch set earlier.
            if (currentItem.getArea() != null && AppUtils.toBoolean(currentItem.getArea().getEnabled())) {
                holder.radioButton.setEnabled(true);
                holder.callIcon.setVisibility(View.GONE);
                holder.noActiveText.setVisibility(View.GONE);
            } else {
                if (areaMode.equals(AppUtils.AddressScope.AREA.name())) {
                    holder.radioButton.setEnabled(false);
                    holder.callIcon.setVisibility(View.VISIBLE);
                    holder.noActiveText.setVisibility(View.VISIBLE);
                } else {
                    holder.radioButton.setEnabled(true);
                    holder.callIcon.setVisibility(View.GONE);
                    holder.noActiveText.setVisibility(View.GONE);
                }
            }
            // This runs last, so it decides the final visibility of the location icon on every
            // address row: visible only when delivery is enabled and the row is USER_ADDRESS. The
            // drawable chosen above is kept.
            if (deliveryEnabled
                    && currentItem.getAddressType().equals(AppUtils.ServiceMode.USER_ADDRESS.name())) {
                holder.locationIcon.setVisibility(View.VISIBLE);
            } else {
                holder.locationIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public AddressViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {

        // View type 2 comes from getItemViewType for the footer position. Both layouts use
        // AddressViewHolder, whose lookups return null for views the footer layout lacks.
        if (viewType == 2) {
            View view =
                    LayoutInflater.from(context).inflate(R.layout.layout_free, parent, false);
            return new AddressViewHolder(view);
        } else {
            View view =
                    LayoutInflater.from(context)
                            .inflate(R.layout.activity_type_address_item, parent, false);
            return new AddressViewHolder(view);
        }
    }

    /**
     * Takes the new list and announces one removal at index. RecyclerView expects allAddresses to
     * be exactly one shorter, with the item at index gone, or its row counts fall out of step.
     */
    public void updateSelectedItem(int index, ArrayList<Address> allAddresses) {
        items = allAddresses;
        notifyItemRemoved(index);
    }

    /**
     * The index must be -1 or between 0 and size-1. With -1 the selection is cleared, no listener
     * is called and selectedId keeps its old value, which is harmless because no position equals
     * -1.
     */
    public void setSelectedPosition(int index) {
        selectedIndex = index;
        notifyItemRangeChanged(0, items.size());
        if (selectedIndex != -1) {
            listener.onItemChosen(items.get(selectedIndex));
            selectedId = items.get(selectedIndex).getId();
        }
    }

    @Override
    public int getItemCount() {
        // One more than the number of addresses, to make room for the footer row. With a null list
        // only the footer is counted.
        if (items != null) return items.size() + 1;
        return 1;
    }

    // The position after the last address holds the extra "free" footer row (view type 2).
    @Override
    public int getItemViewType(int position) {

        if (position == items.size()) {
            return 2;
        }
        return 1;
    }

    /**
     * Serves both the address layout and the footer layout. In the footer, the view fields stay
     * null.
     */
    class AddressViewHolder extends RecyclerView.ViewHolder {
        View.OnClickListener clickListener;
        View clickArea;
        AppCompatImageView locationIcon;
        AppCompatImageView callIcon;
        AppCompatImageView settingIcon;
        TextView titleText;
        TextView subtitleText;
        TextView areaPriceText;
        TextView noActiveText;
        TextView notSupportText;
        AppCompatRadioButton radioButton;
        View selectedIndicator;
        View notSupportLayout;

        @SuppressLint("RestrictedApi")
        AddressViewHolder(View itemView) {
            super(itemView);
            clickArea = itemView.findViewById(R.id.saa_click_on_all_item);
            locationIcon = itemView.findViewById(R.id.saa_type_location_item);
            areaPriceText = itemView.findViewById(R.id.saa_area_price);
            callIcon = itemView.findViewById(R.id.saa_click_on_call);
            settingIcon = itemView.findViewById(R.id.saa_click_on_setting_item);
            titleText = itemView.findViewById(R.id.saa_title_text_item);
            subtitleText = itemView.findViewById(R.id.saa_text_item);
            radioButton = itemView.findViewById(R.id.saa_radio_button_item);
            selectedIndicator = itemView.findViewById(R.id.saa_ll_selected_position);
            noActiveText = itemView.findViewById(R.id.saa_no_active_this);
            notSupportLayout = itemView.findViewById(R.id.saa_fl_not_support);
            notSupportText = itemView.findViewById(R.id.saa_tv_not_support);
            LinearLayout freeItem = itemView.findViewById(R.id.ll_free);
            // clickArea is only found in the address layout, so this skips listener setup for the
            // footer row.
            if (clickArea != null) {
                // Click mode, used when there is no order request: the radio button is hidden and
                // a tap never selects a row.
                if (currentLocation == null) {
                    radioButton.setVisibility(View.GONE);
                    clickArea.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The position is read when the click happens, so it matches
                                    // the row shown even after the list has changed.
                                    int position = getLayoutPosition();
                                    if (items
                                            .get(position)
                                            .getAddressType()
                                            .equals(AppUtils.ServiceMode.COME.name())) {
                                        listener.onComeClicked(items.get(position));
                                    } else {
                                        listener.onItemClicked(items.get(position), position);
                                    }
                                }
                            });
                } else {
                    // Shared by the no-active text and the call icon, which binding shows only on
                    // rows with a disabled area in AREA mode.
                    View.OnClickListener contactUs =
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppUtils.handleNavigation(
                                            context,
                                            null,
                                            AppUtils.ClickAction.ContactUs,
                                            null,
                                            null,
                                            null);
                                }
                            };
                    noActiveText.setOnClickListener(contactUs);
                    callIcon.setOnClickListener(contactUs);
                    // A tap selects the row only if the current mode allows it. AREA needs an
                    // enabled area, LOCATION needs a true support flag, and NOT_LOCATION and
                    // NOT_AREA need a type other than USER_ADDRESS. On success it shows the
                    // indicator, stores the position, rebinds rows, reports the item and records
                    // its id. On failure it fades the indicator out.
                    clickListener =
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (areaMode.equals(AppUtils.AddressScope.AREA.name())) {
                                        if (items.get(getLayoutPosition()).getArea() != null && AppUtils.toBoolean(items.get(getLayoutPosition()).getArea().getEnabled())) {
                                            selectedIndicator.animate().alpha(1);
                                            // outerAdapter() reaches the enclosing adapter's
                                            // field. The bare selectedIndex read two lines down is
                                            // that same field.
                                            outerAdapter().selectedIndex = getLayoutPosition();
                                            notifyItemRangeChanged(0, items.size());
                                            if (selectedIndex != -1) {
                                                listener.onItemChosen(items.get(selectedIndex));
                                                selectedId = items.get(selectedIndex).getId();
                                            }
                                        } else {
                                            selectedIndicator.animate().alpha(0);
                                        }
                                    } else if (areaMode.equals(AppUtils.AddressScope.LOCATION.name())) {
                                        if (AppUtils.toBoolean(items.get(getLayoutPosition()).getSupport())) {
                                            selectedIndicator.animate().alpha(1);
                                            outerAdapter().selectedIndex = getLayoutPosition();
                                            notifyItemRangeChanged(0, items.size());
                                            if (selectedIndex != -1) {
                                                listener.onItemChosen(items.get(selectedIndex));
                                                selectedId = items.get(selectedIndex).getId();
                                            }
                                        } else {
                                            selectedIndicator.animate().alpha(0);
                                            // A RadioButton checks itself before its click
                                            // listener runs, so a refused tap has to uncheck it
                                            // here.
                                            radioButton.setChecked(false);
                                        }
                                    } else if (areaMode.equals(AppUtils.AddressScope.NOT_LOCATION.name())
                                            || areaMode.equals(AppUtils.AddressScope.NOT_AREA.name())) {
                                        if (!items.get(getLayoutPosition()).getAddressType().equals(AppUtils.ServiceMode.USER_ADDRESS.name())) {
                                            selectedIndicator.animate().alpha(1);
                                            outerAdapter().selectedIndex = getLayoutPosition();
                                            notifyItemRangeChanged(0, items.size());
                                            if (selectedIndex != -1) {
                                                listener.onItemChosen(items.get(selectedIndex));
                                                selectedId = items.get(selectedIndex).getId();
                                            }
                                        } else {
                                            selectedIndicator.animate().alpha(0);
                                            radioButton.setChecked(false);
                                        }
                                    }
                                }
                            };
                    // The same listener is attached to the click area, the whole row and the radio
                    // button, so a tap anywhere in the row follows the same rules.
                    clickArea.setOnClickListener(clickListener);
                    itemView.setOnClickListener(clickListener);
                    radioButton.setOnClickListener(clickListener);
                    // The first state, a negated state_checked, matches unchecked buttons and
                    // takes the inactive colour. The second matches checked buttons and takes the
                    // active colour.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        int[][] states =
                                new int[][]{
                                        new int[]{-android.R.attr.state_checked},
                                        new int[]{android.R.attr.state_checked}
                                };

                        int[] colors =
                                new int[]{
                                        context.getResources().getColor((R.color.saa_deactive_color_icon)),
                                        context.getResources().getColor((R.color.saa_active_color_icon))
                                };
                        ColorStateList states1 = new ColorStateList(states, colors);
                        radioButton.setSupportButtonTintList(states1);
                    }
                    // In selection mode, only this icon opens the address itself, using the same
                    // COME-or-other dispatch as click mode.
                    settingIcon.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int position = getLayoutPosition();
                                    if (items
                                            .get(position)
                                            .getAddressType()
                                            .equals(AppUtils.ServiceMode.COME.name())) {
                                        listener.onComeClicked(items.get(position));
                                    } else {
                                        listener.onItemClicked(items.get(position), position);
                                    }
                                }
                            });
                }
            }
        }

        /**
         * Returns the enclosing adapter instance, for code in the anonymous listeners above.
         */
        final AddressAdapter outerAdapter() {
            return AddressAdapter.this;
        }
    }
}
