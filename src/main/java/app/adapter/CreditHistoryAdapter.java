/*
 * Lists credit payment history, one row per PaymentItem, showing its date, time, signed amount
 * with the currency label, and a description chosen by its type. The constructor reads the
 * language preference and the currency label once. Binding then uses a Persian calendar when the
 * language value is "fa" and a Gregorian format otherwise. The list passed in is held by
 * reference, so clearItems also empties the caller's list.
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

import com.evlerix.imi24.app.model.PaymentItem;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;
import calendar.PersianCalendar;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.GregorianCalendar;

public class CreditHistoryAdapter extends RecyclerView.Adapter<CreditHistoryAdapter.CreditViewHolder> {

    private Context context;
    private GregorianCalendar calendar;
    /**
     * Reused for every row; setTimeInMillis before each format replaces the previous row's date.
     */
    private PersianCalendar persianDateFormat;
    ArrayList<PaymentItem> items;
    private String language;
    public SecurePreferences settings;
    String currency;

    public CreditHistoryAdapter(Context context, ArrayList<PaymentItem> items) {
        this.context = context;
        this.items = items;
        calendar = new GregorianCalendar();

        persianDateFormat = new PersianCalendar();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        settings = AppUtils.getOrCreateSettings(context, settings);
        // The language is read once, so a change to this preference only takes effect in a new
        // adapter instance.
        language = preferences.getString("q22", "fa");
        currency = settings.getSecureString(SecurePreferences.PrefScope.SETTING,"q37","");

    }

    /**
     * Clears the shared list in place and redraws all rows.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(CreditViewHolder holder, int position) {
        PaymentItem item = items.get(position);

        // Only the exact value "fa" selects the Persian calendar; any other value, including other
        // casing, goes to the Gregorian formatter.
        if (language.equals("fa")) {

            persianDateFormat.setTimeInMillis(item.getCreated().getTime());
            holder.date.setText(persianDateFormat.getFormattedDate());
        } else {
            calendar.setTimeInMillis(item.getCreated().getTime());
            holder.date.setText(AppUtils.formatCalendarDate(calendar));
        }




        // If formatTimeUtc throws ParseException, the stack trace is printed and the time label
        // keeps whatever text it already had.
        try {
            holder.time.setText(AppUtils.formatTimeUtc(item.getCreated()));
        } catch (ParseException e) {
            e.printStackTrace();
        }




        // A negative amount is displayed as its absolute value with the decrease word and colour,
        // so the sign is carried by the text and colour rather than a minus; e.g. -5000 shows
        // formatted 5000, then the currency, then the decrease string. Zero takes the increase
        // branch.
        if (item.getMount() <0){
            holder.price.setText(AppUtils.formatPriceString(String.valueOf(Math.abs(item.getMount())),context) + " "+ currency+" "+context.getString(R.string.decrease));
            holder.price.setTextColor(context.getResources().getColor(R.color.decrease));
        }else {
            holder.price.setText(AppUtils.formatPriceString(String.valueOf(item.getMount()),context)+ " "+currency+" "+context.getString(R.string.increase));
            holder.price.setTextColor(context.getResources().getColor(R.color.increase));
        }

        // The type is compared with PaymentAction enum names. The CANCEL and PAYMENT strings
        // include the order number, and a type matching none of the four leaves the label
        // unchanged.
        if (item.getType().equals(AppUtils.PaymentAction.BUY.name())){
            holder.type.setText(context.getString(R.string.buy_credit));
        }else if (item.getType().equals(AppUtils.PaymentAction.CANCEL.name())){
            holder.type.setText(context.getString(R.string.cancel_order_,String.valueOf(item.getOrder())));
        }else  if (item.getType().equals(AppUtils.PaymentAction.MANUAL.name())){
            holder.type.setText(context.getString(R.string.manual));
        }else if (item.getType().equals(AppUtils.PaymentAction.PAYMENT.name())){
            holder.type.setText(context.getString(R.string.consumption_credit_in_order_,String.valueOf(item.getOrder())));
        }

    }






    @Override
    public CreditViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_type_credit, parent, false);
        return new CreditViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    class CreditViewHolder extends RecyclerView.ViewHolder {

        TextView time, date, price, type;


        CreditViewHolder(View itemView) {
            super(itemView);

            time = itemView.findViewById(R.id.crtia_tv_time);
            date = itemView.findViewById(R.id.crtia_tv_date);
            price = itemView.findViewById(R.id.crtia_tv_price);
            type = itemView.findViewById(R.id.crtia_tv_type_credit);

        }
    }
}
