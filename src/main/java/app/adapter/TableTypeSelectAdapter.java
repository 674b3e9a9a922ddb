/*
 * Shows capacity options as selectable cards and reports the chosen option to a listener. A tap
 * records the row's position, calls the listener, stores the option's id, then rebinds every row.
 * Binding marks a row selected only when both its position and its option id match, and shows this
 * by fading one overlay out and the other in.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.CapacityOption;
import com.evlerix.imi24.app.model.OrderRequest;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import java.util.ArrayList;

import transform.RoundedCornerTransform;

/**
 * this class is for creating and binding table type on recycler view.
 */

public class TableTypeSelectAdapter extends
        RecyclerView.Adapter<TableTypeSelectAdapter.TableTypeViewHolder>{
    private ArrayList<CapacityOption> tableTypes;
    private Context context;
    /**
     * Both start at -1, meaning nothing is selected; a row counts as selected only when its
     * position and its option id both match these.
     */
    private int selectedPosition = -1;
    private int selectedTypeId = -1;
    private OnTableTypeSelectedListener listener;
    public TableTypeSelectAdapter(final Context context, final OrderRequest orderRequest, final ArrayList<CapacityOption> tableTypes, OnTableTypeSelectedListener listener) {
        this.context = context;
        this.tableTypes = tableTypes;
        this.listener = listener;
        float corner = context.getResources().getDimension(R.dimen.radius_corner);
        new RoundedCornerTransform((int) corner, 0);
        AppUtils.getBaseUrl();


    }

    /**
     * The selection fields survive a replace, so the old position stays highlighted only if the
     * option now at that position has the same id. With position 2 selected for id 15, a new list
     * holding id 8 at position 2 shows no selection.
     */
    public void updateItems(ArrayList<CapacityOption> items) {
        tableTypes = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(TableTypeViewHolder holder, final int position) {
        final CapacityOption tableType = tableTypes.get(position);

        // The two overlays swap opacity through animations, so a change of selection fades in
        // rather than switching at once.
        if (position == selectedPosition && selectedTypeId == tableType.getId()) {
            holder.selectedLayout.animate().alpha(0.0f);
            holder.selectedLayout2.animate().alpha(1.0f);
        } else {
            holder.selectedLayout.animate().alpha(1.0f);
            holder.selectedLayout2.animate().alpha(0.0f);
        }
        holder.nameView.setText(tableType.getName());

        // The capacity line appears only when its text is not blank.
        if (AppUtils.isNotBlank(tableType.getCapacity())){
            holder.capacityView.setText(tableType.getCapacity());
            holder.capacityView.setVisibility(View.VISIBLE);
        }else
            holder.capacityView.setVisibility(View.GONE);

    }

    @Override
    public TableTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.activity_type_table_select, parent, false);
        return new TableTypeViewHolder(v);
    }

    class TableTypeViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView capacityView;
        View cardView;
        View selectedLayout;
        View selectedLayout2;
        @SuppressLint("RestrictedApi")
        TableTypeViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.atts_name_table);
            capacityView = (TextView) itemView.findViewById(R.id.atts_capacity_table);
            cardView = itemView.findViewById(R.id.atts_card_view);
            selectedLayout = itemView.findViewById(R.id.att_ll_selected_position);
            selectedLayout2 = itemView.findViewById(R.id.att_ll_selected_position2);


            // The tap reads the holder's current adapter position, so it selects the option this
            // card shows now.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPosition(getAdapterPosition());

                }
            });
        }
    }
        /**
         * Stores the position; for -1 nothing else happens, so there is no listener call and no
         * refresh. Otherwise the listener receives the option before its id is stored.
         */
        public void selectPosition(int position){
             selectedPosition = position;
                if (selectedPosition != -1){
                    listener.onSelected(tableTypes.get(selectedPosition));
                    selectedTypeId = tableTypes.get(selectedPosition).getId();
                    // refresh every row so only the selected one shows as selected
                    notifyItemRangeChanged(0, tableTypes.size());
            }

    }


    @Override
    public int getItemCount() {
        return tableTypes.size();
    }

    /**
     * Called with the tapped option each time a card is selected, including a repeat tap on the
     * same card.
     */
    public interface OnTableTypeSelectedListener {
        void onSelected(CapacityOption tableType);
    }
}
