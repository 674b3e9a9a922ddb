/*
 * Shows the layout confirming that a comment was sent; apart from what BaseFragment loads on
 * attach, it keeps no state and handles no input.
 */
package app.cart.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlerix.indiv.hardgees.R;

public  class CommentSuccessFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle data) {
        return inflater.inflate(R.layout.fragment_comment_send_successful, parent, false);
    }

    @Override
    public void onCreate(Bundle data) {
        super.onCreate(data);
    }
}
