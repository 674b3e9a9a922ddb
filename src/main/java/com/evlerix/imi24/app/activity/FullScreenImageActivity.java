/*
 * Shows a single remote image full screen with pinch zoom: the image name comes from the "s1"
 * intent extra and is appended to the app's base URL. A zoomable image view is created in code,
 * sized to the screen's pixel dimensions and loaded by Picasso, with one drawable used as both
 * placeholder and error image.
 */
package com.evlerix.imi24.app.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.ZoomableImageView;
import com.evlerix.indiv.hardgees.R;
import com.squareup.picasso.Picasso;

public class FullScreenImageActivity extends StatusBarBaseActivity {


    String  imageName;
    String imageBaseUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fullscreen_veiw);

        //get extras
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            imageName                   =       extras.getString("s1");
        }

        imageBaseUrl= AppUtils.getBaseUrl();

        // screen size for the image view
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // The display metrics give the full screen size in pixels, used below as the view's fixed
        // size.
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        int height      = displaymetrics.heightPixels;      // get activity/window (screen) height
        int width       = displaymetrics.widthPixels;       // get activity/window (screen) width

        // image viewer
        FrameLayout frame       = findViewById(R.id.frame_full_image_screen);
        // The zoomable view is created in code rather than inflated, so it needs explicit layout
        // parameters before it is added to the frame.
        ImageView image = new ZoomableImageView(this);
        // Giving the view the screen's exact width and height means Picasso's fit() has a known
        // size to scale to, and centerInside() keeps the whole image visible within it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        image.setLayoutParams(params);
        frame.addView(image);

        // image source
        String src                  =   imageBaseUrl+imageName;

        // load image with picasso
        Picasso.get()
                .load(src)
                .placeholder(R.drawable.bg_not_load_image)
                .error(R.drawable.bg_not_load_image)
                .fit()
                .centerInside()
                .into(image);

    }


}
