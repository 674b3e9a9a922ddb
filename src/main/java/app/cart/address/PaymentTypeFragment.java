/*
 * Shows the shop's payment methods for the current order and sends the order once the user picks
 * one. The cart activity first passes in itself, the order and the settings; when the view is
 * created, loadPayments posts a request and fills the list from the decoded reply. A choice sets
 * the payment type on the order. Online payment also asks for a gateway when the reply listed any,
 * and then cartActivity.sendOrderWithProgress sends the order.
 */
package app.cart.address;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.activity.ShoppingCartActivity;
import com.evlerix.imi24.app.model.CountedFlag;
import com.evlerix.imi24.app.model.NamedType;
import com.evlerix.imi24.app.model.OrderRequest;
import com.evlerix.imi24.app.model.PaymentGateway;
import com.evlerix.imi24.app.model.PaymentList;
import com.evlerix.imi24.app.model.PriceInfo;
import com.evlerix.imi24.app.model.UserInfoRequest;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;

import java.util.ArrayList;

import app.adapter.GatewayAdapter;
import app.adapter.PaymentMethodAdapter;
import crypto.CipherSession;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The payment step of the cart: lists the shop's payment types, and the chosen one (with its
 * gateway for online payment) goes into the order, which the cart activity then sends.
 */
public class PaymentTypeFragment extends CartCallbackFragment implements PaymentMethodAdapter.PaymentSelectListener {
    /**
     * The cart activity and the order are set before the view exists; onPaymentSelected does
     * nothing while either one is null.
     */
    ShoppingCartActivity cartActivity;
    OrderRequest cartProduct;
    RecyclerView paymentList;
    FrameLayout progressFrame;
    ProgressBar progressBar;
    /**
     * The last decoded reply; onPaymentSelected reads its gateways.
     */
    PaymentList paymentData;

    @Override
    public void setCartActivity(ShoppingCartActivity activity) {
        cartActivity = activity;
    }

    @Override
    public void setPreferenceStore(SecurePreferences preferences) {
        settings = preferences;
    }

    @Override
    public void setCartProduct(OrderRequest orderRequest) {
        cartProduct = orderRequest;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payment_type, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        paymentList = view.findViewById(R.id.fpt_rv_payment_method);
        progressFrame = view.findViewById(R.id.fpt_frame_progress);
        progressBar = view.findViewById(R.id.fpt_progress);
        paymentList.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
        loadPayments(view.getContext());
    }

    /**
     * Safe to call again from the retry dialog, since it builds a new session and key for every
     * request.
     */
    final void loadPayments(final Context context) {
        // Settings are created here if setPreferenceStore was never called.
        settings = AppUtils.getOrCreateSettings(context, settings);
        AppUtils.showLoading(context, progressFrame, progressBar);
        final CipherSession session = AppUtils.newSession();
        final String key = AppUtils.generateKey(context);
        // The same session and key are needed again to read the reply, so they are kept for the
        // callback.
        AppUtils.postRequest(context, session, key, new UserInfoRequest(settings)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // If the view has been destroyed or detached by the time the reply arrives,
                // nothing is touched.
                if (paymentList == null || !ViewCompat.isAttachedToWindow(paymentList)) return;
                AppUtils.hideViews(context, progressFrame, progressBar);
                if (!response.isSuccessful()) {
                    AppUtils.handleApiError(context, response.code(), Boolean.FALSE);
                    return;
                }
                try {
                    // A reply that cannot be decoded shows a generic error toast and leaves the
                    // list empty.
                    paymentData = AppUtils.readReply(session, key, response.body(), PaymentList.class);
                } catch (Exception e) {
                    AppUtils.showErrorToast(context);
                    return;
                }
                // A true status with a payment list fills the list; otherwise the reply's message
                // is shown, and with no message the generic API error handler is used.
                if (paymentData.getStatus() != null && paymentData.getStatus() && paymentData.getPayments() != null) {
                    PaymentMethodAdapter adapter = new PaymentMethodAdapter(context, new ArrayList<NamedType>(), false, PaymentTypeFragment.this);
                    PriceInfo credit = new PriceInfo();
                    // The balance comes from the value stored under q22, read as a double, with
                    // "0" as the default.
                    credit.amount = Double.parseDouble(settings.getSecureString(SecurePreferences.PrefScope.USER, "q22", "0"));
                    adapter.setBalance(credit);
                    CountedFlag points = new CountedFlag();
                    points.count = paymentData.getRemindPoints();
                    double pointRate = Double.parseDouble(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "qp24", "0"));
                    // Points can be used only when they cover the discounted total: 200 points at
                    // a rate of 0.5 give 100, which covers a total of 90 but not one of 120.
                    points.enabled = cartActivity != null && points.count * pointRate >= cartActivity.discountedTotal;
                    adapter.setPointsInfo(points);
                    // The balance and points are set on the adapter before the payments are added
                    // to it.
                    paymentList.setAdapter(adapter);
                    adapter.addPayments(paymentData.getPayments());
                } else if (AppUtils.isNotBlank(paymentData.getMessage())) {
                    Toast.makeText(context, paymentData.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    AppUtils.handleApiError(context, response.code(), Boolean.TRUE);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (paymentList == null || !ViewCompat.isAttachedToWindow(paymentList)) return;
                AppUtils.hideViews(context, progressFrame, progressBar);
                final AppUtils.NoConnectionDialog dialog = new AppUtils.NoConnectionDialog(context, getString(R.string.no_connection_to_net), true, false, Boolean.TRUE);
                dialog.setRetryClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry starts a full new request and closes the dialog.
                        loadPayments(context);
                        dialog.getDialog().dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void onPaymentSelected(final Context context, NamedType methodItem, ArrayList<NamedType> payments) {
        if (cartActivity == null || cartProduct == null) return;
        cartProduct.setTypePayment(methodItem.getType());
        // The credit display is turned on only for the CREDIT method and off for every other
        // method.
        cartActivity.updateCreditDisplay(methodItem.getType().equals(AppUtils.PaymentMethod.CREDIT.name()));
        // Online payment opens the gateway dialog only when the reply listed gateways; otherwise
        // the order is sent at once, like every other method.
        if (methodItem.getType().equals(AppUtils.PaymentMethod.ONLINE.name()) && AppUtils.isNotEmpty(paymentData.getGateways())) {
            final AppUtils.GatewayDialog dialog = new AppUtils.GatewayDialog(cartActivity, getString(R.string.Which_payment_gateway_do_you_use));
            dialog.gatewayList.setLayoutManager(new LinearLayoutManager(cartActivity, LinearLayoutManager.VERTICAL, false));
            dialog.gatewayList.setAdapter(new GatewayAdapter(cartActivity, paymentData.getGateways(), new GatewayAdapter.GatewayListener() {
                @Override
                public void onGatewaySelected(PaymentGateway gateway, int pos) {
                    // The gateway id is stored on the order before it is sent, then the dialog
                    // closes.
                    cartProduct.setGatewayTypeId(gateway.getId());
                    dialog.dialog.dismiss();
                    cartActivity.sendOrderWithProgress(context, progressFrame, progressBar);
                }
            }));
            dialog.dialog.show();
        } else {
            cartActivity.sendOrderWithProgress(context, progressFrame, progressBar);
        }
    }
}
