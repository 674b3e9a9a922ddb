/*
 * Builds the view shown in a marker's info window. It inflates a layout, fills the title, body and
 * both footer text views from the base class getters, and hides any view whose value is null or
 * empty. Values that look like HTML are rendered as styled text. The text container is hidden when
 * the title and body are hidden and there is no extra content. Only the footer that matches the
 * layout direction is shown, and the image is then passed to `bindImage`.
 */
package ui.info;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import resources.InfoViewIds;
import resources.LayoutIds;
import slider.BaseInfoWindow;

public class MarkerInfoView extends BaseInfoWindow {

    public MarkerInfoView(Context context){
        super(context);
    }

    /**
     * True only on API 17 and up, when the configuration's layout direction is 1 (right-to-left).
     * Older devices always get false, so they use the left-to-right footer.
     */
    private boolean isRtl(Context context) {
        if (Build.VERSION.SDK_INT >= 17) {
            return (context.getResources().getConfiguration().getLayoutDirection() == 1);
        } else
            return false;
    }

    private void setTextOrHide(TextView textView, String value){
        if(value == null || value.equals(""))
            textView.setVisibility(View.GONE);
        else {
            textView.setVisibility(View.VISIBLE);
            // A value is treated as HTML only when it contains both '<' and '>'. For example, "a <
            // b" stays plain text, while "<b>x</b>" is parsed.
            if (value.contains("<") && value.contains(">")) {
                // API 24 and up use the flag-taking `fromHtml`. Older versions fall back to the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= 24) {
                    textView.setText(Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY | Html.FROM_HTML_MODE_COMPACT));
                } else {
                    textView.setText(Html.fromHtml(value));
                }
            } else {
                textView.setText(value);
            }
        }
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.infoWindow, null);

        ImageView imageView = (ImageView) view.findViewById(InfoViewIds.image);
        TextView titleView = (TextView) view.findViewById(InfoViewIds.title);
        LinearLayout layout = (LinearLayout) view.findViewById(InfoViewIds.textContainer);
        TextView bodyView = (TextView) view.findViewById(InfoViewIds.body);
        TextView footerLTR = (TextView) view.findViewById(InfoViewIds.footerLtr);
        TextView footerRTL = (TextView) view.findViewById(InfoViewIds.footerRtl);

        setTextOrHide(titleView, getTitle());
        setTextOrHide(bodyView, getBody());
        setTextOrHide(footerLTR, getFooter());
        setTextOrHide(footerRTL, getFooter());

        // This depends on the `setTextOrHide` calls just above having already set the title and
        // body visibility.
        if(!hasExtraContent() && bodyView.getVisibility() == View.GONE && titleView.getVisibility() == View.GONE)
            layout.setVisibility(View.GONE);

        // Both footers received the same text above. This block overrides their visibility, so at
        // most one footer shows.
        if(getFooter() == null || getFooter().equals("")){
            footerLTR.setVisibility(View.GONE);
            footerRTL.setVisibility(View.GONE);
        }else if(isRtl(view.getContext())){
            footerRTL.setVisibility(View.VISIBLE);
            footerLTR.setVisibility(View.GONE);
        }else{
            footerRTL.setVisibility(View.GONE);
            footerLTR.setVisibility(View.VISIBLE);
        }
        bindImage(view, imageView);
        return view;
    }
}
