/*
 * Shows a checkable list of choices under a search box and reports the ticked ones when the
 * positive button is pressed. The ticks live in selectedIds, a set of item ids, not in the
 * ListView. The row click handler, filter and submit all read and change that set. shownItems maps
 * each row position to the model it shows; filter rebuilds it on every search edit and then
 * reapplies the ticks. submit walks the full item list, so the callback gets the choices in list
 * order whatever the tap order was. The chained setters are read when the dialog is created, so
 * they must be called before it is shown.
 */
package multiselect;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * A dialog for ticking several of a list's choices, with a search box that narrows the list by
 * name. Past the selection limit no further choice can be ticked. The submit callback gets the
 * ticked ids and names in list order, and the names joined with ", ".
 */
public class MultiSelectDialog extends DialogFragment {

    public interface SubmitCallbackListener {
        void onSelected(ArrayList<Integer> selectedIds, ArrayList<String> selectedNames, String dataString);

        void onCancel();
    }

    private String title;
    private float titleSize = 18;
    private String positiveText;
    private String negativeText;
    private String hint;
    /**
     * Integer.MAX_VALUE leaves the ticks in effect unlimited.
     */
    private int selectionLimit = Integer.MAX_VALUE;
    private ArrayList<MultiSelectModel> items = new ArrayList<>();
    private SubmitCallbackListener submitCallback;
    /**
     * Survives filtering, so a choice ticked and then filtered out stays ticked and is still
     * submitted.
     */
    private final Set<Integer> selectedIds = new LinkedHashSet<>();
    /**
     * Row i of the list shows shownItems.get(i); the adapter's names are added in the same order.
     */
    private final ArrayList<MultiSelectModel> shownItems = new ArrayList<>();

    public MultiSelectDialog title(String title) {
        this.title = title;
        return this;
    }

    public MultiSelectDialog titleSize(float size) {
        titleSize = size;
        return this;
    }

    public MultiSelectDialog positiveText(String text) {
        positiveText = text;
        return this;
    }

    public MultiSelectDialog negativeText(String text) {
        negativeText = text;
        return this;
    }

    /** The search box's hint. */
    public MultiSelectDialog hint(String hint) {
        this.hint = hint;
        return this;
    }

    public MultiSelectDialog selectionLimit(int limit) {
        selectionLimit = limit;
        return this;
    }

    public MultiSelectDialog multiSelectList(ArrayList<MultiSelectModel> list) {
        // A null list is taken as an empty one, so filter and submit can loop without checks.
        items = list != null ? list : new ArrayList<MultiSelectModel>();
        return this;
    }

    public MultiSelectDialog onSubmit(SubmitCallbackListener callback) {
        submitCallback = callback;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(titleSize);
        // 16 dp in pixels: at density 2.0 this is 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        // No bottom padding, so the search box sits right under the title.
        titleView.setPadding(padding, padding, padding, 0);
        root.addView(titleView);

        EditText search = new EditText(context);
        search.setHint(hint);
        search.setSingleLine(true);
        root.addView(search);

        final ListView listView = new ListView(context);
        // Multiple choice mode draws the check marks, but the click handler below decides each
        // row's final state.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                android.R.layout.simple_list_item_multiple_choice, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is looked up in shownItems, not items, because the rows may be a
                // filtered subset.
                Integer itemId = shownItems.get(position).getId();
                if (selectedIds.contains(itemId)) {
                    selectedIds.remove(itemId);
                } else if (selectedIds.size() < selectionLimit) {
                    selectedIds.add(itemId);
                }
                // Sets the row's check from selectedIds, so a tap the limit refused ends unticked
                // whatever the list did with the tap itself.
                listView.setItemChecked(position, selectedIds.contains(itemId));
            }
        });
        root.addView(listView);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit of the search text rebuilds the rows.
                filter(s.toString(), listView, adapter);
            }
        });
        // The first fill shows all items, with any ticks already in selectedIds.
        filter("", listView, adapter);

        // Closing the dialog without either button calls neither method of the callback.
        return new AlertDialog.Builder(context)
                .setView(root)
                .setPositiveButton(positiveText != null ? positiveText : context.getString(android.R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                submit();
                            }
                        })
                .setNegativeButton(negativeText != null ? negativeText : context.getString(android.R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (submitCallback != null) submitCallback.onCancel();
                            }
                        })
                .create();
    }

    /** Shows the choices whose name holds the text, in any case, keeping their ticks. */
    private void filter(String text, ListView listView, ArrayAdapter<String> adapter) {
        // " Ab " becomes "ab", which matches a name such as "Cabin".
        String query = text.trim().toLowerCase(Locale.getDefault());
        shownItems.clear();
        ArrayList<String> names = new ArrayList<>();
        for (MultiSelectModel item : items) {
            // A null name is shown as an empty row and matches only an empty query.
            String name = item.getName() != null ? item.getName() : "";
            if (query.isEmpty() || name.toLowerCase(Locale.getDefault()).contains(query)) {
                shownItems.add(item);
                names.add(name);
            }
        }
        // The adapter's rows are replaced wholesale, so old positions no longer mean the same
        // items.
        adapter.clear();
        adapter.addAll(names);
        // Ticks are reapplied by position from the ids. An item at row 3 before a search may be at
        // row 0 after it, and its tick must follow it there.
        for (int i = 0; i < shownItems.size(); i++) {
            listView.setItemChecked(i, selectedIds.contains(shownItems.get(i).getId()));
        }
    }

    private void submit() {
        // With no callback set, nothing is built.
        if (submitCallback == null) return;
        ArrayList<Integer> ids = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        // Walks items rather than selectedIds, so ids and names come in list order and stay paired
        // index by index.
        for (MultiSelectModel item : items) {
            if (selectedIds.contains(item.getId())) {
                ids.add(item.getId());
                names.add(item.getName());
            }
        }
        StringBuilder dataString = new StringBuilder();
        for (String name : names) {
            // A separator goes before every name but the first: "Tea" and "Milk" give "Tea, Milk";
            // with nothing ticked the string is empty.
            if (dataString.length() > 0) dataString.append(", ");
            dataString.append(name);
        }
        submitCallback.onSelected(ids, names, dataString.toString());
    }
}
