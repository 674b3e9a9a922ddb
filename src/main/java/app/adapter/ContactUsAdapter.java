/*
 * Shows contact information as titled groups, each row holding its own nested vertical
 * RecyclerView that lists the group's ClickAction items through ContactAdapter. A selection in any
 * nested list is forwarded to the one ContactUsListener given to the constructor, so the caller
 * handles every contact click in one place. Groups added later through addGroups are appended to
 * the same list.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.ClickAction;
import com.evlerix.imi24.app.model.ItemGroup;
import com.evlerix.indiv.hardgees.R;

import java.util.ArrayList;

public class ContactUsAdapter extends RecyclerView.Adapter<ContactUsAdapter.ContactUsViewHolder> {
    private Context context;
    private ContactUsListener listener;
    /**
     * addGroups mutates this list in place, so it is also the list the caller passed to the
     * constructor.
     */
    private ArrayList<ItemGroup> groups;

    public ContactUsAdapter(Context context, ArrayList<ItemGroup> groups, ContactUsListener listener) {
        this.context = context;
        this.listener = listener;
        this.groups = groups;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public interface ContactUsListener {
        void onContactItemClick(ClickAction item);
    }

    public void addGroups(ArrayList<ItemGroup> groups) {
        // notifyDataSetChanged rebinds every row, which rebuilds every nested adapter, not only
        // the rows for the new groups.
        this.groups.addAll(groups);
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(ContactUsViewHolder holder, int position) {
        ItemGroup group = groups.get(position);
        // A fresh ContactAdapter is built on each bind, so a recycled row never keeps the items of
        // the group it showed before.
        holder.itemRecyclerView.setAdapter(new ContactAdapter(context, group.getItems(),
                new ContactAdapter.ContactSelectionListener() {
                    @Override
                    public void onContactSelected(ClickAction item) {
                        listener.onContactItemClick(item);
                    }
                }));
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false);
        // Fixed size tells the nested list that changes to its adapter content do not change its
        // own dimensions.
        holder.itemRecyclerView.setHasFixedSize(true);
        holder.itemRecyclerView.setLayoutManager(layoutManager);
        // String.valueOf turns a null title into the text "null" instead of throwing.
        holder.titleText.setText(String.valueOf(group.getTitle()));
    }

    @Override
    public ContactUsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactUsViewHolder(LayoutInflater.from(this.context).inflate(R.layout.activity_type_info_item_contact_us, parent, false));
    }

    class ContactUsViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        RecyclerView itemRecyclerView;

        @SuppressLint("RestrictedApi")
        ContactUsViewHolder(View itemView) {
            super(itemView);
            this.titleText = itemView.findViewById(R.id.uci_item_title_contact_us);
            this.itemRecyclerView = itemView.findViewById(R.id.uci_item_contact_us_recycle_view);
        }
    }
}
