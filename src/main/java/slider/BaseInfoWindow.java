package slider;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

/**
 * A slide of the image slider that builds an info view of its own (title, body, footer and
 * image); a tap on it goes to its OnInfoClickListener. The welcome page's slides set all three
 * texts; the other slides give only a description, which stands as the title.
 */
public abstract class BaseInfoWindow extends BaseSliderView {

    public interface OnInfoClickListener {
        void onInfoClick(BaseInfoWindow slider);
    }

    private String title;
    private String body;
    private String footer;

    protected BaseInfoWindow(Context context) {
        super(context);
    }

    /** The slide's info view; the subclass shows its image through bindImage. */
    public abstract View createView();

    /**
     * Each call builds a new view through createView; nothing is cached here.
     */
    @Override
    public View getView() {
        return createView();
    }

    /**
     * These overrides only narrow the return type, so a chain of calls can go on to this class's
     * own setters.
     */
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

    /**
     * This replaces any slider click listener set before. The listener must not be null, since the
     * click calls it without a check.
     */
    public BaseInfoWindow setOnInfoClickListener(final OnInfoClickListener listener) {
        setOnSliderClickListener(new OnSliderClickListener() {
            @Override
            public void onSliderClick(BaseSliderView slider) {
                // Passes this slide rather than the BaseSliderView that the library hands over.
                listener.onInfoClick(BaseInfoWindow.this);
            }
        });
        return this;
    }

    /** The title, or without one the description the slide was given. */
    public String getTitle() {
        // Setting the title back to null falls back to the description again.
        return title != null ? title : getDescription();
    }

    public BaseInfoWindow setTitle(String title) {
        this.title = title;
        return this;
    }

    /** The body of the info window: the slide's text. */
    public String getBody() {
        return body;
    }

    public BaseInfoWindow setText(String text) {
        body = text;
        return this;
    }

    /** The footer of the info window: the slide's topic. */
    public String getFooter() {
        return footer;
    }

    public BaseInfoWindow setTopic(String topic) {
        footer = topic;
        return this;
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
