/*
 * Lists Banner items as messages, each showing an HTML body, a title and a creation date. The date
 * is formatted with a calendar chosen by the stored language setting. The adapter uses the
 * caller's list directly and forwards each row click, with its view and adapter position, to
 * OnMessageClickListener.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.Banner;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;
import calendar.PersianCalendar;

import java.util.ArrayList;
import java.util.GregorianCalendar;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    OnMessageClickListener listener;
    ArrayList<Banner> messages;

    private Context context;
    /**
     * Both calendar objects are created once and reused. Each bind resets one of them with
     * setTimeInMillis to the message's creation time before formatting.
     */
    private GregorianCalendar calendar;
    private PersianCalendar persianCalendar;

    public MessageAdapter(Context context, ArrayList<Banner> messages, OnMessageClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.messages = messages;

        calendar = new GregorianCalendar();
        persianCalendar = new PersianCalendar();


        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        String language = sharedPref.getString("q22", "fa");

    }

    public void clearItems() {
        messages.clear();
        notifyDataSetChanged();
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {
        View clickItem;
        TextView dateText;
        TextView bodyText;
        TextView titleText;


        MessageViewHolder(View view) {
            super(view);
            clickItem = view.findViewById(R.id.mea_click_item);

            dateText = view.findViewById(R.id.mea_tv_text_date);
            titleText = view.findViewById(R.id.mea_tv_text_title);
            bodyText = view.findViewById(R.id.mea_tv_text_body);

            clickItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position is read at click time, so it reflects the row's current
                    // place in the list.
                    listener.onItemClick(v, getAdapterPosition());
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(final MessageViewHolder holder, int position) {
        Banner message = messages.get(position);

        // From API 24 (N) the body is parsed with FROM_HTML_MODE_LEGACY, and below that with the
        // one-argument form. A blank body clears the text so that a recycled row does not keep an
        // older body.
        if (AppUtils.isNotBlank(message.getBody())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.bodyText.setText(Html.fromHtml(message.getBody(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.bodyText.setText(Html.fromHtml(message.getBody()));
            }
        } else holder.bodyText.setText("");

        holder.titleText.setText(message.getTitle());

        // The language under q22 is read on every bind, with "fa" as the default. "fa" formats the
        // date with PersianCalendar, "en" formats it with the Gregorian calendar through
        // AppUtils.formatCalendarDate, and any other value sets no date text.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);

        if (sharedPref.getString("q22", "fa").equals("fa")) {
            persianCalendar.setTimeInMillis(message.getCreated().getTime());
            holder.dateText.setText(persianCalendar.getFormattedDate());
        } else if (sharedPref.getString("q22", "fa").equals("en")) {
            calendar.setTimeInMillis(message.getCreated().getTime());
            holder.dateText.setText(AppUtils.formatCalendarDate(calendar));
        }

    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_type_message, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public interface OnMessageClickListener {
        void onItemClick(View v, int pos);
    }
}
