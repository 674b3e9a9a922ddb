/*
 * Lists items by title under a search box and reports a tapped item with its index in the full
 * list. The layout is built in code in onCreate, so the views, adapter and search are all absent
 * before the dialog is created. filter rebuilds shownItems and the adapter's titles together,
 * keeping row positions and items in step. The show flags can be set at any time: the setters
 * store them and apply them to views that exist, and onCreate applies them again once the views
 * are built. A tap does not close the dialog.
 */
package y8;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import java.util.ArrayList;
import java.util.Locale;

import search.TitledItem;

/**
 * A dialog listing items by their titles under a search box: the list keeps the items whose full
 * label holds the typed text. A tapped item goes to the listener with its position in the whole
 * list. The search box and the cancel button can be hidden once the dialog is shown.
 */
public class PickerDialog<T extends TitledItem> extends AppCompatDialog {
    private final String title;
    private final String searchHint;
    private final String cancelText;
    private final ArrayList<T> items;
    private final ItemSelectListener<T> listener;
    /**
     * Row i shows shownItems.get(i); rebuilt by filter.
     */
    private final ArrayList<T> shownItems = new ArrayList<>();
    /**
     * Null until onCreate runs; filter must not be called before then.
     */
    private ArrayAdapter<String> adapter;
    private EditText searchEdit;
    private Button cancelButton;
    /**
     * Both start visible; the setters below may change them before or after the dialog is created.
     */
    private boolean showSearch = true;
    private boolean showCancel = true;

    /** cancelText null gives the platform's "Cancel". */
    public PickerDialog(Context context, String title, String searchHint, String cancelText,
                        ArrayList<T> items, ItemSelectListener<T> listener) {
        super(context);
        this.title = title;
        this.searchHint = searchHint;
        this.cancelText = cancelText;
        // A null list is taken as empty, so the loops never need a check.
        this.items = items != null ? items : new ArrayList<T>();
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 16 dp in pixels: at density 3.0 this is 48 px, used on all four sides.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView titleText = new TextView(context);
        titleText.setText(title);
        titleText.setTextSize(18);
        root.addView(titleText);

        searchEdit = new EditText(context);
        searchEdit.setHint(searchHint);
        searchEdit.setSingleLine(true);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit refilters; the adapter exists by then because no text changes until
                // onCreate has finished.
                filter(s.toString());
            }
        });
        root.addView(searchEdit);

        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                T item = shownItems.get(position);
                // The listener gets the index in items, not the row. With items A, B, C and only C
                // shown, row 0 reports index 2. indexOf uses equals, so of two equal items the
                // first one's index is given. With no listener the tap does nothing.
                if (listener != null) listener.onItemSelected(PickerDialog.this, item, items.indexOf(item));
            }
        });
        // Zero height with weight 1 lets the list take the space left between the search box and
        // the button.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        cancelButton = new Button(context);
        cancelButton.setText(cancelText != null ? cancelText : context.getString(android.R.string.cancel));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() closes the dialog without telling the listener.
                cancel();
            }
        });
        root.addView(cancelButton);

        setContentView(root);
        // Applies flags set before the views existed, when the setters could only store them.
        setShowSearch(showSearch);
        setShowCancel(showCancel);
        // Fills the list with every item; this must come after the adapter is made.
        filter("");
    }

    /** Keeps the items whose full label (or, lacking one, title) holds the text, in any case. */
    private void filter(String text) {
        String query = text.trim().toLowerCase(Locale.getDefault());
        shownItems.clear();
        ArrayList<String> titles = new ArrayList<>();
        for (T item : items) {
            // The full label is matched when present, else the title, so a search can hit text the
            // row does not show.
            String label = item.getFullLabel() != null ? item.getFullLabel() : item.getTitle();
            // An item with neither label nor title is shown only while the query is empty.
            if (query.isEmpty() || (label != null && label.toLowerCase(Locale.getDefault()).contains(query))) {
                shownItems.add(item);
                // The row shows the title even when only the full label matched.
                titles.add(item.getTitle());
            }
        }
        adapter.clear();
        adapter.addAll(titles);
    }

    public void setShowSearch(boolean show) {
        showSearch = show;
        // Before onCreate the view is null and only the flag is kept.
        if (searchEdit != null) searchEdit.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setShowCancel(boolean show) {
        showCancel = show;
        if (cancelButton != null) cancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
