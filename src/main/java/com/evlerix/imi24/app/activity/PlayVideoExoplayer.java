/*
 * Plays a video with ExoPlayerManager and lets the user switch full screen on and off or delete a
 * downloaded file. onCreate reads the media item, path, file path, source type and start position
 * from the extras, then builds the player and sets up the delete and full-screen buttons. The
 * player is started in onStart and onResume and stopped in onPause and onStop, so playback follows
 * the screen's visibility.
 */
package com.evlerix.imi24.app.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.evlerix.imi24.app.model.MediaItem;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import app.player.ExoPlayerManager;
import ir.siaray.downloadmanagerplus.classes.Downloader;

import java.io.File;

public class PlayVideoExoplayer extends StatusBarBaseActivity {

    /**
     * Stream unless the extras say otherwise; only File shows the delete button.
     */
    private AppUtils.PlaybackSource sourceType = AppUtils.PlaybackSource.Stream;
    private String filePath;
    private MediaItem video;
    private int position;
    private ImageView fullscreenIcon;
    private View deleteButton;
    private PlayerView playerView;
    private ExoPlayerManager player;
    private String videoPath;

    /**
     * fullscreen records the current mode. fullscreenHeight keeps the player's height from before
     * the switch to full screen so it can be restored; it is 200 until the first switch.
     */
    boolean fullscreen = false;
    int fullscreenHeight = 200;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_viedo_exoplayer_activity);
        playerView = findViewById(R.id.player_view);
        deleteButton = findViewById(R.id.btn_delete_file);
        deleteButton.setVisibility(View.VISIBLE);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            video = (MediaItem) bundle.getSerializable("q37");
            videoPath = bundle.getString("q42");
            filePath = bundle.getString("q35", "");
            // A missing q36 falls back to Stream. valueOf throws IllegalArgumentException for a
            // string that is not a PlaybackSource constant name.
            sourceType = AppUtils.PlaybackSource.valueOf(bundle.getString("q36", AppUtils.PlaybackSource.Stream.toString()));
            // A missing p03 gives 0.
            position = bundle.getInt("p03");
        }

        // With a media item, the player is given its id. Otherwise it is given the plain
        // videoPath, and video is passed as null.
        if (video != null) {
            player = new ExoPlayerManager(this, filePath, playerView, video.getId(), position, video);
        } else {
            player = new ExoPlayerManager(this, filePath, playerView, videoPath, position, video);
        }

        // This decides the final visibility, replacing the one set right after findViewById.
        if (sourceType == AppUtils.PlaybackSource.File) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
        // Clicking delete only opens a confirmation dialog; the file is removed from its confirm
        // button.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppUtils.TextDialog(PlayVideoExoplayer.this, R.layout.dialog_vert_title_text_btn, getString(R.string.are_you_sure_you_want_to_delete_the_file), "", getString(R.string.no), Boolean.TRUE)
                        .setConfirmButton(getString(R.string.delete_address), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                File file = new File(filePath);
                                // The player is stopped and the screen closed only if the file was
                                // actually removed. The stored record is dropped after that when
                                // a media item was passed.
                                if (file.exists() && file.delete()) {
                                    player.stopPlayer();
                                    finish();
                                    // The record is keyed by the item id. When the activity was
                                    // started with only a path, video is null here.
                                    if (video != null) {
                                        Downloader.removeRecord(PlayVideoExoplayer.this, String.valueOf(video.getId()));
                                    }
                                }
                            }
                        });
            }
        });
        fullscreenIcon = playerView.findViewById(R.id.exo_fullscreen_icon);

        fullscreenIcon.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                // Leaving full screen shows the bars and action bar again, returns to portrait,
                // and restores the saved height, centred.
                if (fullscreen) {
                    fullscreenIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(PlayVideoExoplayer.this, R.drawable.ic_baseline_fullscreen_24_white));

                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().show();
                    }

                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) playerView.getLayoutParams();
                    params.width = FrameLayout.LayoutParams.MATCH_PARENT;
                    params.height = fullscreenHeight;
                    params.gravity = Gravity.CENTER;
                    playerView.setLayoutParams(params);
                    fullscreen = false;
                } else {
                    fullscreenIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(PlayVideoExoplayer.this, R.drawable.ic_baseline_fullscreen_exit_24_white));
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                    // Hide the nav bar and status bar
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN

                    );
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().hide();
                    }

                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) playerView.getLayoutParams();
                    // Saved before it is overwritten with MATCH_PARENT. Reading it afterwards
                    // would store -1, and leaving full screen would then keep the player at full
                    // size. For example, a 600px tall player is saved as 600 and set back to 600
                    // on exit.
                    fullscreenHeight = params.height;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    playerView.setLayoutParams(params);
                    fullscreen = true;
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both pause and stop call stopPlayer, and both start and resume call play, so each call
        // runs twice in a normal show and hide cycle.
        player.stopPlayer();
    }


    @Override
    protected void onResume() {
        super.onResume();
        player.play();
    }

    @Override
    public void onStart() {
        super.onStart();
        player.play();
    }

    @Override
    protected void onStop() {
        super.onStop();
        player.stopPlayer();
    }
}
