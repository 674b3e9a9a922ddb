/*
 * Lists the available payment gateways with an icon and a title, and reports the tapped gateway to
 * a listener. The icon is chosen by comparing each gateway's type string with the names of the
 * known gateway types.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.PaymentGateway;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import java.util.ArrayList;

import transform.RoundedCornerTransform;

public class GatewayAdapter extends RecyclerView.Adapter<GatewayAdapter.GatewayViewHolder> {
    private Context context;
    GatewayListener listener;
    ArrayList<PaymentGateway> gateways;

    public GatewayAdapter(Context context, ArrayList<PaymentGateway> gateways, GatewayListener listener) {
        this.context = context;
        this.listener = listener;
        this.gateways = gateways;
        new RoundedCornerTransform((int) context.getResources().getDimension(R.dimen.radius_corner), 0);
        AppUtils.getBaseUrl();
        AppUtils.getOrCreateSettings(context, null);
    }

    @Override
    public GatewayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.activity_type_item_gate_way, parent, false);
        return new GatewayViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(GatewayViewHolder holder, int position) {
        final PaymentGateway gateway = gateways.get(position);
        // getType must be non-null. The comparison is exact and case-sensitive against the enum
        // constant names, and a type matching none of the four sets no icon here.
        if (gateway.getType().equals(AppUtils.GatewayType.PARSIAN.name())) {
            holder.icon.setImageResource(R.drawable.parsian);
        } else if (gateway.getType().equals(AppUtils.GatewayType.BEHPARDAKHT.name())) {
            holder.icon.setImageResource(R.drawable.beh_pardakht);
        } else if (gateway.getType().equals(AppUtils.GatewayType.ASANPARDAKHT.name())) {
            holder.icon.setImageResource(R.drawable.asan_pardakht);
        } else if (gateway.getType().equals(AppUtils.GatewayType.TELR.name())) {
            holder.icon.setImageResource(R.drawable.telr);
        }
        holder.nameText.setText(gateway.getTitle());
    }

    @Override
    public int getItemCount() {
        return gateways.size();
    }

    class GatewayViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView icon;
        TextView nameText;
        View rootView;

        GatewayViewHolder(View view) {
            super(view);
            rootView = view.findViewById(R.id.gwidg_all_item);
            icon = (AppCompatImageView) view.findViewById(R.id.gwidg_img_gate_way);
            nameText = (TextView) view.findViewById(R.id.gwidg_tx_gate_way);
            // The whole item area is clickable. The position is looked up at tap time and passed
            // along with the gateway, so the listener gets the row's current index.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GatewayAdapter adapter = getOuter();
                    adapter.listener.onGatewaySelected(adapter.gateways.get(getAdapterPosition()), getAdapterPosition());
                }
            });
        }

        GatewayAdapter getOuter() {
            return GatewayAdapter.this;
        }
    }

    public interface GatewayListener {
        /**
         * Receives the tapped gateway together with its current adapter position.
         */
        void onGatewaySelected(PaymentGateway gate, int position);
    }
}
