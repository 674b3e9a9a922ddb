/*
 * Lists product properties, each as a title over its own nested RecyclerView of options handled by
 * PropertyAdapter2. The option layout depends on the property's selection type. The
 * PropertyListener given here is passed unchanged to every nested adapter.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.Product2;
import com.evlerix.imi24.app.model.Property2;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import java.util.ArrayList;

public class PropertyAdapter extends RecyclerView.Adapter<PropertyAdapter.PropertyHolder> {

    private Context context;
    private ArrayList<Property2> properties;
    PropertyListener listener;

    public PropertyAdapter(Context context, ArrayList<Property2> properties, PropertyListener listener) {
        this.context = context;
        this.listener = listener;
        this.properties = properties;
    }

    @Override
    public void onBindViewHolder(PropertyHolder holder, int position) {
        Property2 property = properties.get(position);

        holder.titleText.setText(property.getName());
        // valueOf needs getType() to match a SelectionType constant name exactly. Any other string
        // throws IllegalArgumentException, and a null throws NullPointerException, so the bind
        // fails.
        AppUtils.SelectionType type = AppUtils.SelectionType.valueOf(property.getType());

        // A new inner adapter is created on each bind, so a recycled row never keeps the options
        // of the property it showed before.
        PropertyAdapter2 adapter = new PropertyAdapter2(context, type, property, listener);
        holder.propertyList.setAdapter(adapter);

        // CHECKBOX options stack vertically; every other type scrolls horizontally.
        LinearLayoutManager manager = type == AppUtils.SelectionType.CHECKBOX ? new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) : new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        // A null animator stops change animations on the nested list, so updated options redraw at
        // once.
        holder.propertyList.setItemAnimator(null);
        holder.propertyList.setLayoutManager(manager);

    }

    @Override
    public PropertyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_type_property, parent, false);
        return new PropertyHolder(view);
    }


    @Override
    public int getItemCount() {
        return properties.size();
    }


    class PropertyHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        RecyclerView propertyList;

        PropertyHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.tp_product_name);
            propertyList = itemView.findViewById(R.id.tp_recyclerView_item_Property);
        }

    }

    public interface PropertyListener {
        void onPropertySelected(int position, Product2 item, AppUtils.SelectionType type);
    }

}
