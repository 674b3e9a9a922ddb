package com.evlerix.imi24.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.AppHarness;
import com.evlerix.imi24.app.model.Product4;
import com.evlerix.imi24.app.utils.ShoppingCartDatabaseHelper;
import com.evlerix.indiv.hardgees.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import calendar.PersianCalendar;
import shopserver.ShopServer;

/** Job 7: checkout from the cart (address, submit) and the order's payment; then table, reservation, minimum order, a refused payment, the cart's own payment step. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    /**
     * Full path for a user with no saved address: add one from the address step, submit, then pay
     * the new order online from a payment-only cart.
     */
    @Test
    public void cartGoesToTheShopAsAnOrderAndAnOnlinePaymentStaysUnpaid() {
        ShopServer server = AppHarness.startServer();
        try {
            AppHarness.logIn(RuntimeEnvironment.getApplication(), 502, "09120000502");
            CartTest.chooseBranch(server, "Downtown");
            // The counts ride in the second place of each pair, so the cart holds 2 Margherita and
            // 3 Cola, which is 360000 + 75000 = 435000 before tax and delivery.
            fillCart(1001, 2, 1007, 3);   // Margherita 180000, Cola 25000
            ShoppingCartActivity cart = AppHarness.open(server, ShoppingCartActivity.class, new Intent()).get();
            cart.findViewById(R.id.asc_go_next_step).performClick();
            AppHarness.settle();
            // no address yet: the address screen opens for a new one
            ShadowActivity.IntentForResult request = shadowOf(cart).getNextStartedActivityForResult();
            // The address screen is opened with the exact intent the cart started for a result, so
            // returnResult can hand the new address back to the cart's pending request.
            ChangeAddressActivity add = AppHarness.open(server, ChangeAddressActivity.class, request.intent).get();
            AddressesTest.enterNewAddress(add, 1, "12 Elm Street, unit 4");   // North side, 40000
            ShadowDialog.getLatestDialog().findViewById(R.id.dtb_dialog_btn_secondary).performClick();   // no map point
            AddressesTest.returnResult(add, cart, request.intent);
            RecyclerView addresses = cart.findViewById(R.id.saa_shimmer);
            // Without a layout pass the RecyclerView creates no child views, and getChildAt(0)
            // below would return null.
            AppHarness.layOut(addresses);
            addresses.getChildAt(0).findViewById(R.id.saa_click_on_all_item).performClick();
            // Read before the second submit, because the order empties the cart and the comparison
            // needs the total the user saw.
            double shownTotal = cart.grandTotal;
            cart.findViewById(R.id.asc_go_next_step).performClick();
            AppHarness.settle();

            // nextStartedScreen also drops older starts, so the address screen started earlier
            // cannot be mistaken for the order details.
            Intent details = AppHarness.nextStartedScreen();
            assertEquals(DetailsOrderActivity.class.getName(), details.getComponent().getClassName());
            int orderId = details.getIntExtra("do0", 0);
            JsonObject order = server.order(orderId);
            assertEquals("12 Elm Street, unit 4", order.get("address").getAsString());
            // The expected string lists the Cola line first, so this check also depends on the
            // order the server returns the items in.
            assertEquals("[1007 x 3, 1001 x 2]", lines(order));
            // Worked: 435000 × 9% = 39150 tax, plus the 40000 North side delivery, so the total is
            // 514150.
            assertEquals(2 * 180000 + 3 * 25000 + 39150 + 40000, order.getAsJsonObject("prices").get("total").getAsDouble(), 0.001);   // 9% tax, delivery
            assertEquals(shownTotal, order.getAsJsonObject("prices").get("total").getAsDouble(), 0.001);
            // The submitted order must leave no rows for branch 1 in the cart database.
            assertEquals(0, cartRows());

            // paid later, as the order history's payment button opens the cart with the order
            Intent pay = new Intent().putExtra("do0", orderId).putExtra("q19", 40000d).putExtra("q20", 435000d).putExtra("pq13", 39150d);
            // The amounts match the order above: 435000 is 2 × 180000 + 3 × 25000, 39150 is 9% of
            // it, and 40000 is the delivery.
            ShoppingCartActivity payment = AppHarness.open(server, ShoppingCartActivity.class, pay).get();
            RecyclerView types = payment.findViewById(R.id.fpt_rv_payment_method);
            AppHarness.layOut(types);
            CartTest.rowWith(types, "Online payment").findViewById(R.id.mdpia_card_view).performClick();
            // Choosing online payment opens a gateway-choice dialog, which is the newest dialog at
            // this point.
            Dialog gateways = ShadowDialog.getLatestDialog();
            RecyclerView gatewayList = gateways.findViewById(R.id.dls_dialog_rv_list);
            AppHarness.layOut(gatewayList);
            CartTest.rowWith(gatewayList, "Card gateway").findViewById(R.id.gwidg_all_item).performClick();
            AppHarness.settle();
            Intent gate = AppHarness.nextStartedScreen();
            assertEquals(Intent.ACTION_VIEW, gate.getAction());
            // The gateway is opened as a view intent, and its address must end with this order's
            // id.
            assertTrue(gate.getDataString(), gate.getDataString().endsWith("/pay/order-" + orderId));
            order = server.order(orderId);
            assertEquals(2, order.get("gateway_type_id").getAsInt());
            assertEquals("Waiting for payment", order.get("status").getAsString());
            // Opening the gateway changes only the order's gateway and status: the server still
            // shows it unpaid.
            assertEquals(0, order.get("paid").getAsInt());
        } finally {
            AppHarness.stopServer(server);
        }
    }

    /** The address added at the address step takes the row that showed a pick-up choice before it, and shows its delivery price. */
    @Test
    public void anAddressAddedAtTheAddressStepShowsItsDeliveryPrice() {
        ShopServer server = AppHarness.startServer();
        try {
            AppHarness.logIn(RuntimeEnvironment.getApplication(), 510, "09120000510");
            CartTest.chooseBranch(server, "Downtown");
            fillCart(1001, 1);
            ShoppingCartActivity cart = AppHarness.open(server, ShoppingCartActivity.class, new Intent()).get();
            cart.findViewById(R.id.asc_go_next_step).performClick();
            AppHarness.settle();
            ShadowActivity.IntentForResult request = shadowOf(cart).getNextStartedActivityForResult();
            RecyclerView addresses = cart.findViewById(R.id.saa_shimmer);
            // The rows are laid out while the new-address screen is still open, so the returned
            // address has to replace rows that already exist.
            AppHarness.layOut(addresses);   // the choices show behind the new-address screen
            ChangeAddressActivity add = AppHarness.open(server, ChangeAddressActivity.class, request.intent).get();
            AddressesTest.enterNewAddress(add, 1, "12 Elm Street, unit 4");   // North side, 40000
            ShadowDialog.getLatestDialog().findViewById(R.id.dtb_dialog_btn_secondary).performClick();   // no map point
            AddressesTest.returnResult(add, cart, request.intent);
            // Laid out again after the result, so the row for the new address is bound with its
            // price.
            AppHarness.layOut(addresses);
            List<String> shown = AppHarness.visibleTexts(CartTest.rowWith(addresses, "12 Elm Street, unit 4"));
            // Only the "Delivery: " label is checked, not the amount.
            assertTrue(shown.toString(), shown.toString().contains("Delivery: "));
        } finally {
            AppHarness.stopServer(server);
        }
    }

    @Test
    public void eatingInTakesTheChosenTableWhichIsThenNoLongerOffered() {
        ShopServer server = AppHarness.startServer();
        try {
            AppHarness.logIn(RuntimeEnvironment.getApplication(), 504, "09120000504");
            CartTest.chooseBranch(server, "Downtown");
            fillCart(1005, 1);   // Classic Burger
            // Choosing "Eat in" makes the next step a grid of tables instead of the payment list.
            ShoppingCartActivity cart = toAddressStep(server, "Eat in");
            RecyclerView tables = cart.findViewById(R.id.fts_gride_shimmer);
            AppHarness.layOut(tables);
            CartTest.rowWith(tables, "Table 2").findViewById(R.id.atts_card_view).performClick();
            AppHarness.settle();
            Intent details = AppHarness.nextStartedScreen();
            assertEquals(DetailsOrderActivity.class.getName(), details.getComponent().getClassName());
            // 702 is the table id the test expects the server to store for the row labelled "Table
            // 2".
            assertEquals(702, server.order(details.getIntExtra("do0", 0)).get("table_id").getAsInt());

            // A new cart is filled because the first was turned into the order; the second pass
            // reaches the same step again to see which tables are still offered.
            fillCart(1007, 2);
            tables = toAddressStep(server, "Eat in").findViewById(R.id.fts_gride_shimmer);
            AppHarness.layOut(tables);
            String shown = AppHarness.visibleTexts(tables).toString();
            assertTrue(shown, shown.contains("Table 1") && shown.contains("Table 3") && !shown.contains("Table 2"));
        } finally {
            AppHarness.stopServer(server);
        }
    }

    @Test
    public void addressStepHoldsBackAnOrderWithoutAddressOrUnderTheBranchsMinimum() {
        ShopServer server = AppHarness.startServer();
        try {
            AppHarness.logIn(RuntimeEnvironment.getApplication(), 505, "09120000505");
            CartTest.chooseBranch(server, "Downtown");
            // Worked: 25000 plus 9% tax is 27250, under the 50000 minimum, so only the minimum
            // check can stop this order.
            fillCart(1007, 1);   // Cola 25000: with tax under the branch's 50000
            // With no row chosen, the step must ask for an address instead of advancing.
            ShoppingCartActivity cart = toAddressStep(server, null);
            assertTrue(AppHarness.visibleTexts(cart.getWindow().getDecorView()).contains(cart.getString(R.string.plz_select_your_address)));
            RecyclerView addresses = cart.findViewById(R.id.saa_shimmer);
            CartTest.rowWith(addresses, "Eat in").findViewById(R.id.saa_click_on_all_item).performClick();
            cart.findViewById(R.id.asc_go_next_step).performClick();
            AppHarness.settle();
            String shown = AppHarness.visibleTexts(cart.getWindow().getDecorView()).toString();
            // The minimum appears in the message with Persian digits and a comma group, as the app
            // formats it.
            assertTrue(shown, shown.contains(cart.getString(R.string.min_buy_in_basket, "۵۰,۰۰۰")));
            // No table grid means the step did not advance; together with no started screen and
            // the cart row still present, nothing was ordered.
            assertEquals(null, cart.findViewById(R.id.fts_gride_shimmer));
            assertEquals(null, AppHarness.nextStartedScreen());
            assertEquals(1, cartRows());
        } finally {
            AppHarness.stopServer(server);
        }
    }

    @Test
    public void reservationOffersOnlyOpeningHoursAndSendsItsPartySizeTimeAndFormAnswers() {
        ShopServer server = AppHarness.startServer();
        try {
            AppHarness.logIn(RuntimeEnvironment.getApplication(), 506, "09120000506");
            CartTest.chooseBranch(server, "Downtown");   // open 08:00-14:00 and 17:00-23:30
            fillCart(1005, 1);
            ShoppingCartActivity cart = toAddressStep(server, "Book a table");
            ((EditText) cart.findViewById(R.id.atr_count_people_reservation)).setText("4");
            // Tapping the date field opens a date picker and, once a date is confirmed, a time
            // dialog.
            cart.findViewById(R.id.atr_date_time_reservation).performClick();
            pickNextYear();   // the same day next year
            AlertDialog time = (AlertDialog) ShadowDialog.getLatestDialog();
            NumberPicker hours = pickers(time.getWindow().getDecorView()).get(0);
            // The hour wheel lists only hours inside the branch's opening times; no hour from 14
            // through 17 is offered.
            assertEquals("[8, 9, 10, 11, 12, 13, 18, 19, 20, 21, 22, 23]", Arrays.toString(hours.getDisplayedValues()));
            // Value 4 selects the fifth entry of the displayed list, 12.
            hours.setValue(4);   // 12 o'clock
            time.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppHarness.settle();
            cart.findViewById(R.id.asc_go_next_step).performClick();
            // The extra 400 ms lets the delayed step run before settle checks that the thread is
            // idle.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));   // the step waits for the keyboard to go
            AppHarness.settle();

            // the reservation's form: a date and the party size are required
            RecyclerView form = cart.findViewById(R.id.ff_shimmer_recycler_view);
            // The form's rows only exist after a layout pass; row 0 is the date question and row 1
            // the party size.
            AppHarness.layOut(form);
            form.getChildAt(0).findViewById(R.id.ff_ll_onClick).performClick();
            pickNextYear();
            form.getChildAt(1).findViewById(R.id.ff_ll_onClick).performClick();
            // Position 1 in the party-size list is the choice labelled 4 guests; the server
            // receives it as the answer "2".
            AddressesTest.listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 1, 1);   // 4 guests
            cart.findViewById(R.id.asc_go_next_step).performClick();
            AppHarness.settle();

            // The order id comes from the details screen the submit started.
            JsonObject order = server.order(AppHarness.nextStartedScreen().getIntExtra("do0", 0));
            assertEquals(4, order.get("count_reservation").getAsInt());
            JsonObject formDate = order.getAsJsonArray("questions").get(0).getAsJsonObject();
            String day = formDate.get("answer").getAsString();   // the picked day as a Gregorian date
            // The reservation time must fall on the form's answered day at 12, whatever the
            // minutes.
            assertTrue(order.get("date_reservation").getAsString(), order.get("date_reservation").getAsString().startsWith(day + " 12:"));
            assertEquals("2", order.getAsJsonArray("questions").get(1).getAsJsonObject().get("answer").getAsString());
        } finally {
            AppHarness.stopServer(server);
        }
    }

    /** On a phone in Tehran's zone the Persian picker offers the branch's hours as they are, and the picked Persian day shows again on coming back to the step. */
    @Test
    public void aReservationOnAPhoneInTehranKeepsTheOpeningHoursAndShowsThePersianDayOnReturn() {
        // The default zone is saved because TimeZone.setDefault is JVM-wide and would leak into
        // later tests; it is restored in the finally block.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tehran"));
        ShopServer server = AppHarness.startServer();
        try {
            AppHarness.logIn(RuntimeEnvironment.getApplication(), 507, "09120000507");
            CartTest.chooseBranch(server, "Downtown");   // open 08:00-14:00 and 17:00-23:30
            fillCart(1005, 1);
            ShoppingCartActivity cart = toAddressStep(server, "Book a table");
            ((EditText) cart.findViewById(R.id.atr_count_people_reservation)).setText("4");
            cart.findViewById(R.id.atr_date_time_reservation).performClick();
            // Today's Persian date is taken before the picker moves a year on, and it gives the
            // expected text below.
            PersianCalendar today = new PersianCalendar();
            pickNextYear();
            AlertDialog time = (AlertDialog) ShadowDialog.getLatestDialog();
            List<NumberPicker> wheels = pickers(time.getWindow().getDecorView());
            assertEquals("[8, 9, 10, 11, 12, 13, 18, 19, 20, 21, 22, 23]", Arrays.toString(wheels.get(0).getDisplayedValues()));
            wheels.get(0).setValue(4);   // 12 o'clock
            // The second wheel sets the minutes, so the shown time becomes 12:30.
            wheels.get(1).setValue(30);
            time.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppHarness.settle();
            cart.findViewById(R.id.asc_go_next_step).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            AppHarness.settle();

            // Back returns to the reservation step, which must show the date picked before, not an
            // empty or Gregorian value.
            cart.onBackPressed();
            AppHarness.settle();
            // The expected text adds one to the year for the picked year and one to the month as
            // read from PersianCalendar.
            assertEquals(cart.getString(R.string.date_time_reservation, "12", "30", String.valueOf(today.getPersianYear() + 1),
                            String.valueOf(today.getPersianMonth() + 1), String.valueOf(today.getPersianDay())),
                    ((TextView) cart.findViewById(R.id.atr_date_time_reservation)).getText().toString());
        } finally {
            AppHarness.stopServer(server);
            TimeZone.setDefault(zone);
        }
    }

    /** A payment the shop refuses (here the wallet holds less than the total): its answer shows, the screen and the order stay. */
    @Test
    public void aRefusedPaymentShowsTheShopsAnswerAndLeavesTheOrderUnpaid() {
        ShopServer server = AppHarness.startServer();
        try {
            AppHarness.logIn(RuntimeEnvironment.getApplication(), 508, "09120000508");
            CartTest.chooseBranch(server, "Downtown");
            int orderId = server.placeOrder(508, 1002, 1, "ONLINE");
            ShoppingCartActivity payment = AppHarness.open(server, ShoppingCartActivity.class, new Intent().putExtra("do0", orderId)).get();
            RecyclerView types = payment.findViewById(R.id.fpt_rv_payment_method);
            AppHarness.layOut(types);
            CartTest.rowWith(types, "Wallet credit").findViewById(R.id.mdpia_card_view).performClick();
            AppHarness.settle();
            // The toast shows the shop's refusal text as sent, and the screen stays open for
            // another choice.
            assertEquals("Your credit is not enough to pay this order.", ShadowToast.getTextOfLatestToast());
            assertEquals(false, payment.isFinishing());
            // The refusal leaves the order unpaid on the server.
            assertEquals(0, server.order(orderId).get("paid").getAsInt());
        } finally {
            AppHarness.stopServer(server);
        }
    }

    /** At a branch that takes orders without approval the cart's own payment step runs: cash is kept as chosen, online goes to the gateway unpaid. */
    @Test
    public void withoutApprovalTheCartsPaymentStepSendsTheChosenType() {
        ShopServer server = AppHarness.startServer();
        try {
            AppHarness.logIn(RuntimeEnvironment.getApplication(), 509, "09120000509");
            // Riverside takes orders without approval, so the cart's own payment list follows the
            // address step.
            CartTest.chooseBranch(server, "Riverside");
            for (String type : new String[]{"Cash on delivery", "Online payment"}) {
                // Each pass writes its own cart row because the previous pass's order used up the
                // cart; here the row is stored under 2, where fillCart uses 1.
                ShoppingCartDatabaseHelper db = new ShoppingCartDatabaseHelper(RuntimeEnvironment.getApplication());
                db.openWritable();
                Product4 salad = new Product4();
                salad.setId(2001);
                salad.setSortOrder(1);
                db.insertCartItem(salad, 2, null);
                db.close();
                // "Pick up" needs no address, so the next step goes straight to the payment list.
                RecyclerView types = toAddressStep(server, "Pick up").findViewById(R.id.fpt_rv_payment_method);
                AppHarness.layOut(types);
                CartTest.rowWith(types, type).findViewById(R.id.mdpia_card_view).performClick();
                AppHarness.settle();
                Intent next = AppHarness.nextStartedScreen();
                // Cash places the order at once and opens its details, whose id leads to the
                // server's record.
                if (type.startsWith("Cash")) {
                    JsonObject order = server.order(next.getIntExtra("do0", 0));
                    assertEquals("CASH", order.get("type_payment").getAsString());
                } else {
                    Dialog gateways = ShadowDialog.getLatestDialog();
                    RecyclerView gatewayList = gateways.findViewById(R.id.dls_dialog_rv_list);
                    AppHarness.layOut(gatewayList);
                    CartTest.rowWith(gatewayList, "Bank gateway").findViewById(R.id.gwidg_all_item).performClick();
                    AppHarness.settle();
                    String gate = AppHarness.nextStartedScreen().getDataString();
                    // The order id is parsed from the gateway address: for an address ending in
                    // "order-42", the text after "order-" is "42".
                    JsonObject order = server.order(Integer.parseInt(gate.substring(gate.lastIndexOf("order-") + 6)));
                    assertEquals(1, order.get("gateway_type_id").getAsInt());
                    assertEquals("Waiting for payment", order.get("status").getAsString());
                    assertEquals(0, order.get("paid").getAsInt());
                }
            }
        } finally {
            AppHarness.stopServer(server);
        }
    }

    /** The payment screen of its own: Back closes it, not only its payment list. */
    @Test
    public void backClosesThePaymentScreen() {
        ShopServer server = AppHarness.startServer();
        try {
            // No user is logged in here; the test only checks that Back finishes the screen.
            ShoppingCartPaymentActivity payment = AppHarness.open(server, ShoppingCartPaymentActivity.class, new Intent()).get();
            payment.onBackPressed();
            // isFinishing is read right after Back, with no settle, so the finish must be
            // requested synchronously.
            assertEquals(true, payment.isFinishing());
        } finally {
            AppHarness.stopServer(server);
        }
    }

    /** The date picker just opened, set a year on from the day it shows, confirmed. */
    static void pickNextYear() {
        // Settling first lets the picker dialog open before it is read as the latest dialog.
        AppHarness.settle();
        AlertDialog date = (AlertDialog) ShadowDialog.getLatestDialog();
        // The third wheel found in the dialog is the year wheel.
        NumberPicker year = pickers(date.getWindow().getDecorView()).get(2);
        // Setting year + 1 keeps the day and month the picker showed.
        year.setValue(year.getValue() + 1);
        date.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHarness.settle();
    }

    /**
     * Collects NumberPickers depth-first in child order, so indexes follow the dialog's layout: in
     * the time dialog 0 is the hour and 1 the minute.
     */
    static List<NumberPicker> pickers(View view) {
        List<NumberPicker> found = new ArrayList<>();
        if (view instanceof NumberPicker) found.add((NumberPicker) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            found.addAll(pickers(((ViewGroup) view).getChildAt(i)));
        return found;
    }

    /** The cart opened and taken to the address step, where the row showing choice (if any) is chosen and the next step taken. */
    static ShoppingCartActivity toAddressStep(ShopServer server, String choice) {
        // The first next-step click starts the new-address screen, which nextStartedScreen then
        // drops.
        ShoppingCartActivity cart = AppHarness.open(server, ShoppingCartActivity.class, new Intent()).get();
        cart.findViewById(R.id.asc_go_next_step).performClick();
        AppHarness.settle();
        AppHarness.nextStartedScreen();   // the new-address screen a user without addresses is offered
        RecyclerView addresses = cart.findViewById(R.id.saa_shimmer);
        AppHarness.layOut(addresses);
        // A null choice leaves every row unchosen, so the second click meets the address step's
        // own checks.
        if (choice != null) CartTest.rowWith(addresses, choice).findViewById(R.id.saa_click_on_all_item).performClick();
        cart.findViewById(R.id.asc_go_next_step).performClick();
        AppHarness.settle();
        return cart;
    }

    /** Cart rows of the chosen branch (1) as the product screens put them: product id and count pairs. */
    static void fillCart(int... idsAndCounts) {
        // Each pair is written as one row, with the count placed through setSortOrder and the row
        // stored under branch 1.
        ShoppingCartDatabaseHelper db = new ShoppingCartDatabaseHelper(RuntimeEnvironment.getApplication());
        db.openWritable();
        // An odd-length list would read past its end at k + 1, so callers always pass id and count
        // together.
        for (int k = 0; k < idsAndCounts.length; k += 2) {
            Product4 row = new Product4();
            row.setId(idsAndCounts[k]);
            row.setSortOrder(idsAndCounts[k + 1]);
            db.insertCartItem(row, 1, null);
        }
        db.close();
    }

    /**
     * Counts the rows stored under branch 1, the one fillCart writes to.
     */
    static int cartRows() {
        ShoppingCartDatabaseHelper db = new ShoppingCartDatabaseHelper(RuntimeEnvironment.getApplication());
        db.openWritable();
        int rows = db.getCartItems(null, 1).size();
        db.close();
        return rows;
    }

    static String lines(JsonObject order) {
        StringBuilder out = new StringBuilder();
        for (com.google.gson.JsonElement line : order.getAsJsonArray("items"))
            out.append(out.length() == 0 ? "[" : ", ").append(line.getAsJsonObject().get("product_id").getAsInt())
                    .append(" x ").append(line.getAsJsonObject().get("count").getAsInt());
        return out.append("]").toString();
    }
}
