/*
 * Lists points history entries, each with a signed, coloured amount, its date and a reason. An
 * entry whose type is "consume" appears in red with a minus sign; every other type appears in
 * green with a plus sign. Digits are formatted with the language read in the constructor. The date
 * format follows the language preference as read on each bind, using the Persian calendar for "fa"
 * and a Gregorian format otherwise. replaceItems and clearItems change the held list in place.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.CountReason;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;
import calendar.PersianCalendar;

import java.util.ArrayList;
import java.util.GregorianCalendar;

public class PointsHistoryAdapter extends RecyclerView.Adapter<PointsHistoryAdapter.PointsViewHolder> {


    private GregorianCalendar calendar;
    private PersianCalendar persianDateFormat;
    private Context context;
    private ArrayList<CountReason> items;
    String language;


    public PointsHistoryAdapter(Context context, ArrayList<CountReason> items) {
        this.context = context;


        persianDateFormat = new PersianCalendar();
        calendar = new GregorianCalendar();

        this.items = items;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        language= preferences.getString("q22", "fa");

    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Clears and then copies the new entries in, so the argument must be a different list from the
     * held one; the same instance would end up empty.
     */
    public void replaceItems(ArrayList<CountReason> countReasons) {
        items.clear();
        items.addAll(countReasons);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(PointsViewHolder holder, int position) {
        CountReason countReason = items.get(position);

        // The sign is prefixed before digit formatting; e.g. a consume entry with count 20 passes
        // "-20" to normalizeDigitsWithFormat. The colour is set in both branches because holders
        // are reused.
        if (countReason.getType().equals("consume")) {
            holder.amountView.setTextColor(context.getResources().getColor(R.color.red_app));
            holder.amountView.setText(AppUtils.normalizeDigitsWithFormat("-" + countReason.getCount(), language));
        } else {
            holder.amountView.setText(AppUtils.normalizeDigitsWithFormat( "+" + countReason.getCount(), language));
            holder.amountView.setTextColor(context.getResources().getColor(R.color.green_app));
        }
        // The preference is read again on every bind, so a language change alters the date format
        // of rows bound afterwards.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String currency_lang = preferences.getString("q22", "fa");
        if (currency_lang.equals("fa")) {
            persianDateFormat.setTimeInMillis(countReason.getCreatedAt().getTime());
            holder.dateView.setText(persianDateFormat.getFormattedDate());
        } else {
            calendar.setTimeInMillis(countReason.getCreatedAt().getTime());
            holder.dateView.setText(AppUtils.formatCalendarDate(calendar));
        }



        // A blank or missing reason falls back to a string resource, so a recycled row never keeps
        // an older reason.
        if (AppUtils.isNotBlank(countReason.getReason()))
            holder.reasonView.setText( countReason.getReason());
        else
            holder.reasonView.setText(R.string.reseon_null);

    }

    @Override
    public PointsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_type_history_coupons_points, parent, false);
        return new PointsViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class PointsViewHolder extends RecyclerView.ViewHolder{
        TextView dateView, reasonView, amountView;

        PointsViewHolder(View itemView) {
            super(itemView);

            dateView = itemView.findViewById(R.id.pcht_item_tv_date);
            reasonView = itemView.findViewById(R.id.pcht_item_tv_reason);
            amountView = itemView.findViewById(R.id.pcht_item_tv_amount);

        }
    }
}
