/*
 * Plays an embedded video full screen in a WebView. onCreate hides the system bars and the action
 * bar, locks landscape, and stretches the WebView to fill its parent on a black background. It
 * then loads the URL from the p02 extra only when that URL is not blank.
 */
package com.evlerix.imi24.app.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

public class PlayVideoEmbed extends StatusBarBaseActivity {

    WebView webView;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_viedo_embedactivity);
        webView = findViewById(R.id.player_webView);

        // Immersive sticky keeps the bars hidden; a swipe from the edge shows them only for a
        // short time.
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
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        int fullscreenHeight = params.height;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        webView.setLayoutParams(params);
        webView.setBackgroundColor(getResources().getColor(R.color.black));


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("p02", "");
        }
        if (AppUtils.isNotBlank(url)) {
            AppUtils.loadEmbedVideo(webView, url);
        }
    }



}
