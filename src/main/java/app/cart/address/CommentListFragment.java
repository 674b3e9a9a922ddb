/*
 * Shows a product's comment summary and list, and opens the full comment screen on click. onCreate
 * copies the comment list, product id, rating and comment count from the arguments. onCreateView
 * inflates the layout, then setupViews binds the views and builds the click listeners, and
 * setupRecycler writes the count and rating and attaches the adapter. The two setup calls must
 * keep that order, because setupRecycler uses the view fields and the item listener that
 * setupViews assigns.
 */
package app.cart.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CommentAdapter;
import com.evlerix.imi24.app.activity.CommentActivity;
import com.evlerix.imi24.app.model.ProductComment;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import java.util.ArrayList;

public class CommentListFragment extends CartCallbackFragment {

    int productId;
    RecyclerView commentList;

    TextView rateView, countView;
    TextView seeCommentView;

    /**
     * Starts empty so the adapter still gets a list when no arguments are given.
     */
    ArrayList<ProductComment> comments = new ArrayList<>();
    int commentCount;
    float rating;

    private View.OnClickListener openListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle data) {
        View view = inflater.inflate(R.layout.fragment_tab_comment, parent, false);
        setupViews(view, getContext());
        setupRecycler(view, getContext());
        return view;
    }

    private void setupRecycler(View view, final Context context) {
        // The count is turned into text and put into the count_comment format; rating 4.5f shows
        // as "4.5", and a whole 4f shows as "4.0".
        countView.setText(String.format(getString(R.string.count_comment), String.valueOf(commentCount)));
        rateView.setText(String.valueOf(rating));
        CommentAdapter adapter = new CommentAdapter(context, comments, openListener);
        commentList.setAdapter(adapter);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        commentList.setHasFixedSize(true);
        commentList.setLayoutManager(layoutManager);
    }

    private void setupViews(View view, final Context context) {
        this.settings = AppUtils.getOrCreateSettings(getContext(), settings);
        commentList = (RecyclerView) view.findViewById(R.id.afi_recyclerView_comment);
        seeCommentView = (TextView) view.findViewById(R.id.ftc_see_comment);
        countView = (TextView) view.findViewById(R.id.ftc_count_comment);
        rateView = (TextView) view.findViewById(R.id.ftc_rate_comment);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comments field is read when the click happens, so the screen gets the list
                // as it is at that moment, serialized by AppUtils.serializeList.
                Intent intent = new Intent(context, CommentActivity.class);
                intent.putExtra("q2", productId);
                intent.putExtra("q8", AppUtils.serializeList(comments));
                startActivity(intent);
            }
        };
        countView.setOnClickListener(listener);
        seeCommentView.setOnClickListener(listener);

        // Builds the same intent as the summary listener; it is passed to CommentAdapter in
        // setupRecycler, so it must exist before that call.
        openListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommentActivity.class);
                intent.putExtra("q2", productId);
                intent.putExtra("q8", AppUtils.serializeList(comments));
                startActivity(intent);
            }
        };
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle data) {
        super.onCreate(data);
        Bundle args = getArguments();
        if (args != null) {
            // When arguments exist they must carry all four keys: a missing number makes its
            // unboxing cast throw NullPointerException, and a missing list leaves comments null.
            comments = (ArrayList<ProductComment>) getArguments().getSerializable("q29");
            productId = (Integer) getArguments().getSerializable("q2");
            rating = (Float) getArguments().getSerializable("q30");
            commentCount = (Integer) getArguments().getSerializable("q31");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle data) {
        super.onViewCreated(view, data);
    }
}
