package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.CategoryPageRequest;
import com.evlerix.imi24.app.model.HomeBanner;
import com.evlerix.imi24.app.model.PhotoResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import java.util.ArrayList;

import api.ApiClient;
import app.adapter.GalleryAdapter2;
import crypto.AesCipher;
import crypto.CipherSession;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The photos of one gallery ("p04"), page by page as the list reaches its end.
 */
public class GalleryInfoItemActivity extends StatusBarBaseActivity implements GalleryAdapter2.GalleryClickListener {
    RecyclerView photoList;
    ArrayList<HomeBanner> photos = new ArrayList<>();
    int galleryId;
    int page = 1;
    boolean loading = false, hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_info_item);
        setupHomeToolbar(getString(R.string.gallery), false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) galleryId = bundle.getInt("p04");
        photoList = findViewById(R.id.agii_rv_photos);
        photoList.setLayoutManager(new GridLayoutManager(this, 2));
        photoList.setAdapter(new GalleryAdapter2(this, photos, this));
        photoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!loading && hasMore && !recyclerView.canScrollVertically(1))
                    loadPhotos(GalleryInfoItemActivity.this);
            }
        });
        loadPhotos(this);
    }

    final void loadPhotos(final Context context) {
        settings = AppUtils.getOrCreateSettings(context, settings);
        AppUtils.showLoading(context, progressFrame, progressBar);
        String path = "";
        AesCipher cipher = null;
        try {
            cipher = new AesCipher();
            cipher.setKey("2lQ42K6n6yd7jSK5");
            path = cipher.decrypt("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        final CipherSession session = new CipherSession(cipher);
        final String key = AppUtils.generateKey(context);
        CategoryPageRequest request = new CategoryPageRequest(settings);
        request.setCategoryId(galleryId);
        request.setPage(page);
        // the page request is encrypted with a fresh key, which goes along encrypted with the fixed key
        session.setKey(key);
        String data = Base64.encodeToString(session.encrypt(AppUtils.createGson().toJson(request)), Base64.NO_WRAP);
        session.setKey("XDdQ5PeHI1JXhMkPPLyPcTrEhVa4ceme");
        String encryptedKey = Base64.encodeToString(session.encrypt(key), Base64.NO_WRAP);
        ArrayList<String> list = new ArrayList<>();
        list.add(data);
        list.add(encryptedKey);
        ApiRequest apiRequest = new ApiRequest(context);
        apiRequest.setData(list);
        loading = true;
        new ApiClient(AppUtils.getApiUrl()).getService().post(path, apiRequest).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!ViewCompat.isAttachedToWindow(photoList)) return;
                loading = false;
                AppUtils.hideViews(context, progressFrame, progressBar);
                if (!response.isSuccessful()) {
                    AppUtils.handleApiError(context, response.code(), Boolean.FALSE);
                    return;
                }
                String body = response.body();
                session.setKey(key);
                try {
                    body = new String(session.decrypt(body), "utf-8");
                } catch (Exception ignored) {
                }
                PhotoResponse res;
                try {
                    res = AppUtils.createGson().fromJson(body, PhotoResponse.class);
                } catch (Exception e) {
                    AppUtils.showErrorToast(context);
                    return;
                }
                if (res.getStatus() != null && res.getStatus() && res.getPhotos() != null) {
                    if (res.getPhotos().size() == 0) hasMore = false;
                    photos.addAll(res.getPhotos());
                    photoList.getAdapter().notifyDataSetChanged();
                    page++;
                } else if (AppUtils.isNotBlank(res.getMessage())) {
                    Toast.makeText(context, res.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    AppUtils.handleApiError(context, response.code(), Boolean.TRUE);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (!ViewCompat.isAttachedToWindow(photoList)) return;
                loading = false;
                AppUtils.hideViews(context, progressFrame, progressBar);
                final AppUtils.NoConnectionDialog dialog = new AppUtils.NoConnectionDialog(context, getString(R.string.no_connection_to_net), true, false, Boolean.TRUE);
                dialog.setRetryClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadPhotos(context);
                        dialog.getDialog().dismiss();
                    }
                });
            }
        });
    }
}
