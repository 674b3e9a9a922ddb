/*
 * Lists payment methods and lets the user pick one. Each row's icon and text are chosen by
 * matching its type against the names of the CASH, ONLINE, CREDIT and POINT methods. The credit
 * row shows creditInfo.amount, and the points row shows the point count and its value at
 * pointRate. Balance and points data arrive through setBalance, updateBalance and setPointsInfo,
 * and a tap on a card hands the chosen method and the whole list to the PaymentSelectListener.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.CountedFlag;
import com.evlerix.imi24.app.model.NamedType;
import com.evlerix.imi24.app.model.PriceInfo;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;

import java.util.ArrayList;

public class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodAdapter.PaymentMethodHolder>{

    private Context context;
    ArrayList<NamedType> payments;
    /**
     * Starts as an empty PriceInfo, so the credit row and the discount check can run before
     * setBalance is called.
     */
    PriceInfo creditInfo=new PriceInfo();
    /**
     * Has no default. setPointsInfo must be called before any POINT row is bound, because binding
     * reads pointsInfo.enabled and pointsInfo.count.
     */
    CountedFlag pointsInfo;
    double pointRate=0;
    public String currency;
    public SecurePreferences settings;
    private PaymentSelectListener listener;

    public PaymentMethodAdapter(Context context, ArrayList<NamedType> payments,boolean isPartialPay, PaymentSelectListener listener) {
        this.context=context;
        this.payments=payments;
        this.listener=listener;
        AppUtils.getBaseUrl();
        // The settings returned here are read by the next lines and later by
        // formatPriceWithSetting during binding.
        settings=AppUtils.getOrCreateSettings(context,settings);
        String usePartialPayment=AppUtils.getShopSettingText(settings);
        currency=usePartialPayment;
        // The stored rate is a string parsed as a double, and it defaults to "0" when absent. A
        // non-numeric value makes parseDouble throw NumberFormatException, and construction fails.
        // With a rate of 0.5, 150 points are shown as worth 75.0 before formatting.
        pointRate = Double.parseDouble(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "qp24","0"));
    }

    @NonNull
    @Override
    public PaymentMethodHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view= LayoutInflater.from(context).inflate(R.layout.adaptor_item_payment_method, parent, false);
        return new PaymentMethodAdapter.PaymentMethodHolder(view);
    }

    public void addPayments(ArrayList<NamedType> payment){
        payments.addAll(payment);
        notifyDataSetChanged();
    }

    public void clearPayments(){
        payments.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentMethodHolder holder, int position) {

        NamedType method=payments.get(position);
        // Type strings are matched against enum constant names, so a type of "CASH" selects the
        // cash icon and text.
        if (method.getType().equals(AppUtils.PaymentMethod.CASH.name())){
            holder.icon.setImageResource(R.drawable.cash_payment);
            holder.descriptionText.setText(context.getString(R.string.pay_in_cash_or_by_card_reader_on_site));
        }else if (method.getType().equals(AppUtils.PaymentMethod.ONLINE.name())){
            holder.icon.setImageResource(R.drawable.online_payment);
            holder.descriptionText.setText(context.getString(R.string.payment_via_Internet_portal));
        }else if (method.getType().equals(AppUtils.PaymentMethod.CREDIT.name())){
            holder.icon.setImageResource(R.drawable.credit_icon);
            holder.descriptionText.setText(context.getString(R.string.is_your_current_credit_,
                    AppUtils.formatPriceString(String.valueOf(creditInfo.amount),context),currency));
        }else if (method.getType().equals(AppUtils.PaymentMethod.POINT.name())){
            holder.icon.setImageResource(R.drawable.point);
            // enabled picks between the enough and not-enough messages. Both messages show the
            // same count and money value.
            if (pointsInfo.enabled)
                holder.descriptionText.setText(context.getString(R.string.points_are_enough_to_pay,
                        pointsInfo.count+"",
                        AppUtils.formatPriceWithSetting(String.valueOf(pointsInfo.count*pointRate),settings),
                        currency));
            else
                holder.descriptionText.setText(context.getString(R.string.points_are_not_enough_to_pay,
                        pointsInfo.count+"",
                        AppUtils.formatPriceWithSetting(String.valueOf(pointsInfo.count*pointRate),settings),
                        currency));
        }
        // When the balance is discounted, only the POINT row gets the not-selected overlay. Every
        // other case hides it, which also clears an overlay left on a recycled holder.
        if (creditInfo.discounted){
            if (method.getType().equals(AppUtils.PaymentMethod.POINT.name())){
                holder.notSelectedOverlay.setVisibility(View.VISIBLE);
            }else holder.notSelectedOverlay.setVisibility(View.GONE);
        }else holder.notSelectedOverlay.setVisibility(View.GONE);
        holder.nameText.setText(method.getName());
    }

    public void removePayment(int position,NamedType method){
        // Removes the first element equal to method, while the animation uses the given position.
        // The caller must therefore pass the position where that method sits.
        payments.remove(method);
        notifyItemRemoved(position);
    }

    /**
     * setBalance and updateBalance both just replace creditInfo without notifying the adapter. The
     * new amount and discount flag appear only when rows are bound again.
     */
    public void setBalance(PriceInfo creditInfo){
        this.creditInfo=creditInfo;
    }

    public void updateBalance(PriceInfo balance){
        this.creditInfo=balance;
    }

    public void setPointsInfo(CountedFlag pointsInfo) {
        this.pointsInfo = pointsInfo;
    }

    @Override
    public int getItemCount() {
        return payments.size();
    }

    /**
     * This is an inner class, so its click handler reads the adapter's current payments, context
     * and listener at the moment of the tap.
     */
    class PaymentMethodHolder extends RecyclerView.ViewHolder{

        CardView card;
        AppCompatImageView icon;
        TextView nameText;
        TextView descriptionText;
        FrameLayout notSelectedOverlay;

        PaymentMethodHolder(@NonNull View itemView) {
            super(itemView);
            card= itemView.findViewById(R.id.mdpia_card_view);
            icon = itemView.findViewById(R.id.mdpia_img_method);
            nameText = itemView.findViewById(R.id.mdpia_tv_name_method);
            descriptionText=itemView.findViewById(R.id.mdpia_tv_description);
            notSelectedOverlay=itemView.findViewById(R.id.mdpia_fl_not_select);
            card.setOnClickListener(
                    new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            // getAdapterPosition can be NO_POSITION while a change is pending,
                            // so such a tap is ignored.
                            int position = getAdapterPosition();
                            if (position == RecyclerView.NO_POSITION) return;
                            listener.onPaymentSelected(context, payments.get(position),payments);
                        }
                    }
            );
        }
    }

    /**
     * Receives the tapped method together with the live payments list the adapter is displaying.
     */
    public interface PaymentSelectListener {
        void onPaymentSelected(Context context, NamedType methodItem, ArrayList<NamedType> payments);
    }

}
