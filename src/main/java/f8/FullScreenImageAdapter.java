/*
 * Builds the pages of a ViewPager, one per HomeBanner in the given list. instantiateItem makes a
 * ZoomableImageView filling the container, has Picasso load the banner's image into it, adds it to
 * the container and returns the view itself as the page's key. isViewFromObject and destroyItem
 * rely on that key being the view.
 */
package f8;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.evlerix.imi24.app.model.HomeBanner;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.ZoomableImageView;
import com.evlerix.indiv.hardgees.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The pages of the full-screen gallery: each image, zoomable, loaded from the server.
 */
public class FullScreenImageAdapter extends PagerAdapter {
    private Activity activity;
    private ArrayList<HomeBanner> images;
    private String imageBaseUrl;

    public FullScreenImageAdapter(Activity activity, ArrayList<HomeBanner> images) {
        this.activity = activity;
        // A null list becomes an empty one, so getCount returns 0.
        this.images = images != null ? images : new ArrayList<HomeBanner>();
        // Read once here. Each image address is this prefix with getImg() appended, with no
        // separator added.
        imageBaseUrl = AppUtils.getBaseUrl();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so comparing identity is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ZoomableImageView(activity);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The loading and the failure images are the same drawable. Each drawable Picasso sets,
        // the placeholder included, passes through the view's setImageDrawable, which fits it
        // whole again and resets the zoom.
        Picasso.get()
                .load(imageBaseUrl + images.get(position).getImg())
                .placeholder(R.drawable.bg_not_load_image)
                .error(R.drawable.bg_not_load_image)
                .fit()
                .centerInside()
                .into(image);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
