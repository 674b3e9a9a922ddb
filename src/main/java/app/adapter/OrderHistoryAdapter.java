/*
 * Binds each order in a caller-owned list to a history row: product summary, optional branch,
 * number, price, a status colour strip and a relative creation time. For each row,
 * updateStatusViews first picks which of three sections is visible: the progress status, the
 * cancel text or the approval panel. The long status chains in onBindViewHolder then fill those
 * sections. Approval and payment deadlines are judged against a current time supplied through
 * setCurrentTime, which should be called before rows are bound or tapped. Row taps and
 * payment-button taps go to an OrderActionListener along with that same time.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.OrderItem2;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;

import java.util.ArrayList;
import java.util.Date;

public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.OrderViewHolder> {

    private Context context;
    private SecurePreferences settings;

    public interface OrderActionListener {
        void onItemClick(OrderItem2 item, View view, int paymentTime, Date currentTime);
    }

    OrderActionListener listener;
    ArrayList<OrderItem2> orders;
    /**
     * Shop time zone id from secure settings, default "UTC"; it is used only to format the
     * relative creation time.
     */
    String timeZone;
    /**
     * Stays null until setCurrentTime is called; it is read on every bind for deadlines and passed
     * to the listener on taps.
     */
    Date currentTime;
    String language;

    /**
     * Overwritten in the constructor from the "qp33" setting, whose default "true" keeps branch
     * names hidden.
     */
    boolean hideEmptyBranch = true;

    public OrderHistoryAdapter(Context context, ArrayList<OrderItem2> orders, OrderActionListener listener, String shopTimeZone) {
        this.context = context;
        this.listener = listener;
        this.orders = orders;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Read once at construction, so a later language change does not affect digit
        // normalization in this adapter.
        language = sharedPreferences.getString("q22", "fa");
        // The settings field is still its default null here, so the helper receives null and its
        // returned instance becomes the adapter's settings.
        this.settings = AppUtils.getOrCreateSettings(context, settings);
        timeZone = settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q28", "UTC");
        hideEmptyBranch = AppUtils.toBoolean(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "qp33", "true"));
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_type_history, viewGroup, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder orderViewHolder, int position) {
        OrderItem2 item = orders.get(position);
        item.getStatus();
        // Turns the literal two-character sequences "/n" and "/t" into spaces, then collapses
        // whitespace runs, so "Tea/nCake  x2" becomes "Tea Cake x2"; a null product string becomes
        // empty.
        String products = item.getProducts() == null ? "" : item.getProducts().replaceAll("/n", " ").replaceAll("/t", " ").trim();
        products = products.replaceAll("\\s+", " ");
        orderViewHolder.orderName.setText(item.getProducts() == null ? "" : products);
        // The branch row is hidden when the flag is set (the shop has a single branch) or the
        // branch name is blank; otherwise it is shown, and the name is formatted into the string.
        if (hideEmptyBranch || !AppUtils.isNotBlank(item.getBranchName())) {
            orderViewHolder.branchName.setVisibility(View.GONE);
        } else {
            orderViewHolder.branchName.setVisibility(View.VISIBLE);
            orderViewHolder.branchName.setText(context.getString(R.string.from_, item.getBranchName()));
        }
        orderViewHolder.orderNumberText.setText(context.getString(R.string.order_number_, String.valueOf(item.getNumber())));
        // The formatted total is followed by the order's own monetary unit, joined by one space.
        orderViewHolder.priceText.setText(AppUtils.formatPrice(Double.valueOf(item.getTotalPrice()), context) + " " + item.getMonetaryUnit());
        // Every branch of updateStatusViews sets all three sections, so a recycled row does not
        // keep a section shown for its previous order.
        updateStatusViews(item, orderViewHolder.statusLayout, orderViewHolder.cancelText, orderViewHolder.approvalLayout);
        // A server-supplied colour string takes precedence over the per-status colours, and
        // Color.parseColor throws IllegalArgumentException if it is not a valid colour such as
        // "#FF8800". When neither it nor any status below matches (for example REJECTED), the
        // strip's background is left as it was.
        if (AppUtils.isNotBlank(item.getProcessClr())) {
            Drawable myDrawble = context.getResources().getDrawable(R.drawable.bg_satatus_color);
            myDrawble.setColorFilter(Color.parseColor(item.getProcessClr()), PorterDuff.Mode.SRC_ATOP);
            orderViewHolder.statusColorView.setBackground(myDrawble);
        } else if (item.getStatus().equals(AppUtils.OrderStatus.ACCEPTING.name())) {
            Drawable myDrawble = context.getResources().getDrawable(R.drawable.bg_satatus_color);
            myDrawble.setColorFilter(context.getResources().getColor(R.color.status_accepting), PorterDuff.Mode.SRC_ATOP);
            orderViewHolder.statusColorView.setBackground(myDrawble);
        } else if (item.getStatus().equals(AppUtils.OrderStatus.ACCEPTED.name())) {
            Drawable myDrawble = context.getResources().getDrawable(R.drawable.bg_satatus_color);
            myDrawble.setColorFilter(context.getResources().getColor(R.color.status_accepted), PorterDuff.Mode.SRC_ATOP);
            orderViewHolder.statusColorView.setBackground(myDrawble);
        } else if (item.getStatus().equals(AppUtils.OrderStatus.PREPARING.name())) {
            Drawable myDrawble = context.getResources().getDrawable(R.drawable.bg_satatus_color);
            myDrawble.setColorFilter(context.getResources().getColor(R.color.status_preparing), PorterDuff.Mode.SRC_ATOP);
            orderViewHolder.statusColorView.setBackground(myDrawble);
        } else if (item.getStatus().equals(AppUtils.OrderStatus.CONTROL.name())) {
            Drawable myDrawble = context.getResources().getDrawable(R.drawable.bg_satatus_color);
            myDrawble.setColorFilter(context.getResources().getColor(R.color.status_control), PorterDuff.Mode.SRC_ATOP);
            orderViewHolder.statusColorView.setBackground(myDrawble);
        } else if (item.getStatus().equals(AppUtils.OrderStatus.PACKAGING.name())) {
            Drawable myDrawble = context.getResources().getDrawable(R.drawable.bg_satatus_color);
            myDrawble.setColorFilter(context.getResources().getColor(R.color.status_packaging), PorterDuff.Mode.SRC_ATOP);
            orderViewHolder.statusColorView.setBackground(myDrawble);
        } else if (item.getStatus().equals(AppUtils.OrderStatus.SENDING.name())) {
            Drawable myDrawble = context.getResources().getDrawable(R.drawable.bg_satatus_color);
            myDrawble.setColorFilter(context.getResources().getColor(R.color.status_sending), PorterDuff.Mode.SRC_ATOP);
            orderViewHolder.statusColorView.setBackground(myDrawble);
        } else if (item.getStatus().equals(AppUtils.OrderStatus.DONE.name())) {
            Drawable myDrawble = context.getResources().getDrawable(R.drawable.bg_satatus_color);
            myDrawble.setColorFilter(context.getResources().getColor(R.color.status_done), PorterDuff.Mode.SRC_ATOP);
            orderViewHolder.statusColorView.setBackground(myDrawble);
        } else if (item.getStatus().equals(AppUtils.OrderStatus.FAILED.name()) && AppUtils.toBoolean(item.getPaid())) {
            Drawable myDrawble = context.getResources().getDrawable(R.drawable.bg_satatus_color);
            myDrawble.setColorFilter(context.getResources().getColor(R.color.status_failed), PorterDuff.Mode.SRC_ATOP);
            orderViewHolder.statusColorView.setBackground(myDrawble);
        }
        // Reset on each bind before the label is chosen; statuses outside the progress group leave
        // the label unchanged, but updateStatusViews hides its section.
        orderViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.text));
        if (item.getStatus().equals(AppUtils.OrderStatus.ACCEPTING.name())) {
            orderViewHolder.statusText.setText(context.getString(R.string.awaiting_approval));
        } else if (item.getStatus().equals(AppUtils.OrderStatus.ACCEPTED.name())) {
            orderViewHolder.statusText.setText(context.getString(R.string.confirmed));
        } else if (item.getStatus().equals(AppUtils.OrderStatus.PREPARING.name())) {
            orderViewHolder.statusText.setText(context.getString(R.string.preparing));
        } else if (item.getStatus().equals(AppUtils.OrderStatus.CONTROL.name())) {
            orderViewHolder.statusText.setText(context.getString(R.string.quality_control));
        } else if (item.getStatus().equals(AppUtils.OrderStatus.PACKAGING.name())) {
            orderViewHolder.statusText.setText(context.getString(R.string.packaging));
        } else if (item.getStatus().equals(AppUtils.OrderStatus.SENDING.name())) {
            orderViewHolder.statusText.setText(context.getString(R.string.sending));
        } else if (item.getStatus().equals(AppUtils.OrderStatus.DONE.name())) {
            orderViewHolder.statusText.setText(context.getString(R.string.done_history));
        } else if (item.getStatus().equals(AppUtils.OrderStatus.FAILED.name()) && item.getPaid() == 0) {
            orderViewHolder.cancelText.setText(context.getString(R.string.this_order_failed_to_deliver));
        } else if (item.getStatus().equals(AppUtils.OrderStatus.APPROVED.name())) {
            orderViewHolder.approvalStatusText.setText(context.getString(R.string.completed));
            orderViewHolder.approvalDescriptionText.setVisibility(View.GONE);
            Drawable myDrawble = context.getResources().getDrawable(R.drawable.bg_satatus_approve_order_color);
            myDrawble.setColorFilter(context.getResources().getColor(R.color.status_approved), PorterDuff.Mode.SRC_ATOP);
            orderViewHolder.approvalColorView.setBackground(myDrawble);
            orderViewHolder.approvalDescriptionText.setTextColor(context.getResources().getColor(R.color.text));
        } else if (item.getStatus().equals(AppUtils.OrderStatus.UNVERIFIED.name())) {
            // The acceptance window counts as open while AppUtils.minutesUntil, given the creation
            // time, the wait-accept value and currentTime, returns a positive count. The heading
            // then shows the full window length from absoluteDuration, not the time remaining.
            // Once the count is zero or less, the order is shown as expired in the reject colour.
            if (AppUtils.minutesUntil(item.getCreated(), item.getWaitAccept(), currentTime) > 0L) {
                orderViewHolder.approvalStatusText.setText(context.getString(R.string.awaiting_administrator_approval,AppUtils.formatDuration(context,AppUtils.absoluteDuration(item.getWaitAccept()))));
                orderViewHolder.approvalDescriptionText.setText(context.getString(R.string.your_request_has_been_sent_to_administrator));
                Drawable myDrawble = context.getResources().getDrawable(R.drawable.bg_satatus_approve_order_color);
                myDrawble.setColorFilter(context.getResources().getColor(R.color.status_unverified), PorterDuff.Mode.SRC_ATOP);
                orderViewHolder.approvalColorView.setBackground(myDrawble);
                orderViewHolder.approvalDescriptionText.setTextColor(context.getResources().getColor(R.color.status_unverified));
                orderViewHolder.approvalDescriptionText.setVisibility(View.VISIBLE);
            } else {
                orderViewHolder.approvalStatusText.setText(context.getString(R.string.order_not_accepted_expiration_time_expiration));
                Drawable myDrawble = context.getResources().getDrawable(R.drawable.bg_satatus_approve_order_color);
                myDrawble.setColorFilter(context.getResources().getColor(R.color.status_reject), PorterDuff.Mode.SRC_ATOP);
                orderViewHolder.approvalColorView.setBackground(myDrawble);
                orderViewHolder.approvalDescriptionText.setTextColor(context.getResources().getColor(R.color.status_reject));
                orderViewHolder.approvalDescriptionText.setVisibility(View.GONE);
            }
        } else if (item.getStatus().equals(AppUtils.OrderStatus.VERIFIED.name())) {
            // Same pattern for payment. While time remains, the button reads as a payment action;
            // after expiry it reads as a details link. Either way its tap still reports
            // getWaitPayment to the listener.
            if (AppUtils.minutesUntil(item.getCreated(), item.getWaitPayment(), currentTime) > 0L) {
                orderViewHolder.approvalStatusText.setText(context.getString(R.string.order_is_waiting_for_payment,AppUtils.formatDuration(context,AppUtils.absoluteDuration(item.getWaitPayment()))));
                orderViewHolder.approvalDescriptionText.setText(context.getString(R.string.this_order_is_approved_and_can_be_paid));
                Drawable myDrawble = context.getResources().getDrawable(R.drawable.bg_satatus_approve_order_color);
                myDrawble.setColorFilter(context.getResources().getColor(R.color.status_verified), PorterDuff.Mode.SRC_ATOP);
                orderViewHolder.approvalColorView.setBackground(myDrawble);
                orderViewHolder.approvalDescriptionText.setTextColor(context.getResources().getColor(R.color.status_verified));
                orderViewHolder.approvalDescriptionText.setVisibility(View.VISIBLE);
                orderViewHolder.paymentButton.setText(R.string.payment);
            } else {
                orderViewHolder.approvalStatusText.setText(context.getString(R.string.order_is_not_acceptable_due_to_expiration_of_payment_time_please_place_another_order));
                Drawable myDrawble = context.getResources().getDrawable(R.drawable.bg_satatus_approve_order_color);
                myDrawble.setColorFilter(context.getResources().getColor(R.color.status_reject), PorterDuff.Mode.SRC_ATOP);
                orderViewHolder.approvalColorView.setBackground(myDrawble);
                orderViewHolder.approvalStatusText.setTextColor(context.getResources().getColor(R.color.status_reject));
                orderViewHolder.approvalDescriptionText.setVisibility(View.GONE);
                orderViewHolder.paymentButton.setText(R.string.see_more_information);

            }
        } else if (item.getStatus().equals(AppUtils.OrderStatus.REJECTED.name())) {
            orderViewHolder.approvalStatusText.setText(context.getString(R.string.order_not_accepted));
            orderViewHolder.approvalDescriptionText.setText(item.getRejectDes());
            Drawable myDrawble = context.getResources().getDrawable(R.drawable.bg_satatus_approve_order_color);
            myDrawble.setColorFilter(context.getResources().getColor(R.color.status_reject), PorterDuff.Mode.SRC_ATOP);
            orderViewHolder.approvalColorView.setBackground(myDrawble);
            orderViewHolder.approvalDescriptionText.setTextColor(context.getResources().getColor(R.color.status_reject));
            orderViewHolder.approvalDescriptionText.setVisibility(View.VISIBLE);
        }
        // Checked after the status chain, so a cancelled order's message replaces any text set
        // above. The message is only seen when updateStatusViews made cancelText visible.
        if (AppUtils.toBoolean(item.getCancellation())) {
            orderViewHolder.cancelText.setText(context.getString(R.string.this_order_has_been_canceled));
        }
        // The relative time is computed in the shop time zone, then its digits are normalized for
        // the stored language; a null creation time clears the view so a recycled row's text is
        // not kept.
        if (item.getCreated() != null) {
            orderViewHolder.timeAgoText.setText(AppUtils.normalizeDigitsWithFormat(AppUtils.formatTimeAgo(context, item.getCreated(), timeZone), language));
        } else {
            orderViewHolder.timeAgoText.setText("");
        }

    }

    /**
     * Sets all three sections on every path, so the result does not depend on the row's earlier
     * state. Progress statuses show the status layout, the four approval statuses show the
     * approval panel, and unpaid failures show the cancel text. Any other status shows the cancel
     * text only when the order is flagged cancelled, and otherwise shows nothing. A cancelled
     * order whose status is in an earlier group is displayed by that group.
     */
    public void updateStatusViews(OrderItem2 item, View statusLayout, TextView cancelText, View approvalLayout) {
        if (item.getStatus().equals(AppUtils.OrderStatus.ACCEPTING.name()) ||
                item.getStatus().equals(AppUtils.OrderStatus.ACCEPTED.name()) ||
                item.getStatus().equals(AppUtils.OrderStatus.PREPARING.name()) ||
                item.getStatus().equals(AppUtils.OrderStatus.CONTROL.name()) ||
                item.getStatus().equals(AppUtils.OrderStatus.PACKAGING.name()) ||
                item.getStatus().equals(AppUtils.OrderStatus.SENDING.name()) ||
                item.getStatus().equals(AppUtils.OrderStatus.DONE.name())) {
            statusLayout.setVisibility(View.VISIBLE);
            cancelText.setVisibility(View.GONE);
            approvalLayout.setVisibility(View.GONE);
        } else if (item.getStatus().equals(AppUtils.OrderStatus.UNVERIFIED.name()) ||
                item.getStatus().equals(AppUtils.OrderStatus.VERIFIED.name()) ||
                item.getStatus().equals(AppUtils.OrderStatus.REJECTED.name()) ||
                item.getStatus().equals(AppUtils.OrderStatus.APPROVED.name())) {//for the status that have approval layout
            statusLayout.setVisibility(View.GONE);
            cancelText.setVisibility(View.GONE);
            approvalLayout.setVisibility(View.VISIBLE);
        } else if(item.getStatus().equals(AppUtils.OrderStatus.FAILED.name()) && item.getPaid()==0){
            statusLayout.setVisibility(View.GONE);
            cancelText.setVisibility(View.VISIBLE);
            approvalLayout.setVisibility(View.GONE);
                
        }else {
            if (AppUtils.toBoolean(item.getCancellation())) {//for canceled
                statusLayout.setVisibility(View.GONE);
                cancelText.setVisibility(View.VISIBLE);
                approvalLayout.setVisibility(View.GONE);
            } else {
                statusLayout.setVisibility(View.GONE);
                cancelText.setVisibility(View.GONE);
                approvalLayout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * The list is the one passed to the constructor, not a copy, so clearing it also empties the
     * caller's list.
     */
    public void clearItems() {
        orders.clear();
        notifyDataSetChanged();
    }

    /**
     * Only stores the value; rows already bound keep the deadline state computed with the previous
     * time until they are bound again.
     */
    public void setCurrentTime(Date currentTime) {
        this.currentTime = currentTime;
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {
        public View clickArea;
        public TextView branchName;
        public TextView orderName;
        public TextView priceText;
        public TextView orderNumberText;
        public TextView statusText;
        /**
         * Though typed as TextView, this view is only given tinted backgrounds in this adapter.
         */
        public TextView statusColorView;
        public TextView timeAgoText;
        public TextView cancelText;
        public LinearLayout statusLayout;
        public TextView approvalStatusText;
        public TextView approvalColorView;
        public TextView approvalDescriptionText;
        public TextView paymentButton;
        public LinearLayout approvalLayout;

        OrderViewHolder(View itemView) {
            super(itemView);
            clickArea = itemView.findViewById(R.id.ha_item_click_on_all);
            branchName = itemView.findViewById(R.id.ha_item_tv_branch_name);
            orderName = itemView.findViewById(R.id.ha_item_tv_name_all_order);
            priceText = itemView.findViewById(R.id.ha_item_tv_order_price);
            orderNumberText = itemView.findViewById(R.id.ha_item_tv_order_number);
            statusText = itemView.findViewById(R.id.ha_item_tv_status_order);
            statusColorView = itemView.findViewById(R.id.ha_item_color_status);
            cancelText = itemView.findViewById(R.id.ha_item_tv_cancel_unsuccessful_order);
            approvalStatusText = itemView.findViewById(R.id.ha_item_tv_status_approval_order);
            approvalColorView = itemView.findViewById(R.id.ha_item_color_status_approval);
            approvalDescriptionText = itemView.findViewById(R.id.ha_item_tv_description_approval_order);
            // A TextView acting as a button; its label is set only in the VERIFIED branch of
            // onBindViewHolder.
            paymentButton = itemView.findViewById(R.id.ha_item_btn_tv_payment_or_see_detail);
            timeAgoText = itemView.findViewById(R.id.ha_item_tv_time_ago);
            statusLayout = itemView.findViewById(R.id.ha_ll_status_order);
            approvalLayout = itemView.findViewById(R.id.ha_ll_info_approval);
            clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps while the row has no adapter position, such as during removal
                    // or before layout, which would otherwise make orders.get fail with index -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // A row tap reports a paymentTime of 0, while the payment button reports the
                    // order's payment wait, so the listener can tell the two apart along with the
                    // tapped view.
                    getOuter().listener.onItemClick(getOuter().orders.get(getAdapterPosition()), v, 0, currentTime);
                }
            });
            paymentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    getOuter().listener.onItemClick(getOuter().orders.get(getAdapterPosition()), v, getOuter().orders.get(getAdapterPosition()).getWaitPayment(), currentTime);
                }
            });

        }

        final OrderHistoryAdapter getOuter() {
            return OrderHistoryAdapter.this;
        }

    }
}
