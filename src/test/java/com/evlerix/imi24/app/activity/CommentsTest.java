/*
 * Robolectric tests cover a product's comments and the feedback screen, using the server that
 * AppHarness.WithServer provides. One test opens product 1001, switches to its comments tab and
 * follows the see-all link to the full comment list. Another signs in user 8, sends feedback with
 * a rating and a comment, then opens a fresh feedback screen to find that comment listed. The last
 * sends a comment with no rating and expects only a toast.
 */
package com.evlerix.imi24.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evlerix.imi24.app.AppHarness;
import com.evlerix.imi24.app.model.MenuEntry;
import com.evlerix.indiv.hardgees.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job 15: a product's comments, and feedback sent to the shop. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest extends AppHarness.WithServer {
    @Test
    public void productCommentsOpenInFull() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductInfoActivity2.class);
        // "g4" carries the product id into the product screen; the see-all link must pass the same
        // id on as "q2".
        intent.putExtra("g4", 1001);
        Activity product = AppHarness.open(server, ProductInfoActivity2.class, intent).get();
        View root = product.getWindow().getDecorView();
        // The tab is found and clicked by its visible text.
        ProductDetailsTest.click(root, "Comments");
        root.findViewById(R.id.ftc_see_comment).performClick();
        Intent next = AppHarness.nextStartedScreen();
        assertEquals(1001, next.getIntExtra("q2", 0));
        Activity comments = AppHarness.open(server, CommentActivity.class, next).get();
        List<String> texts = AppHarness.visibleTexts(comments.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Best margherita in town."));
    }

    @Test
    public void feedbackReachesTheShopAndIsListed() {
        // The feedback is sent as user 8 with this phone number.
        AppHarness.logIn(RuntimeEnvironment.getApplication(), 8, "09120000008");
        Activity feedback = LoyaltyTest.openFromMenu(server, MenuEntry.MenuAction.Suggestions);
        // Selecting the fourth rating view supplies the star rating, which the last test shows is
        // required.
        feedback.findViewById(R.id.roa_expandable_aiv_rate_4).performClick();
        ((EditText) feedback.findViewById(R.id.roa_expandable_met_comment)).setText("Lovely pizza, quick delivery.");
        feedback.findViewById(R.id.afb_send_feed_back).performClick();
        // settle lets the send request finish before the screen's state is checked.
        AppHarness.settle();
        assertTrue("the screen stays after sending", feedback.isFinishing());
        // A new instance of the screen is opened, so the comment must come back from the server
        // rather than from the previous screen's views.
        Activity again = AppHarness.open(server, FeedBackActivity.class, new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class)).get();
        List<String> texts = AppHarness.visibleTexts(again.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Lovely pizza, quick delivery."));
    }

    @Test
    public void feedbackWithoutARatingIsNotSent() {
        Activity feedback = AppHarness.open(server, FeedBackActivity.class, new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class)).get();
        ((EditText) feedback.findViewById(R.id.roa_expandable_met_comment)).setText("No stars from me.");
        // The comment text is filled but no rating is chosen, so the refusal below comes from the
        // missing rating alone.
        feedback.findViewById(R.id.afb_send_feed_back).performClick();
        AppHarness.settle();
        assertEquals(feedback.getString(R.string.plz_enter_comment), ShadowToast.getTextOfLatestToast());
        assertTrue(!feedback.isFinishing());
    }
}
