/*
 * Shows a list of active orders, each with its state, its number and, while the order is still
 * waiting, a day/hour/minute/second countdown. On each bind the holder's old countdown entry is
 * first removed from the shared timers map. Then, if the order has an area time or a product time
 * and is not marked expired in the local database, a DateViewHolder pointing at the holder's four
 * time TextViews is registered under the order's id. The orders list and the timers map both come
 * from the caller, and this adapter only adds and removes map entries. Clicks on the detail text
 * go back to the caller through OrderClickListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.DateViewHolder;
import com.evlerix.imi24.app.model.IntQuad;
import com.evlerix.imi24.app.model.OrderInfo;
import com.evlerix.imi24.app.model.ProcessInfo;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.ShoppingCartDatabaseHelper;
import com.evlerix.indiv.hardgees.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class ActiveOrderAdapter extends RecyclerView.Adapter<ActiveOrderAdapter.ActiveOrderHolder> {
    private Context context;
    private OrderClickListener listener;
    private ArrayList<OrderInfo> orders;
    /**
     * Keyed by order id, so binding the same order again replaces its entry. Entries hold view
     * objects owned by holders, which is why they are dropped when a holder is rebound.
     */
    HashMap<Integer, DateViewHolder> timers;

    public ActiveOrderAdapter(Context context,
                              ArrayList<OrderInfo> orders,
                              HashMap<Integer, DateViewHolder> timers,
                              OrderClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.orders = orders;
        this.timers = timers;
    }

    /**
     * The list is cleared before copying, so items must be a different list object than the one
     * given to the constructor; passing that same list would leave the adapter empty.
     */
    public void replaceItems(ArrayList<OrderInfo> items) {
        orders.clear();
        orders.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        orders.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ActiveOrderHolder holder, int position) {
        OrderInfo order = orders.get(position);
        // Runs first because RecyclerView reuses holders: without it, a map entry for the order
        // this holder showed before would keep pointing at these TextViews.
        unbindTimer(holder);

        holder.stateText.setText(order.getTransState());
        holder.numberText.setText(String.format(context.getString(R.string.number), String.valueOf(order.getNumber())));

        // With neither time set there is nothing to count down, so the final else branch hides the
        // waiting layout.
        if (order.getAreaTime() != null || order.getProductTime() != null) {

            // Expired orders get no timer; the unbindTimer call above has already removed any
            // entry for this holder.
            if (isExpired(order)) {


                holder.waitingLayout.setVisibility(View.GONE);

            } else if (order.getAreaTime() == null) {
                if (order.getProductTime() != null) {


                    holder.waitingLayout.setVisibility(View.VISIBLE);
                    bindTimer(position, holder, order.getProductTime());

                    // The quad's fields map onto the views as first to days, third to hours,
                    // second to minutes and fourth to seconds, as the four setText calls below
                    // show.
                    IntQuad time = AppUtils.durationBetween(order.getProductTime(), order.getUtcTime());

                    holder.dayText.setText(String.valueOf(time.first));
                    holder.hourText.setText(String.valueOf(time.third));
                    holder.minuteText.setText(String.valueOf(time.second));
                    holder.secondText.setText(String.valueOf(time.fourth));

                    // With zero days and zero hours only minutes and seconds stay visible;
                    // otherwise the hour fields, and the day fields when days are set, are shown.
                    if (time.first == 0 && time.third == 0) {
                        holder.dayText.setVisibility(View.GONE);
                        holder.dayLabel.setVisibility(View.GONE);
                        holder.firstColon.setVisibility(View.GONE);
                        holder.hourText.setVisibility(View.GONE);
                        holder.hourLabel.setVisibility(View.GONE);
                        holder.secondColon.setVisibility(View.GONE);

                    } else {

                        // For example, days 0 and hours 3 shows hours, minutes and seconds, while
                        // days 2 shows every field, including a zero hour count.
                        if (time.first > 0) {
                            holder.dayText.setVisibility(View.VISIBLE);
                            holder.dayLabel.setVisibility(View.VISIBLE);
                            holder.firstColon.setVisibility(View.VISIBLE);
                            holder.hourText.setVisibility(View.VISIBLE);
                            holder.hourLabel.setVisibility(View.VISIBLE);
                            holder.secondColon.setVisibility(View.VISIBLE);
                        } else {
                            holder.dayText.setVisibility(View.GONE);
                            holder.dayLabel.setVisibility(View.GONE);
                            holder.firstColon.setVisibility(View.GONE);
                            holder.hourText.setVisibility(View.VISIBLE);
                            holder.hourLabel.setVisibility(View.VISIBLE);
                            holder.secondColon.setVisibility(View.VISIBLE);
                        }


                    }


                }

            } else {
                // Same display as the product-time branch, but measured toward the area time.
                // Every path sets all six day and hour views, so a recycled holder keeps no stale
                // visibility.
                holder.waitingLayout.setVisibility(View.VISIBLE);
                bindTimer(position, holder, order.getAreaTime());
                IntQuad time = AppUtils.durationBetween(order.getAreaTime(), order.getUtcTime());

                holder.dayText.setText(String.valueOf(time.first));
                holder.hourText.setText(String.valueOf(time.third));
                holder.minuteText.setText(String.valueOf(time.second));
                holder.secondText.setText(String.valueOf(time.fourth));


                if (time.first == 0 && time.third == 0) {
                    holder.dayText.setVisibility(View.GONE);
                    holder.firstColon.setVisibility(View.GONE);
                    holder.hourText.setVisibility(View.GONE);
                    holder.secondColon.setVisibility(View.GONE);
                    holder.dayLabel.setVisibility(View.GONE);
                    holder.hourLabel.setVisibility(View.GONE);

                } else {

                    if (time.first > 0) {
                        holder.dayText.setVisibility(View.VISIBLE);
                        holder.firstColon.setVisibility(View.VISIBLE);
                        holder.hourText.setVisibility(View.VISIBLE);
                        holder.secondColon.setVisibility(View.VISIBLE);
                        holder.dayLabel.setVisibility(View.VISIBLE);
                        holder.hourLabel.setVisibility(View.VISIBLE);
                    } else {
                        holder.dayText.setVisibility(View.GONE);
                        holder.dayLabel.setVisibility(View.GONE);
                        holder.firstColon.setVisibility(View.GONE);
                        holder.hourText.setVisibility(View.VISIBLE);
                        holder.secondColon.setVisibility(View.VISIBLE);
                        holder.dayLabel.setVisibility(View.GONE);
                        holder.hourLabel.setVisibility(View.VISIBLE);

                    }


                }

            }

        } else {
            holder.waitingLayout.setVisibility(View.GONE);
        }


    }

    @Override
    public ActiveOrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_type_item_active_order, parent, false);
        return new ActiveOrderHolder(view);
    }


    /**
     * Called from onBindViewHolder with the holder's position. The entry records the order's UTC
     * time as startDate and expiredDate as endDate, and reaches the day, hour, minute and second
     * views through titleView, subtitleView, priceView and statusView.
     */
    public void bindTimer(int position, ActiveOrderHolder holder, Date expiredDate) {
        OrderInfo detail = orders.get(position);
        DateViewHolder h = new DateViewHolder();

        h.titleView = holder.dayText;
        h.subtitleView = holder.hourText;
        h.priceView = holder.minuteText;
        h.statusView = holder.secondText;
        h.startDate = detail.getUtcTime();
        h.endDate = expiredDate;
        timers.put(detail.getOrderId(), h);
    }

    /**
     * Matches on the identity of the day TextView, which belongs to this holder alone. Removing
     * through the iterator avoids a ConcurrentModificationException while scanning the map's
     * values.
     */
    private void unbindTimer(ActiveOrderHolder holder) {
        Iterator<DateViewHolder> it = timers.values().iterator();
        while (it.hasNext()) {
            if (it.next().titleView == holder.dayText) {
                it.remove();
            }
        }
    }


    /**
     * Finds the first stored ProcessInfo whose id equals the order id and converts its
     * processSchedule with AppUtils.toBoolean. No match, or an empty table, gives false. Every
     * loadEntries() call in the loop, including the one in the loop condition, opens and reads the
     * database again.
     */
    public boolean isExpired(OrderInfo order) {
        boolean isExpired = false;
        for (int i = 0; i < loadEntries().size(); i++) {
            if (loadEntries().get(i).id == order.getOrderId()) {
                isExpired = AppUtils.toBoolean(loadEntries().get(i).processSchedule);
                break;
            }
        }

        return isExpired;
    }

    /**
     * Opens a fresh ShoppingCartDatabaseHelper for reading, takes the rows from getBonusEntries
     * and closes the helper before returning, so only the returned list outlives the call.
     */
    public ArrayList<ProcessInfo> loadEntries() {
        ArrayList<ProcessInfo> pendingEntries;
        ShoppingCartDatabaseHelper db = new ShoppingCartDatabaseHelper(context);
        db.openReadable();
        pendingEntries = db.getBonusEntries();
        db.close();
        return pendingEntries;
    }


    @Override
    public int getItemCount() {
        return orders.size();
    }

    class ActiveOrderHolder extends RecyclerView.ViewHolder {
        TextView detailText;
        TextView stateText;
        TextView numberText;
        TextView minuteText;
        TextView dayText;
        TextView hourText;
        LinearLayout waitingLayout;
        TextView secondText, firstColon, secondColon, dayLabel, hourLabel;

        ActiveOrderHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.aw_card_view_active_order);
            detailText = itemView.findViewById(R.id.atao_detail_active_order);
            stateText = itemView.findViewById(R.id.atao_state_ordre_active);
            numberText = itemView.findViewById(R.id.atao_number_ordre_active);
            minuteText = itemView.findViewById(R.id.atao_minute_waiting_text_ordre_active);
            dayText = itemView.findViewById(R.id.atao_day_waiting_text_ordre_active);
            hourText = itemView.findViewById(R.id.atao_hour_waiting_text_ordre_active);
            waitingLayout = itemView.findViewById(R.id.atao_ll_waiting_time_ordre_active);
            TextView waitingTimeText = itemView.findViewById(R.id.atao_waiting_time_ordre_active);
            secondText = itemView.findViewById(R.id.atao_second_waiting_text_ordre_active);
            firstColon = itemView.findViewById(R.id.atao_one_colon);
            secondColon = itemView.findViewById(R.id.atao_two_colon);
            dayLabel = itemView.findViewById(R.id.atao_txt_day);
            hourLabel = itemView.findViewById(R.id.atao_txt_hour);

            detailText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION comes back when the holder has no valid adapter position, for
                    // instance after notifyDataSetChanged and before the next layout; such clicks
                    // are ignored instead of indexing orders with -1.
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        listener.onOrderClick(orders.get(pos), pos);
                    }
                }
            });
        }
    }

    public interface OrderClickListener {
        void onOrderClick(OrderInfo order, int position);
    }
}
