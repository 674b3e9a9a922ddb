/*
 * Lists incomplete orders by name, each row with a button to complete the purchase. The button
 * hands that row's Attribute and position to IncompleteOrderListener. replaceItems and clearItems
 * change the list given to the constructor in place and redraw every row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.Attribute;
import com.evlerix.indiv.hardgees.R;

import java.util.ArrayList;

public class IncompleteOrderAdapter extends RecyclerView.Adapter<IncompleteOrderAdapter.IncompleteOrderViewHolder> {

    private Context context;
    ArrayList<Attribute> items;
    IncompleteOrderListener listener;

    public IncompleteOrderAdapter(Context context, ArrayList<Attribute> items, IncompleteOrderListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = items;

    }

    /**
     * Clears before adding, so afterwards the held list contains exactly the new entries. The
     * argument must be a different list from the held one, because clearing first would empty
     * both.
     */
    public void replaceItems(ArrayList<Attribute> incompleteOrderGroups) {
        items.clear();
        items.addAll(incompleteOrderGroups);
        notifyDataSetChanged();
    }


    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(IncompleteOrderViewHolder holder, int position) {
        Attribute item = items.get(position);

        holder.nameView.setText(item.getName());

        // The separator line is hidden under the last row
        if (position == items.size() - 1)
            holder.lineView.setVisibility(View.GONE);
        else
            holder.lineView.setVisibility(View.VISIBLE);
    }

    @Override
    public IncompleteOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_item_incomplete_order, parent, false);
        return new IncompleteOrderViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class IncompleteOrderViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView completeBuyButton;
        View lineView;

        IncompleteOrderViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.oiia_tv_name_product_order);
            completeBuyButton = itemView.findViewById(R.id.oiia_tv_complete_buy);
            lineView = itemView.findViewById(R.id.oiia_view_line);

            // The listener is attached once per holder, and the position is looked up at tap time;
            // NO_POSITION means the row is being removed or laid out, so the tap is dropped
            // instead of indexing the list with -1.
            completeBuyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IncompleteOrderAdapter adapter = getAdapter();
                    int position = IncompleteOrderViewHolder.this.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION)
                        return;
                    adapter.listener.onCompleteBuyClick(adapter.items.get(position), position);
                }
            });


        }

        private IncompleteOrderAdapter getAdapter() {
            return IncompleteOrderAdapter.this;
        }
    }

    /**
     * Receives the tapped entry itself together with its position, so the caller does not have to
     * look the entry up again.
     */
    public interface IncompleteOrderListener {
        void onCompleteBuyClick(Attribute orderResponse4, int position);
    }
}
