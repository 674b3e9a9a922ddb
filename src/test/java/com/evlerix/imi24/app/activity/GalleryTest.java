/*
 * Robolectric tests follow gallery and media taps to the screens they start, using the shared
 * AppHarness server. The gallery test goes from the sections list to the full-screen slider and
 * into one section's photos. The video and voice tests check that the player receives the media
 * path joined to the local server's address and port. They also check that a video screen that is
 * paused, stopped and restarted comes back without a player error. The banner test sends a file
 * address and an embedded address through AppUtils.handleNavigation to two different players.
 */
package com.evlerix.imi24.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evlerix.imi24.app.AppHarness;
import com.evlerix.imi24.app.ImageSlider.FullScreenViewActivity;
import com.evlerix.imi24.app.model.Banner;
import com.evlerix.imi24.app.model.MenuEntry;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.srx.widget.PullToLoadView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Job 14: the gallery's sections, photos and full-screen views; a video and a voice given to the player. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest extends AppHarness.WithServer {
    @Test
    public void galleryShowsSectionsAndOpensTheirPhotos() {
        Activity gallery = LoyaltyTest.openFromMenu(server, MenuEntry.MenuAction.Gallery);
        RecyclerView rows = ((PullToLoadView) gallery.findViewById(R.id.pullToLoadView)).getRecyclerView();
        // The rows have to be laid out before their children and texts exist.
        AppHarness.layOut(rows);
        List<String> texts = AppHarness.visibleTexts(rows);
        assertTrue(texts.toString(), texts.contains("Our dishes") && texts.contains("Our places"));

        // The latest photos' slider: a photo opens all of them full screen
        clickable(rows.getChildAt(0).findViewById(R.id.ag_slider)).performClick();
        Intent next = AppHarness.nextStartedScreen();
        Activity all = AppHarness.open(server, FullScreenViewActivity.class, next).get();
        // The full-screen pager must hold 4 pages, one for each of the latest photos.
        assertEquals(4, ((ViewPager) all.findViewById(R.id.afv_vp_image)).getAdapter().getCount());

        // A section's "more": the photos of that section, one of them full screen
        rows.getChildAt(1).findViewById(R.id.atig_tx_more).performClick();
        next = AppHarness.nextStartedScreen();
        // "p04" must carry 71, the id of the section that was tapped.
        assertEquals(71, next.getIntExtra("p04", 0));
        Activity section = AppHarness.open(server, GalleryInfoItemActivity.class, next).get();
        texts = AppHarness.visibleTexts(section.getWindow().getDecorView());
        // The section screen lists only its own items, so a photo from the other section is
        // absent.
        assertTrue(texts.toString(), texts.contains("Four cheese pizza") && !texts.contains("Downtown hall"));
        RecyclerView photos = section.findViewById(R.id.agii_rv_photos);
        AppHarness.layOut(photos);
        photos.getChildAt(0).findViewById(R.id.atiig_iv_gallery).performClick();
        next = AppHarness.nextStartedScreen();
        // "s1" carries the image path exactly as the server lists it.
        assertEquals("img/g-pizza.png", next.getStringExtra("s1"));
        // Only checks that the full-screen image screen starts with this intent without throwing.
        AppHarness.open(server, FullScreenImageActivity.class, next);
    }

    @Test
    public void welcomeVideoGoesToThePlayerWithTheServersAddress() {
        Activity welcome = AppHarness.open(server, WelcomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)).get();
        welcome.findViewById(R.id.aw_fl_follow_practice).performClick();
        Intent next = AppHarness.nextStartedScreen();
        Activity video = AppHarness.open(server, PlayVideoExoplayer.class, next).get();
        Player player = ((PlayerView) video.findViewById(R.id.player_view)).getPlayer();
        Uri played = player.getCurrentMediaItem().localConfiguration.uri;
        assertEquals("http://127.0.0.1:" + server.getPort() + "/media/welcome.mp4", played.toString());
    }

    /** Leaving the video's screen and coming back plays the video again. */
    @Test
    public void theVideoPlaysAgainWhenItsScreenComesBack() {
        Activity welcome = AppHarness.open(server, WelcomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)).get();
        welcome.findViewById(R.id.aw_fl_follow_practice).performClick();
        ActivityController<PlayVideoExoplayer> video = AppHarness.open(server, PlayVideoExoplayer.class, AppHarness.nextStartedScreen());
        // Running pause, stop, start and resume in that order reproduces leaving the screen and
        // coming back to it.
        video.pause().stop().start().resume();
        Player player = ((PlayerView) video.get().findViewById(R.id.player_view)).getPlayer();
        // Settles up to 10 times and stops early once the player reports an error, so a late
        // failure is still caught before the assertions.
        for (int i = 0; i < 10 && player.getPlayerError() == null; i++) AppHarness.settle();
        assertNull(player.getPlayerError());
        // Not idle means the player was prepared again after the screen came back.
        assertNotEquals(Player.STATE_IDLE, player.getPlaybackState());
    }

    @Test
    public void productVoiceGoesToThePlayerWithTheServersAddress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductInfoActivity2.class);
        intent.putExtra("g4", 1001);
        Activity product = AppHarness.open(server, ProductInfoActivity2.class, intent).get();
        View root = product.getWindow().getDecorView();
        // The "Play" tab is opened first so that the voice item can be clicked by its title.
        ProductDetailsTest.click(root, "Play");
        ProductDetailsTest.click(root, "The chef tells the story");
        Intent next = AppHarness.nextStartedScreen();
        PlayVoiceActivity voice = AppHarness.open(server, PlayVoiceActivity.class, next).get();
        // root is reassigned to the voice screen so its texts are read there, and the screen must
        // show the same title.
        assertTrue(AppHarness.visibleTexts(root = voice.getWindow().getDecorView()).contains("The chef tells the story"));
        Uri played = voice.controlView.getPlayer().getCurrentMediaItem().localConfiguration.uri;
        assertEquals("http://127.0.0.1:" + server.getPort() + "/media/chef-story.mp3", played.toString());
    }

    /** A banner's video: a file address goes to the player, an embedded one (in the banner) to the web player. */
    @Test
    public void bannerVideosGoToTheirPlayers() {
        // A bare Activity serves as the host from which handleNavigation starts the next screen.
        Activity host = Robolectric.setupActivity(Activity.class);
        String file = "http://127.0.0.1:" + server.getPort() + "/media/welcome.mp4";
        // The file address is passed directly, with an empty Banner, and must reach the player
        // unchanged.
        AppUtils.handleNavigation(host, file, AppUtils.ClickAction.PlayVideoExoplayer, new Banner(), null, null);
        Activity video = AppHarness.open(server, PlayVideoExoplayer.class, AppHarness.nextStartedScreen()).get();
        assertEquals(file, ((PlayerView) video.findViewById(R.id.player_view)).getPlayer()
                .getCurrentMediaItem().localConfiguration.uri.toString());

        Banner embedded = new Banner();
        embedded.setValue("https://video.example/embed/7");
        // The address argument is null here, so the URL the web player loads must come from the
        // banner's value.
        AppUtils.handleNavigation(host, null, AppUtils.ClickAction.PlayVideoEmbed, embedded, null, null);
        Activity web = AppHarness.open(server, PlayVideoEmbed.class, AppHarness.nextStartedScreen()).get();
        // The WebView shadow reports the last URL the embed screen loaded.
        assertEquals("https://video.example/embed/7", Shadows.shadowOf((WebView) web.findViewById(R.id.player_webView)).getLastLoadedUrl());
    }

    /**
     * Searches depth-first and returns the view itself if it has click listeners, otherwise the
     * first match among its children in order, or null when nothing in the subtree has one.
     */
    static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }
}
