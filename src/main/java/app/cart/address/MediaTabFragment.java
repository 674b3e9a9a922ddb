/*
 * Shows a product's voice and video media in two vertical lists, each inside a card that is shown
 * only when its list has items. Everything displayed comes from the hosting ProductInfoActivity2:
 * productInfo, its voices and videos, and finalPrice, all read in onCreateView. onResume asks both
 * adapters to redraw every row.
 */
package app.cart.address;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DownloadAdapter;
import com.evlerix.imi24.app.activity.ProductInfoActivity2;
import com.evlerix.imi24.app.model.MediaItem;
import com.evlerix.imi24.app.model.SearchResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import java.util.ArrayList;

public class MediaTabFragment extends CartCallbackFragment {


    SearchResponse productInfo;
    /**
     * Copied from the activity's finalPrice and passed to both DownloadAdapter instances.
     */
    double ratioValue;

    CardView videoCard, voiceCard;

    ArrayList<MediaItem> voiceList = new ArrayList<>();
    ArrayList<MediaItem> videoList = new ArrayList<>();

    RecyclerView voiceRecycler, videoRecycler;

    private ProductInfoActivity2 productActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Any Activity host other than ProductInfoActivity2 makes this cast throw
        // ClassCastException.
        if (context instanceof Activity) {
            this.productActivity = (ProductInfoActivity2) context;
        }

    }


    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Covers the case where onAttach received a context that is not an Activity.
        if (productActivity == null)
            productActivity = (ProductInfoActivity2) getActivity();
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // These lists must be set before bindViews, because bindViews decides card visibility from
        // them.
        voiceList = productActivity.productInfo.getProduct().getVoices();
        videoList = productActivity.productInfo.getProduct().getVideos();
        productInfo = productActivity.productInfo;
        ratioValue = productActivity.finalPrice;
        View view = inflater.inflate(R.layout.fragment_tab_download, container, false);
        // bindViews assigns both recyclers, so it must run before setupRecyclers.
        bindViews(view, getContext());
        setupRecyclers(view, getContext());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both null checks cover a resume before the views are bound or the adapters are set.
        if (voiceRecycler != null && voiceRecycler.getAdapter() != null)
            voiceRecycler.getAdapter().notifyDataSetChanged();
        if (videoRecycler != null && videoRecycler.getAdapter() != null)
            videoRecycler.getAdapter().notifyDataSetChanged();
    }

    private void setupRecyclers(View view, Context context) {
        // Each adapter gets the same product and price but a different media type string, which is
        // what tells the voice list from the video list.
        voiceRecycler.setAdapter(new DownloadAdapter(productActivity, voiceList, AppUtils.MediaType.VOICE.getString(), productInfo, ratioValue));
        LinearLayoutManager verticalLayoutManager
                = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        // Each recycler gets its own LinearLayoutManager, since one manager cannot be attached to
        // two RecyclerViews.
        voiceRecycler.setHasFixedSize(true);
        voiceRecycler.setLayoutManager(verticalLayoutManager);
        videoRecycler.setAdapter(new DownloadAdapter(productActivity, videoList, AppUtils.MediaType.VIDEO.getString(), productInfo, ratioValue));
        LinearLayoutManager verticalLayoutManager2
                = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        videoRecycler.setHasFixedSize(true);
        videoRecycler.setLayoutManager(verticalLayoutManager2);
    }

    private void bindViews(View view, Context context) {
        settings = AppUtils.getOrCreateSettings(getContext(), settings);
        voiceRecycler = view.findViewById(R.id.ts_recyclerView_voice);
        videoRecycler = view.findViewById(R.id.ts_recyclerView_video);
        videoCard = view.findViewById(R.id.ts_card_view_video);
        voiceCard = view.findViewById(R.id.ts_card_view_voice);
        voiceCard.setVisibility(View.GONE);
        videoCard.setVisibility(View.GONE);
        // Visibility follows AppUtils.isNotEmpty on each list, and the two cards are decided
        // independently.
        if (AppUtils.isNotEmpty(voiceList))
            voiceCard.setVisibility(View.VISIBLE);
        else voiceCard.setVisibility(View.GONE);

        if (AppUtils.isNotEmpty(videoList))
            videoCard.setVisibility(View.VISIBLE);
        else videoCard.setVisibility(View.GONE);

    }
}
