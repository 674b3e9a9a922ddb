/*
 * Lists downloadable apps with a name and an icon that Picasso loads from the server base URL plus
 * each item's image path. Taps on a row's download button go to AppDownloadClickListener with the
 * item and its position. The apps list is the caller's own list, which replaceItems changes in
 * place.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.StoreLink;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;
import com.squareup.picasso.Picasso;

import transform.RoundedCornerTransform;

import java.util.ArrayList;

public class AppDownloadAdapter extends RecyclerView.Adapter<AppDownloadAdapter.AppDownloadHolder> {
    private Context context;
    AppDownloadClickListener listener;
    ArrayList<StoreLink> apps;
    RoundedCornerTransform cornerTransform;
    private String baseUrl;

    public AppDownloadAdapter(Context context, ArrayList<StoreLink>apps, AppDownloadClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.apps = apps;
        // getDimension returns pixels as a float and the cast truncates it. The transform is built
        // once and shared by every row rather than created on each bind.
        int cornerRadius = (int) context.getResources().getDimension(R.dimen.radius_corner);
        cornerTransform = new RoundedCornerTransform(cornerRadius, 0);

        baseUrl = AppUtils.getBaseUrl();
    }

    @Override
    public void onBindViewHolder(AppDownloadHolder holder, int position) {
        final StoreLink app = apps.get(position);
        holder.appName.setText(app.getName());
        holder.appName.setText(app.getName());

        // The image path is appended directly, so getImg() is read as a path relative to
        // AppUtils.getBaseUrl().
        final String imageUrl = baseUrl + app.getImg();

        // One drawable serves as both the placeholder while loading and the error image. fit()
        // waits until the ImageView is measured before resizing, and then centerCrop and the
        // rounded corners are applied.
        Picasso.get()
                .load(imageUrl)
                .fit()
                .centerCrop()
                .error(R.drawable.ic_not_load_image)
                .placeholder(R.drawable.ic_not_load_image)
                .transform(cornerTransform)
                .into(holder.appIcon);
    }

    @Override
    public AppDownloadHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_type_item_update, parent, false);
        return new AppDownloadHolder(view);
    }

    public void replaceItems(ArrayList<StoreLink> items) {
        apps.clear();
        apps.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }


    class AppDownloadHolder extends RecyclerView.ViewHolder {

        View downloadButton;
        TextView appName;
        ImageView appIcon;


        AppDownloadHolder(View itemView) {
            super(itemView);
            downloadButton = itemView.findViewById(R.id.cu_btn_download_app);
            appName = itemView.findViewById(R.id.cu_name_download_app);
            appIcon = itemView.findViewById(R.id.cu_img_download_app);

            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so after inserts or removals the
                    // listener gets the item this row shows now.
                    listener.onDownloadClick(apps.get(getAdapterPosition()), getAdapterPosition());
                }
            });
        }
    }

    public interface AppDownloadClickListener {
        void onDownloadClick(StoreLink app, int position);
    }
}
