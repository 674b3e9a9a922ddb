/*
 * Renders the settings menu: each MenuEntry becomes a row with an icon, a title and either an
 * arrow or a switch. Rows whose order is 0 are navigation rows, and a tap reports them through
 * onItemClick. Any other order shows a switch tied to the secure user preference "q39" (default
 * "true"), and a tap on the row flips that switch. Every switch row reads this same key, so all of
 * them show one shared value. The stored value is never written here; changes are only reported
 * through onSwitchChanged.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.MenuEntry;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;

import java.util.ArrayList;

public class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    SettingsActionListener listener;
    SecurePreferences preferences;
    ArrayList<MenuEntry> settings;
    private Context context;

    public SettingsAdapter(Context context, ArrayList<MenuEntry> settings, SettingsActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.settings = settings;
        // The preferences field is still null when passed here, because the constructor has not
        // assigned it yet.
        this.preferences = AppUtils.getOrCreateSettings(context, preferences);
    }

    @Override
    public int getItemCount() {
        return settings.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SettingsViewHolder settingsViewHolder = (SettingsViewHolder) holder;
        settingsViewHolder.bind(this.settings.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.adaptor_setting, parent, false);
        return new SettingsViewHolder(view);
    }

    public interface SettingsActionListener {
        void onItemClick(int position, MenuEntry entry);

        void onSwitchChanged(boolean isChecked, MenuEntry entry);
    }

    class SettingsViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView arrowIcon;
        AppCompatImageView itemIcon;
        TextView titleText;
        View itemLayout;
        SwitchCompat switchView;

        SettingsViewHolder(View view) {
            super(view);
            arrowIcon = view.findViewById(R.id.sra_iv_arrow);
            itemIcon = view.findViewById(R.id.sra_iv_item);
            titleText = view.findViewById(R.id.sra_tv_name);
            itemLayout = view.findViewById(R.id.sra_ll_all_item);
            switchView = view.findViewById(R.id.sra_sc_notif);
            this.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so the click always refers to the entry
                    // the row currently shows.
                    if (settings.get(SettingsViewHolder.this.getLayoutPosition()).order == 0) {
                        listener.onItemClick(SettingsViewHolder.this.getLayoutPosition(), settings.get(SettingsViewHolder.this.getLayoutPosition()));
                    } else {
                        // Flipping the switch fires the OnCheckedChangeListener below, so a row
                        // tap and a direct switch tap take the same path.
                        switchView.setChecked(!switchView.isChecked());
                    }
                }
            });
            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only a real change is reported. Example: stored "true" and the user turns
                    // the switch off, so false differs from true and the listener runs. bind's
                    // setChecked to the stored value compares equal, so nothing is reported.
                    if (isChecked != AppUtils.toBoolean(preferences.getSecureString(SecurePreferences.PrefScope.USER, "q39", "true"))) {
                        listener.onSwitchChanged(isChecked, settings.get(getLayoutPosition()));
                    }
                }
            });
        }

        public void bind(MenuEntry setting) {
            this.titleText.setText(setting.title);
            if (setting.order == 0) {
                arrowIcon.setVisibility(View.VISIBLE);
                switchView.setVisibility(View.GONE);
            } else {
                arrowIcon.setVisibility(View.GONE);
                switchView.setVisibility(View.VISIBLE);
                // A recycled switch may flip here and fire onCheckedChanged; the comparison above
                // stops that from reaching the listener.
                switchView.setChecked(AppUtils.toBoolean(preferences.getSecureString(SecurePreferences.PrefScope.USER, "q39", "true")));
            }
            // iconResId is used directly as a drawable resource id.
            itemIcon.setImageResource(setting.iconResId);
        }
    }
}
