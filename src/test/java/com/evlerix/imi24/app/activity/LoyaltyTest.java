/*
 * Robolectric tests cover the loyalty club, the coupon and point history, credit and its increase,
 * and the invite page, all on the shared AppHarness server. openFromMenu, which the other test
 * classes also call, opens the settings screen and drops the first intent recorded after it opens.
 * It then taps the menu entry for an action and opens whatever screen that tap started. The credit
 * test takes an increase of 50000 through the gateway list to a browser intent and checks that the
 * stored credit is overwritten by the server's zero balance. The last test checks what happens
 * when the user or the amount is missing.
 */
package com.evlerix.imi24.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.AppHarness;
import com.evlerix.imi24.app.model.MenuEntry;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import shopserver.ShopServer;

/** Job 12: loyalty club, credit and its increase through the unpaid gateway, invite link. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyTest extends AppHarness.WithServer {
    /** The settings menu's entry for the action, tapped; the screen it opens. */
    static Activity openFromMenu(ShopServer server, MenuEntry.MenuAction action) {
        SettingActivity menu = AppHarness.open(server, SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).get();
        // The intent recorded while the settings screen opens is discarded, so the next one read
        // is the one started by the tap.
        AppHarness.nextStartedScreen();
        // A MenuEntry is built directly around the action, so no menu row has to be laid out and
        // clicked.
        menu.onItemClicked(new MenuEntry(action, 0, "", 0));
        Intent next = AppHarness.nextStartedScreen();
        // screenClass resolves the activity class from the intent, so one helper can serve any
        // menu action.
        return AppHarness.open(server, AppHarness.screenClass(next), next).get();
    }

    @Test
    public void clubScreenShowsTheUsersPointsAndCoupons() {
        Activity club = openFromMenu(server, MenuEntry.MenuAction.RulesCouponPoint);
        List<String> texts = AppHarness.visibleTexts(club.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Kitchen club"));
        assertTrue(texts.toString(), texts.contains("Points") && texts.contains("Coupons"));
    }

    @Test
    public void couponsAndPointsMenuShowsTheirHistory() {
        Activity history = openFromMenu(server, MenuEntry.MenuAction.CouponPoint);
        List<String> texts = AppHarness.visibleTexts(history.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Coupon and point history"));
        assertTrue(texts.toString(), texts.contains("Point history") && texts.contains("Points: 0"));
    }

    @Test
    public void creditIncreaseGoesToTheGatewayAndStaysUnpaid() {
        // A stored credit of 5000 is placed first; the assertion below expects the screen to show
        // the server's balance of 0, formatted by formatPrice, instead of this value.
        new SecurePreferences(app).putSecureString(SecurePreferences.PrefScope.USER, "q22", "5000");   // from an earlier visit
        Activity credit = openFromMenu(server, MenuEntry.MenuAction.Credit);
        assertEquals(credit.getString(R.string.your_current_credit_, AppUtils.formatPrice("0", credit), ""),
                ((TextView) credit.findViewById(R.id.cra_tv_amount_credit)).getText().toString());   // the server's balance
        credit.findViewById(R.id.cra_btn_add_credit).performClick();
        Intent next = AppHarness.nextStartedScreen();
        Activity increase = AppHarness.open(server, IncreaseCreditActivity.class, next).get();
        ((EditText) increase.findViewById(R.id.cria_met_mount)).setText("50000");
        increase.findViewById(R.id.cria_btn_ok).performClick();
        AppHarness.settle();
        // The latest dialog is the gateway list, and its first row picks a gateway.
        Dialog gateways = ShadowDialog.getLatestDialog();
        RecyclerView list = gateways.findViewById(R.id.dls_dialog_rv_list);
        AppHarness.layOut(list);
        list.getChildAt(0).performClick();
        AppHarness.settle();
        // The payment page opens last, over the credit screen
        Intent pay = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("no payment page opened", pay);
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertTrue(pay.getDataString(), pay.getDataString().startsWith("http://127.0.0.1:" + server.getPort() + "/pay/credit-"));
        assertTrue(pay.getDataString().endsWith("-50000"));
        // Unpaid: the credit the server reports again is still none
        AppHarness.open(server, CreditActivity.class, new Intent(app, CreditActivity.class));
        assertEquals("0.0", new SecurePreferences(app).getSecureString(SecurePreferences.PrefScope.USER, "q22", ""));
    }

    @Test
    public void inviteShowsTheUsersLink() {
        // User 7 is signed in with this phone number, and the invite link must end with that
        // number.
        AppHarness.logIn(app, 7, "09120000007");
        MessageActivity notices = AppHarness.open(server, MessageActivity.class, null).get();
        AppHarness.layOut(notices.pullToLoadView.getRecyclerView());
        // CartTest.rowWith finds the notice row showing this text, and tapping it opens the invite
        // page.
        CartTest.rowWith(notices.pullToLoadView.getRecyclerView(), "Invite your friends").performClick();
        Intent opened = AppHarness.nextStartedScreen();
        Activity invite = AppHarness.open(server, InviteAFriend.class, opened).get();
        String link = ((TextView) invite.findViewById(R.id.pagata_tv_text_link)).getText().toString();
        assertTrue(link, link.endsWith("/invite/09120000007"));
        invite.findViewById(R.id.pagata_btn_sent_to_friends).performClick();
        Intent share = AppHarness.nextStartedScreen();
        // The share intent wraps the actual send intent under EXTRA_INTENT, and that intent's text
        // must include the link shown on the page.
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(link));
    }

    /** Without a signed-in user the invite page closes, and a credit increase needs an amount before a gateway. */
    @Test
    public void inviteAndCreditIncreaseRefuseWhatTheyLack() {
        // No user is signed in here, so the invite page must finish as soon as it opens and show
        // the sign-in toast.
        Activity invite = AppHarness.open(server, InviteAFriend.class, new Intent(app, InviteAFriend.class)).get();
        assertTrue(invite.isFinishing());
        assertEquals(invite.getString(R.string.for_see_this_page_need_to_login_or_register), ShadowToast.getTextOfLatestToast());

        Activity increase = AppHarness.open(server, IncreaseCreditActivity.class, new Intent(app, IncreaseCreditActivity.class)).get();
        // OK is pressed with the amount field left empty.
        increase.findViewById(R.id.cria_btn_ok).performClick();
        AppHarness.settle();
        assertEquals(increase.getString(R.string.enter_amount_of_credit_you_want), ShadowToast.getTextOfLatestToast());
        // Either no dialog exists or the latest one is not showing, so the gateway list was never
        // offered.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
