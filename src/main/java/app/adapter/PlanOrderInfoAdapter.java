/*
 * Shows a list of plan summaries in a RecyclerView, one inflated row per PlanSummary, with the
 * plan name and a price whose digits are normalized for the language read from default shared
 * preferences at construction. The adapter keeps the caller's list and reads it on every bind and
 * count, so addItems appends to that same list and then makes the RecyclerView rebind everything.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.PlanSummary;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import java.util.ArrayList;

public class PlanOrderInfoAdapter extends RecyclerView.Adapter<PlanOrderInfoAdapter.PlanViewHolder> {

    private Context context;
    private ArrayList<PlanSummary> items;
    String language;

    public PlanOrderInfoAdapter(Context context, ArrayList<PlanSummary> items) {
        this.context = context;
        this.items = items;
        SharedPreferences myPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The language is read once here under key "q22", falling back to "fa"; a later change to
        // that preference reaches this adapter only when a new adapter is built.
        language = myPreferences.getString("q22", "fa");
    }

    public void addItems(ArrayList<PlanSummary> plans) {
        // Appends to the list passed to the constructor, not to a copy, so the caller sees the new
        // plans too; notifyDataSetChanged then redraws all rows because no changed range is given.
        items.addAll(plans);
        notifyDataSetChanged();
    }

    class PlanViewHolder extends RecyclerView.ViewHolder {
        LinearLayout allItemLayout;
        TextView foodCountText;
        TextView priceText;
        TextView nameText;
        TextView categoryNameText;

        @SuppressLint("RestrictedApi")
        PlanViewHolder(View itemView) {
            super(itemView);
            foodCountText = itemView.findViewById(R.id.oia_at_tv_food_count);
            priceText = itemView.findViewById(R.id.oia_at_tv_price);
            nameText = itemView.findViewById(R.id.oia_at_food_name);
            categoryNameText = itemView.findViewById(R.id.oia_at_category_name);
            allItemLayout = itemView.findViewById(R.id.oia_all_item_product_info);
        }

    }

    @NonNull
    @Override
    public PlanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.activity_type_plan_order_info, parent, false);

        return new PlanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PlanViewHolder holder, int position) {
        PlanSummary item = items.get(position);

        // Each bind fills only the price and the name; the price goes through
        // AppUtils.normalizeDigitsWithFormat with the stored language before display.
        holder.priceText.setText((AppUtils.normalizeDigitsWithFormat(item.getPrice(), language)));
        holder.nameText.setText((item.getPlanName()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
