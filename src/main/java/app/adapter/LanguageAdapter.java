/*
 * Lists language codes as tappable rows and reports the tapped position to a
 * LanguageSelectListener. Binding turns "fa", "en" and "ar" into localized names from string
 * resources and hides the divider on the last row only.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.indiv.hardgees.R;

import java.util.ArrayList;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    private Context context;
    private ArrayList<String> languages;
    LanguageSelectListener listener;

    public interface LanguageSelectListener {
        void onLanguageSelected(int position);
    }

    public LanguageAdapter(Context context, ArrayList<String> languages,LanguageSelectListener listener) {
        this.context = context;
        this.listener=listener;
        this.languages = languages;
    }

    @Override
    public void onBindViewHolder(LanguageAdapter.LanguageViewHolder holder, int position) {
        String item = languages.get(position);

        // Codes other than these three set no text on the row.
        if (item.equals("fa")) {
            holder.langText.setText(context.getString(R.string.lang_persian));
        } else if (item.equals("en")) {
            holder.langText.setText(context.getString(R.string.lang_english));
        } else if (item.equals("ar")) {
            holder.langText.setText(context.getString(R.string.lang_arabic));
        }

        // Both branches set the divider's visibility because holders are recycled, and a holder
        // reused after being the last row must show its divider again. For example, with three
        // codes only position 2 hides it.
        if (position == languages.size()-1){
            holder.divider.setVisibility(View.GONE);
        }else{
            holder.divider.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public LanguageAdapter.LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_type_lang, parent, false);
        return new LanguageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }


    class LanguageViewHolder extends RecyclerView.ViewHolder {
        TextView langText;
        LinearLayout divider;

        LanguageViewHolder(View itemView) {
            super(itemView);
            langText = (TextView) itemView.findViewById(R.id.atl_tv_lang);
            divider = (LinearLayout) itemView.findViewById(R.id.atl_line);
            // The listener must not be null, since every tap calls it.
            langText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION while the holder is unbound, and that
                    // value is passed on as it is.
                    listener.onLanguageSelected(getAdapterPosition());
                }
            });
        }

    }

}
