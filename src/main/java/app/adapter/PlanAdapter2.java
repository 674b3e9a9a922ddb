/*
 * Lists the plans of an order response, showing each plan's name, formatted price, a shop-wide
 * currency label and its period in days. Taps on a card's details button go to a PlanClickListener
 * with the position and the plan. The plan list is the caller's own list; clearPlans and addPlans
 * change it in place and then redraw every row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.OrderResponse2;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;

import java.util.ArrayList;

public class PlanAdapter2 extends RecyclerView.Adapter<PlanAdapter2.PlanViewHolder> {

    private Context context;
    public SecurePreferences settings;

    public interface PlanClickListener {
        void onPlanClick(int position, OrderResponse2.Plan plan);
    }

    PlanClickListener listener;
    ArrayList<OrderResponse2.Plan> plans;
    public String priceText;

    public PlanAdapter2(Context context, ArrayList<OrderResponse2.Plan> plans, PlanClickListener listener) {
        this.context = context;
        this.plans = plans;
        this.listener = listener;
        // The settings field is still null when passed here, so the helper's returned instance is
        // what gets stored; the currency label is then read from it.
        settings = AppUtils.getOrCreateSettings(context, settings);
        // Computed only at construction, so every row shows the same label even if the shop
        // setting changes later.
        priceText = AppUtils.getShopSettingText(settings);
    }

    public void clearPlans() {
        plans.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing plans, so calling it twice with the same list duplicates them;
     * notifyDataSetChanged redraws every row rather than only the inserted range.
     */
    public void addPlans(ArrayList<OrderResponse2.Plan> plans) {
        this.plans.addAll(plans);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PlanViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adaptor_item_plan_in_details, viewGroup, false);
        return new PlanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PlanViewHolder viewHolder, int i) {
        OrderResponse2.Plan plan = plans.get(i);
        viewHolder.planName.setText(plan.name);
        viewHolder.planPrice.setText(AppUtils.formatPriceString(String.valueOf(plan.price), context));
        viewHolder.priceUnit.setText(priceText);
        // The period is turned into text and inserted into the day_ string resource.
        viewHolder.expireDate.setText(context.getString(R.string.day_, String.valueOf(plan.period)));
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    class PlanViewHolder extends RecyclerView.ViewHolder {
        TextView planName;
        TextView planPrice;
        TextView priceUnit;
        TextView showDetailsButton;
        TextView expireDate;

        PlanViewHolder(View itemView) {
            super(itemView);
            CardView cardView = (CardView) itemView.findViewById(R.id.dipia_card_view);
            planName = itemView.findViewById(R.id.dipia_tv_name_plan);
            planPrice = itemView.findViewById(R.id.dipia_tv_price_plan);
            priceUnit = itemView.findViewById(R.id.dipia_tv_price_monetary_unit);
            showDetailsButton = itemView.findViewById(R.id.dipia_btn_show_part_plan);
            expireDate = itemView.findViewById(R.id.dipia_tv_date_expire_plan);
            showDetailsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // Ignores taps while the holder has no adapter position, for example during
                    // removal, so plans.get never receives -1.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    getOuter().listener.onPlanClick(position, getOuter().plans.get(position));
                }
            });
        }

        final PlanAdapter2 getOuter() {
            return PlanAdapter2.this;
        }
    }
}
