/*
 * Shows the comment-permission layout. onCreateView assigns a new SecurePreferences for the
 * context, replacing the store that BaseFragment.onAttach set up, while the colour values read in
 * onAttach are kept.
 */
package app.cart.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;

public class CommentPermissionFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle data) {
        this.settings = new SecurePreferences(getContext());
        return inflater.inflate(R.layout.fragment_comment_get_permission, parent, false);
    }

    @Override
    public void onCreate(Bundle data) {
        super.onCreate(data);
        getArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle data) {
        super.onViewCreated(view, data);
    }
}
