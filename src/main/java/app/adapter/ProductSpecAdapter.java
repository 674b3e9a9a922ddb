/*
 * Shows each product attribute as one line of styled text. The attribute's name and value are
 * placed into a string resource, and the result is parsed as HTML. The specs list is kept as given
 * and never changed here.
 */
package app.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.Attribute;
import com.evlerix.indiv.hardgees.R;

import java.util.ArrayList;

public class ProductSpecAdapter extends RecyclerView.Adapter<ProductSpecAdapter.ProductSpecHolder> {
    private Context context;
    private ArrayList<Attribute> specs;

    public ProductSpecAdapter(Context context, ArrayList<Attribute> specs) {
        this.context = context;
        this.specs = specs;
    }

    @Override
    public void onBindViewHolder(ProductSpecHolder holder, int position) {
        Attribute spec = specs.get(position);
        // Html.fromHtml with a mode flag exists only from API 24 (N). Older devices use the
        // one-argument form, which parses the same markup in legacy mode. Compact mode separates
        // block elements with single line breaks.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            holder.specText.setText(Html.fromHtml(context.getString(R.string.item_specification_product_info, spec.getName(),spec.getValue()), Html.FROM_HTML_MODE_COMPACT));
        else
            holder.specText.setText(Html.fromHtml(context.getString(R.string.item_specification_product_info, spec.getName(),spec.getValue())));
    }

    @Override
    public ProductSpecHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_item_specification, parent, false);
        return new ProductSpecHolder(view);
    }

    @Override
    public int getItemCount() {
        return specs.size();
    }


    class ProductSpecHolder extends RecyclerView.ViewHolder {
        TextView specText;

        ProductSpecHolder(View itemView) {
            super(itemView);
            specText = itemView.findViewById(R.id.fis_item_specification);
        }
    }
}
