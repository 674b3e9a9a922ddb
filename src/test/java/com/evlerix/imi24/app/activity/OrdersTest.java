package com.evlerix.imi24.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlerix.imi24.app.AppHarness;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.imi24.app.utils.ShoppingCartDatabaseHelper;
import com.evlerix.indiv.hardgees.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.adapter.OrderDetailsAdapter;

/** Orders: the history from the server, an order's details, rating, and the approval list. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends AppHarness.WithUser {
    @Test
    public void historyListsTheOrderAndOpensItsDetails() {
        // The order belongs to user 7, the one WithUser signs in, so it is the first and only row
        // of that user's history.
        int orderId = server.placeOrder(7, 1001, 2, "CASH");
        HistoryOrderActivity history = AppHarness.open(server, HistoryOrderActivity.class, new Intent(app, HistoryOrderActivity.class)).get();
        AppHarness.layOut(history.getWindow().getDecorView());
        // The first child exists only after the layOut pass above.
        View row = history.pullLoadView.getRecyclerView().getChildAt(0);
        List<String> texts = AppHarness.visibleTexts(row);
        assertTrue(texts.toString(), texts.contains("2 x Margherita"));
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.awaiting_approval)));
        String price = ((TextView) row.findViewById(R.id.ha_item_tv_order_price)).getText().toString();

        // Tapping the row starts the details screen; settle lets any request from that tap finish
        // first.
        row.findViewById(R.id.ha_item_click_on_all).performClick();
        AppHarness.settle();
        Intent next = AppHarness.nextStartedScreen();
        assertEquals(orderId, next.getIntExtra("do0", 0));
        DetailsOrderActivity details = AppHarness.open(server, DetailsOrderActivity.class, next).get();
        AppHarness.layOut(details.getWindow().getDecorView());
        texts = AppHarness.visibleTexts(details.getWindow().getDecorView());
        assertTrue(texts.toString(), String.join(" ", texts).contains(String.valueOf(orderId)));
        // the total to pay is the one the list shows: what the server charges
        String total = ((TextView) details.findViewById(R.id.odca_tv_total_payable)).getText().toString();
        // The list's price carries a suffix after the number, so it has to begin with the details
        // total and a space.
        assertTrue(price + " / " + total, price.startsWith(total + " "));
    }

    /** An item tapped while the order's details are reloaded (the list emptied, not yet laid out again) is ignored. */
    @Test
    public void anItemTappedWhileTheDetailsReloadIsIgnored() {
        int orderId = server.placeOrder(7, 1001, 2, "CASH");
        DetailsOrderActivity details = AppHarness.open(server, DetailsOrderActivity.class,
                new Intent(app, DetailsOrderActivity.class).putExtra("do0", orderId)).get();
        AppHarness.layOut(details.getWindow().getDecorView());
        // The card is taken while the first load's rows are still in place.
        View card = details.infoOrderRecycler.getChildAt(0).findViewById(R.id.dioia_card_view);
        // Drains the screens started so far, so a later null means the tap started nothing.
        AppHarness.nextStartedScreen();
        ((OrderDetailsAdapter) details.infoOrderRecycler.getActualAdapter()).clearItems();   // as a reload's reply does first
        card.performClick();
        // The tap on the old card, after the adapter lost its items, must start no screen.
        assertNull(AppHarness.nextStartedScreen());
    }

    @Test
    public void aRejectionWithAReasonClosesTheOrderWhichIsOrderedAgain() {
        int orderId = server.placeOrder(7, 1005, 1, "CASH");
        OrderListApprovalActivity approvals = AppHarness.open(server, OrderListApprovalActivity.class, new Intent(app, OrderListApprovalActivity.class)).get();
        AppHarness.layOut(approvals.getWindow().getDecorView());
        View row = approvals.pullToLoadView.getRecyclerView().getChildAt(0);
        assertTrue(AppHarness.visibleTexts(row).contains(String.valueOf(orderId)));
        // Opening from the approval list starts OrderInfoActivity with the extras it needs;
        // approvalLayout must then be visible.
        row.findViewById(R.id.atola_card_view).performClick();
        OrderInfoActivity info = AppHarness.open(server, OrderInfoActivity.class, AppHarness.nextStartedScreen()).get();
        assertEquals(View.VISIBLE, info.approvalLayout.getVisibility());

        rejectWithReason(info, "Out of dough");
        // A successful rejection closes the approval screen.
        assertTrue(info.isFinishing());

        // the owner's history shows the rejection and its reason
        HistoryOrderActivity history = AppHarness.open(server, HistoryOrderActivity.class, new Intent(app, HistoryOrderActivity.class)).get();
        AppHarness.layOut(history.getWindow().getDecorView());
        List<String> texts = AppHarness.visibleTexts(history.pullLoadView.getRecyclerView().getChildAt(0));
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.order_not_accepted)));
        assertTrue(texts.toString(), texts.contains("Out of dough"));

        // a closed order is ordered again from its details: its items go back into the cart
        new SecurePreferences(app).putUserString("q17", "1");
        // The setting under q17 is stored before the tap, so it is in place when the details
        // screen is created.
        history.pullLoadView.getRecyclerView().getChildAt(0).findViewById(R.id.ha_item_click_on_all).performClick();
        AppHarness.settle();
        DetailsOrderActivity details = AppHarness.open(server, DetailsOrderActivity.class, AppHarness.nextStartedScreen()).get();
        details.btnRepeatOrder.performClick();
        assertEquals(ShoppingCartActivity.class.getName(), AppHarness.nextStartedScreen().getComponent().getClassName());
        ShoppingCartDatabaseHelper cart = new ShoppingCartDatabaseHelper(app);
        cart.openReadable();
        // The cart gets the single Classic Burger that the rejected order held.
        assertEquals(1, cart.findCartQuantity(1005, new java.util.ArrayList<>()));
        cart.close();
    }

    /** The approval screen shows its progress while the order loads; a rejection that fails is sent again by the retry. */
    @Test
    public void aRejectionRetriedAfterAFailureIsSent() {
        int orderId = server.placeOrder(7, 1005, 1, "CASH");
        server.hold();
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class,
                new Intent(app, OrderInfoActivity.class).putExtra("do0", orderId).putExtra("q18", true)).setup().get();
        assertEquals(View.VISIBLE, info.frameProgress.getVisibility());
        server.release();
        AppHarness.settle();

        // Cut off, the rejection fails, so the screen stays open and offers a retry dialog.
        AppHarness.cutConnection();
        rejectWithReason(info, "Out of dough");
        assertFalse(info.isFinishing());
        AppHarness.restoreConnection(server);
        // With the connection back, the retry dialog's confirm sends the rejection again and, on
        // success, closes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.dtb_dialog_btn_confirm).performClick();
        AppHarness.settle();
        assertTrue(info.isFinishing());
        // The reason typed before the failure is the one the server keeps.
        assertEquals("Out of dough", server.order(orderId).get("reject_des").getAsString());
    }

    /** The staff's rejection of the order on its screen, with a reason typed in the dialog. */
    static void rejectWithReason(OrderInfoActivity info, String reason) {
        // Opens the dialog, types the reason and confirms it; settle waits for the request, which
        // may fail or succeed.
        info.rejectButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dtb_dialog_met_code)).setText(reason);
        dialog.findViewById(R.id.dtb_dialog_btn_confirm).performClick();
        AppHarness.settle();
    }

    @Test
    public void aRatingIsKeptWithTheOrder() {
        int orderId = server.placeOrder(7, 1007, 3, "CASH");
        Intent intent = new Intent(app, RateOrderActivity.class).putExtra("do0", orderId);
        RateOrderActivity rate = AppHarness.open(server, RateOrderActivity.class, intent).get();
        AppHarness.layOut(rate.getWindow().getDecorView());
        View row = rate.recyclerView.getChildAt(0);
        assertTrue(AppHarness.visibleTexts(row).contains("Cola"));
        // The fourth rating icon gives the item a rating of 4.
        row.findViewById(R.id.roa_expandable_aiv_rate_4).performClick();
        ((EditText) row.findViewById(R.id.roa_expandable_met_comment)).setText("Cold and fresh");
        rate.findViewById(R.id.roa_btn_send_comment).performClick();
        AppHarness.settle();

        // opened again, the item comes back from the server with its rating
        rate = AppHarness.open(server, RateOrderActivity.class, intent).get();
        // The second screen reads the item's rating and comment from the server, not from the
        // first screen.
        assertEquals(1, rate.items.size());
        assertEquals(4, rate.items.get(0).getRate());
        assertEquals("Cold and fresh", rate.items.get(0).getComment());
    }

    @Test
    public void aGuestIsAskedToLogInForTheHistory() {
        // Clearing the user data makes the history screen show its sign-in button.
        AppUtils.clearUserData(new SecurePreferences(app));
        HistoryOrderActivity history = AppHarness.open(server, HistoryOrderActivity.class, new Intent(app, HistoryOrderActivity.class)).get();
        history.progressPullLoad.getImi24Button().performClick();
        assertEquals(LoginOrRegisterActivity.class.getName(), AppHarness.nextStartedScreen().getComponent().getClassName());
    }

    @Test
    public void anUnpaidOrderIsPaidFromTheHistoryAtItsPrice() {
        int orderId = server.placeOrder(7, 1002, 1, "ONLINE");
        HistoryOrderActivity history = AppHarness.open(server, HistoryOrderActivity.class, new Intent(app, HistoryOrderActivity.class)).get();
        AppHarness.layOut(history.getWindow().getDecorView());
        View row = history.pullLoadView.getRecyclerView().getChildAt(0);
        String price = ((TextView) row.findViewById(R.id.ha_item_tv_order_price)).getText().toString();
        // The payment button opens the cart with the order's amounts as extras, not the details
        // screen.
        row.findViewById(R.id.ha_item_btn_tv_payment_or_see_detail).performClick();
        AppHarness.settle();
        Intent cart = AppHarness.nextStartedScreen();
        assertEquals(ShoppingCartActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals(orderId, cart.getIntExtra("do0", 0));
        // the cart adds delivery, commission and tax to the price: together the order's total
        double total = cart.getDoubleExtra("q20", 0) + cart.getDoubleExtra("q19", 0) + cart.getDoubleExtra("pq12", 0) + cart.getDoubleExtra("pq13", 0);
        // The four amounts passed to the cart must add up to the price shown in the list,
        // formatted the way the app shows prices.
        assertTrue(price, price.startsWith(AppUtils.formatPrice(total, app) + " "));
    }
}
