/*
 * Shows the details of one order. On every resume it posts an encrypted request for the order id
 * from the launching intent, and LoadOrderCallback feeds the decrypted OrderResponse2 into
 * bindOrder and the list adapters. bindOrder takes the comment, reorder, cancel and schedule flags
 * from the local process row that matches orderStatus. Cancelling uses the same encrypt-and-post
 * steps with CancelOrderCallback. One CountDownTimer redraws the remaining-time digits every
 * second until the back button cancels it.
 */
package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.CancelRequest;
import com.evlerix.imi24.app.model.IntQuad;
import com.evlerix.imi24.app.model.OrderResponse2;
import com.evlerix.imi24.app.model.ProcessInfo;
import com.evlerix.imi24.app.model.Product4;
import com.evlerix.imi24.app.model.SelectionRule;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.imi24.app.utils.ShoppingCartDatabaseHelper;
import com.evlerix.indiv.hardgees.R;

import app.adapter.OrderDetailsAdapter;
import app.adapter.OrderStatusAdapter;
import app.adapter.PlanAdapter2;
import app.adapter.QuestionAdapter;

import crypto.AesCipher;
import crypto.CipherSession;

import app.cart.address.ProductPagerFragment;
import app.cart.address.SingleProductFragment;

import api.ApiClient;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DetailsOrderActivity extends StatusBarBaseActivity {

    /**
     * Backing lists given to the four adapters in setupLists; later refills go through each
     * adapter's own clear and add methods.
     */
    private ArrayList<OrderResponse2.Question> questionList = new ArrayList<>();
    private ArrayList<OrderResponse2.OrderItem> infoList = new ArrayList<>();
    private ArrayList<OrderResponse2.Plan> planList = new ArrayList<>();
    private ArrayList<ProcessInfo> statusList = new ArrayList<>();
    /**
     * Both calendars are created again on each bindOrderTime call.
     */
    private GregorianCalendar gregorianCalendar;
    private calendar.PersianCalendar persianCalendar;
    /**
     * Replaced by each loadStatusItems call.
     */
    private ShoppingCartDatabaseHelper dbHelper;
    /**
     * Read once in init from the shop settings and shown next to every price.
     */
    public String currencyUnit;
    /**
     * Process id of the order. LoadOrderCallback copies it from the reply before bindOrder, and
     * findCurrentStatus matches local process rows against it.
     */
    int orderStatus;
    /**
     * Set in bindPreparationTime, which bindOrder calls before bindOrderTime reads it.
     */
    String language;

    /**
     * Comes from the do0 extra; 0 means none was given, and init then finishes the activity.
     */
    int orderId;
    /**
     * Created at most once by startCountdown and cancelled in onBackPressed.
     */
    CountDownTimer countDownTimer;
    /**
     * End point of the countdown, pushed one second forward on every tick.
     */
    Calendar countdownCalendar = null;
    /**
     * Comes from the pq16 extra; when true, init shows the success notification.
     */
    Boolean showSuccessDialog = false;
    /**
     * Package-visible so the callbacks and the retry listeners can hide it when a reply arrives.
     */
    View frameProgress;

    LinearLayout deliveryPriceLayout, dayTimeLayout, postalCodeLayout, timeToReadyLayout, descriptionLayout
            , statusOrderLayout, infoOrderLayout, questionsLayout, createOrderLayout, infoPlanLayout, allItemLayout, addressLayout, commentOrderLayout, repeatOrderLayout, creditPriceLayout;
    SwipeRefreshLayout refreshLayout;
    ShimmerRecyclerView questionsRecycler, infoOrderRecycler, statusOrderRecycler, infoPlanRecycler;
    TextView  timeOrder, creditPrice, creditMoneyUnit, dateOrder, cancelOrder, description, timePreparationOrDelivery, oneNumberSecondsTime, twoNumberSecondsTime, oneNumberMinuteTime, twoNumberMinuteTime, oneNumberHourTime, twoNumberHourTime, oneNumberDayTime, twoNumberDayTime, titlePreparationOrDelivery, titleDay, titleHour, titleMinute, titleSec
            , numberOrder, orderPrice, taxPrice, commisionPrice, deliveryPrice, discountPrice, orderMoneyUnit, taxMoneyUnit, commisionMoneyUnit, deliveryMoneyUnit, discountMoneyUnit, totalPayable, totalPayableMoneyUnit, postalCode, btnRepeatOrder, btnCommentOrder, btnCallSupport, addressForOrder, getLocation, payText, btnCancelOrder;
    CardView unsuccessfulCard;
    AppCompatImageView payImage;

    /**
     * Rebuilds the user's local cart from this order's items for the reorder button. A null list
     * does nothing. The user id in settings must parse as an int, otherwise Integer.parseInt
     * throws NumberFormatException.
     */
    private void updateCart(Context context, ArrayList<OrderResponse2.OrderItem> orderItems){
        if(orderItems!=null){
            ShoppingCartDatabaseHelper cartHelper=new ShoppingCartDatabaseHelper(context);
            cartHelper.openWritable();
            // Deletes every cart row stored under this user's id, so after the inserts below the
            // user's cart holds just this order's items.
            cartHelper.deleteCartItemsByGroup(Integer.parseInt(AppUtils.getUserId(settings)));
            // sync the cart counts shown in the open product lists
            if((SingleProductFragment.cartListener!=null || ProductPagerFragment.observer!=null) && AppUtils.isNotEmpty(MainActivity.orders)){
                for (int i = 0; i < MainActivity.orders.size(); i++) {
                    if(AppUtils.isNotEmpty(MainActivity.orders.get(i).getProducts())){
                        for (int j = 0; j < MainActivity.orders.get(i).getProducts().size(); j++) {
                            // sortOrder holds the cart count here. A product that matches an order
                            // item gets that item's count, and any other product gets 0. If two
                            // items share a product id, the later item's count wins.
                            boolean exist=false;
                            for (int k = 0; k < orderItems.size(); k++) {
                                if((orderItems.get(k)).productId==MainActivity.orders.get(i).getProducts().get(j).getId()){
                                    MainActivity.orders.get(i).getProducts().get(j).setSortOrder((orderItems.get(k)).count);
                                    exist=true;
                                }
                            }
                            if(!exist)MainActivity.orders.get(i).getProducts().get(j).setSortOrder(0);
                        }
                    }
                }
            }
            // Each item is inserted with one SelectionRule per propInfo entry. The rule's fields
            // carry the prop id, the user id, the product id and the prop type.
            for (int i = 0; i < orderItems.size(); i++) {
                // اطلاعات متنی
                ArrayList<SelectionRule> textInfos = new ArrayList<>();
                if(AppUtils.isNotEmpty(orderItems.get(i).propInfo)){
                    for (int j = 0; j < orderItems.get(i).propInfo.size(); j++) {
                        SelectionRule textInfo = new SelectionRule();
                        textInfo.setSelectionType(orderItems.get(i).propInfo.get(j).id);
                        textInfo.setSortOrder(Integer.parseInt(AppUtils.getUserId(AppUtils.getOrCreateSettings(context, settings))));
                        textInfo.setMaxSelect(orderItems.get(i).productId);
                        textInfo.setSelection(AppUtils.SelectionType.RADIOBUTTON.setString(orderItems.get(i).propInfo.get(j).type));
                        textInfos.add(textInfo);
                    }
                }
                cartHelper.insertResponseCartItem(orderItems.get(i), Integer.parseInt(AppUtils.getUserId(AppUtils.getOrCreateSettings(context, settings))), textInfos);
            }
            // The open product screens are notified only after every item has been written.
            if(SingleProductFragment.cartListener!=null)SingleProductFragment.cartListener.onCleared();
            if(ProductPagerFragment.observer!=null)ProductPagerFragment.observer.onCleared();
            cartHelper.close();
            MainActivity.refreshBadge(cartHelper, settings);
        }
    }

    /**
     * Posts the encrypted cancel request for orderId and hands the reply to CancelOrderCallback.
     * confirmed and reason are not placed in the request; they travel in the callback so a retry
     * can call this method again with the same arguments.
     */
    final void cancelOrderRequest(final Context context, final Boolean confirmed, final String reason) {
        AppUtils.showViewWithClick(frameProgress);
        // Makes sure settings exists before CancelRequest reads from it.
        settings = AppUtils.getOrCreateSettings(context, settings);
        String encryptedApiUrl = "";
        AesCipher aesCipher = null;
        try {
            aesCipher = new AesCipher();
            aesCipher.setKey("2lQ42K6n6yd7jSK5");
            encryptedApiUrl = aesCipher.decrypt("");
            aesCipher.decrypt("");
            aesCipher.decrypt("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // One session object does both encryption steps below; only its key changes between them.
        final CipherSession sessionManager = new CipherSession(aesCipher);

        //1- create key to encrypt
        String sessionKey = AppUtils.generateKey(context);

        // Only orderId is set on top of the values CancelRequest takes from settings.
        CancelRequest request = new CancelRequest(settings);
        request.setOrderId(orderId);
        String jsonString = AppUtils.createGson().toJson(request);

        //1.1- encryption-send in data
        sessionManager.setKey(sessionKey);
        // The payload is encrypted with the fresh per-request key and Base64-encoded without line
        // breaks.
        String encrypted = Base64.encodeToString(sessionManager.encrypt(jsonString), Base64.NO_WRAP);

        //2- encrypt the session key with the fixed key-send in key
        sessionManager.setKey("XDdQ5PeHI1JXhMkPPLyPcTrEhVa4ceme");
        // From here on the session stays keyed with the fixed key, which is why
        // CancelOrderCallback switches it back to sessionKey before decrypting the reply.
        String keyEncrypted = Base64.encodeToString(sessionManager.encrypt(sessionKey), Base64.NO_WRAP);

        //3- prepare request
        ArrayList<String> container = new ArrayList<>();
        // The order is fixed: index 0 holds the encrypted payload and index 1 holds the wrapped
        // session key.
        container.add(encrypted);
        container.add(keyEncrypted);
        ApiRequest apiRequest = new ApiRequest(context);
        apiRequest.setData(container);
        AppUtils.createGson().toJson(apiRequest);

        retrofit2.Call<String> call = new ApiClient(AppUtils.getApiUrl()).getService().post(encryptedApiUrl, apiRequest);
        AppUtils.showViewWithClick(frameProgress);
        // The callback needs both the session and the plain session key to read the encrypted
        // reply.
        call.enqueue(new CancelOrderCallback(this, sessionManager, sessionKey, context, confirmed, reason));
    }

    /**
     * Uses the same encrypt-and-post steps as cancelOrderRequest, but the caller supplies the
     * request object and the reply goes to LoadOrderCallback. That callback keeps cancelRequest so
     * a retry can resend it unchanged. Each call makes a new session key.
     */
    final void requestOrderDetails(final Context context, final CancelRequest cancelRequest) {
        AppUtils.showViewWithClick(frameProgress);
        settings = AppUtils.getOrCreateSettings(context, settings);
        String encryptedApiUrl = "";
        AesCipher aesCipher = null;
        try {
            aesCipher = new AesCipher();
            aesCipher.setKey("2lQ42K6n6yd7jSK5");
            encryptedApiUrl = aesCipher.decrypt("");
            aesCipher.decrypt("");
            aesCipher.decrypt("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        final CipherSession sessionManager = new CipherSession(aesCipher);

        //1- create key to encrypt
        String sessionKey = AppUtils.generateKey(context);

        String jsonString = AppUtils.createGson().toJson(cancelRequest);

        //1.1- encryption-send in data
        sessionManager.setKey(sessionKey);
        String encrypted = Base64.encodeToString(sessionManager.encrypt(jsonString), Base64.NO_WRAP);

        //2- encrypt the session key with the fixed key-send in key
        sessionManager.setKey("XDdQ5PeHI1JXhMkPPLyPcTrEhVa4ceme");
        String keyEncrypted = Base64.encodeToString(sessionManager.encrypt(sessionKey), Base64.NO_WRAP);

        //3- prepare request
        ArrayList<String> container = new ArrayList<>();
        container.add(encrypted);
        container.add(keyEncrypted);
        ApiRequest apiRequest = new ApiRequest(context);
        apiRequest.setData(container);
        AppUtils.createGson().toJson(apiRequest);

        retrofit2.Call<String> call = new ApiClient(AppUtils.getApiUrl()).getService().post(encryptedApiUrl, apiRequest);
        AppUtils.showViewWithClick(frameProgress);
        call.enqueue(new LoadOrderCallback(this, sessionManager, sessionKey, context, cancelRequest));
    }

    /**
     * Binds every view field and reads the launch extras. It must run after setContentView and
     * before setupLists, which uses the recycler fields.
     */
    private void init() {

        // Resets the stored qp25 setting to AddressScope.NONE each time this screen is created.
        settings.putSecureString(SecurePreferences.PrefScope.SETTING, "qp25", AppUtils.AddressScope.NONE.name());
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // do0 carries the order id and defaults to 0.
            orderId = bundle.getInt("do0", 0);
            bundle.getBoolean("q18", false);
            bundle.getBoolean("q26", true);
            showSuccessDialog = bundle.getBoolean("pq16", false);
        }
        currencyUnit = AppUtils.getShopSettingText(settings);
        payImage = findViewById(R.id.odca_img_pay_order);
        payText = findViewById(R.id.odca_tv_pay_order);
        numberOrder = findViewById(R.id.odca_tv_number_order);
        orderPrice = findViewById(R.id.odca_tv_order_price);
        orderMoneyUnit = findViewById(R.id.odca_tv_order_moneyunit);
        taxPrice = findViewById(R.id.odca_tv_tax_price);
        taxMoneyUnit = findViewById(R.id.odca_tv_tax_moneyunit);
        commisionPrice = findViewById(R.id.odca_tv_commision_price);
        commisionMoneyUnit = findViewById(R.id.odca_tv_commision_moneyunit);
        deliveryPrice = findViewById(R.id.odca_tv_delivery_price);
        deliveryMoneyUnit = findViewById(R.id.odca_tv_delivery_moneyunit);
        discountPrice = findViewById(R.id.odca_tv_discount_price);
        addressLayout = findViewById(R.id.odca_ll_address);
        discountMoneyUnit = findViewById(R.id.odca_tv_discount_moneyunit);
        addressForOrder = findViewById(R.id.odca_address_for_order);
        postalCode = findViewById(R.id.odca_postal_code);
        getLocation = findViewById(R.id.odca_tv_get_location);
        totalPayable = findViewById(R.id.odca_tv_total_payable);
        totalPayableMoneyUnit = findViewById(R.id.odca_tv_total_payable_moneyunit);
        questionsRecycler = findViewById(R.id.odca_rv_questions);
        infoOrderRecycler = findViewById(R.id.odca_rv_info_order);
        statusOrderRecycler = findViewById(R.id.odca_rv_status_order);
        timeToReadyLayout = findViewById(R.id.odca_ll_time_to_ready);
        timePreparationOrDelivery = findViewById(R.id.odca_tv_time_Preparation_or_delivery);
        oneNumberSecondsTime = findViewById(R.id.odca_tv_one_number_seconds_time);
        twoNumberSecondsTime = findViewById(R.id.odca_tv_two_number_seconds_time);
        oneNumberMinuteTime = findViewById(R.id.odca_tv_one_number_minute_time);
        twoNumberMinuteTime = findViewById(R.id.odca_tv_two_number_minute_time);
        oneNumberHourTime = findViewById(R.id.odca_tv_one_number_hour_time);
        twoNumberHourTime = findViewById(R.id.odca_tv_two_number_hour_time);
        oneNumberDayTime = findViewById(R.id.odca_tv_one_number_day_time);
        twoNumberDayTime = findViewById(R.id.odca_tv_two_number_day_time);
        titlePreparationOrDelivery = findViewById(R.id.odca_tv_title_preparation_or_delivery);
        titleDay = findViewById(R.id.odca_tv_title_day);
        titleHour = findViewById(R.id.odca_tv_title_hour);
        titleMinute = findViewById(R.id.odca_tv_title_minute);
        titleSec = findViewById(R.id.odca_tv_title_sec);
        statusOrderLayout = findViewById(R.id.odca_ll_status_order);
        infoOrderLayout = findViewById(R.id.odca_ll_info_order);
        questionsLayout = findViewById(R.id.odca_ll_questions);
        cancelOrder = findViewById(R.id.odca_tv_cancel_order);
        description = findViewById(R.id.odca_tv_description);
        descriptionLayout = findViewById(R.id.odca_ll_description);
        createOrderLayout = findViewById(R.id.odca_ll_create_order);
        timeOrder = findViewById(R.id.odca_tv_time_order);
        dateOrder = findViewById(R.id.odca_tv_date_order);
        btnCancelOrder = findViewById(R.id.odca_btn_cancel_order);
        infoPlanLayout = findViewById(R.id.odca_ll_info_plan);
        infoPlanRecycler = findViewById(R.id.odca_rv_info_plan);
        allItemLayout = findViewById(R.id.odca_ll_all_item);
        frameProgress = findViewById(R.id.frame_progress);
        commentOrderLayout = findViewById(R.id.odca_ll_comment_order);
        repeatOrderLayout = findViewById(R.id.odca_ll_repeat_order);
        btnRepeatOrder = findViewById(R.id.odca_btn_repeat_order);
        btnCommentOrder = findViewById(R.id.odca_btn_comment_order);
        btnCallSupport = findViewById(R.id.odca_btn_call_support);
        LinearLayout unsuccessfulLayout = findViewById(R.id.odca_ll_Unsuccessful_order );
        refreshLayout = findViewById(R.id.odca_swipeRefreshLayout);
        unsuccessfulCard = findViewById(R.id.odca_card_view_unsuccessful_order);
        deliveryPriceLayout = findViewById(R.id.odca_ll_delivery_price);
        dayTimeLayout = findViewById(R.id.odca_ll_day_time);
        postalCodeLayout = findViewById(R.id.odca_ll_postal_code);
        creditMoneyUnit = findViewById(R.id.odca_tv_credit_moneyunit);
        creditPrice = findViewById(R.id.odca_tv_credit_price);
        creditPriceLayout = findViewById(R.id.odca_ll_credit_price);

        // The whole content stays hidden until LoadOrderCallback gets a reply with a true status.
        allItemLayout.setVisibility(View.GONE);
        // finish() does not return from init, so the rest of the setup still runs when the order
        // id is 0.
        if (orderId == 0) {
            finish();
        }
        if(showSuccessDialog)showSuccessNotification();
        setupRefresh();
    }

    /**
     * Fills the screen from a successful reply. orderStatus must already hold order.processId,
     * because every findCurrentStatus call here picks its flags by that id.
     */
    final void bindOrder(final OrderResponse2 orderResponse) {
        OrderResponse2.Order order = orderResponse.order;
        // The failure card shows when the order is unpaid (paid == 0) or when its status string
        // equals FAILED.
        if (order.paid == 0 || order.status.equals(AppUtils.OrderStatus.FAILED.name())) {
            unsuccessfulCard.setVisibility(View.VISIBLE);
        } else {
            unsuccessfulCard.setVisibility(View.GONE);
        }
        bindCallSupport(orderResponse);
        // Commenting, like cancelling below, is offered only for an order that is not cancelled
        // (cancellation == 0) and whose current process row allows it. Reordering needs only the
        // row flag.
        if (orderResponse.order.cancellation == 0 && AppUtils.toBoolean(findCurrentStatus().processComment)) {
            commentOrderLayout.setVisibility(View.VISIBLE);
            btnCommentOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent commentIntent = new Intent(DetailsOrderActivity.this, RateOrderActivity.class);
                    commentIntent.putExtra("do0", orderId);
                    startActivity(commentIntent);
                }
            });
        } else commentOrderLayout.setVisibility(View.GONE);
        if (AppUtils.toBoolean(findCurrentStatus().processReorder)) {
            repeatOrderLayout.setVisibility(View.VISIBLE);
            btnRepeatOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Replaces the user's cart with this order's items before opening the cart
                    // screen.
                    updateCart(DetailsOrderActivity.this, orderResponse.order.items);
                    Intent intent = new Intent(DetailsOrderActivity.this, ShoppingCartActivity.class);
                    startActivity(intent);
                }
            });
        } else repeatOrderLayout.setVisibility(View.GONE);
        if (orderResponse.order.cancellation == 0 && AppUtils.toBoolean(findCurrentStatus().processCancel)) {
            btnCancelOrder.setVisibility(View.VISIBLE);
            btnCancelOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancelling asks for confirmation first. Only the confirm button sends the
                    // request, with confirmed set to TRUE and a null reason.
                    final AppUtils.TextDialog textDialog = new AppUtils.TextDialog(DetailsOrderActivity.this, R.layout.dialog_title_text_btn, DetailsOrderActivity.this.getString(R.string.description_cancle_order), DetailsOrderActivity.this.getString(R.string.title_cancle_order), DetailsOrderActivity.this.getString(R.string.yes), Boolean.TRUE);
                    textDialog.setConfirmClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            cancelOrderRequest(view.getContext(), Boolean.TRUE, null);
                        }
                    });
                    textDialog.setConfirmBackground(R.drawable.bg_dialog_btn3);
                    // The secondary button only dismisses the dialog; no request is sent.
                    textDialog.setSecondaryButton(DetailsOrderActivity.this.getString(R.string.no), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            textDialog.dialog.dismiss();
                        }
                    });
                }
            });
        }
        else btnCancelOrder.setVisibility(View.GONE);

        // Each loadStatusItems call reads the database again. The status adapter is cleared,
        // refilled and then given the current process id.
        if (AppUtils.isNotEmpty(loadStatusItems())) {
            statusOrderLayout.setVisibility(View.VISIBLE);
            ((OrderStatusAdapter) statusOrderRecycler.getActualAdapter()).clearItems();
            ((OrderStatusAdapter) statusOrderRecycler.getActualAdapter()).addItems(loadStatusItems());
            ((OrderStatusAdapter) statusOrderRecycler.getActualAdapter()).setCurrentStatus(orderStatus);
        } else statusOrderLayout.setVisibility(View.GONE);

        // This view is the cancelled-order marker, separate from the cancel button handled above.
        if (orderResponse.order.cancellation != 0) {
            cancelOrder.setVisibility(View.VISIBLE);
        } else cancelOrder.setVisibility(View.GONE);
        if (AppUtils.isNotBlank(orderResponse.order.desc)) {
            descriptionLayout.setVisibility(View.VISIBLE);
            description.setText(orderResponse.order.desc);
        } else descriptionLayout.setVisibility(View.GONE);
        if (AppUtils.isNotBlank(orderResponse.order.address)) {
            addressLayout.setVisibility(View.VISIBLE);
        } else addressLayout.setVisibility(View.GONE);
        // A payment type that matches none of these leaves the image as it was. Only the CREDIT
        // branch sets padding, 20 px on each side.
        if (orderResponse.order.paymentType.equals(AppUtils.PaymentMethod.CASH.name())) {
            payImage.setImageResource(R.drawable.img_cash);
        } else if (orderResponse.order.paymentType.equals(AppUtils.PaymentMethod.ONLINE.name())) {
            payImage.setImageResource(R.drawable.img_online);
        } else if (orderResponse.order.paymentType.equals(AppUtils.PaymentMethod.POINT.name())) {
            payImage.setImageResource(R.drawable.point);
        } else if (orderResponse.order.paymentType.equals(AppUtils.PaymentMethod.WALLET.name())) {
            payImage.setImageResource(R.drawable.img_card_reader);
        } else if (orderResponse.order.paymentType.equals(AppUtils.PaymentMethod.CREDIT.name())) {
            payImage.setImageResource(R.drawable.credit_icon);
            payImage.setPadding(20, 20, 20, 20);
        } else if (orderResponse.order.paymentType.equals(AppUtils.PaymentMethod.INSTALLMENT.name())) {
            payImage.setImageResource(R.drawable.ic_installment);
        }
        // A blank code leaves the order-number view with its previous text.
        if (AppUtils.isNotBlank(orderResponse.order.code))
            numberOrder.setText(String.format(getString(R.string.number), String.valueOf(orderResponse.order.code)));
        payText.setText(orderResponse.order.paymentTypeTr);
        // bindPreparationTime sets language, so it must run before bindOrderTime.
        bindPrices(orderResponse);
        bindAddress(orderResponse);
        bindPreparationTime(orderResponse);
        bindOrderTime(orderResponse);
    }

    /**
     * Shows the postal-code row only for USER_ADDRESS. The five listed modes hide it, and any
     * other mode leaves its visibility unchanged.
     */
    private void bindAddress(final OrderResponse2 orderResponse) {
        if (orderResponse.order.typeAddress.equals(AppUtils.ServiceMode.USER_ADDRESS.name())) {
            postalCodeLayout.setVisibility(View.VISIBLE);
            // A USER_ADDRESS string that contains the ##-#-## marker is reformatted by
            // AppUtils.formatPriceRange before it is shown.
            if (orderResponse.order.address.contains("##-#-##")) {
                addressForOrder.setText(AppUtils.formatPriceRange(orderResponse.order.address, this));
            } else addressForOrder.setText(orderResponse.order.address);
        } else {
            addressForOrder.setText(orderResponse.order.address);
            if (orderResponse.order.typeAddress.equals(AppUtils.ServiceMode.COME.name())) {
                postalCodeLayout.setVisibility(View.GONE);
            } else if (orderResponse.order.typeAddress.equals(AppUtils.ServiceMode.RESERVE.name())) {
                postalCodeLayout.setVisibility(View.GONE);
            } else if (orderResponse.order.typeAddress.equals(AppUtils.ServiceMode.SITTING_HERE.name())) {
                postalCodeLayout.setVisibility(View.GONE);
            } else if (orderResponse.order.typeAddress.equals(AppUtils.ServiceMode.WAITER.name())) {
                postalCodeLayout.setVisibility(View.GONE);
            } else if (orderResponse.order.typeAddress.equals(AppUtils.ServiceMode.None.name())) {
                postalCodeLayout.setVisibility(View.GONE);
            }
        }
        // A blank postal code is shown as ___ instead of an empty field.
        if (AppUtils.isNotBlank(orderResponse.order.postalCode)) {
            postalCode.setText(orderResponse.order.postalCode);
        } else postalCode.setText("___");
        // Blank lat or lng values are sent as empty strings under ss88 and ss99, and the map
        // screen is started with request code 1004.
        if (orderResponse.order.location != null) {
            getLocation.setVisibility(View.VISIBLE);
            getLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent locationIntent = new Intent(DetailsOrderActivity.this, ShowLocationDetailOrderActivity.class);
                    locationIntent.putExtra("ss88", AppUtils.isNotBlank(orderResponse.order.location.lat).booleanValue() ? orderResponse.order.location.lat : "");
                    locationIntent.putExtra("ss99", AppUtils.isNotBlank(orderResponse.order.location.lng).booleanValue() ? orderResponse.order.location.lng : "");
                    startActivityForResult(locationIntent, 1004);
                }
            });
        } else getLocation.setVisibility(View.GONE);
    }

    /**
     * Shows the creation time and date. The date uses the Persian calendar when the app language
     * is fa and the Gregorian calendar otherwise.
     */
    private void bindOrderTime(final OrderResponse2 orderResponse) {
        gregorianCalendar = new GregorianCalendar();
        persianCalendar = new calendar.PersianCalendar();
        createOrderLayout.setVisibility(View.VISIBLE);
        // A ParseException is only logged, which leaves the time view with its previous text.
        try {
            timeOrder.setText(getString(R.string.hour) + " " + AppUtils.formatTimeUtc(orderResponse.order.created));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (language.equals("fa")) {
            // Both calendars receive the same creation instant in milliseconds; only the date
            // formatting differs.
            persianCalendar.setTimeInMillis(orderResponse.order.created.getTime());
            dateOrder.setText(getString(R.string.date) + " " + persianCalendar.getFormattedDate());
        } else {
            gregorianCalendar.setTimeInMillis(orderResponse.order.created.getTime());
            dateOrder.setText(AppUtils.formatCalendarDate(gregorianCalendar));
        }
    }

    /**
     * Wraps orderId in a CancelRequest, the same request type the cancel call uses, and fetches
     * the order details.
     */
    private void loadOrder(final int orderId) {
        final CancelRequest cancelRequest = new CancelRequest(settings);
        cancelRequest.setOrderId(orderId);
        requestOrderDetails(DetailsOrderActivity.this, cancelRequest);
    }

    private void bindCallSupport(final OrderResponse2 orderResponse) {
        btnCallSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.handleNavigation(DetailsOrderActivity.this, null, AppUtils.ClickAction.ContactUs, null, null, frameProgress);
            }
        });
    }

    /**
     * Must run after init has bound the recyclers. LoadOrderCallback and bindOrder later cast
     * these adapters back to refill them.
     */
    private void setupLists() {
        setupQuestionList();
        setupInfoList();
        setupStatusList();
        setupPlanList();
    }

    /**
     * Fills the estimated-time block when the current process row has processSchedule set.
     * areaTime is the countdown target when present, and productTime otherwise. With neither, the
     * block is hidden.
     */
    private void bindPreparationTime(final OrderResponse2 orderResponse) {
        language = AppUtils.getAppLanguage(this);
        Calendar.getInstance();
        Calendar.getInstance().getTime();
        if (!AppUtils.toBoolean(findCurrentStatus().processSchedule)) {
            timeToReadyLayout.setVisibility(View.GONE);
        } else {
            if (orderResponse.order.areaTime != null) {
                timeToReadyLayout.setVisibility(View.VISIBLE);
                if (orderResponse.order.productTime != null) {
                    // Times are compared as yyyy-MM-dd HH:mm:ss strings, so equality holds at
                    // one-second resolution. Equal times produce one combined prepare-and-send
                    // duration; different times produce separate prepare and send durations.
                    if (AppUtils.formatDate(orderResponse.order.productTime, "yyyy-MM-dd HH:mm:ss").equals(AppUtils.formatDate(orderResponse.order.areaTime, "yyyy-MM-dd HH:mm:ss"))) {
                        timePreparationOrDelivery.setText(String.format(getString(R.string.prepare_send), AppUtils.formatRelativeTime(this, orderResponse.order.created, orderResponse.order.productTime)));
                    } else
                        timePreparationOrDelivery.setText(String.format(getString(R.string.prepare_And_send), AppUtils.formatRelativeTime(this, orderResponse.order.created, orderResponse.order.productTime), AppUtils.formatRelativeTime(this, orderResponse.order.productTime, orderResponse.order.areaTime)));
                } else {
                    timePreparationOrDelivery.setText(String.format(getString(R.string.prepare_send), AppUtils.formatRelativeTime(this, orderResponse.order.created, orderResponse.order.areaTime)));
                }
                // The remaining time is measured against the response's utcTime rather than the
                // device clock.
                IntQuad remainingTime = calculateRemaining(orderResponse.order.areaTime, orderResponse.order.utcTime);
                // The day and hour digits are hidden together only when both are zero. For
                // example, 0 d 0 h 12 min hides them, while 0 d 3 h keeps them.
                if (remainingTime.first == 0 && remainingTime.third == 0) {
                    dayTimeLayout.setVisibility(View.GONE);
                } else
                    dayTimeLayout.setVisibility(View.VISIBLE);

                AppUtils.showTwoDigits(remainingTime.first, oneNumberDayTime, twoNumberDayTime);
                AppUtils.showTwoDigits(remainingTime.third, oneNumberHourTime, twoNumberHourTime);
                AppUtils.showTwoDigits(remainingTime.second, oneNumberMinuteTime, twoNumberMinuteTime);
                AppUtils.showTwoDigits(remainingTime.fourth, oneNumberSecondsTime, twoNumberSecondsTime);

            } else {
                // Without areaTime, productTime alone drives both the countdown and the prepare
                // label.
                if (orderResponse.order.productTime != null) {
                    timeToReadyLayout.setVisibility(View.VISIBLE);
                    IntQuad remainingTime = calculateRemaining(orderResponse.order.productTime, orderResponse.order.utcTime);

                    if (remainingTime.first == 0 && remainingTime.third == 0) {
                        dayTimeLayout.setVisibility(View.GONE);
                    } else
                        dayTimeLayout.setVisibility(View.VISIBLE);

                    AppUtils.showTwoDigits(remainingTime.first, oneNumberDayTime, twoNumberDayTime);
                    AppUtils.showTwoDigits(remainingTime.third, oneNumberHourTime, twoNumberHourTime);
                    AppUtils.showTwoDigits(remainingTime.second, oneNumberMinuteTime, twoNumberMinuteTime);
                    AppUtils.showTwoDigits(remainingTime.fourth, oneNumberSecondsTime, twoNumberSecondsTime);

                    // When secondsBetween(now, productTime) is negative, the label is formatted
                    // with a null start instead of the creation time.
                    if (AppUtils.secondsBetween((Calendar.getInstance().getTime()), orderResponse.order.productTime) < 0) {
                        timePreparationOrDelivery.setText(String.format(getString(R.string.prepare), AppUtils.formatRelativeTime(this, null, orderResponse.order.productTime)));
                    } else
                        timePreparationOrDelivery.setText(String.format(getString(R.string.prepare), AppUtils.formatRelativeTime(this, orderResponse.order.created, orderResponse.order.productTime)));

                } else timeToReadyLayout.setVisibility(View.GONE);

            }
        }

    }

    /**
     * Item animations, nested scrolling and focus are turned off, the same as for the other three
     * lists; the adapter starts with the empty infoList.
     */
    private void setupInfoList() {
        infoOrderRecycler.setItemAnimator(null);
        infoOrderRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        infoOrderRecycler.setNestedScrollingEnabled(false);
        infoOrderRecycler.setFocusable(false);
        infoOrderRecycler.setAdapter(new OrderDetailsAdapter(this, infoList));
    }

    private void setupPlanList() {
        infoPlanRecycler.setItemAnimator(null);
        infoPlanRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        infoPlanRecycler.setNestedScrollingEnabled(false);
        infoPlanRecycler.setFocusable(false);
        // Tapping a plan opens its products, passing the plan id as q43 and its name as pq15.
        infoPlanRecycler.setAdapter(new PlanAdapter2(this, planList, new PlanAdapter2.PlanClickListener() {
            @Override
            public void onPlanClick(int index, OrderResponse2.Plan plan) {
                Intent planIntent = new Intent(DetailsOrderActivity.this, ProductOfPlanOrderActivity.class);
                planIntent.putExtra("q43", plan.id);
                planIntent.putExtra("pq15", plan.name);
                startActivity(planIntent);
            }
        }));

    }

    private void setupQuestionList() {
        questionsRecycler.setItemAnimator(null);
        questionsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        questionsRecycler.setNestedScrollingEnabled(false);
        questionsRecycler.setFocusable(false);
        questionsRecycler.setAdapter(new QuestionAdapter(this, questionList));

    }

    private void setupStatusList() {
        statusOrderRecycler.setItemAnimator(null);
        // Horizontal with reverseLayout set to true, so items are laid out from the opposite edge
        // to the default.
        statusOrderRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        statusOrderRecycler.setNestedScrollingEnabled(false);
        statusOrderRecycler.setFocusable(false);
        statusOrderRecycler.setAdapter(new OrderStatusAdapter(this, statusList, orderStatus));
    }

    /**
     * The shown order price adds totalDiscount back onto totalPrice, so totalPrice is treated as
     * already discounted, and calculateTotal gets 0.0 for the discount. Example: totalPrice 90 and
     * discount 10 show an order price of 100. With tax 8.1, commission 2, delivery 5 and credit 3,
     * the payable amount is (90+8.1)+(2+5)-0-3 = 102.1.
     */
    private void bindPrices(final OrderResponse2 orderResponse) {
        Double taxPrice = AppUtils.percentOf(orderResponse.order.taxPercent, orderResponse.order.totalPrice);
        Double orderPrice = (orderResponse.order.totalPrice + orderResponse.order.totalDiscount);
        this.orderPrice.setText(AppUtils.formatPriceString(String.valueOf(orderPrice), this));
        totalPayable.setText(AppUtils.formatPriceString(String.valueOf(calculateTotal(orderResponse.order.totalPrice.doubleValue(), taxPrice.doubleValue(), orderResponse.order.commissionAmount.doubleValue(), orderResponse.order.deliveryPrice.doubleValue(), 0.0, orderResponse.order.credit.doubleValue())), this));
        totalPayableMoneyUnit.setText(currencyUnit);
        orderMoneyUnit.setText(currencyUnit);
        this.taxPrice.setText(AppUtils.formatPriceString(String.valueOf(taxPrice), this));
        taxMoneyUnit.setText(currencyUnit);
        commisionPrice.setText(AppUtils.formatPriceString(String.valueOf(orderResponse.order.commissionAmount), this));
        commisionMoneyUnit.setText(currencyUnit);
        // The delivery and credit rows are hidden when their amount is 0 or less; the discount row
        // is always shown.
        if (orderResponse.order.deliveryPrice > 0.0) {
            deliveryPriceLayout.setVisibility(View.VISIBLE);
            deliveryPrice.setText(AppUtils.formatPriceString(String.valueOf(orderResponse.order.deliveryPrice), this));
        } else deliveryPriceLayout.setVisibility(View.GONE);
        deliveryMoneyUnit.setText(currencyUnit);
        discountPrice.setText(AppUtils.formatPriceString(String.valueOf(orderResponse.order.totalDiscount), this));
        discountMoneyUnit.setText(currencyUnit);
        if (orderResponse.order.credit > 0.0) {
            creditPriceLayout.setVisibility(View.VISIBLE);
            creditPrice.setText(AppUtils.formatPriceString(String.valueOf(orderResponse.order.credit), this));
            creditMoneyUnit.setText(currencyUnit);
        } else creditPriceLayout.setVisibility(View.GONE);
    }

    /**
     * Returns ((order + tax) + (commission + delivery)) - discount - credit, using AppUtils'
     * precise add and subtract at each step.
     */
    public static double calculateTotal(double orderPrice, double taxPrice, double commPrice, double deliveryPrice, double discountPrice, double credit) {
        return AppUtils.subtractPrecise(AppUtils.subtractPrecise(AppUtils.addPrecise(AppUtils.addPrecise(orderPrice, taxPrice), AppUtils.addPrecise(commPrice, deliveryPrice)), discountPrice), credit);
    }

    /**
     * Called from init only when the launch intent set pq16 to true.
     */
    public void showSuccessNotification() {
        p8.b_2.b(this)
                .p(getString(R.string.your_order_has_been_successfully_registered))
                .l(5000L)
                .c()
                .s(Typeface.createFromAsset(getAssets(), "fonts/english_bold.ttf"))
                .q(Typeface.createFromAsset(getAssets(), "fonts/english_light.ttf"))
                .k(R.color.bg_notification_successfully_order)
                .m(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        p8.b_2.h();
                    }
                })
                .o(new p8.d_2() {
                    @Override
                    public void a() {

                    }

                })
                .n(new p8.c_2() {
                    @Override
                    public void a() {

                    }

                })
                .t();
    }

    /**
     * Splits the seconds from secondsBetween(endDate, startDate) into days (first), minutes
     * (second), hours (third) and seconds (fourth). As a side effect it recolours the countdown:
     * red with the delay title when the difference is negative, and normal otherwise.
     */
    public IntQuad calculateRemaining(Date startDate, Date endDate) {
        IntQuad remainingTime = new IntQuad();
        Calendar.getInstance();
        Calendar.getInstance().getTime();

        long totalSeconds = AppUtils.secondsBetween(endDate, startDate);
        // Example: 93784 s gives 1563 min and 26 h, so 1 d 2 h 3 min 4 s. Java division truncates
        // toward zero, so -93784 s gives -1, -2, -3 and -4, and the abs calls below turn these
        // into the same 1 d 2 h 3 min 4 s.
        long totalMinutes = totalSeconds / 60;
        long totalHours = totalMinutes / 60;
        long remainingMinutes = totalMinutes % 60;
        long remainingSeconds = totalSeconds % 60;
        // The (int) cast applies to totalHours before the division by 24.
        int days = (int) totalHours / 24;
        long remainingHours = totalHours % 24;
        // a negative difference means the expected time has passed
        if (totalSeconds < 0) {
            remainingTime.first = Math.abs(days);
            remainingTime.third = (int) Math.abs(remainingHours);
            remainingTime.second = (int) Math.abs(remainingMinutes);
            remainingTime.fourth = (int) Math.abs(remainingSeconds);
            setDelayedColors(true);
        } else {
            setDelayedColors(false);
            if (days <= 0) {
                remainingTime.first = 0;
            } else remainingTime.first = Math.abs(days);
            if (remainingHours <= 0) {
                remainingTime.third = 0;
            } else remainingTime.third = (int) Math.abs(remainingHours);
            if (remainingMinutes <= 0) {
                remainingTime.second = 0;
            } else remainingTime.second = (int) Math.abs(remainingMinutes);
            if (remainingSeconds <= 0) {
                remainingTime.fourth = 0;
            } else remainingTime.fourth = (int) Math.abs(remainingSeconds);
        }
        return remainingTime;
    }

    /**
     * Returns the action flags of the local process row whose id equals orderStatus. With no match
     * or an empty table, it returns a new ProcessInfo whose four fields were never assigned here.
     */
    public ProcessInfo findCurrentStatus() {
        ProcessInfo currentStatus = new ProcessInfo();

        for (int i = 0; i < loadStatusItems().size(); i++) {
            if (loadStatusItems().get(i).getId() == orderStatus) {
                int processSchedule = loadStatusItems().get(i).processSchedule;
                int processCancel = loadStatusItems().get(i).processCancel;
                int processComment = loadStatusItems().get(i).processComment;
                int processReorder = loadStatusItems().get(i).processReorder;

                currentStatus.processSchedule = processSchedule;
                currentStatus.processCancel = processCancel;
                currentStatus.processComment = processComment;
                currentStatus.processReorder = processReorder;

                break;
            }
        }
        return currentStatus;
    }

    /**
     * Reads the stored process rows through getBonusEntries with a new helper, which is closed
     * before returning.
     */
    public ArrayList<ProcessInfo> loadStatusItems() {
        dbHelper = new ShoppingCartDatabaseHelper(this);
        dbHelper.openReadable();
        ArrayList<ProcessInfo> statusItems = dbHelper.getBonusEntries();
        dbHelper.close();
        return statusItems;
    }

    /**
     * On a swipe while online, the order is fetched again and LoadOrderCallback stops the spinner.
     * While offline, a snackbar is shown and the spinner is stopped here after 300 ms.
     */
    public void setupRefresh() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (AppUtils.isNetworkAvailable(DetailsOrderActivity.this)) {
                    loadOrder(orderId);
                } else {
                    AppUtils.showSnackbar(DetailsOrderActivity.this, getString(R.string.error_in_connection), -1);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideRefresh();
                        }
                    }, 300L);
                }
            }
        });
    }

    public void hideRefresh() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Ticks every second for at most 999999999 ms, about 11.6 days. Each tick recomputes the time
     * between customStartDate and an end point moved one second forward, so the digits advance
     * without a new server time.
     */
    public void startCountdown(final Date customStartDate, final Date customEndDate) {
        countdownCalendar = Calendar.getInstance();
        // The end point starts one second after customEndDate and gains another second on each
        // tick.
        countdownCalendar.setTime(customEndDate);
        countdownCalendar.add(Calendar.SECOND, 1);

        // Only the first call creates the timer. Later calls, one per reload, just reset
        // countdownCalendar, and the running timer keeps the customStartDate captured by the first
        // call.
        if (countDownTimer == null)
            countDownTimer = new CountDownTimer(999999999L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    countdownCalendar.add(Calendar.SECOND, 1);
                    IntQuad remainingTime = calculateRemaining(customStartDate, countdownCalendar.getTime());
                    // Each tick also re-runs setDelayedColors through calculateRemaining, so the
                    // colours follow the sign of the difference.
                    if (remainingTime.first == 0 && remainingTime.third == 0) {
                        dayTimeLayout.setVisibility(View.GONE);
                    } else
                        dayTimeLayout.setVisibility(View.VISIBLE);

                    AppUtils.showTwoDigits(remainingTime.first, oneNumberDayTime, twoNumberDayTime);
                    AppUtils.showTwoDigits(remainingTime.third, oneNumberHourTime, twoNumberHourTime);
                    AppUtils.showTwoDigits(remainingTime.second, oneNumberMinuteTime, twoNumberMinuteTime);
                    AppUtils.showTwoDigits(remainingTime.fourth, oneNumberSecondsTime, twoNumberSecondsTime);
                }

                @Override
                public void onFinish() {

                }
            }.start();
    }

    /**
     * Switches the countdown between a late look and an on-time look. Late puts the delay word in
     * red, without underline and sized to 16sp in pixels, inside the approximate-time title, and
     * turns every digit and unit label to the error colour. On time restores the plain title and
     * the text colour.
     */
    public void setDelayedColors(boolean delayed) {
        if (delayed) {
            final String fullText = getString(R.string.Approximate_time_delayed, getString(R.string.delay));

            AppUtils.highlightClickable(titlePreparationOrDelivery, fullText, getString(R.string.delay), new ClickableSpan() {

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.RED);
                    ds.setUnderlineText(false);        // حذف آندرلاین
                    ds.setTextSize(getResources().getDisplayMetrics().scaledDensity * 16.0F); // تنظیم سایز متن
                }

                // The span's click handler is empty.
                @Override
                public void onClick(View widget) {

                }
            });


            titleDay.setTextColor(getResources().getColor(R.color.error));
            titleHour.setTextColor(getResources().getColor(R.color.error));
            titleMinute.setTextColor(getResources().getColor(R.color.error));
            titleSec.setTextColor(getResources().getColor(R.color.error));
            oneNumberSecondsTime.setTextColor(getResources().getColor(R.color.error));
            twoNumberSecondsTime.setTextColor(getResources().getColor(R.color.error));
            oneNumberMinuteTime.setTextColor(getResources().getColor(R.color.error));
            twoNumberMinuteTime.setTextColor(getResources().getColor(R.color.error));
            oneNumberHourTime.setTextColor(getResources().getColor(R.color.error));
            twoNumberHourTime.setTextColor(getResources().getColor(R.color.error));
            oneNumberDayTime.setTextColor(getResources().getColor(R.color.error));
            twoNumberDayTime.setTextColor(getResources().getColor(R.color.error));
        } else {

            titlePreparationOrDelivery.setText(getString(R.string.approximate_time_left_until_delivery));
            titleDay.setTextColor(getResources().getColor(R.color.text));
            titleHour.setTextColor(getResources().getColor(R.color.text));
            titleMinute.setTextColor(getResources().getColor(R.color.text));
            titleSec.setTextColor(getResources().getColor(R.color.text));
            oneNumberSecondsTime.setTextColor(getResources().getColor(R.color.text));
            twoNumberSecondsTime.setTextColor(getResources().getColor(R.color.text));
            oneNumberMinuteTime.setTextColor(getResources().getColor(R.color.text));
            twoNumberMinuteTime.setTextColor(getResources().getColor(R.color.text));
            oneNumberHourTime.setTextColor(getResources().getColor(R.color.text));
            twoNumberHourTime.setTextColor(getResources().getColor(R.color.text));
            oneNumberDayTime.setTextColor(getResources().getColor(R.color.text));
            twoNumberDayTime.setTextColor(getResources().getColor(R.color.text));
        }
    }

    /**
     * The countdown timer is cancelled here and nowhere else in this class.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (countDownTimer != null) countDownTimer.cancel();
    }

    /**
     * The order is fixed: the layout must be set before init binds the views, and init must run
     * before setupLists uses the recyclers. The first load happens in onResume, not here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_order);
        setupHomeToolbar(getString(R.string.my_order), Boolean.FALSE);
        init();
        setupLists();
    }

    /**
     * Reloads the order on every resume, so the screen refreshes when the user returns from the
     * comment, cart, plan or location screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadOrder(orderId);
    }
}
