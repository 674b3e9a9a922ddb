/*
 * Lists ClickAction entries as cards showing each entry's text and an image that Picasso loads
 * from the app's base URL joined with the entry's image path. Tapping a card reports its entry to
 * ContactSelectionListener, but only when the entry's click type is non-null.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.ClickAction;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> {

    private ArrayList<ClickAction> items;
    private Context context;
    private ContactSelectionListener listener;
    private String imageBaseUrl;

    public ContactAdapter(Context context, ArrayList<ClickAction> items, ContactSelectionListener listener){
        this.context = context;
        this.listener = listener;
        this.items = items;
        // Read once, here. Each image URL is this value joined directly with getImg(), with no
        // separator added.
        imageBaseUrl = AppUtils.getBaseUrl();
    }

    public interface ContactSelectionListener{
        void onContactSelected(ClickAction item);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        ClickAction item = items.get(position);
        holder.nameText.setText(item.getText());
        // fit() sizes the image to the ImageView and centerCrop() fills it. If the load fails, the
        // not-loaded drawable is shown.
        Picasso.get()
                .load(imageBaseUrl + item.getImg())
                .fit()
                .centerCrop()
                .error(R.drawable.ic_not_load_image)
                .into(holder.iconImage);
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.activity_type_item_contact_us,parent,false);
        return new ContactViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // Exactly one card per entry with no extra rows, so items must be non-null.
        return items.size();
    }

    class ContactViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        AppCompatImageView iconImage;
        CardView cardView;

        @SuppressLint("RestrictedApi")
        ContactViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.ucr_name_contact_us);
            iconImage = itemView.findViewById(R.id.usit_img_icon);
            cardView = itemView.findViewById(R.id.ptf_pay_card_view);
            // The position is read at click time. Entries without a click type still show, but
            // tapping them does nothing.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickAction item = items.get(getAdapterPosition());
                    if(item.getTypeClick()!=null)
                        listener.onContactSelected(item);
                }
            });
        }
    }
}
