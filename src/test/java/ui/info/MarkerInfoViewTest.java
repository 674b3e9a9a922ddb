package ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evlerix.indiv.hardgees.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import slider.BaseInfoWindow;

@RunWith(RobolectricTestRunner.class)
public class MarkerInfoViewTest {

    @Test
    public void slideShowsItsDescriptionHidesEmptyTextAndPassesTaps() {
        Context context = RuntimeEnvironment.getApplication();

        // a gallery slide: its description is the title, plain or HTML; body and footers stay hidden
        BaseInfoWindow slide = new MarkerInfoView(context).description("<b>Latte</b> art");
        View view = slide.getView();
        TextView title = view.findViewById(R.id.iw_title);
        assertEquals(View.VISIBLE, title.getVisibility());
        // HTML tags are dropped and their text kept.
        assertEquals("Latte art", title.getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.iw_body).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.iw_footer_ltr).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.iw_footer_rtl).getVisibility());
        // The container stays visible while it holds a title.
        assertEquals(View.VISIBLE, view.findViewById(R.id.iw_text_container).getVisibility());

        // a product image slide has an empty description: no text block at all
        final BaseInfoWindow[] tapped = new BaseInfoWindow[1];
        BaseInfoWindow product = new MarkerInfoView(context).description("")
                .setOnInfoClickListener(new BaseInfoWindow.OnInfoClickListener() {
                    @Override
                    public void onInfoClick(BaseInfoWindow slider) {
                        tapped[0] = slider;
                    }
                });
        // The bundle is given before the index goes in, since getBundle returns what was set here.
        product.bundle(new Bundle());
        // "g1" carries the slide's index for the tap handler.
        product.getBundle().putInt("g1", 2);
        View productView = product.getView();
        assertEquals(View.GONE, productView.findViewById(R.id.iw_text_container).getVisibility());

        // a tap reaches the screen's listener with the slide and the index it carries
        productView.performClick();
        // The listener gets the very slide object, not a copy, with its bundle.
        assertSame(product, tapped[0]);
        assertEquals(2, tapped[0].getBundle().getInt("g1", 0));
    }
}
