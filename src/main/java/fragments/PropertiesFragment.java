/*
 * Shows a product's specification list. onCreate takes the "q32" list from the arguments if one is
 * there, and onCreateView lists it in a vertical RecyclerView through ProductSpecAdapter.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.Attribute;
import com.evlerix.indiv.hardgees.R;

import java.util.ArrayList;

import app.adapter.ProductSpecAdapter;
import app.cart.address.BaseFragment;

/**
 * The product's specification tab: the name and value pairs given as "q32".
 */
public class PropertiesFragment extends BaseFragment {
    /**
     * Starts empty so that the adapter gets a list even when no argument is given.
     */
    ArrayList<Attribute> specifications = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is replaced only when the key holds a value. The cast assumes it holds
        // Attribute items.
        if (getArguments() != null && getArguments().getSerializable("q32") != null)
            specifications = (ArrayList<Attribute>) getArguments().getSerializable("q32");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_properties, container, false);
        RecyclerView specList = view.findViewById(R.id.ftp_rv_specification);
        // Vertical and not reversed, so items run top to bottom in list order.
        specList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The adapter is handed this fragment's list instance.
        specList.setAdapter(new ProductSpecAdapter(getContext(), specifications));
        return view;
    }
}
