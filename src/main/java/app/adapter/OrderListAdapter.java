/*
 * Lists orders as cards showing a relative creation time, the order number, the user, a
 * description, the address and the total price with the shop's currency text. The constructor
 * reads the language (q22, default "fa") and a time-zone setting (q28, default "UTC") once, and
 * binding uses them to format the time. Tapping a card opens OrderInfoActivity for that order's
 * id.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.activity.OrderInfoActivity;
import com.evlerix.imi24.app.model.Order;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;
import transform.RoundedCornerTransform;

import java.util.ArrayList;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderListViewHolder> {

    /**
     * The time-zone name is read only in the constructor, so a later change to the setting takes
     * effect only in a newly built adapter.
     */
    String timeZone;

    ArrayList<Order> orders;
    private Context context;
    public SecurePreferences settings;
    private String language;


    public OrderListAdapter(Context context, ArrayList<Order> orders, OrderListCallback listener) {
        this.context = context;
        this.orders = orders;

        new RoundedCornerTransform(0, 0);
        // The language is read once here and is used when binding to normalise the digits of the
        // relative time.
        language = PreferenceManager.getDefaultSharedPreferences(context).getString("q22", "fa");

        this.settings = AppUtils.getOrCreateSettings(context, null);
        timeZone = settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q28","UTC");
    }

    public interface OrderListCallback {

    }

    public void clearItems() {
        orders.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final OrderListViewHolder holder, int position) {
        final Order order = orders.get(position);

        // A missing creation time clears the text, so a recycled card never shows another order's
        // time.
        if (order.getCreatedAt() != null) {
            // formatTimeAgo turns the creation time into relative text in the stored time zone.
            // normalizeDigitsWithFormat then adjusts the digits of that text for the stored
            // language.
            String indonesianDate = AppUtils.formatTimeAgo(context, order.getCreatedAt(),timeZone);
            String normalizedResult = AppUtils.normalizeDigitsWithFormat(indonesianDate, language);
            holder.orderTime.setText(normalizedResult);
        } else {
            holder.orderTime.setText("");
        }


        holder.orderNumber.setText(order.getOrderNumber());
        holder.userName.setText(order.getUser());
        holder.dateTime.setText(order.getDescription());
        holder.address.setText(order.getAddress());
        // The monetaryUnit_ string resource takes two arguments: the formatted total price and the
        // shop setting text from AppUtils.getShopSettingText.
        holder.price.setText(context.getString(R.string.monetaryUnit_, AppUtils.formatPriceString(String.valueOf(order.getTotalPrice()), context), AppUtils.getShopSettingText(settings)));
    }


    class OrderListViewHolder extends RecyclerView.ViewHolder {

        TextView orderTime;
        TextView orderNumber;
        TextView userName;
        TextView price;
        TextView dateTime;
        TextView address;
        CardView card;


        OrderListViewHolder(View view) {
            super(view);

            orderTime = view.findViewById(R.id.atola_order_time);
            orderNumber = view.findViewById(R.id.atola_order_number);
            userName = view.findViewById(R.id.atola_order_name_user);
            price = view.findViewById(R.id.atola_order_price);
            dateTime = view.findViewById(R.id.atola_order_date_time);
            address = view.findViewById(R.id.atola_order_address);
            card = view.findViewById(R.id.atola_card_view);
            // The click listener is attached once, when the holder is created, and is not set
            // again on each bind.
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), OrderInfoActivity.class);
                    // The order id is read at click time through getAdapterPosition(), so the order opened matches
                    // the row shown.
                    intent.putExtra("do0", OrderListAdapter.this.orders.get(getAdapterPosition()).getOrderId());
                    intent.putExtra("q18", true);
                    intent.putExtra("q26", false);
                    v.getContext().startActivity(intent);
                }
            });

        }
    }

    @Override
    public OrderListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.activity_type_order_list_approve, parent, false);
        return new OrderListViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

}
