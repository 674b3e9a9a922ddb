/*
 * Comment-entry screen. onCreateView inflates the layout, and onViewCreated looks up the text
 * field, the send and back buttons and the progress bar, then hides the progress bar.
 */
package app.cart.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.evlerix.indiv.hardgees.R;

public class CommentTextFragment extends BaseFragment {

    /**
     * These fields are null until onViewCreated assigns them.
     */
    TextView sendCommentView;
    TextView backToStickerView;
    ProgressBar sendProgress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle data) {
        return inflater.inflate(R.layout.fragment_comment_get_text_and_finish, parent, false);
    }

    @Override
    public void onCreate(Bundle data) {
        super.onCreate(data);
        getArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle data) {
        super.onViewCreated(view, data);
        sendProgress = (ProgressBar) view.findViewById(R.id.cma_vp_progress_send_comment);
        MaterialEditText commentText = (MaterialEditText) view.findViewById(R.id.cma_vp_met_set_text_comment);
        sendCommentView = (TextView) view.findViewById(R.id.cma_vp_send_comment);
        backToStickerView = (TextView) view.findViewById(R.id.cma_vp_back_to_sticker_comment);
        // The bar is hidden in two ways, at zero scale and as GONE, so showing it later needs
        // visibility set to VISIBLE and the scale set back to 1, for example by a scale animation
        // from 0.
        sendProgress.setScaleX(0);
        sendProgress.setScaleY(0);
        sendProgress.setVisibility(View.GONE);

        sendCommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        backToStickerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
}
