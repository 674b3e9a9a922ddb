/*
 * Shows each Attribute in the caller's list as one row containing only its name, all inflated from
 * a single layout. The list is used as passed, so the caller must notify the adapter after
 * changing it.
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

public class PlanNameAdapter extends RecyclerView.Adapter<PlanNameAdapter.PlanNameViewHolder> {

    private ArrayList<Attribute> items;
    private Context context;

    public PlanNameAdapter(Context context, ArrayList<Attribute> items) {
        this.context = context;
        this.items = items;
    }

    class PlanNameViewHolder extends RecyclerView.ViewHolder {

        TextView planName;

        PlanNameViewHolder(View v) {
            super(v);


            planName = v.findViewById(R.id.anp_tv_name_type_plan);
        }

    }

    @Override
    public void onBindViewHolder(final PlanNameViewHolder holder, int position) {
        Attribute planName = items.get(position);
        // The name is set on every bind, so a recycled row always shows the name of the item at
        // its current position.
        holder.planName.setText(planName.getName());

    }

    @Override
    public PlanNameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.activity_name_plans, parent, false);
        return new PlanNameViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
