/*
 * Shows attributes as rows of a name and an explanation taken from each attribute's value. The
 * adapter works on the list given to the constructor. clear() and replaceItems() change that list
 * in place and then redraw every row.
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

public class LoyaltyProgramAdapter extends RecyclerView.Adapter<LoyaltyProgramAdapter.LoyaltyViewHolder> {
    private Context context;
    private ArrayList<Attribute> items;

    public LoyaltyProgramAdapter(Context context, ArrayList<Attribute> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(LoyaltyViewHolder holder, int position) {
        Attribute updateModel = items.get(position);

        // Name and value fill the name and explanation text views of the row.
        holder.nameText.setText(updateModel.getName());
        holder.explanationText.setText(updateModel.getValue());
    }

    @Override
    public LoyaltyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_type_ade_loyalty_program, parent, false);
        return new LoyaltyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class LoyaltyViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView explanationText;

        LoyaltyViewHolder(View itemView) {
            super(itemView);
            this.explanationText = (TextView) itemView.findViewById(R.id.at_ade_shimmer_explanation);
            this.nameText = (TextView) itemView.findViewById(R.id.at_ade_shimmer_name);
        }
    }

    public void clear() {
        this.items.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Clears before adding, so passing the adapter's own list empties it and adds nothing; any
     * other list has its contents copied in and rows are redrawn.
     */
    public void replaceItems(ArrayList<Attribute> newItems) {
        items.clear();
        items.addAll(newItems);
        this.notifyDataSetChanged();
    }
}
