/*
 * Shows NameValuePair items as rows, with the name as the title and the value as the detail text.
 * The adapter holds the caller's list as passed, and addItems appends to that same list.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.NameValuePair;
import com.evlerix.indiv.hardgees.R;

import java.util.ArrayList;

public class OrderInfoDetailAdapter extends RecyclerView.Adapter<OrderInfoDetailAdapter.OrderInfoDetailViewHolder> {


    private ArrayList<NameValuePair> items;
    private Context context;

    public OrderInfoDetailAdapter(Context context, ArrayList<NameValuePair> items) {
        this.context = context;
        this.items = items;
    }
    /**
     * Appends to the shared list and then redraws every row with notifyDataSetChanged, rather than
     * notifying only the inserted range.
     */
    public void addItems(ArrayList<NameValuePair> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    class OrderInfoDetailViewHolder extends RecyclerView.ViewHolder {

        TextView detailText;
        TextView titleText;

        @SuppressLint("RestrictedApi")
        OrderInfoDetailViewHolder(View v) {
            super(v);


            detailText = v.findViewById(R.id.oip_at_tv_detail);
            titleText = v.findViewById(R.id.oip_at_title_detail);
        }

    }

    @Override
    public void onBindViewHolder(final OrderInfoDetailViewHolder holder, int position) {
        NameValuePair orderInfoDetail = items.get(position);
        holder.detailText.setText(orderInfoDetail.getValue());
        // String.valueOf converts the name to text before it is set on the title view.
        holder.titleText.setText(String.valueOf(orderInfoDetail.getName()));

    }

    @Override
    public OrderInfoDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.activity_type_detail_order_info, parent, false);
        return new OrderInfoDetailViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
