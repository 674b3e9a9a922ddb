/*
 * Shows options as a single-choice list in a layout the caller supplies, marking the selected row
 * with a checked radio button and a visible indicator. The selection is a single index held in the
 * adapter. A tap moves that index, rebinds every row so the old choice clears, and then reports
 * the tapped option. The supplied layout must contain all five view ids the holder looks up.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.Attribute2;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GatewayOptionAdapter extends RecyclerView.Adapter<GatewayOptionAdapter.OptionViewHolder> {
    private Context context;
    private OptionListener listener;
    private ArrayList<Attribute2> options;
    private String imageBaseUrl;
    /**
     * Index of the selected row. At -1 no position matches, so no row shows as selected; the
     * constructor replaces it with the caller's default.
     */
    private int selectedPosition = -1;
    private int layoutResId;

    public GatewayOptionAdapter(Context context, int layoutResId, ArrayList<Attribute2> options, int defaultPosition, OptionListener listener) {
        this.layoutResId = layoutResId;
        this.selectedPosition = defaultPosition;
        this.context = context;
        this.options = options;
        this.listener = listener;
        imageBaseUrl = AppUtils.getBaseUrl();
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        return new OptionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        final Attribute2 option = options.get(position);
        holder.nameText.setText(option.getName());
        // Only a null path hides the image; any other value is loaded from the base URL joined to
        // the path.
        if (option.getImg() == null) {
            holder.image.setVisibility(View.GONE);
        } else {
            holder.image.setVisibility(View.VISIBLE);
            String imageUrl = imageBaseUrl + option.getImg();
            Picasso.get().load(imageUrl).fit().centerCrop().error(R.drawable.ic_not_load_image).placeholder(R.drawable.ic_not_load_image).into(holder.image);
        }
        // Alpha hides the indicator without removing it from the layout, so selected and
        // unselected rows keep the same size.
        if (position == selectedPosition) {
            holder.selectedIndicator.setAlpha(1);
            holder.radioButton.setChecked(true);
        } else {
            holder.selectedIndicator.setAlpha(0);
            holder.radioButton.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    class OptionViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView nameText;
        private RadioButton radioButton;
        private View selectedIndicator;
        private View rootView;
        private View.OnClickListener clickListener;

        @SuppressLint("RestrictedApi")
        OptionViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.dtp_ac_gateway_image);
            nameText = (TextView) view.findViewById(R.id.dtp_ac_gateway_name);
            radioButton = (RadioButton) view.findViewById(R.id.dtp_ac_gateway_rb_selected);
            rootView = view.findViewById(R.id.dtp_ac_gateway_all);
            selectedIndicator = view.findViewById(R.id.dtp_ac_gateway_ll_selected_position);
            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with row 2 selected, tapping row 4 sets the index to 4 and rebinds
                    // rows 0 to size-1, which unchecks row 2 and checks row 4. The listener is
                    // called after the redraw is requested.
                    selectedPosition = getAdapterPosition();
                    getOuter().notifyItemRangeChanged(0, options.size());
                    listener.onOptionSelected(options.get(getAdapterPosition()));
                }
            };
            // Putting the same handler on the root, the item view and the radio button makes a tap
            // anywhere in the row select it. The radio button's own checked state is then
            // overwritten from selectedPosition when the rows rebind.
            rootView.setOnClickListener(clickListener);
            view.setOnClickListener(clickListener);
            radioButton.setOnClickListener(clickListener);
        }

        GatewayOptionAdapter getOuter() {
            return GatewayOptionAdapter.this;
        }
    }

    public interface OptionListener {
        void onOptionSelected(Attribute2 option);
    }
}
