/*
 * Drives the address screens under Robolectric against a ShopServer that each test starts and
 * stops, and checks what a freshly opened address list shows after each add, edit or delete. Each
 * test logs in, picks a branch through CartTest.chooseBranch, and then walks from screen to
 * screen. A click starts a screen, AppHarness.nextStartedScreen takes its Intent, and
 * AppHarness.open builds the activity. returnResult then hands the finished activity's result back
 * to the screen that started it, as the framework would. A Downtown branch adds addresses through
 * ChangeAddressActivity with an area picker. A Riverside branch uses
 * LocationOrientedAddressActivity, which places the address by the map's camera centre.
 */
package com.evlerix.imi24.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.AppHarness;
import com.evlerix.imi24.app.model.MenuEntry;
import com.evlerix.imi24.app.model.Product4;
import com.evlerix.imi24.app.utils.ShoppingCartDatabaseHelper;
import com.evlerix.indiv.hardgees.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import shopserver.ShopServer;

/** Job 8: the user's addresses (Downtown delivers by area): reached from the settings menu, add with its area and map point, edit, delete
 * (the form shows the postal code in Persian digits). */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest {

    @Test
    public void addressesAddedEditedAndDeletedShowInTheServersList() {
        // The server is stopped in the finally block, so a failed assertion still shuts it down
        // before the next test starts its own.
        ShopServer server = AppHarness.startServer();
        try {
            AppHarness.logIn(RuntimeEnvironment.getApplication(), 501, "09120000501");
            // With Downtown chosen, the add button below opens ChangeAddressActivity, which has an
            // area picker; the Riverside tests get LocationOrientedAddressActivity instead.
            CartTest.chooseBranch(server, "Downtown");
            // Reaches the list through the settings menu entry rather than opening it directly, so
            // the menu wiring is covered too; the cast fails if that entry starts a different
            // screen.
            SelectAddressActivity list = (SelectAddressActivity) LoyaltyTest.openFromMenu(server, MenuEntry.MenuAction.MyAddress);
            list.findViewById(R.id.saa_tv_send_my_address).performClick();
            // Under Robolectric the click only records the started Intent. It is kept as request
            // because returnResult needs this same Intent to route the result back to the list.
            Intent request = AppHarness.nextStartedScreen();
            ChangeAddressActivity add = AppHarness.open(server, ChangeAddressActivity.class, request).get();
            // Opens the area picker dialog; settle lets it show before
            // ShadowDialog.getLatestDialog reads it.
            add.findViewById(R.id.caa_ll_around_area).performClick();
            AppHarness.settle();
            Dialog areas = ShadowDialog.getLatestDialog();
            assertTrue(AppHarness.visibleTexts(areas.getWindow().getDecorView()).toString().contains("North side"));
            // listIn finds the dialog's ListView wherever it sits in the window; position 0 is the
            // first area, which the row later reads as "City centre".
            listIn(areas.getWindow().getDecorView()).performItemClick(null, 0, 0);   // City centre
            ((EditText) add.findViewById(R.id.caa_met_address)).setText("7 Station Road, flat 2");
            // Saving an address with no map point first shows a dialog; its confirm button starts
            // the map screen that confirmPointOnMap expects.
            add.findViewById(R.id.caa_save_address).performClick();
            // no point yet: the screen asks for one on the map
            ShadowDialog.getLatestDialog().findViewById(R.id.dtb_dialog_btn_confirm).performClick();
            // The map is centred on 35.7, 51.4 and confirmed, which is why the saved latitude
            // below reads "35.7".
            confirmPointOnMap(server, add);
            returnResult(add, list, request);
            // A new list screen is opened, so the assertions read what the server returns rather
            // than the old screen's state.
            list = reload(server);
            // The row's first two visible texts are the area name and then the street line.
            assertEquals(List.of("City centre", "7 Station Road, flat 2"), AppHarness.visibleTexts(list.addressList.getChildAt(0)).subList(0, 2));
            assertEquals("35.7", list.addresses.get(0).getLat());   // the map's point

            // Tapping the whole row opens ChangeAddressActivity for that saved address, for
            // editing.
            list.addressList.getChildAt(0).findViewById(R.id.saa_click_on_all_item).performClick();
            request = AppHarness.nextStartedScreen();
            ChangeAddressActivity edit = AppHarness.open(server, ChangeAddressActivity.class, request).get();
            ((EditText) edit.findViewById(R.id.caa_met_address)).setText("9 Station Road, flat 3");
            ((EditText) edit.findViewById(R.id.caa_met_postal_code)).setText("۱۴۳۴۵۶۷۸۹۰");   // Persian digits
            // This address already has a point, so the save asks for no map and no dialog is
            // clicked, unlike the add above.
            edit.findViewById(R.id.caa_save_address).performClick();
            AppHarness.settle();
            returnResult(edit, list, request);
            list = reload(server);
            assertEquals(List.of("City centre", "9 Station Road, flat 3"), AppHarness.visibleTexts(list.addressList.getChildAt(0)).subList(0, 2));
            // The postal code typed in Persian digits is expected back from the server as ASCII
            // digits.
            assertEquals("1434567890", list.addresses.get(0).getPostalCode());

            list.addressList.getChildAt(0).findViewById(R.id.saa_click_on_all_item).performClick();
            request = AppHarness.nextStartedScreen();
            ChangeAddressActivity delete = AppHarness.open(server, ChangeAddressActivity.class, request).get();
            // Delete asks for confirmation in an AlertDialog; only its positive button removes the
            // address.
            delete.findViewById(R.id.caa_delete_address).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppHarness.settle();
            returnResult(delete, list, request);
            // An empty list after reload shows the delete reached the server.
            assertEquals(0, reload(server).addresses.size());
        } finally {
            AppHarness.stopServer(server);
        }
    }

    @Test
    public void anAddressSavedWithoutAMapPointGetsItsPointByAnEditNotASecondAddress() {
        ShopServer server = AppHarness.startServer();
        try {
            AppHarness.logIn(RuntimeEnvironment.getApplication(), 505, "09120000505");
            CartTest.chooseBranch(server, "Downtown");
            // This test opens the list directly, without the menu, since the menu route is covered
            // above.
            SelectAddressActivity list = AppHarness.open(server, SelectAddressActivity.class, new Intent()).get();
            list.findViewById(R.id.saa_tv_send_my_address).performClick();
            Intent request = AppHarness.nextStartedScreen();
            ChangeAddressActivity add = AppHarness.open(server, ChangeAddressActivity.class, request).get();
            // enterNewAddress saves without a point, so the map dialog is showing when it returns.
            enterNewAddress(add, 0, "7 Station Road, flat 2");   // City centre
            ShadowDialog.getLatestDialog().findViewById(R.id.dtb_dialog_btn_secondary).performClick();   // skip the map
            returnResult(add, list, request);
            list = reload(server);

            list.addressList.getChildAt(0).findViewById(R.id.saa_click_on_all_item).performClick();
            request = AppHarness.nextStartedScreen();
            ChangeAddressActivity edit = AppHarness.open(server, ChangeAddressActivity.class, request).get();
            // Saving the edit with nothing changed asks for a point again, because the stored
            // address still has none.
            edit.findViewById(R.id.caa_save_address).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.dtb_dialog_btn_confirm).performClick();
            confirmPointOnMap(server, edit);
            returnResult(edit, list, request);
            list = reload(server);
            // One address rather than two shows the point went onto the existing record, not a new
            // one.
            assertEquals(1, list.addresses.size());
            assertEquals("35.7", list.addresses.get(0).getLat());
        } finally {
            AppHarness.stopServer(server);
        }
    }

    @Test
    public void locationBranchPricesTheAddressByItsMapPoint() {
        ShopServer server = AppHarness.startServer();
        try {
            AppHarness.logIn(RuntimeEnvironment.getApplication(), 503, "09120000503");
            CartTest.chooseBranch(server, "Riverside");
            SelectAddressActivity list = AppHarness.open(server, SelectAddressActivity.class, new Intent()).get();
            list.findViewById(R.id.saa_tv_send_my_address).performClick();
            Intent request = AppHarness.nextStartedScreen();
            // A Riverside branch's add button opens the map-based screen, where the address point
            // is the camera centre.
            LocationOrientedAddressActivity add = AppHarness.open(server, LocationOrientedAddressActivity.class, request).get();
            ((SupportMapFragment) add.getSupportFragmentManager().findFragmentById(R.id.map))
                    .getMapAsync(googleMap -> googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(35.76, 51.41), 15f)));
            // settle runs the getMapAsync callback and the camera move, so the screen holds 35.76,
            // 51.41 before the save reads it.
            AppHarness.settle();
            ((EditText) add.findViewById(R.id.loa_et_address)).setText("3 River Walk, door 5");
            // The save sends the street line together with the camera's point, and the server
            // prices delivery from that point.
            add.findViewById(R.id.loa_save_address).performClick();
            returnResult(add, list, request);
            list = reload(server);
            assertEquals("3 River Walk, door 5", list.addresses.get(0).getAddress());
            // 35.76 is the latitude of the camera target set above.
            assertEquals("35.76", list.addresses.get(0).getLat());
            assertEquals(25000, list.addresses.get(0).getPrice(), 0.001);   // the Riverside ring's delivery price
        } finally {
            AppHarness.stopServer(server);
        }
    }

    @Test
    public void addressBeyondTheBranchsRingsIsKeptButCannotTakeAnOrder() {
        ShopServer server = AppHarness.startServer();
        try {
            AppHarness.logIn(RuntimeEnvironment.getApplication(), 507, "09120000507");
            CartTest.chooseBranch(server, "Riverside");
            // Opened with an empty Intent and no list behind it, so there is no result to hand
            // back; the test reads the server through reload instead.
            LocationOrientedAddressActivity add = AppHarness.open(server, LocationOrientedAddressActivity.class, new Intent()).get();
            ((SupportMapFragment) add.getSupportFragmentManager().findFragmentById(R.id.map))
                    .getMapAsync(googleMap -> googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(35.9, 51.41), 15f)));   // 16 km out
            // As above, settle applies the camera move before the save.
            AppHarness.settle();
            ((EditText) add.findViewById(R.id.loa_et_address)).setText("40 Hill Road, far away");
            add.findViewById(R.id.loa_save_address).performClick();
            AppHarness.settle();
            // getSupport of 0 marks the address as kept but outside the branch's delivery.
            assertEquals(0, reload(server).addresses.get(0).getSupport());

            // Puts product 2001 into the local cart database, closed again before checkout opens,
            // so the checkout has something to order.
            ShoppingCartDatabaseHelper cart = new ShoppingCartDatabaseHelper(RuntimeEnvironment.getApplication());
            cart.openWritable();
            Product4 salad = new Product4();
            salad.setId(2001);
            salad.setSortOrder(1);
            cart.insertCartItem(salad, 2, null);
            cart.close();
            ShoppingCartActivity checkout = AppHarness.open(server, ShoppingCartActivity.class, new Intent()).get();
            // The first next-step click moves checkout to its address step, whose rows sit in the
            // saa_shimmer list.
            checkout.findViewById(R.id.asc_go_next_step).performClick();
            AppHarness.settle();
            RecyclerView rows = checkout.findViewById(R.id.saa_shimmer);
            // layOut makes the RecyclerView create its rows so that rowWith can search them.
            AppHarness.layOut(rows);
            // The far address is found by the out_of_range text its row shows.
            View row = CartTest.rowWith(rows, checkout.getString(R.string.out_of_range));
            row.findViewById(R.id.saa_click_on_all_item).performClick();
            // Choosing that address and pressing next must not go on. The screen asks again for an
            // address, and nextStartedScreen returns null because no screen was started.
            checkout.findViewById(R.id.asc_go_next_step).performClick();
            AppHarness.settle();
            assertTrue(AppHarness.visibleTexts(checkout.getWindow().getDecorView()).contains(checkout.getString(R.string.plz_select_your_address)));
            assertEquals(null, AppHarness.nextStartedScreen());
        } finally {
            AppHarness.stopServer(server);
        }
    }

    /**
     * Depth-first search for the first ListView in a view tree, the view itself included; returns
     * null when there is none. A view that is not a ViewGroup fails the loop condition at once and
     * ends its branch.
     */
    static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The address screen filled in: the area at that row of its picker and the address, then saved. */
    static void enterNewAddress(ChangeAddressActivity add, int area, String address) {
        add.findViewById(R.id.caa_ll_around_area).performClick();
        AppHarness.settle();
        // The picker row is passed as both position and id to performItemClick.
        listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, area, area);
        ((EditText) add.findViewById(R.id.caa_met_address)).setText(address);
        // Returns with whatever dialog the save shows still open; callers press its confirm or
        // secondary button next.
        add.findViewById(R.id.caa_save_address).performClick();
    }

    /** The map screen that the address screen opened: a point picked and confirmed, its result handed back. */
    static void confirmPointOnMap(ShopServer server, Activity addressScreen) {
        // The map screen must be the most recently started screen, so callers invoke this right
        // after the click that opened it.
        Intent toMap = AppHarness.nextStartedScreen();
        SelectLocationActivity map = AppHarness.open(server, SelectLocationActivity.class, toMap).get();
        ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(googleMap -> googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(35.7, 51.4), 15f)));
        // settle runs the camera move before confirm, so the returned result carries 35.7, 51.4.
        AppHarness.settle();
        map.findViewById(R.id.asl_btn_confirm).performClick();
        // The map's result goes back to the address screen, which then finishes with its own save.
        returnResult(map, addressScreen, toMap);
    }

    /** A finished screen's result handed to the screen that started it, as Android does. */
    static void returnResult(Activity from, Activity to, Intent request) {
        // The first settle lets the finishing click's queued work run. The assertion then stops a
        // screen that never finished from passing back a default result.
        AppHarness.settle();
        assertTrue(from.getClass().getSimpleName() + " did not finish", from.isFinishing());
        // Robolectric matches the request Intent to the request code that startActivityForResult
        // recorded, so it must be the exact Intent that was started.
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        // The second settle lets the receiving screen's onActivityResult work, such as server
        // calls, complete before the caller asserts.
        AppHarness.settle();
    }

    /** A fresh address screen: the list as the server now holds it. */
    static SelectAddressActivity reload(ShopServer server) {
        SelectAddressActivity list = AppHarness.open(server, SelectAddressActivity.class, new Intent()).get();
        // Lays out the list so addressList has child rows for getChildAt.
        AppHarness.layOut(list.addressList);
        return list;
    }
}
