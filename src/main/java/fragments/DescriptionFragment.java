/*
 * Shows a product description as formatted text. onCreate reads the "q28" argument, and
 * onCreateView renders it as HTML into the tab's text view.
 */
package fragments;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlerix.indiv.hardgees.R;

import app.cart.address.BaseFragment;

/**
 * The product's description tab: the HTML text given as "q28".
 */
public class DescriptionFragment extends BaseFragment {
    String description;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument is read as a Serializable and cast to String. With no arguments,
        // description stays null.
        if (getArguments() != null) description = (String) getArguments().getSerializable("q28");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_description, container, false);
        TextView descriptionText = view.findViewById(R.id.ftd_tv_description);
        // A missing description is shown as empty text.
        String text = description != null ? description : "";
        // API 24 and up use the flagged form in compact mode; older devices use the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            descriptionText.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
        else
            descriptionText.setText(Html.fromHtml(text));
        return view;
    }
}
