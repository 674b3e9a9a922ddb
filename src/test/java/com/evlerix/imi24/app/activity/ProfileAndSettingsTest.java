/*
 * Robolectric tests that drive the edit-profile and settings screens against the inherited test
 * server and app context. Each test opens an activity through AppHarness.open, acts on its views,
 * lets pending work settle, and then checks the views, the stored preferences or the next screen
 * started. The two helpers at the end lay the screen out before they search it, because list rows
 * exist as child views only after a layout pass.
 */
package com.evlerix.imi24.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.AppHarness;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.imi24.app.utils.ShoppingCartDatabaseHelper;
import com.evlerix.indiv.hardgees.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Profile and settings: the profile saved on the server, the language chosen and applied, logout. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndSettingsTest extends AppHarness.WithUser {
    @Test
    public void theProfileIsSavedOnTheServer() {
        Intent intent = new Intent(app, EditProfileActivity.class);
        EditProfileActivity profile = AppHarness.open(server, EditProfileActivity.class, intent).get();
        assertEquals("09120000007", AppUtils.normalizeDigits(profile.phoneInput.getText().toString()));
        profile.nameInput.setText("Sara");
        profile.familyInput.setText("Karimi");
        profile.emailInput.setText("sara@example.com");
        // the birth date is picked in the Persian calendar (month from 0) and kept as a Gregorian date
        profile.onDateSet((com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog) null, 1370, 4, 12);
        // The click only queues the save; settle lets the server round trip finish before the
        // activity is checked.
        profile.saveButton.performClick();
        AppHarness.settle();
        // A save that succeeds closes the screen, so finishing here shows the server accepted it.
        assertTrue(profile.isFinishing());

        // opened again, the profile comes back from the server
        profile = AppHarness.open(server, EditProfileActivity.class, intent).get();
        assertEquals("Sara", profile.nameInput.getText().toString());
        assertEquals("Karimi", profile.familyInput.getText().toString());
        assertEquals("sara@example.com", profile.emailInput.getText().toString());
        // Worked example: Persian 1370, month index 4 (the fifth month), day 12 is kept as
        // 1991-08-03 and shown as 1370/5/12, with the month counted from 1 on screen.
        assertEquals("1991-08-03", profile.birthDate);
        assertEquals("1370/5/12", profile.birthDateInput.getText().toString());
    }

    /** A load that fails offers a retry, which loads the profile and sends no save of the empty form. */
    @Test
    public void theRetryAfterAFailedLoadLoadsTheProfile() {
        Intent intent = new Intent(app, EditProfileActivity.class);
        EditProfileActivity profile = AppHarness.open(server, EditProfileActivity.class, intent).get();
        profile.nameInput.setText("Sara");
        profile.familyInput.setText("Karimi");
        // This first save puts a name on the server, so the later load has something to bring
        // back.
        profile.saveButton.performClick();
        AppHarness.settle();

        // The screen opens while the connection is down, so its load fails and the retry dialog
        // appears; the connection comes back before the retry is pressed.
        profile = AppHarness.openAndLoseConnection(EditProfileActivity.class, intent);
        AppHarness.restoreConnection(server);
        ShadowDialog.getLatestDialog().findViewById(R.id.dtb_dialog_btn_confirm).performClick();
        AppHarness.settle();
        assertEquals("Sara", profile.nameInput.getText().toString());
        // A save would close the screen, as in the first test, so a screen still open means the
        // retry sent no save of the empty form.
        assertFalse(profile.isFinishing());
    }

    @Test
    public void anInvalidProfileIsNotSent() {
        EditProfileActivity profile = AppHarness.open(server, EditProfileActivity.class, new Intent(app, EditProfileActivity.class)).get();
        profile.nameInput.setText("Sara");
        // Each field fails its own check: two letters for the family name and an email without an
        // at sign, while the name passes.
        profile.familyInput.setText("Ka");
        profile.emailInput.setText("sara.example.com");
        profile.saveButton.performClick();
        AppHarness.settle();
        assertEquals(app.getString(R.string.plz_enter_valid_family), profile.familyInput.getError().toString());
        assertEquals(app.getString(R.string.plz_enter_valid_email), profile.emailInput.getError().toString());
        // With errors shown, nothing is sent and the screen stays open.
        assertFalse(profile.isFinishing());
    }

    @Test
    public void aChosenLanguageIsStoredAndApplied() {
        // Two languages are stored in this order, so place 0 in the dialog is fa and place 1 is
        // en.
        ShoppingCartDatabaseHelper database = new ShoppingCartDatabaseHelper(app);
        database.openWritable();
        database.insertLanguages("fa");
        database.insertLanguages("en");
        database.close();
        ActivityController<SettingActivity> controller = AppHarness.open(server, SettingActivity.class, new Intent(app, SettingActivity.class));
        SettingActivity settings = controller.get();
        chooseLanguage(settings, 1);

        // The choice is read back from the default shared preferences under key q22, falling back
        // to fa.
        assertEquals("en", PreferenceManager.getDefaultSharedPreferences(app).getString("q22", "fa"));
        // the screen is made again in the chosen language
        assertTrue(controller.get() != settings);
        assertEquals("en", controller.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
        // and back: the next screen shows this choice, not the one before
        chooseLanguage(controller.get(), 0);
        // A fresh open must use the latest choice, so the stored value was overwritten rather than
        // kept from the first pick.
        assertEquals("fa", AppHarness.open(server, SettingActivity.class, new Intent(app, SettingActivity.class)).get().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /** The language at this place of the settings' language list, chosen. */
    private void chooseLanguage(SettingActivity settings, int place) {
        row(settings, R.string.change_language).performClick();
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.dls_dialog_rv_list);
        AppHarness.layOut(options);
        // The list is laid out first because its rows are created only during layout.
        options.getChildAt(place).performClick();
        // Idling the main looper runs the work the click posted, including the recreation of the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logoutClearsTheUserAndOpensTheStartScreen() {
        SettingActivity settings = AppHarness.open(server, SettingActivity.class, new Intent(app, SettingActivity.class)).get();
        AppHarness.layOut(settings.getWindow().getDecorView());
        java.util.List<String> entries = AppHarness.visibleTexts(settings.settingsList);
        // A logged-in user sees Order history and not More; the list texts go into the failure
        // message.
        assertTrue(entries.toString(), entries.contains("Order history") && !entries.contains("More"));
        row(settings, R.string.logout).performClick();

        assertFalse(AppUtils.isLoggedIn(new SecurePreferences(app)));
        // After logout the stored user identifier falls back to 0.
        assertEquals("0", AppUtils.getUserIdentifier(new SecurePreferences(app)));
        Intent start = AppHarness.nextStartedScreen();
        assertEquals(FirstPageActivity.class.getName(), start.getComponent().getClassName());
        // Opening the start screen from the intent logout started shows the guest choices: online
        // order and register or login.
        List<String> texts = AppHarness.visibleTexts(AppHarness.open(server, FirstPageActivity.class, start).get().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.online_order)) && texts.contains(app.getString(R.string.register_or_login)));
        assertTrue(settings.isFinishing());
    }

    /** The settings row titled with this text. */
    private View row(SettingActivity settings, int title) {
        AppHarness.layOut(settings.getWindow().getDecorView());
        for (int i = 0; i < settings.settingsList.getChildCount(); i++) {
            View row = settings.settingsList.getChildAt(i);
            // Rows are matched by the text of their title, and the clickable container of that row
            // is returned instead of the title view.
            if (((TextView) row.findViewById(R.id.sra_tv_name)).getText().toString().equals(app.getString(title)))
                return row.findViewById(R.id.sra_ll_all_item);
        }
        // A missing title fails the test with that title in the message, not with a null click.
        throw new AssertionError("no row " + app.getString(title));
    }
}
