package com.evlerix.imi24.app.ImageSlider;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.evlerix.imi24.app.activity.StatusBarBaseActivity;
import com.evlerix.imi24.app.model.HomeBanner;
import com.evlerix.indiv.hardgees.R;

import f8.FullScreenImageAdapter;

import java.util.ArrayList;

public class FullScreenViewActivity extends StatusBarBaseActivity {
    private ViewPager viewPager;
    ArrayList<HomeBanner> images;
    int startPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_view_gallery);
        viewPager = findViewById(R.id.afv_vp_image);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            startPosition = bundle.getInt("g1", 0);
            images = (ArrayList<HomeBanner>) bundle.getSerializable("g2");
        }
        getSupportFragmentManager();

        FullScreenImageAdapter adapter = new FullScreenImageAdapter(FullScreenViewActivity.this, images);

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(startPosition);
    }
}
