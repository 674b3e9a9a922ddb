/*
 * Plays a voice item in a small player with a title, a round cover, a blurred background, and
 * close and delete buttons. onCreate loads the secure settings first. init then fills the fields
 * from default shared preferences, lets intent extras override them, and builds the player.
 * showVoice fills the views and starts playback, and bindListeners wires the buttons. Closing
 * through the close button or back sends a stop action to MyService, stops the player and
 * finishes.
 */
package com.evlerix.imi24.app.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.evlerix.imi24.app.model.MediaItem;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.MyService;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;
import com.squareup.picasso.Picasso;

import app.player.ExoPlayerManager;
import ir.siaray.downloadmanagerplus.classes.Downloader;
import ui.widgets.CircleTransformation;

import j2.g_2;

import java.io.File;

import k2.m_2;

public class PlayVoiceActivity extends StatusBarBaseActivity {

    private View closeButton;
    private View deleteButton;

    /**
     * Each of these is first read from default shared preferences and is replaced from the extras
     * when extras are present.
     */
    String voiceId;
    String voiceTitle;
    String filePath;
    String coverPath;
    String type;
    int position;
    MediaItem voice;

    public PlayerControlView controlView;
    ExoPlayerManager player;
    public SecurePreferences prefs;
    ProgressBar progressBarView;

    public TextView titleView;
    public AppCompatImageView backgroundView;
    public AppCompatImageView voiceImageView;

    private void bindListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPlayback();
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The file is looked up in the app's external files directory for the item's type,
                // named by extractFileName of its file; the directory is created if it is missing.
                // Only a successful delete removes the download record, and the screen stays open.
                File fileRoot = new File(getExternalFilesDir(voice.getType()), "");
                if (!fileRoot.exists()) {
                    fileRoot.mkdirs();
                }
                File f = new File(fileRoot.getPath() + "/" + AppUtils.extractFileName(voice.getFile()));
                File file = new File(f.getPath());
                if (file.exists() && file.delete()) {
                    Downloader.removeRecord(PlayVoiceActivity.this, String.valueOf(voice.getId()));
                }
            }
        });
    }

    private void showVoice() {
        String baseUrl = AppUtils.getBaseUrl();
        g_2 circularProgressDrawable =
                new m_2();
        circularProgressDrawable.u(R.color.colorPrimary);

        progressBarView.setIndeterminateDrawable(circularProgressDrawable);


        titleView.setText(voiceTitle);

        // Both images load from the same base URL plus coverPath. The round one hides the progress
        // bar on success and leaves it visible on error. The other one, blurred with radius 50,
        // fills the background.
        CircleTransformation circle = new CircleTransformation();
        jp.wasabeef.picasso.transformations.BlurTransformation blurTransform = new jp.wasabeef.picasso.transformations.BlurTransformation(this, 50);

        progressBarView.setVisibility(View.VISIBLE);
        ProgressBar progress = progressBarView;

        Picasso.get().load(baseUrl + coverPath).fit().centerCrop()
                .error(R.drawable.ic_not_load_image).transform(circle).into(voiceImageView, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {

            }
        });

        Picasso.get().load(baseUrl + coverPath).fit().centerCrop()
                .error(R.drawable.ic_not_load_image).transform(blurTransform).into(backgroundView);


        // The delete button is shown only when type equals the File source name; any other value
        // hides it.
        if (type.equals(AppUtils.PlaybackSource.File.name())) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
        player.play();
    }

    private void init() {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        voiceTitle = sharedPreferences.getString("qp2", "");
        coverPath = sharedPreferences.getString("qp3", "");
        filePath = sharedPreferences.getString("qp4", "");
        type = sharedPreferences.getString("qp13", AppUtils.MediaType.VOICE.getString());
        voiceId = sharedPreferences.getString("q75", "0");


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            voice = (MediaItem) bundle.getSerializable("q37");
            // With extras, the id, cover and title come from the media item and the preference
            // values are discarded, so the item must be present in that case.
            filePath = bundle.getString("q35", "");
            type = bundle.getString("q36", AppUtils.PlaybackSource.Stream.toString());
            position = bundle.getInt("p03");
            voiceId = voice.getId();
            coverPath = voice.getImg();
            voiceTitle = voice.getDesc();

        }

        closeButton = findViewById(R.id.dtb_dialog_close_btn);
        titleView = findViewById(R.id.dtb_dialog_tv_title);
        backgroundView = findViewById(R.id.ecpd_iv_background);
        voiceImageView = findViewById(R.id.ecpd_iv_item_voice);
        controlView = findViewById(R.id.playerControlView);
        deleteButton = findViewById(R.id.btn_delete_file);
        progressBarView = findViewById(R.id.progress_view);
        FrameLayout frameLayout = findViewById(R.id.frame_progress_view);

        // Built here because showVoice calls play on it, so init must run before showVoice.
        player = new ExoPlayerManager(this, filePath, controlView, voiceId, position, voice);


    }


    @Override
    public void onBackPressed() {
        // Stores the string true under q21 in the SETTING scope before the screen closes.
        prefs.putSecureString(SecurePreferences.PrefScope.SETTING, "q21", Boolean.toString(true));
        super.onBackPressed();
        stopPlayback();
    }

    public void stopPlayback() {
        // Sends the stop action to MyService, then stops the local player and closes the screen.
        Intent serviceIntent = new Intent(this, MyService.class);
        serviceIntent.setAction("ACTION_STOP_FOREGROUND_SERVICE");
        startService(serviceIntent);
        player.stopPlayer();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_play_voice);
        // prefs must be set before any back press, because onBackPressed writes through it.
        prefs = AppUtils.getOrCreateSettings(this, prefs);
        init();
        showVoice();
        bindListeners();

    }
}
