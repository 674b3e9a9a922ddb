/*
 * Shows the items of one order: image, a name line built from the product name, property titles
 * and unit, quantity, and price with an optional discounted price. Images load through Picasso
 * from the base URL plus each item's thumb path, with an error drawable as fallback. The currency
 * label is read once in the constructor and shown next to both prices. Tapping a row's card opens
 * that product's detail screen with the row position and productId.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.OrderResponse2;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.OrderItemViewHolder> {

    private Context context;
    String imageBaseUrl;

    ArrayList<OrderResponse2.OrderItem> orders;
    public SecurePreferences settings;
    public String currencyUnit;

    public OrderDetailsAdapter(Context context, ArrayList<OrderResponse2.OrderItem> orders) {
        this.context = context;
        this.orders = orders;
        imageBaseUrl = AppUtils.getBaseUrl();
        settings = AppUtils.getOrCreateSettings(context, settings);
        // The currency label is fixed for the adapter's lifetime; every row shows the same unit.
        currencyUnit = AppUtils.getShopSettingText(settings);
    }

    /**
     * Appends to the existing entries rather than replacing them, then redraws all rows.
     */
    public void addItems(ArrayList<OrderResponse2.OrderItem> orderResponses) {
        orders.addAll(orderResponses);
        notifyDataSetChanged();
    }

    public void clearItems() {
        orders.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(OrderItemViewHolder holder, int position) {
        OrderResponse2.OrderItem order = orders.get(position);

            // fit() scales the image to the view's measured size and centerCrop fills it by
            // cropping; a failed load shows ic_not_load_image.
            Picasso.get()
                    .load(imageBaseUrl + order.thumb)
                    .error(R.drawable.ic_not_load_image)
                    .fit().centerCrop().into(holder.itemImageView);

        // The name line has four cases: with both properties and a unit it reads name (joined
        // titles) unit; with properties only, name (joined titles); with a unit only, name unit;
        // otherwise just the name.
        if (AppUtils.isNotEmpty(order.propInfo)) {
            if (AppUtils.isNotBlank(order.unit)) {
                final int color = context.getResources().getColor(R.color.color_sentence_item_order);
                String _str = order.name
                        + " (" + AppUtils.joinTitles(order.propInfo) + ") " + order.unit;
                // The span's onClick does nothing; it exists so highlightClickable can draw the
                // unit substring in the item colour with no underline.
                AppUtils.highlightClickable(holder.nameView,
                        _str,
                        order.unit,
                        new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(color);
                                ds.setUnderlineText(false);
                            }

                            @Override
                            public void onClick(View view) {
                            }
                        });

            } else {
                holder.nameView
                        .setText(order.name
                                + " (" + AppUtils.joinTitles(order.propInfo) + ")");
            }
        } else if (AppUtils.isNotBlank(order.unit)) {
            final int color = context.getResources().getColor(R.color.color_sentence_item_order);
            String _str = order.name
                    + " " + order.unit;
            AppUtils.highlightClickable(holder.nameView,_str,order.unit,new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View view) {
                }
            });
        } else
            holder.nameView.setText(order.name);



        holder.countView.setText(String.valueOf(order.count));

        // The original price is always shown; when a discount applies, the strike-through below
        // marks it as replaced.
        holder.priceView.setText(AppUtils.formatPriceString(String.valueOf(order.price),
                context));
        holder.priceUnitView.setText(currencyUnit);
        // A non-zero discount strikes through the original price and unit and shows the price from
        // AppUtils.applyDiscount; the flag is OR-ed in, so the existing paint flags stay set.
        if (order.discount != 0) {
            holder.priceView.setPaintFlags(holder.priceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.priceUnitView.setPaintFlags(holder.priceUnitView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.discountPriceView.setVisibility(View.VISIBLE);
            holder.discountUnitView.setVisibility(View.VISIBLE);

                holder.discountPriceView.setText(AppUtils.formatPriceString(String.valueOf(AppUtils.applyDiscount(order.discount, order.price)),
                        context));
                holder.discountUnitView.setText(currencyUnit);
        } else {
            // Resetting the flags to anti-alias only removes a strike-through left on a recycled
            // row that had a discount.
            holder.priceUnitView.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
            holder.priceView.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
            holder.discountPriceView.setVisibility(View.GONE);
            holder.discountUnitView.setVisibility(View.GONE);
        }
    }

    @Override
    public OrderItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adaptor_item_order_in_details, parent, false);
        return new OrderItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    class OrderItemViewHolder extends RecyclerView.ViewHolder {

        CardView cardView;
        AppCompatImageView itemImageView;
        TextView nameView;
        TextView countView;
        TextView discountPriceView;
        TextView discountUnitView;
        TextView priceView;
        TextView priceUnitView;

        OrderItemViewHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.dioia_card_view);
            itemImageView = itemView.findViewById(R.id.dioia_img_order);
            nameView = itemView.findViewById(R.id.dioia_tv_name_order);
            countView = itemView.findViewById(R.id.dioia_tv_count_order);
            discountPriceView = itemView.findViewById(R.id.dioia_tv_discount_price_order);
            discountUnitView = itemView.findViewById(R.id.dioia_tv_discount_monetary_unit);
            priceView = itemView.findViewById(R.id.dioia_tv_price_order);
            priceUnitView = itemView.findViewById(R.id.dioia_tv_price_monetary_unit);

            // The position is checked against NO_POSITION at tap time, so a card tapped during
            // removal opens nothing.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    AppUtils.openProductDetail(context,position,
                            getAdapter().orders.get(position).productId,null);
                }
            });
        }

        private OrderDetailsAdapter getAdapter() {
            return OrderDetailsAdapter.this;
        }

    }
}
