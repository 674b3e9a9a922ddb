/*
 * Shows a list of name and value pairs as rows of a title and a price. Both texts go through
 * AppUtils.normalizeDigitsWithFormat with the language read from the default shared preferences
 * when the adapter is built. The list passed in is kept rather than copied, so addItems appends to
 * the caller's list and then redraws every row.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.NameValuePair2;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import java.util.ArrayList;

/**
 * Adapter for showing price ask and their title in ask order page
 */
public class PriceOrderInfoAdapter extends RecyclerView.Adapter<PriceOrderInfoAdapter.PriceOrderInfoViewHolder> {

    private Context context;
    private ArrayList<NameValuePair2> items;
    /**
     * Read once in the constructor with "fa" as the default, so a later change to the preference
     * does not reach an existing adapter.
     */
    String language;

    public PriceOrderInfoAdapter(Context context, ArrayList<NameValuePair2> priceOrderInfo) {
        this.context = context;
        this.items = priceOrderInfo;
        language = PreferenceManager.getDefaultSharedPreferences(context).getString("q22", "fa");
    }

    /**
     * Appends the pairs and calls notifyDataSetChanged, which redraws every row.
     */
    public void addItems(ArrayList<NameValuePair2> listItems) {
        this.items.addAll(listItems);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(PriceOrderInfoAdapter.PriceOrderInfoViewHolder holder, int i) {
        NameValuePair2 item = items.get(i);
        // The value goes to the price view and the name to the title view, each with its digits
        // normalized for the stored language.
        holder.priceText.setText(AppUtils.normalizeDigitsWithFormat(item.getValue(), language));
        holder.titleText.setText(AppUtils.normalizeDigitsWithFormat(item.getName(), language));
    }

    @Override
    public PriceOrderInfoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.activity_type_price_order_info, viewGroup, false);
        return new PriceOrderInfoViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class PriceOrderInfoViewHolder extends RecyclerView.ViewHolder {
        TextView priceText;
        TextView titleText;

        @SuppressLint("RestrictedApi")
        PriceOrderInfoViewHolder(View itemView) {
            super(itemView);
            priceText = (TextView) itemView.findViewById(R.id.oip_at_tv_price);
            titleText = (TextView) itemView.findViewById(R.id.oip_at_tv_title_price);
        }
    }
}
