/*
 * Lists branches with their name, an active or inactive label and icon, and an image loaded by
 * Picasso from baseUrl plus the branch's image path. A tap on a card goes to the listener only
 * when the branch is active. A tap on an inactive branch shows a snackbar instead, which casts the
 * context to an Activity. addItems and clear change the list passed to the constructor in place
 * and then redraw all rows.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.Branch;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;
import com.squareup.picasso.Picasso;

import transform.RoundedCornerTransform;

import java.util.ArrayList;

/**
 * The branch list is shared with the caller, and every method works on that same instance.
 */
public class BranchSelectAdapter extends RecyclerView.Adapter<BranchSelectAdapter.BranchViewHolder> {
    ArrayList<Branch> branches;
    private Context context;
    BranchSelectListener listener;

    private String baseUrl;

    RoundedCornerTransform imageTransform;

    public BranchSelectAdapter(Context context, ArrayList<Branch> branches, BranchSelectListener listener) {
        this.context = context;
        this.listener = listener;
        this.branches = branches;
        this.imageTransform = new RoundedCornerTransform(((int) context.getResources().getDimension(R.dimen.radius_corner)), 0);

        this.baseUrl = AppUtils.getBaseUrl();

    }

    @Override
    public void onBindViewHolder(BranchViewHolder holder, int position) {
        Branch branch = branches.get(position);

        holder.nameText.setText(branch.getName());
        // The active flag is turned into a boolean by AppUtils.toBoolean, and both branches set
        // the label and the icon so a recycled row never keeps the previous branch's state.
        if (AppUtils.toBoolean(branch.getActive())) {
            // is active
            holder.activeText.setText(R.string.active);
            holder.activeIcon.setImageResource(R.drawable.ic_active_branch);
        } else {
            holder.activeText.setText(R.string.inactive);
            holder.activeIcon.setImageResource(R.drawable.ic_deactive_branch);
        }

        String img = baseUrl + branch.getImg();

        Picasso.get().load(img)
                .fit().centerCrop()
                .error(R.drawable.ic_not_load_image)
                .placeholder(R.drawable.ic_not_load_image)
                .transform(imageTransform)
                .into(holder.image);
    }

    @Override
    public BranchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_type_branch_select, parent, false);
        return new BranchViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return branches.size();
    }

    class BranchViewHolder extends RecyclerView.ViewHolder {
        View cardView;
        AppCompatImageView image;
        TextView nameText, activeText;
        ImageView activeIcon;

        BranchViewHolder(View itemView) {
            super(itemView);

            this.cardView = itemView.findViewById(R.id.atbs_card_view);
            this.image = (AppCompatImageView) itemView.findViewById(R.id.atbs_img_view);
            this.nameText = (TextView) itemView.findViewById(R.id.atbs_tx_view_name);
            this.activeText = (TextView) itemView.findViewById(R.id.atbs_tx_view_active);
            this.activeIcon = (ImageView) itemView.findViewById(R.id.atbs_img_view_active);

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A holder whose row is being removed or not yet laid out reports NO_POSITION,
                    // and indexing branches with it would throw, so such clicks are dropped.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

                    // The same toBoolean test as in binding decides the action, so a click always
                    // matches the label the row shows.
                    if (AppUtils.toBoolean(branches.get(getAdapterPosition()).getActive())) {
                        listener.onBranchSelected(branches.get(getAdapterPosition()), getAdapterPosition());
                    } else {
                        // The context must be an Activity here or the cast throws; the -1 is
                        // passed to showSnackbar as given.
                        AppUtils.showSnackbar(((Activity) context), context.getString(R.string.Thisـbranchـwillـbeـdisabled), -1);
                    }

                }
            });
        }
    }

    public interface BranchSelectListener {
        void onBranchSelected(Branch item, int position);
    }

    public void clear() {
        this.branches.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Appends without removing duplicates, and notifyDataSetChanged rebinds every row rather than
     * only the new ones.
     */
    public void addItems(ArrayList<Branch> newItems) {

        branches.addAll(newItems);
        this.notifyDataSetChanged();
    }
}
