/*
 * Robolectric tests drive the challenge screens against a local shop server that AppHarness
 * starts: the challenges list, one challenge's photo list with its like button, and the photo
 * upload screen. The first test stores two user-scope secure preferences before any screen opens.
 * It then walks from the settings menu into challenge 401, likes a photo, uploads a new one, and
 * checks that the new photo is listed after the challenge screen is paused and resumed. The second
 * test stores nothing and checks that a like leads to sign-in and that the upload screen refuses a
 * missing picture and a short description.
 */
package com.evlerix.imi24.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ChallengesTest {

    @Test
    public void aChallengesPhotosAreListedLikedAndANewOneIsUploaded() throws Exception {
        // Written before the server and the screens start, so the screens can read these values
        // when they are created; the second test skips this step and runs with nothing stored.
        SecurePreferences settings = new SecurePreferences(RuntimeEnvironment.getApplication());
        settings.putSecureString(SecurePreferences.PrefScope.USER, "q5", "77");
        settings.putSecureString(SecurePreferences.PrefScope.USER, "q6", "signed-in");
        // This class does not extend AppHarness.WithServer, so each test starts its own server and
        // stops it in the finally block, even when an assertion fails.
        ShopServer server = AppHarness.startServer();
        try {
            // Settings -> Challenges lists the shop's challenges; the first card opens its photos
            ChallengesActivity challenges = (ChallengesActivity) LoyaltyTest.openFromMenu(server, MenuEntry.MenuAction.Challenge);
            // RecyclerView rows exist only after measure and layout, so every list is laid out
            // before its texts are read or a row is clicked.
            layout(challenges.list);
            String texts = AppHarness.visibleTexts(challenges.list).toString();
            assertTrue(texts, texts.contains("Best pizza photo") && texts.contains("Picnic with us"));
            challenges.list.getChildAt(0).performClick();
            // The card's click is read back as the intent it started; its "g5" extra must carry
            // challenge id 401 to the photo screen.
            Intent intent = AppHarness.nextStartedScreen();
            assertEquals(401, intent.getIntExtra("g5", 0));
            // The controller is kept because the test later pauses and resumes this same screen.
            ActivityController<ChallengeActivity> controller = AppHarness.open(server, ChallengeActivity.class, intent);
            ChallengeActivity screen = controller.get();
            assertEquals("Share a photo of your pizza.", screen.descriptionView.getText().toString());
            RecyclerView list = screen.pullToLoadView.getRecyclerView();
            layout(list);
            texts = AppHarness.visibleTexts(list).toString();
            // The photos served for challenge 401 must appear, and "Lunch by the lake" must not be
            // among them.
            assertTrue(texts, texts.contains("Friday night pizza") && texts.contains("Sara K.") && !texts.contains("Lunch by the lake"));

            list.getChildAt(0).findViewById(R.id.spf_click_on_like).performClick();
            // settle lets the like request finish and the row update before its counter is read.
            AppHarness.settle();
            TextView likes = list.getChildAt(0).findViewById(R.id.spf_tv_count_like);
            // The expected count is formatted through normalizeDigitsWithContext with the screen
            // as context, so it uses the same digits the row displays.
            assertEquals(AppUtils.normalizeDigitsWithContext(1, screen), likes.getText().toString());
            assertFalse("after a like the list no longer loads its next page", screen.loading);

            // The upload button must pass the same "g5" value, 401, to the uploader.
            screen.uploadButton.performClick();
            Intent upload = AppHarness.nextStartedScreen();
            assertEquals(401, upload.getIntExtra("g5", 0));
            UploadChallengingPhotosActivity uploader = AppHarness.open(server, UploadChallengingPhotosActivity.class, upload).get();
            uploader.descriptionEdit.setText("Our pizza on the balcony");
            // The crop screen's answer, handed back directly: a picture file
            File photo = new File(uploader.getCacheDir(), "crop.jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // A real 50×30 JPEG is written to the cache so the uploader receives a readable
                // picture file.
                Bitmap.createBitmap(50, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Request code 203 with a "crop_result_uri" extra is how the uploader is handed the
            // cropped picture.
            uploader.onActivityResult(203, Activity.RESULT_OK, new Intent().putExtra("crop_result_uri", Uri.fromFile(photo)));
            uploader.doneButton.performClick();
            AppHarness.settle();
            // The test requires isFinishing to be true once done has been pressed and the upload
            // has settled.
            assertTrue("the upload screen stays open", uploader.isFinishing());

            // Pausing and resuming the kept screen is what the test relies on to refresh the list;
            // the new description must then appear beside the older photo.
            controller.pause().resume();
            AppHarness.settle();
            layout(list);
            texts = AppHarness.visibleTexts(list).toString();
            assertTrue(texts, texts.contains("Our pizza on the balcony") && texts.contains("Friday night pizza") && !texts.contains("Lunch by the lake"));
        } finally {
            AppHarness.stopServer(server);
        }
    }

    /** A like needs a signed-in user; a photo needs a picture and a description of 10 to 249 letters. */
    @Test
    public void aLikeNeedsASignInAndAPhotoAPictureAndAFullDescription() throws Exception {
        ShopServer server = AppHarness.startServer();
        try {
            // Opened straight from an intent with "g5" set to 401, with no menu and no stored
            // user.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChallengeActivity.class).putExtra("g5", 401);
            ChallengeActivity screen = AppHarness.open(server, ChallengeActivity.class, intent).get();
            RecyclerView list = screen.pullToLoadView.getRecyclerView();
            layout(list);
            list.getChildAt(0).findViewById(R.id.spf_click_on_like).performClick();
            // The like shows a dialog, and its confirm button must start LoginOrRegisterActivity.
            ShadowDialog.getLatestDialog().findViewById(R.id.dtb_dialog_btn_confirm).performClick();
            assertEquals(LoginOrRegisterActivity.class.getName(), AppHarness.nextStartedScreen().getComponent().getClassName());

            UploadChallengingPhotosActivity uploader = AppHarness.open(server, UploadChallengingPhotosActivity.class,
                    new Intent(screen, UploadChallengingPhotosActivity.class).putExtra("g5", 401)).get();
            uploader.descriptionEdit.setText("Our pizza on the balcony");
            // The description is filled but no picture is set yet, so the expected toast asks for
            // a photo.
            uploader.doneButton.performClick();
            assertEquals(uploader.getString(R.string.plz_enter_photo), ShadowToast.getTextOfLatestToast());
            File photo = new File(uploader.getCacheDir(), "crop.jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(50, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            uploader.onActivityResult(203, Activity.RESULT_OK, new Intent().putExtra("crop_result_uri", Uri.fromFile(photo)));
            // "  Pizza   " is 10 characters long, but only 5 of them are letters; the test expects
            // the padding not to count, so this description falls below the minimum.
            uploader.descriptionEdit.setText("  Pizza   ");
            uploader.doneButton.performClick();
            AppHarness.settle();
            assertEquals(uploader.getString(R.string.plz_enter_better_description), ShadowToast.getTextOfLatestToast());
            // The refused upload must leave the screen open.
            assertFalse("a photo with a short description was sent", uploader.isFinishing());
        } finally {
            AppHarness.stopServer(server);
        }
    }

    /**
     * Measures with a zero (unspecified) spec and then lays the list out in a 1000×6000 box, tall
     * enough for the rows the assertions read to be bound.
     */
    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 6000);
    }
}
