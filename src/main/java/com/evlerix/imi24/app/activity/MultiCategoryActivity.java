/*
 * Shows one level of a category tree received through intent extras and moves down it. A category
 * with children opens another instance of this activity holding those children, and a leaf opens
 * MainActivity with that category. Each instance that navigates is recorded in the static
 * MainActivity.multiCategoryActivities list under its categoryId and removed again on back. When
 * the featureFlag value read from the stored "q67" setting is false and the "p01" extra is true,
 * back requires a second press within 2 seconds and then calls finishAffinity. onResume shows a
 * pending push-message dialog.
 */
package com.evlerix.imi24.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryAdapter;
import com.evlerix.imi24.app.model.BannerItem;
import com.evlerix.imi24.app.model.MenuCategory;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.ApplicationIndividual;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;

import java.io.Serializable;
import java.util.ArrayList;

public class MultiCategoryActivity extends StatusBarBaseActivity implements CategoryAdapter.OnCategoryClickListener {
    private FrameLayout loadingFrame;
    public ProgressBar progressSpinner;
    private ArrayList<MenuCategory> categories = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * A value of -1 means none. Any other value is forwarded unchanged to child screens and
     * MainActivity, and makes init open the first category at once.
     */
    int selectedIndex = -1;
    AppCompatImageView backButton;
    /**
     * Read from extra "q15", defaulting to 10000 when the key is absent, and passed on unchanged
     * to the next screen.
     */
    private int maxItems;
    public Boolean shouldReload = false;
    public String title= "";
    /**
     * Id of the category last opened from this screen. It is the key used when this instance is
     * added to, or removed from, MainActivity.multiCategoryActivities.
     */
    public int categoryId = 0;
    public boolean showBackHint;
    private ArrayList<BannerItem> adItems;
    private void setupBackButton() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void init() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing "q23" extra yields null, which is replaced with an empty list just below.
            categories = bundle.getParcelableArrayList("q23");
            selectedIndex = bundle.getInt("m1", -1);
            shouldReload = bundle.getBoolean("q24", false);
            showBackHint = bundle.getBoolean("p01", false);
            adItems = (ArrayList<BannerItem>) bundle.getSerializable("imads");
            maxItems = bundle.getInt("q15", 10000);
        }
        if (categories == null) {
            categories = new ArrayList<>();
        }

        featureFlag = AppUtils.toBoolean(settings.getSecureString(SecurePreferences.PrefScope.SETTING,
                "q67",
                "false"));
        setupHomeToolbar(getString(R.string.app_name), true);
        recyclerView = (RecyclerView) findViewById(R.id.amc_recycle_view_multi_category);
        backButton = (AppCompatImageView) findViewById(R.id.action_bar_img_right);
        loadingFrame = (FrameLayout) findViewById(R.id.frame_progress);
        progressSpinner = (ProgressBar) findViewById(R.id.progress);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new CategoryAdapter(this, categories, this, null));
        // The loader is hidden only when categories exist. With selectedIndex set, the first
        // category is opened immediately, and since selectedIndex is forwarded, each child screen
        // does the same until a leaf opens MainActivity.
        if (AppUtils.isNotEmpty(categories)) {
            AppUtils.hideViews(this, loadingFrame, progressSpinner);
            if (selectedIndex != -1){
                onCategoryClicked(categories.get(0), 0);
            }
        }
    }

    /**
     * Builds a back key-down event and sends it through onKeyDown so the double-press rule
     * applies. The event's down time comes from the view's drawing time.
     */
    public void ClickOnBack(View view) {
        onKeyDown(4, new KeyEvent(SystemClock.uptimeMillis(), view.getDrawingTime(), KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1));
    }

    @Override
    public void onCategoryClicked(MenuCategory category, int position) {
        if (category.getChildren() != null && AppUtils.isNotEmpty(category.getChildren())) {
            Intent i = new Intent(this, MultiCategoryActivity.class);
            i.putExtra("q23", category.getChildren());
            i.putExtra("m1", selectedIndex);
            i.putExtra("imads", adItems);
            i.putExtra("q15", maxItems);
            title = category.getName();
            categoryId = category.getId();
            // In this branch the shared list is also recreated when shouldReload is set, which
            // drops every recorded instance.
            if (!AppUtils.isNotEmpty(MainActivity.multiCategoryActivities) || shouldReload) {
                MainActivity.multiCategoryActivities = new ArrayList<>();
            }
            // Iterates backward so that removing an entry does not skip the next index. Earlier
            // entries with the same categoryId are removed, so each id appears once after this
            // instance is added.
            for (int index = MainActivity.multiCategoryActivities.size() - 1; index >= 0; index--) {
                if (MainActivity.multiCategoryActivities.get(index).categoryId == categoryId) {
                    MainActivity.multiCategoryActivities.remove(index);
                }
            }
            MainActivity.multiCategoryActivities.add(this);
            startActivity(i);
        } else {
            // For a leaf, MainActivity receives the category itself as a Serializable under "q23".
            Intent i = new Intent(this, MainActivity.class);
            i.putExtra("m1", selectedIndex);
            i.putExtra("q23", (Serializable) category);
            i.putExtra("imads", adItems);
            i.putExtra("q15", maxItems);
            title = category.getName();
            categoryId = category.getId();
            if (!AppUtils.isNotEmpty(MainActivity.multiCategoryActivities)) {
                MainActivity.multiCategoryActivities = new ArrayList<>();
            }
            for (int index = MainActivity.multiCategoryActivities.size() - 1; index >= 0; index--) {
                if (MainActivity.multiCategoryActivities.get(index).categoryId == categoryId) {
                    MainActivity.multiCategoryActivities.remove(index);
                }
            }
            MainActivity.multiCategoryActivities.add(this);
            startActivity(i);
        }
    }

    @Override
    public void onBackPressed() {
        // Stores "q21" as true before the activity finishes.
        settings.putSecureString(SecurePreferences.PrefScope.SETTING,
                "q21", Boolean.toString(true));
        super.onBackPressed();
        // Removes this screen's categoryId entries from the shared list when it has any. Both
        // branches then trigger the double-press back check under the same condition.
        if (AppUtils.isNotEmpty(MainActivity.multiCategoryActivities)) {
            for (int index = MainActivity.multiCategoryActivities.size() - 1; index >= 0; index--) {
                if (MainActivity.multiCategoryActivities.get(index).categoryId == categoryId) {
                    MainActivity.multiCategoryActivities.remove(index);
                }
            }
            if (!featureFlag && showBackHint) {
                ClickOnBack(backButton);
            }
        }else{
            if (!featureFlag && showBackHint) {
                ClickOnBack(backButton);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_category);
        init();
        setupBackButton();
    }

    public long lastBackPressTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!featureFlag && showBackHint) {
                // The down time of this press is compared with the event time stored from the last
                // prompted press. For example, a prompt at 10000 ms followed by a press at 11500
                // ms gives a gap of 1500 ms, which is under 2000, so finishAffinity runs. A press
                // at 12500 ms instead prompts again and becomes the new reference.
                if (event.getDownTime() - lastBackPressTime < 2000L ||
                        featureFlag) {
                    finishAffinity();
                } else {
                    AppUtils.showSnackbar(this, getString(R.string.doubleClick), 0);
                    lastBackPressTime = event.getEventTime();
                }
            } else {
                // When the double-press rule is off, back falls through to onBackPressed, and the
                // key event is consumed either way.
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dialog appears only when a push message is pending and hasNewMessage is false.
        if (ApplicationIndividual.pushMessage != null && !ApplicationIndividual.hasNewMessage) {
            showNotificationDialog();
        }
    }
}
