/*
 * Lists media items for a product, each with an image, description and duration, locked or
 * unlocked by login state and the item's openType. For an item that has a file, binding builds its
 * encoded download URL. Binding then calls Downloader with the item id as token, the row holder's
 * listener and downloadDir as destination. Every status that listener receives resets the row to
 * its plain play-icon look. A tap on the row or on its play button goes to onItemClick. That
 * method opens the login screen, the plan screen or the media file, depending on login, openType
 * and whether the item has a file.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.activity.LoginOrRegisterActivity;
import com.evlerix.imi24.app.activity.ProductInfoActivity2;
import com.evlerix.imi24.app.activity.ProductPlanActivity;
import com.evlerix.imi24.app.model.MediaItem;
import com.evlerix.imi24.app.model.SearchResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;
import com.squareup.picasso.Picasso;

import ir.siaray.downloadmanagerplus.classes.Downloader;
import ir.siaray.downloadmanagerplus.interfaces.DownloadListener;
import androidx.appcompat.content.res.AppCompatResources;
import transform.RoundedCornerTransform;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The tinted play icon is made once and reused for every row.
 */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.DownloadViewHolder> {
    Drawable playIcon;
    private Activity activity;
    private ArrayList<MediaItem> items;
    public SecurePreferences downloader;

    private String baseUrl;
    RoundedCornerTransform imageTransform;
    String downloadDir;

    SearchResponse userPlan;

    double priceAmount;
    File downloadFolder;

    public DownloadAdapter(Activity activity, ArrayList<MediaItem> items, String downloadDirectory, SearchResponse userPlan, double priceAmount) {
        this.downloadDir = downloadDirectory;
        this.activity = activity;
        this.items = items;
        this.userPlan = userPlan;
        this.priceAmount = priceAmount;
        // The SecurePreferences got here is what every login check in this adapter reads.
        this.downloader = AppUtils.getOrCreateSettings(activity, downloader);
        this.baseUrl = AppUtils.getBaseUrl();

        this.imageTransform = new RoundedCornerTransform(((int) activity.getResources().getDimension(R.dimen.radius_corner)), 0);
        // The folder lies in the app's external files area under downloadDir and is created with
        // any missing parents.
        downloadFolder = new File(activity.getExternalFilesDir(downloadDir), "");
        if (!downloadFolder.exists()) {
            downloadFolder.mkdirs();
        }

        // The primary theme color tints the play icon so it matches the app theme.
        int themeColor = activity.getResources().getColor(R.color.colorPrimary);
        playIcon = AppUtils.tintDrawable(AppCompatResources.getDrawable(activity, R.drawable.ic_play), themeColor);
        AppUtils.tintDrawable(AppCompatResources.getDrawable(activity, R.drawable.ic_baseline_cloud_download_24), themeColor);

    }

    @Override
    public void onBindViewHolder(DownloadViewHolder holder, int position) {
        MediaItem downloadItem = items.get(position);

        String img = baseUrl + downloadItem.getImg();

        Picasso.get().load(img)
                .fit()
                .error(R.drawable.bg_not_load_image)
                .placeholder(R.drawable.bg_not_load_image)
                .centerCrop()
                .transform(imageTransform)
                .into(holder.image);

        holder.descriptionText.setText(downloadItem.getDesc());

        holder.timeText.setText(AppUtils.formatSeconds(downloadItem.getDuration()));
        String fileUrl = downloadItem.getFile();
        // A blank or missing file path means the item is not available for download, so it takes
        // the locked branch below.
        if (AppUtils.isNotBlank(fileUrl)) {

            String openType = downloadItem.getOpenType();

            // An item is unlocked when the user is logged in or its openType is anything but
            // SIGNUP; for example a logged-out user sees a FREE item unlocked and a SIGNUP item
            // locked.
            if (AppUtils.isLoggedIn(downloader) || !openType.equals(AppUtils.AccessType.SIGNUP.name())) {
                applyUnlockedState(holder);

            } else {
                applyLockedState(holder, downloadItem.getOpenType());
            }

            // The file path is percent-encoded, keeping its slashes, and appended to baseUrl.
            downloadItem.setDownloadUrl(baseUrl + Uri.encode(downloadItem.getFile(), "/"));
            // Runs on each bind with the item id as token and this holder's progressListener, so
            // status callbacks reach the row now showing the item; the file name comes from the
            // raw file path while the URL uses the encoded one.
            Downloader.getInstance(activity).setUrl(downloadItem.getDownloadUrl()).setListener(holder.progressListener).setToken(String.valueOf(downloadItem.getId())).setDestination(downloadDir, AppUtils.extractFileName(fileUrl)).setTitle(downloadItem.getDesc()).start();
            // Runs after the lock state, so the play icon is shown and the progress views are
            // hidden even when the item was just set locked.
            applyItemState(holder, downloadItem);


        } else {

            // Without a file the row is always drawn locked, with the register prompt only for a
            // logged-out user and a SIGNUP item.
            applyLockedState(holder,downloadItem.getOpenType());

        }

    }

    @Override
    public DownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.fragment_item_download, parent, false);
        return new DownloadViewHolder(view);
    }

    /**
     * Shows both not-free overlays and hides the play controls; registerText is set on both paths
     * so a recycled row does not keep a stale prompt.
     */
    private void applyLockedState(final DownloadViewHolder holder, final String openType) {
        if (!AppUtils.isLoggedIn(downloader) && openType.equals(AppUtils.AccessType.SIGNUP.name())) {
            holder.registerText.setVisibility(View.VISIBLE);
        } else {
            holder.registerText.setVisibility(View.GONE);
        }
        holder.notFreeImageFrame.setVisibility(View.VISIBLE);
        holder.notFreeItemFrame.setVisibility(View.VISIBLE);
        holder.playIconView.setVisibility(View.GONE);
        holder.playButtonFrame.setVisibility(View.GONE);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            holder.playButtonFrame.setVisibility(View.GONE);
            holder.playIconView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the overlays and the register prompt and shows the play controls.
     */
    private void applyUnlockedState(final DownloadViewHolder holder) {
        holder.notFreeImageFrame.setVisibility(View.GONE);
        holder.notFreeItemFrame.setVisibility(View.GONE);
        holder.playIconView.setVisibility(View.VISIBLE);
        holder.playButtonFrame.setVisibility(View.VISIBLE);
        holder.registerText.setVisibility(View.GONE);
        // Below API 21 the play frame and icon are hidden in every state, as the constructor,
        // applyLockedState and applyDownloadState also do, so binding never shows them there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            holder.playButtonFrame.setVisibility(View.GONE);
            holder.playIconView.setVisibility(View.GONE);
        }
    }

    /**
     * Delegates to applyDownloadState to draw the download-related views.
     */
    private void applyItemState(final DownloadViewHolder holder, MediaItem item) {

        applyDownloadState(holder);

    }

    /**
     * Hides the progress bar and percent text and puts the tinted play icon back.
     */
    private void applyDownloadState(final DownloadViewHolder holder) {

        holder.playIconView.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.GONE);
        holder.percentText.setVisibility(View.GONE);

        holder.playIconView.setImageDrawable(playIcon);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            holder.playButtonFrame.setVisibility(View.GONE);
            holder.playIconView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    class DownloadViewHolder extends RecyclerView.ViewHolder {
        private TextView descriptionText;
        private TextView timeText;
        private TextView registerText;
        private TextView percentText;
        private ProgressBar progressBar;
        private View itemLayout;
        private View playButtonFrame;
        private AppCompatImageView playIconView;
        private AppCompatImageView image;
        private FrameLayout notFreeImageFrame;
        private FrameLayout notFreeItemFrame;
        /**
         * One listener per holder, made in the constructor and handed to Downloader on every bind.
         */
        private DownloadListener progressListener;

        DownloadViewHolder(final View itemView) {
            super(itemView);
            this.descriptionText = (TextView) itemView.findViewById(R.id.fid_item_description);
            this.image = (AppCompatImageView) itemView.findViewById(R.id.fid_image_item_download);
            this.playIconView = (AppCompatImageView) itemView.findViewById(R.id.fid_image_play_download);
            this.timeText = (TextView) itemView.findViewById(R.id.fid_item_time_file);
            this.playButtonFrame = itemView.findViewById(R.id.fid_frame_click_btn_play);
            this.itemLayout = itemView.findViewById(R.id.fid_ll_all_item);
            this.notFreeImageFrame = (FrameLayout) itemView.findViewById(R.id.fid_view_image_not_free);
            this.notFreeItemFrame = (FrameLayout) itemView.findViewById(R.id.fid_view_item_not_free);

            this.percentText = (TextView) itemView.findViewById(R.id.fid_tv_percent_progress_download_file);
            this.progressBar = (ProgressBar) itemView.findViewById(R.id.fid_progress_download_file);
            this.registerText = (TextView) itemView.findViewById(R.id.fid_txt_register_and_view);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                playButtonFrame.setVisibility(View.GONE);
                playIconView.setVisibility(View.GONE);
            }

            /**
             * Play functionality onClick.
             */
            playButtonFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick();
                }
            });

            // The whole row and the play frame share one click path.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick();
                }
            });
            /**
             * Progress listener to show status of download and update UI for each item.
             */
            this.progressListener = new DownloadListener() {
                // Every callback ignores the percent and byte counts and just restores the play
                // icon.
                @Override
                public void onComplete(int totalBytes) {
                    resetPlayButton();
                }

                @Override
                public void onPending(int percent, int totalBytes, int downloadedBytes) {
                    resetPlayButton();
                }

                @Override
                public void onRunning(int percent, int totalBytes, int downloadedBytes, float speed) {
                    resetPlayButton();
                }

                @Override
                public void onPause(int percent, ir.siaray.downloadmanagerplus.enums.DownloadReason reason, int totalBytes, int downloadedBytes) {
                    resetPlayButton();
                }

                @Override
                public void onCancel(int totalBytes, int downloadedBytes) {
                    resetPlayButton();
                }

                @Override
                public void onFail(int percent, ir.siaray.downloadmanagerplus.enums.DownloadReason reason, int totalBytes, int downloadedBytes) {
                    resetPlayButton();
                }

            };
        }


        /**
         * Decision order: a logged-out user tapping a non-FREE item is sent to login with request
         * code 1003, after the static ProductInfoActivity2.reloadOnResume flag is set; otherwise
         * an item without a file opens ProductPlanActivity and an item with a file is opened
         * through AppUtils.openMediaFile.
         */
        private void onItemClick() {
            if (!AppUtils.isLoggedIn(downloader) && !items.get(getAdapterPosition()).getOpenType().equals(AppUtils.AccessType.FREE.name())) {
                Intent intent = new Intent(activity, LoginOrRegisterActivity.class);
                ProductInfoActivity2.reloadOnResume = true;
                activity.startActivityForResult(intent, 1003);
            } else {
                if (AppUtils.isNotEmpty(items) && !AppUtils.isNotBlank(items.get(getAdapterPosition()).getFile())
                ) {
                    Intent intent = new Intent(activity, ProductPlanActivity.class);
                    intent.putExtra("q37", (Serializable) items.get(getAdapterPosition()));
                    intent.putExtra("qq7", (Serializable) userPlan);
                    intent.putExtra("p11", priceAmount);
                    // Passes how many items are locked and still have no file.
                    intent.putExtra("pq14", countLockedItems());
                    activity.startActivity(intent);
                } else {
                    // Opening a file calls userPlan.getProduct(), so userPlan must not be null for an
                    // item that has a file.
                    AppUtils.openMediaFile(items.get(getAdapterPosition()), downloadDir, activity, userPlan.getProduct().getProductId(), new AppUtils.FileCallback() {});

                }


            }
        }

        /**
         * Sets the same views as applyDownloadState.
         */
        private void resetPlayButton() {
            playIconView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            percentText.setVisibility(View.GONE);
            playIconView.setImageDrawable(playIcon);
        }

        /**
         * Counts items whose openType is LOCK and whose file is blank; for items [LOCK without
         * file, LOCK with file, FREE without file] it returns 1.
         */
        public int countLockedItems() {
            int countLock = 0;
            for (int i = 0; i < items.size(); i++) {
                if (AppUtils.isNotEmpty(items) && AppUtils.AccessType.LOCK.name().equals(items.get(i).getOpenType()) && !AppUtils.isNotBlank(items.get(i).getFile())) {
                    countLock++;
                }
            }
            return countLock;
        }

    }

}
