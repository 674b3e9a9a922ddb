/*
 * Shows a row of order-process steps, each with an image and the step name. The image URL is the
 * server base URL followed by the step's image path, and the step whose id equals currentStatus is
 * drawn without its overlay while every other step keeps it. The list given to the constructor is
 * kept by reference, so addItems and clearItems change the caller's list and then redraw every
 * row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.ProcessInfo;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OrderStatusAdapter extends RecyclerView.Adapter<OrderStatusAdapter.OrderStatusHolder> {
    private Context context;
    ArrayList<ProcessInfo> items;
    String imageBaseUrl;
    /**
     * Compared with each ProcessInfo.id at bind time. setCurrentStatus does not refresh visible
     * rows on its own, so a redraw such as addItems or clearItems is needed to show the change.
     */
    int currentStatus;

    public OrderStatusAdapter(Context context, ArrayList<ProcessInfo> items, int statusId) {
        this.context=context;
        this.items=items;
        this.currentStatus=statusId;
        // Read once here, so a base URL changed later is not seen by this adapter.
        imageBaseUrl=AppUtils.getBaseUrl();
    }

    public void addItems(ArrayList<ProcessInfo> infos){
        items.addAll(infos);
        notifyDataSetChanged();
    }

    public void clearItems(){
        items.clear();
        notifyDataSetChanged();
    }

    public void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }

    @NonNull
    @Override
    public OrderStatusHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view=LayoutInflater.from(context).inflate(R.layout.adaptor_item_status_order_in_details, parent, false);
        return new OrderStatusHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderStatusHolder holder, int position) {

        ProcessInfo info=items.get(position);
        // Both branches set visibility because holders are recycled and may still carry the
        // previous row's state.
        if (info.id==currentStatus){
            holder.activeOverlay.setVisibility(View.GONE);
        }else{
            holder.activeOverlay.setVisibility(View.VISIBLE);
        }
        String imgUrl=imageBaseUrl+info.processImg;
        // fit() waits until the image view has a measured size and then scales to it. The
        // placeholder is shown while the image loads.
        Picasso.get()
                .load(imgUrl)
                .placeholder(R.drawable.ic_not_load_image)
                .fit()
                .centerCrop()
                .into(holder.image);
        holder.titleText.setText(info.name);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class OrderStatusHolder extends RecyclerView.ViewHolder{

        AppCompatImageView image;
        TextView titleText;
        FrameLayout activeOverlay;
        OrderStatusHolder(@NonNull View itemView) {
            super(itemView);
            image=itemView.findViewById(R.id.diosia_img_process_order_active);
            titleText=itemView.findViewById(R.id.diosia_tv_name_order_active);
            activeOverlay=itemView.findViewById(R.id.diosia_fl_in_active_process);
        }
    }
}
