/*
 * Lists photo galleries fetched from the server in a pull-to-refresh list. loadGalleries builds an
 * encrypted page request and hands the reply to GalleryResponseCallback, which decrypts it, fills
 * the items and itemMetas lists shared with the adapter, and updates the loading flag, the hasMore
 * flag and the empty state. On a failed call, the callback offers a no-connection dialog whose
 * RetryListener calls loadGalleries again. The loading flag set here is what the pull widget polls
 * through isLoading, and it is cleared only by the callback.
 */
package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.GalleryAdapter;
import api.ApiClient;
import retrofit2.Call;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.daimajia.slider.library.SliderLayout;
import com.evlerix.imi24.app.ImageSlider.FullScreenViewActivity;
import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.Category2;
import com.evlerix.imi24.app.model.GalleryResponse;
import com.evlerix.imi24.app.model.HomeBanner;
import com.evlerix.imi24.app.model.PageListRequest;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.Imi24ProgressPullLoad;
import com.evlerix.indiv.hardgees.R;
import com.srx.widget.PullToLoadView;

import crypto.AesCipher;
import crypto.CipherSession;

import java.util.ArrayList;

public class GalleryActivity extends StatusBarBaseActivity implements GalleryAdapter.GalleryActionListener, slider.BaseInfoWindow.OnInfoClickListener {

    PullToLoadView recyclerLayout;

    /**
     * Read once in setupPullCallback to enable load-more; the callback sets it to false when a
     * page comes back with no galleries.
     */
    boolean hasMore=true;
    /**
     * Set to true just before a request is enqueued and back to false in the callback, so the pull
     * widget does not start overlapping loads.
     */
    boolean loading=false;

    View frameProgress;
    int page=1;

    ArrayList<Category2> items;
    ArrayList<HomeBanner> itemMetas;

    /**
     * Null until the first successful response is parsed; onInfoClick reads it.
     */
    GalleryResponse pageResponse;

    private View containerView;
    private Imi24ProgressPullLoad progressView;

    /**
     * Lets the first refresh event pass without loading; see onRefresh.
     */
    private Boolean retried=false;

    private void init(){

        AppUtils.getBaseUrl();

        frameProgress     =    findViewById(R.id.frame_progress);
        //ui handling
        recyclerLayout = findViewById(R.id.pullToLoadView);

        progressView = (Imi24ProgressPullLoad) findViewById(R.id.lec_all);
        progressView.bindViews();
        progressView.setImi24OtherView(recyclerLayout);
        containerView = findViewById(R.id.cma_main);


        SliderLayout mSlider = findViewById(R.id.ag_slider);
        TextView mTxTitleSlider = findViewById(R.id.ag_tx_title_slider);

        items=new ArrayList<>();
        itemMetas=new ArrayList<>();


        // The overlay is hidden first, and loadGalleries shows it again while the request runs.
        AppUtils.hideAndCheckShown(frameProgress);

        loadGalleries(GalleryActivity.this);

    }

    final void loadGalleries(final Context context){
        // Settings are refreshed on every call because the request model is built from them.
        settings= AppUtils.getOrCreateSettings(context, settings);


        recyclerLayout.getRecyclerView().showShimmerAdapter();
        showLoadingState();
        AppUtils.showViewWithClick(frameProgress);

        String api_key="";

        Call<String> galleryCall;
        ApiClient api_client;
        // If building the cipher or decrypting the key throws, cipher stays null and api_key stays
        // empty, and the session is still created with that cipher.
        AesCipher cipher=null;
        try{
            cipher =new AesCipher();
            cipher.setKey("2lQ42K6n6yd7jSK5");
            cipher.decrypt("rb/RaA==\n");
            cipher.decrypt("5A==\n");
            api_key= cipher.decrypt("rLHKUFrcfn8MGIgf161FdEw=\n");
        }catch (Exception e){
            e.printStackTrace();
        }
        // One session serves both encryptions here and the reply decryption in the callback, so
        // its current key must be set before each use.
        CipherSession session=new CipherSession(cipher);

        // A new key is generated for each request; the callback receives it so the encrypted reply
        // can be decoded with the same key.
        String temp_key=AppUtils.generateKey(context);


        PageListRequest sendModel = new PageListRequest(settings);
        // The page number is the only paging input sent; it is reset to 1 on refresh.
        sendModel.setPage(page);

        String jObject = AppUtils.createGson().toJson(sendModel);

        // the payload is encrypted with a per-request key, which is sent encrypted with a fixed key
        session.setKey(temp_key);
        // The request JSON is encrypted with the per-request key and Base64-encoded with NO_WRAP
        // so the string has no line breaks.
        String first_data=android.util.Base64.encodeToString(session.encrypt(jObject), Base64.NO_WRAP);


        // Switching the key here leaves the session on this fixed key, which is why the callback
        // sets temp_key again before decrypting.
        session.setKey("XDdQ5PeHI1JXhMkPPLyPcTrEhVa4ceme");
        String ky=android.util.Base64.encodeToString(session.encrypt(temp_key), Base64.NO_WRAP);

        // The order is fixed: the encrypted payload first, then the encrypted per-request key.
        ArrayList<String> enc_args=new ArrayList<>();
        enc_args.add(first_data);
        enc_args.add(ky);

        ApiRequest mApiRequest=new ApiRequest(context);
        mApiRequest.setData(enc_args);

        AppUtils.createGson().toJson(mApiRequest);


        api_client=new ApiClient(AppUtils.getApiUrl());

        galleryCall=api_client.getService().getGallery(api_key,mApiRequest);

        loading=true;
        // The callback holds the session and temp_key because the session's key is changed again
        // before the reply arrives.
        galleryCall.enqueue(new GalleryResponseCallback(this, session, temp_key, context));
    }
    private void setupPullCallback(){
        // Evaluated once here; later changes to hasMore do not call this again.
        recyclerLayout.isLoadMoreEnabled(hasMore);

        ShimmerRecyclerView recycler=recyclerLayout.getRecyclerView();

        // The adapter gets the same list objects the callback clears and refills, so
        // notifyDataSetChanged is enough to show a new page.
        GalleryAdapter adapter=new GalleryAdapter(GalleryActivity.this, items, itemMetas,this);

        recycler.setAdapter(adapter);


        recycler.setDemoLayoutReference(R.layout.layout_shimmer_gallery);


        final LinearLayoutManager layoutManager = new LinearLayoutManager(GalleryActivity.this, LinearLayoutManager.VERTICAL, false);
        recycler.setHasFixedSize(false);
        recycler.showShimmerAdapter();
        recycler.setLayoutManager(layoutManager);
        recyclerLayout.setPullCallback(new com.srx.widget.PullCallback() {
            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public void onRefresh() {
                // The first refresh event only ends the refresh animation after 200 ms, without
                // loading; the first page was already requested by init. Later refreshes reload.
                if(!retried){
                    retried=true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recyclerLayout.setComplete();
                        }
                    }, 200);
                    return;
                }

                if(AppUtils.isNetworkAvailable(GalleryActivity.this)){
                    // A refresh restarts from page 1 with an emptied adapter and the shimmer
                    // showing until the reply arrives.
                    hasMore=true;
                    GalleryAdapter adapter = ((GalleryAdapter)recyclerLayout.getRecyclerView().getActualAdapter());
                    adapter.clearItems();

                    recyclerLayout.getRecyclerView().showShimmerAdapter();

                    AppUtils.showViewWithClick(frameProgress);
                    recyclerLayout.getRecyclerView().getActualAdapter().notifyDataSetChanged();
                    page=1;
                    loadGalleries(GalleryActivity.this);
                }else {
                    // With no network, the error panel's button calls initLoad, which starts the
                    // pull widget's load again, and the refresh spinner is stopped after 300 ms.
                    showErrorState(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            recyclerLayout.initLoad();
                        }
                    });
                    AppUtils.showSnackbar(GalleryActivity.this, getString(R.string.error_in_connection), -1);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recyclerLayout.setComplete();
                        }
                    }, 300);

                }

            }


            @Override
            public void onLoadMore() {
                // Requests again with the current page value.
                loadGalleries(GalleryActivity.this);
            }

            @Override
            public boolean hasLoadedAllItems() {
                // Always true, so the widget treats the list as fully loaded whatever hasMore
                // says.
                return true;
            }
        });


    }


    /**
     * The list view becomes the visible view on a transparent background, replacing any error or
     * empty panel.
     */
    private void showLoadingState(){
        containerView.setBackgroundColor(getResources().getColor(R.color.transparent));
        progressView.showOtherView();
    }
    /**
     * Package-visible so the response callback can call it when the first page has no galleries;
     * the animation and button are hidden because there is nothing to retry.
     */
    final void showEmptyState(){
        recyclerLayout.getRecyclerView().hideShimmerAdapter();
        progressView.setImi24Title(getString(R.string.there_is_no_challenge));
        progressView.setImi24Text("");
        progressView.getImi24LottieAnimationView().setVisibility(View.GONE);
        progressView.getImi24Button().setVisibility(View.GONE);
        containerView.setBackgroundColor(getResources().getColor(R.color.lec_no_connection));
        progressView.showProgress();
    }
    /**
     * The error panel shows the connection-failure texts, an animation and a button that runs the
     * given listener.
     */
    private void showErrorState(View.OnClickListener onClickListener){

        recyclerLayout.getRecyclerView().hideShimmerAdapter();
        progressView.setImi24Title(getString(R.string.error_in_connection));
        progressView.setImi24Text(getString(R.string.error_in_connection_check_your_connection));
        progressView.getImi24LottieAnimationView().setVisibility(View.VISIBLE);
        progressView.setAnimImi24LottieAnimationView("first_data/f8");
        progressView.getImi24Button().setVisibility(View.VISIBLE);
        progressView.getImi24Button().setOnClickListener(onClickListener);
        containerView.setBackgroundColor(getResources().getColor(R.color.lec_no_connection));
        progressView.showProgress();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        // Settings are loaded before init so the first request built in loadGalleries has them.
        settings= AppUtils.getOrCreateSettings(GalleryActivity.this, settings);

        setupHomeToolbar(getString(R.string.app_name),false);

        init();

        // The adapter is attached after init has enqueued the first request; the callback is
        // delivered later on the main thread, so the adapter exists by the time it calls
        // notifyDataSetChanged.
        setupPullCallback();

    }


    @Override
    public void onInfoClick(slider.BaseInfoWindow item) {
        Intent intent = new Intent(GalleryActivity.this, FullScreenViewActivity.class);
        intent.putExtra("g1", item.getBundle().getInt("g1", 0));
        intent.putExtra("g2", pageResponse.getLastPhotos());
        startActivity(intent);
    }
}
