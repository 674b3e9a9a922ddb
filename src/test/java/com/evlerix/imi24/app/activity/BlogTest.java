/*
 * Tests the blog screens with the server that AppHarness.WithServer provides as the inherited
 * field server. The first test opens the blog from the menu and checks the first category's posts.
 * It then picks the second category from a dialog, checks that the list is replaced, and opens a
 * post in BlogInfoActivity. The second test holds the server so the category picker is tapped
 * before any categories exist. The third opens a post directly and checks that its slider starts
 * the full-screen pictures or the video player, which is given the server's media address. find is
 * a typed depth-first view search used for the dialog's ListView.
 */
package com.evlerix.imi24.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.AppHarness;
import com.evlerix.imi24.app.ImageSlider.FullScreenViewActivity;
import com.evlerix.imi24.app.model.MenuEntry;
import com.evlerix.indiv.hardgees.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.srx.widget.PullToLoadView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Job 13: the blog's posts by category, and a post. */
@RunWith(RobolectricTestRunner.class)
public class BlogTest extends AppHarness.WithServer {
    @Test
    public void blogListsACategorysPostsAndOpensOne() {
        // The blog starts on the first category, "Recipes", and its posts.
        Activity blog = LoyaltyTest.openFromMenu(server, MenuEntry.MenuAction.Blog);
        View screen = blog.getWindow().getDecorView();
        List<String> texts = AppHarness.visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains("Recipes") && texts.contains("The perfect pizza dough"));

        // The second category from the picker
        blog.findViewById(R.id.ab_ll_select_category_blog).performClick();
        ListView categories = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // layOut makes the ListView create its rows, so getChildAt(1) can be passed as the clicked
        // view with position and id 1.
        AppHarness.layOut(categories);
        categories.performItemClick(categories.getChildAt(1), 1, 1);
        AppHarness.settle();
        texts = AppHarness.visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains("News") && texts.contains("Riverside branch is open"));
        // The first category's post no longer showing means the list was replaced, not appended
        // to.
        assertTrue(texts.toString(), !texts.contains("The perfect pizza dough"));

        // PullToLoadView wraps the RecyclerView that holds the posts.
        RecyclerView posts = ((PullToLoadView) blog.findViewById(R.id.pullToLoadView)).getRecyclerView();
        AppHarness.layOut(posts);
        posts.getChildAt(0).findViewById(R.id.atb_all_item_click).performClick();
        Intent next = AppHarness.nextStartedScreen();
        Activity post = AppHarness.open(server, BlogInfoActivity.class, next).get();
        texts = AppHarness.visibleTexts(post.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Riverside branch is open"));
        assertTrue(texts.toString(), texts.contains("Our second branch by the river now serves salads and pasta."));
    }

    @Test
    public void tappingTheCategoryPickerBeforeTheCategoriesArriveIsHarmless() {
        // hold keeps the server from answering, so the click below lands while the category list
        // is still empty; release then lets the queued answers through.
        server.hold();
        // Built directly with Robolectric instead of through AppHarness.open.
        Activity blog = Robolectric.buildActivity(BlogActivity.class).setup().get();
        blog.findViewById(R.id.ab_ll_select_category_blog).performClick();
        server.release();
        AppHarness.settle();
        List<String> texts = AppHarness.visibleTexts(blog.getWindow().getDecorView());
        // After release the screen shows the first category normally, so the early tap left no
        // broken state.
        assertTrue(texts.toString(), texts.contains("Recipes") && texts.contains("The perfect pizza dough"));
    }

    @Test
    public void postSlidesOpenThePicturesOrPlayTheVideo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlogInfoActivity.class);
        // The q38 extra carries 63, which selects the post whose two picture slides and one video
        // slide are checked below.
        intent.putExtra("q38", 63);
        Activity post = AppHarness.open(server, BlogInfoActivity.class, intent).get();
        // The slider's first child is its pager of slide views.
        ViewGroup pager = (ViewGroup) ((ViewGroup) post.findViewById(R.id.abi_slider_blog)).getChildAt(0);
        AppHarness.layOut(pager);
        // The slide laid out at left 0 is the one on screen, and the test treats that one as a
        // picture; the other slide is the video.
        View picture = pager.getChildAt(0).getLeft() == 0 ? pager.getChildAt(0) : pager.getChildAt(1);
        View video = picture == pager.getChildAt(0) ? pager.getChildAt(1) : pager.getChildAt(0);

        picture.performClick();
        Intent next = AppHarness.nextStartedScreen();
        assertEquals(FullScreenViewActivity.class.getName(), next.getComponent().getClassName());
        // The g2 extra carries the post's pictures, two of them here.
        assertEquals(2, ((List<?>) next.getSerializableExtra("g2")).size());

        video.performClick();
        next = AppHarness.nextStartedScreen();
        // The video is served by the test server on its own port, so the expected address is built
        // from getPort.
        String address = "http://127.0.0.1:" + server.getPort() + "/media/riverside.mp4";
        PlayVideoExoplayer player = AppHarness.open(server, PlayVideoExoplayer.class, next).get();
        assertEquals(address, ((PlayerView) player.findViewById(R.id.player_view)).getPlayer()
                .getCurrentMediaItem().localConfiguration.uri.toString());
    }

    /**
     * Depth-first search returning the first view, the given view included, that is an instance of
     * type, cast to it; returns null when no view matches.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }
}
