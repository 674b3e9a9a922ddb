/*
 * Robolectric tests drive LoginOrRegisterActivity through both steps of phone sign-in on the
 * shared AppHarness server: sending the number, which shows the code panel, then entering the
 * code. The server records each code it sends, so the first test reads the code back with
 * sentCode. It then checks the stored token, phone and numeric user id, and that the profile
 * editor opens next. The second test checks that a four-digit number is refused before any code
 * goes out, and that a wrong code logs no one in and leaves the code panel showing.
 */
package com.evlerix.imi24.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evlerix.imi24.app.AppHarness;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Login by phone: the mobile goes to the server, the code it sent comes back, the user is stored. */
@RunWith(RobolectricTestRunner.class)
public class LoginByPhoneTest extends AppHarness.WithServer {
    @Test
    public void theSentCodeLogsTheUserIn() {
        // "q44" is set to true only in this test; the second test opens the screen without it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginOrRegisterActivity.class).putExtra("q44", true);
        LoginOrRegisterActivity screen = AppHarness.open(server, LoginOrRegisterActivity.class, intent).get();
        ((EditText) screen.findViewById(R.id.alr_et_phone)).setText("09121234567");
        screen.findViewById(R.id.alr_btn_send_phone).performClick();
        AppHarness.settle();
        // Once the send succeeds, the code panel must become visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.alr_ll_code).getVisibility());
        // sentCode returns the code the server generated for this number, or null if it sent none.
        String code = server.sentCode("09121234567");
        assertNotNull("no code was sent", code);

        ((EditText) screen.findViewById(R.id.alr_et_code)).setText(code);
        screen.findViewById(R.id.alr_btn_verify).performClick();
        AppHarness.settle();

        SecurePreferences settings = new SecurePreferences(screen);
        assertTrue("no token stored", AppUtils.isLoggedIn(settings));
        assertEquals("09121234567", AppUtils.getUserPhone(settings));
        // The stored identifier must parse as an int greater than zero; a non-numeric value makes
        // parseInt throw and the test fail.
        assertTrue(Integer.parseInt(AppUtils.getUserIdentifier(settings)) > 0);
        // a new user fills in the profile first
        assertEquals(EditProfileActivity.class.getName(), AppHarness.nextStartedScreen().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aShortPhoneOrAWrongCodeLogsNoOneIn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginOrRegisterActivity.class);
        LoginOrRegisterActivity screen = AppHarness.open(server, LoginOrRegisterActivity.class, intent).get();
        ((EditText) screen.findViewById(R.id.alr_et_phone)).setText("0912");
        screen.findViewById(R.id.alr_btn_send_phone).performClick();
        AppHarness.settle();
        assertEquals(screen.getString(R.string.error_in_phone_number), ShadowToast.getTextOfLatestToast());
        // Null here confirms that the short number never reached the server.
        assertNull(server.sentCode("0912"));

        ((EditText) screen.findViewById(R.id.alr_et_phone)).setText("09127654321");
        screen.findViewById(R.id.alr_btn_send_phone).performClick();
        AppHarness.settle();
        // The wrong code is chosen to differ from the real one: if the server sent "11111" the
        // test types "22222", otherwise "11111", so it can never guess correctly by chance.
        String wrong = "11111".equals(server.sentCode("09127654321")) ? "22222" : "11111";
        ((EditText) screen.findViewById(R.id.alr_et_code)).setText(wrong);
        screen.findViewById(R.id.alr_btn_verify).performClick();
        AppHarness.settle();
        assertFalse(AppUtils.isLoggedIn(new SecurePreferences(screen)));
        assertFalse(screen.isFinishing());
        // The code panel stays visible, so another code can be entered.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.alr_ll_code).getVisibility());
    }
}
