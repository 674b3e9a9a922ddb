/*
 * Wraps one ExoPlayer that plays a single progressive stream from url, read through an HTTP source
 * layered under a CacheDataSource backed by a SimpleCache in the app's storage folder.
 * Construction runs init, which builds the cache-backed factory; callers then use play or
 * initPlayer and finish with stopPlayer. releasePlayer tears down the player, the progress task
 * and the cache, and tells MyService to leave the foreground. While playing, a handler task writes
 * the current item and position to default SharedPreferences every second, and a listener seeks
 * back to the stored position when the same channelId plays again.
 */
package app.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.exoplayer2.audio.AudioAttributes;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.evlerix.imi24.app.model.MediaItem;
import com.evlerix.imi24.app.utils.MyService;
import com.evlerix.indiv.hardgees.R;

import java.io.File;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.Timeline;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public class ExoPlayerManager {


    public ExoPlayer player;
    public MediaSource mediaSource;
    public PlayerView playerView;
    public PlayerControlView controlView;
    public DataSource.Factory dataSourceFactory;
    /**
     * Created in initPlayer on the calling thread's looper; progressSaver reposts itself on it
     * until releasePlayer removes its callbacks.
     */
    Handler handler;
    Runnable progressSaver;

    private String url;
    private DatabaseProvider databaseProvider;
    private Cache cache;
    private File storageDir;
    /**
     * Holds the constructor's savedPosition argument; it is written to preferences as qp1 only
     * when nonzero and is never used for seeking.
     */
    private int startIndex;
    /**
     * Loaded from preference keys q75 and q76 in init: savedUrl holds a channel id (default "0")
     * and savedPosition is in seconds. savedUrl is set to null after the first resume seek so it
     * cannot match again.
     */
    private String savedUrl;
    private int savedPosition;
    private String channelId;
    protected String userAgent;
    private Context context;
    private String downloadFolder = "downloads";
    private MediaItem channel;

    /**
     * Also installs a static MyService.playbackControls so the service's close, play and pause
     * actions reach this instance. init must run first because it sets context, which the cache
     * and storage lookups need.
     */
    public ExoPlayerManager(Context context, String url, PlayerControlView playerView, String channelId, int savedPosition, MediaItem channel) {
        init(context);
        this.url = url;
        this.controlView = playerView;
        this.channelId = channelId;
        this.startIndex = savedPosition;
        this.channel = channel;

        MyService.playbackControls = new MyService.PlaybackControls() {

            @Override
            public void close() {
                releasePlayer();
            }

            // play and pause only toggle play-when-ready and do nothing while there is no player
            // (before initPlayer or after release), whereas close always runs releasePlayer.
            @Override
            public void play() {
                if (player != null) {
                    player.setPlayWhenReady(true);
                    player.getPlaybackState();
                }
            }

            @Override
            public void pause() {
                if (player != null) {
                    player.setPlayWhenReady(false);
                    player.getPlaybackState();
                }
            }
        };

    }

    /**
     * Reads dataSourceFactory, so it must be non-null; initPlayer rebuilds the factory first when
     * releasePlayer has cleared it.
     */
    private MediaSource buildMediaSource() {
        return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(Uri.parse(url)));
    }

    private DatabaseProvider getDatabaseProvider() {
        if (databaseProvider == null) {
            databaseProvider = new ExoDatabaseProvider(context);
        }
        return databaseProvider;
    }

    /**
     * Each step is guarded, so a second call only resends the stop intent. The cache is released
     * before being dropped because SimpleCache allows one instance per folder. Nulling
     * dataSourceFactory along with it makes initPlayer build a new factory around a new cache.
     */
    private void releasePlayer() {
        if (this.player != null) {
            this.player.stop();
            this.player.release();
            this.player = null;
        }
        if (this.handler != null) {
            this.handler.removeCallbacks(progressSaver);
        }
        if (this.cache != null) {
            this.cache.release();
            this.cache = null;
            this.dataSourceFactory = null;
        }
        // Sent even when nothing was playing; asks MyService to leave the foreground state that
        // initPlayer started.
        Intent intent = new Intent(context, MyService.class);
        intent.setAction("ACTION_STOP_FOREGROUND_SERVICE");
        context.startService(intent);
    }

    /**
     * HTTP factory with the user agent, wrapped in DefaultDataSourceFactory so non-HTTP URIs also
     * resolve, then wrapped in the cache factory; calling this creates the cache if it is missing.
     */
    public DataSource.Factory createHttpDataSourceFactory() {
        return createMediaSourceFactory(new DefaultDataSourceFactory(context, createHttpFactory()), createCache());
    }

    public HttpDataSource.Factory createHttpFactory() {
        return new DefaultHttpDataSource.Factory().setUserAgent(userAgent);
    }

    /**
     * Cache hits are read from files through FileDataSource, and misses are fetched from
     * dataSources.
     */
    protected CacheDataSource.Factory createMediaSourceFactory(DataSource.Factory dataSources, Cache cache) {
        return new CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(dataSources).setCacheReadDataSourceFactory(new FileDataSource.Factory()).setCacheWriteDataSinkFactory(null).setFlags(2).setEventListener(null);
    }

    public RenderersFactory createRenderersFactory() {
        return new DefaultRenderersFactory(context).setExtensionRendererMode(1);
    }

    /**
     * Created when missing (again after releasePlayer) and reused, so every factory shares the same
     * SimpleCache on the same folder.
     */
    protected Cache createCache() {
        if (cache == null) {
            File downloadDirectory = new File(getStorageDir(), downloadFolder);
            cache = new SimpleCache(downloadDirectory, new NoOpCacheEvictor(), getDatabaseProvider());
        }
        return cache;
    }

    /**
     * Prefers the app's external files folder and falls back to internal files when that returns
     * null; the first result is kept for later calls.
     */
    public File getStorageDir() {
        if (storageDir == null) {
            storageDir = context.getExternalFilesDir(null);
            if (storageDir == null) {
                storageDir = context.getFilesDir();
            }
        }
        return storageDir;
    }

    /**
     * Order matters: context must be set before userAgent and before createHttpDataSourceFactory,
     * which reaches getStorageDir and getDatabaseProvider through createCache.
     */
    public void init(Context context) {
        this.context = context;
        this.userAgent = Util.getUserAgent(context, context.getString(R.string.app_name));
        this.dataSourceFactory = createHttpDataSourceFactory();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // With nothing saved, the id reads as "0", the value treated elsewhere as no channel, so
        // no resume happens.
        savedUrl = preferences.getString("q75", "0");
        savedPosition = preferences.getInt("q76", 0);
    }

    public ExoPlayer initPlayer() {

        if (dataSourceFactory == null)
            dataSourceFactory = createHttpDataSourceFactory();

        // Player, handler, listeners and views are set up once per player; later calls skip to
        // re-preparing the existing mediaSource and restarting the service.
        if (player == null) {
            mediaSource = buildMediaSource();

            RenderersFactory renderersFactory = createRenderersFactory();

            player = new ExoPlayer.Builder(context, renderersFactory)
                    .build();

            handler = new Handler();
            // Saves the current item and playback position every second while ready
            progressSaver = new Runnable() {
                @Override
                public void run() {
                    // The task reposts itself after one second even when the player is null or not
                    // ready, so it runs until releasePlayer removes it.
                    if (player != null) {
                        if (player.getPlaybackState() == 3) {
                            // Items with channelId "0" are never saved. Position and duration are
                            // stored in whole seconds, e.g. 125400 ms becomes 125.
                            if (!channelId.equals("0")) {
                                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                                editor.putString("q75", channelId);
                                editor.putString("qp2", channel.getDesc());
                                editor.putString("qp3", channel.getImg());
                                editor.putString("qp4", channel.getFile());
                                editor.putString("qp13", channel.getType());
                                editor.putString("qp20", channel.getProductId());
                                editor.putInt("q76", (int) (player.getCurrentPosition() / 1000));
                                editor.putInt("q77", (int) (player.getDuration() / 1000));
                                if (startIndex != 0)
                                    editor.putInt("qp1", startIndex);
                                editor.apply();
                            }
                        }
                    }
                    handler.postDelayed(progressSaver, 1000);
                }
            };
            handler.postDelayed(progressSaver, 0);

            player.addListener(new Player.Listener() {
                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {
                    Log.e("iiiiiiiiiii", "onTimelin: " + timeline.getWindowCount());
                    Log.e("iiiiiiiiiii", "onTimelin1: " + timeline.toString());
                    Log.e("iiiiiiiiiii", "onTimelin4: " + player.getDuration());
                }
            });

            // Passing true lets ExoPlayer handle audio focus itself.
            player.setAudioAttributes(AudioAttributes.DEFAULT, true);
            player.setPlayWhenReady(true);
            player.addAnalyticsListener(new AnalyticsListener() {
                @Override
                public void onPlaybackStateChanged(EventTime eventTime, int state) {
                    // Resume from the saved position when the same item is played again
                    if (channelId.equals(savedUrl)) {
                        if (!channelId.equals("0")) {
                            // Turns stored seconds back into milliseconds, e.g. 125 seeks to
                            // 125000. Clearing savedUrl limits the resume to the first state
                            // change.
                            player.seekTo(savedPosition * 1000);
                            savedUrl = null;
                        }
                    }
                }
            });

            if (playerView != null)
                playerView.setPlayer(player);
            if (controlView != null)
                controlView.setPlayer(player);
        }

        // resetPosition is true and resetState false, so each call restarts the same mediaSource
        // from its default position; the analytics listener may then seek to the saved position.
        player.prepare(mediaSource, true, false);
        player.setPlayWhenReady(true);


        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The last saved description goes into the notification only when no channel was given.
        String desc = preferences.getString("qp2", "");
        Intent intent = new Intent(context, MyService.class);
        intent.setAction("ACTION_START_FOREGROUND_SERVICE");
        if (channel != null)
            intent.putExtra("p05", channel.getDesc());
        else
            intent.putExtra("p05", desc);
        // p06 to p08 carry the localized play, pause and close labels for the service's controls.
        intent.putExtra("p06", context.getString(R.string.play));
        intent.putExtra("p07", context.getString(R.string.pause));
        intent.putExtra("p08", context.getString(R.string.close));
        context.startService(intent);

        return player;
    }

    /**
     * Builds or re-prepares the player, then resumes the attached PlayerView if there is one.
     */
    public void play() {
        initPlayer();
        if (playerView != null)
            playerView.onResume();
    }

    /**
     * Pauses the view first, so it stops before its player is released.
     */
    public void stopPlayer() {
        if (playerView != null)
            playerView.onPause();
        releasePlayer();
    }

    /**
     * Binds a full PlayerView instead of a control view and leaves MyService.playbackControls
     * untouched.
     */
    public ExoPlayerManager(Activity context, String url, PlayerView playerView, String channelId, int savedPosition, MediaItem channel) {
        init(context);
        this.url = url;
        this.playerView = playerView;
        this.channelId = channelId;
        this.startIndex = savedPosition;
        this.channel = channel;
    }
}
