package slider;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

/**
 * A slide of the image slider that builds an info view of its own (title, body, footer and
 * image); a tap on it goes to its OnInfoClickListener.
 */
public abstract class BaseInfoWindow extends BaseSliderView {

    public interface OnInfoClickListener {
        void onInfoClick(BaseInfoWindow slider);
    }

    protected BaseInfoWindow(Context context) {
        super(context);
    }

    /** The slide's info view; the subclass shows its image through bindImage. */
    public abstract View createView();

    @Override
    public View getView() {
        return createView();
    }

    @Override
    public BaseInfoWindow description(String description) {
        super.description(description);
        return this;
    }

    @Override
    public BaseInfoWindow image(String url) {
        super.image(url);
        return this;
    }

    @Override
    public BaseInfoWindow setScaleType(ScaleType scaleType) {
        super.setScaleType(scaleType);
        return this;
    }

    @Override
    public BaseInfoWindow errorDisappear(boolean disappear) {
        super.errorDisappear(disappear);
        return this;
    }

    public BaseInfoWindow setOnInfoClickListener(final OnInfoClickListener listener) {
        setOnSliderClickListener(new OnSliderClickListener() {
            @Override
            public void onSliderClick(BaseSliderView slider) {
                listener.onInfoClick(BaseInfoWindow.this);
            }
        });
        return this;
    }

    /** The title is the description the slide was given. */
    public String getTitle() {
        return getDescription();
    }

    /** The callers give a slide no text beyond its description, so body and footer stay empty. */
    public String getBody() {
        return null;
    }

    public String getFooter() {
        return null;
    }

    /** Whether the text block holds more than title and body; these slides hold nothing more. */
    public boolean hasExtraContent() {
        return false;
    }

    /** Makes the view clickable and loads the slide's image into imageView. */
    protected void bindImage(View view, ImageView imageView) {
        bindEventAndShow(view, imageView);
    }
}
