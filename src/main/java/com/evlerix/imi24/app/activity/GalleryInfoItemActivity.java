/*
 * Shows the photos of the gallery passed as "p04" in a two-column grid fed by PagedListActivity.
 * Each request names the gallery as a category id along with the base class's current page. Each
 * reply's photos are appended to the list the adapter shares.
 */
package com.evlerix.imi24.app.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.CategoryPageRequest;
import com.evlerix.imi24.app.model.HomeBanner;
import com.evlerix.imi24.app.model.PhotoResponse;
import com.evlerix.indiv.hardgees.R;

import java.util.ArrayList;

import app.adapter.GalleryAdapter2;

/**
 * The photos of one gallery ("p04"), page by page as the list reaches its end.
 */
public class GalleryInfoItemActivity extends PagedListActivity<PhotoResponse> implements GalleryAdapter2.GalleryClickListener {
    RecyclerView photoList;
    ArrayList<HomeBanner> photos = new ArrayList<>();
    /**
     * Stays 0 when the intent carries no extras.
     */
    int galleryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_info_item);
        setupHomeToolbar(getString(R.string.gallery), false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) galleryId = bundle.getInt("p04");
        photoList = findViewById(R.id.agii_rv_photos);
        photoList.setLayoutManager(new GridLayoutManager(this, 2));
        loadPages(photoList, new GalleryAdapter2(this, photos, this), PhotoResponse.class);
    }

    @Override
    Object pageRequest() {
        CategoryPageRequest request = new CategoryPageRequest(settings);
        request.setCategoryId(galleryId);
        request.setPage(page);
        return request;
    }

    @Override
    boolean showPage(PhotoResponse res) {
        // The null check comes first because getStatus gives an object that ! would unbox. A null
        // or false status, or a missing list, returns false.
        if (res.getStatus() == null || !res.getStatus() || res.getPhotos() == null) return false;
        // An empty page stops further requests by clearing hasMore.
        if (res.getPhotos().size() == 0) hasMore = false;
        photos.addAll(res.getPhotos());
        photoList.getAdapter().notifyDataSetChanged();
        return true;
    }

    @Override
    String message(PhotoResponse res) {
        return res.getMessage();
    }
}
