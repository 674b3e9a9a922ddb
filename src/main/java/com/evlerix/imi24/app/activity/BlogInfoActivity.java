/*
 * Shows one blog post. On creation it reads the post id from the launching intent, sizes the image
 * slider from the stored screen width, hides the content and calls fetchBlog. fetchBlog encrypts a
 * request and enqueues it with a BlogLoadCallback, which decrypts the reply, stores it in
 * blogResponse and calls showBlog back on this activity. showBlog fills the text views, formats
 * the date by the stored language setting and adds one slide per media item. Each slide's click
 * opens either a full-screen image viewer or a video player. The callback also uses progressFrame
 * and progressSpinner to tell whether the screen is still attached.
 */
package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.evlerix.imi24.app.ImageSlider.FullScreenViewActivity;
import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.BlogDetailResponse;
import com.evlerix.imi24.app.model.BlogRequest;
import com.evlerix.imi24.app.model.Blog;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;
import crypto.AesCipher;
import crypto.CipherSession;
import api.ApiClient;
import slider.BaseInfoWindow;
import ui.info.MarkerInfoView;
import com.daimajia.slider.library.Transformers.BaseTransformer;
import calendar.PersianCalendar;

import java.util.ArrayList;
import java.util.GregorianCalendar;

public class BlogInfoActivity extends StatusBarBaseActivity implements BaseInfoWindow.OnInfoClickListener {


    TextView descriptionText;
    TextView dateText;
    TextView writerName;
    TextView titleText;
    private SliderLayout slider;
    LinearLayout contentLayout;
    private float imageSpacing;
    private int screenWidth;
    /**
     * Stays -1 when the intent has no "q38" extra, and is then sent to the server unchanged.
     */
    public int blogId = -1;

    private GregorianCalendar calendar;
    private PersianCalendar persianCalendar;
    ProgressBar progressSpinner;

    TextView categoryText;
    String imageBaseUrl;
    BlogDetailResponse blogResponse;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_info);
        init();

    }

    private void init() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int productId = bundle.getInt("q0", -1);
            blogId = bundle.getInt("q38", -1);
        }
        AppUtils.getOrCreateSettings(this, null);
        imageSpacing = getResources().getDimension(R.dimen.fsp_card_view_image_single_product);
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(this);
        // Falls back to 125 when no "width" value has been stored.
        screenWidth = preferences.getInt("width", 125);

        calendar = new GregorianCalendar();
        persianCalendar = new PersianCalendar();

        String language = preferences.getString("q22", "fa");

        progressSpinner = findViewById(R.id.progress);
        ProgressBar progressBarView = findViewById(R.id.progress_view);

        progressFrame = findViewById(R.id.frame_progress);

        writerName = findViewById(R.id.abi_tv_name_writer);
        dateText = findViewById(R.id.abi_tv_date_blog);
        titleText = findViewById(R.id.abi_tv_title_blog);
        descriptionText = findViewById(R.id.abi_tv_description_blog);
        slider = findViewById(R.id.abi_slider_blog);
        categoryText = findViewById(R.id.abi_tv_name_category);

        contentLayout = findViewById(R.id.abi_all_item_click);

        // Kept hidden until showBlog makes it visible, so the empty views never appear while
        // loading.
        contentLayout.setVisibility(View.GONE);

        // The slider is square, with each side equal to the screen width minus twice the spacing.
        // The spacing is truncated before doubling, so a width of 1080 and a spacing of 24.6 give
        // 1080 - 48 = 1032 pixels.
        slider.getLayoutParams().height = (screenWidth - ((int)imageSpacing * 2));
        slider.getLayoutParams().width = (screenWidth - ((int)imageSpacing * 2));

        AppUtils.setEmptyClickListener(progressFrame);

        AppUtils.hideViews(this, progressFrame, progressSpinner);

        fetchBlog(this, blogId);
    }

    

    
    /**
     * Builds a two-layer request. The BlogRequest JSON is encrypted under a fresh key from
     * AppUtils.generateKey, and that key is itself encrypted under a fixed key. Both results are
     * Base64-encoded without line wrapping. The session and the fresh key go to the callback,
     * since the reply is decrypted with that same key.
     */
    final void fetchBlog(Context context, int blogId)
    {
        // Created on first use because BlogRequest is built from these settings.
        if (settings == null)
            settings = new SecurePreferences(context);

        AppUtils.showLoading(context, progressFrame, progressSpinner);

        String url = "";

        AesCipher aesCipher = null;
        // If the cipher setup throws, the stack trace is printed and url keeps its initial value.
        try {
            aesCipher = new AesCipher();
            aesCipher.setKey("AES_KEY_PLACEHOLDER");

            // The decrypted text becomes the request path passed to request(url, ...).
            url = aesCipher.decrypt("qbzRa4kMi49IIA==\n");
            aesCipher.decrypt("rb/RaA==\n");
            aesCipher.decrypt("5A==\n");


        } catch (Exception e) {
            e.printStackTrace();
        }

        CipherSession cipherSession = new CipherSession(aesCipher);

        String sessionKey = AppUtils.generateKey(context);
        BlogRequest request = new BlogRequest(settings);
        request.setBlogId(blogId);
        String authenticationData = AppUtils.createGson().toJson(request);

        // Order matters here: the payload is encrypted under the fresh key before the session
        // switches to the fixed key. The session is left holding the fixed key, so the callback
        // must set the fresh key again.
        cipherSession.setKey(sessionKey);
        byte[] data = cipherSession.encrypt(authenticationData);
        String value = Base64.encodeToString(data, Base64.NO_WRAP);

        cipherSession.setKey("SESSION_KEY_PLACEHOLDER");
        byte[] encryptedKey = cipherSession.encrypt(sessionKey);
        String keyData = Base64.encodeToString(encryptedKey, Base64.NO_WRAP);

        // The list holds the encrypted payload at index 0 and the wrapped key at index 1.
        ArrayList<String> encryptedData = new ArrayList<>();
        encryptedData.add(value);
        encryptedData.add(keyData);

        ApiRequest encryptedApiRequest = new ApiRequest(context);
        encryptedApiRequest.setData(encryptedData);

        String apiKey = AppUtils.createGson().toJson(encryptedApiRequest);

        // Runs asynchronously. The result reaches BlogLoadCallback, which gets this activity, the
        // session and the plain session key.
        new ApiClient(AppUtils.getApiUrl()).getService().request(url, encryptedApiRequest).enqueue(new BlogLoadCallback(this, context, cipherSession, sessionKey,blogId));

    }

    /**
     * Called only from BlogLoadCallback, and only after the server reports a true status.
     */
    final void showBlog(Blog blog)
    {
        contentLayout.setVisibility(View.VISIBLE);

        imageBaseUrl = AppUtils.getBaseUrl();

        // The writer is shown as the first name, a space, then the last name.
        writerName.setText(blog.getCreator().getFirstName() + " " + blog.getCreator().getLastName());
        titleText.setText(blog.getTitle());

        // From API 24 the flag-taking overload is used; older versions fall back to the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            descriptionText.setText(Html.fromHtml(blog.getDescription(), Html.FROM_HTML_MODE_COMPACT));

        } else {
            descriptionText.setText(Html.fromHtml(blog.getDescription()));

        }

        categoryText.setText(String.format(getString(R.string.category), blog.getBlogCategory().getTitle()));

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(this);

        String myLanguage = preferences.getString("q22", "fa");

        // The language setting defaults to "fa", which gives a Persian calendar date, while "en"
        // gives a Gregorian date formatted by AppUtils. Any other value leaves dateText unchanged.
        if (myLanguage.equals("fa")) {
            persianCalendar.setTimeInMillis(blog.getCreatedAt().getTime());
            String mPerCal = persianCalendar.getFormattedDate();
            dateText.setText(mPerCal);

        } else if (myLanguage.equals("en")) {
            calendar.setTimeInMillis(blog.getCreatedAt().getTime());
            String mGregCal = AppUtils.formatCalendarDate(calendar);
            dateText.setText(mGregCal);
        }


        // Adds one slide per media entry. The index is copied into a final variable so the click
        // listener below can read it.
        for (int i = 0; i < blog.getImg().size(); i++){
            BaseInfoWindow textSliderView = new MarkerInfoView(this);
            final int index = i;
            // configure the slide
            textSliderView
                    .description("")
                    .image(imageBaseUrl + blog.getImg().get(i).getImg())
                    .setScaleType(BaseInfoWindow.ScaleType.CenterCrop)
                    .setOnInfoClickListener(new BaseInfoWindow.OnInfoClickListener() {
                        @Override
                        public void onInfoClick(BaseInfoWindow slider) {
                            // An entry whose typeClick matches IMAGE opens the full-screen viewer
                            // with the clicked position and the whole media list. Any other type
                            // is played as a video, with the path made from the base URL plus the
                            // entry's value and sent under both "q35" and "q42".
                            if (blog.getImg().get(index).getTypeClick().equals(AppUtils.MediaKind.IMAGE.name())) {
                                Intent intent = new Intent(BlogInfoActivity.this, FullScreenViewActivity.class);
                                // pass the clicked position and the media list
                                intent.putExtra("g1", slider.getBundle().getInt("g1", 0));
                                intent.putExtra("g2", blogResponse.getBlogDetail().getImg());
                                startActivity(intent);
                            } else {
                                String videoPath = imageBaseUrl + blogResponse.getBlogDetail().getImg().get(index).getValue();

                                Intent intent = new Intent(BlogInfoActivity.this, PlayVideoExoplayer.class);
                                intent.putExtra("q35", videoPath);
                                intent.putExtra("q42", videoPath);
                                startActivity(intent);
                            }

                        }
                    });

            // attach extra data to the slide
            textSliderView.bundle(new Bundle());
            // The position stored under "g1" is what the click handler reads back as the viewer's
            // start index.
            textSliderView.getBundle()
                    .putString("extra", imageBaseUrl + blog.getImg().get(i).getId());
            textSliderView.getBundle().putInt("g1", i);

            slider.addSlider(textSliderView);
        }

        slider.setPresetTransformer(SliderLayout.Transformer.Stack);
        slider.startAutoCycle();

        slider.getPagerIndicator().setDefaultIndicatorColor(Color.WHITE, 0xFFC1C1C1);

        // With fewer than two images, a transformer whose onTransform does nothing replaces the
        // Stack effect, so no page animation is applied.
        if (blog.getImg().size() < 2)
            slider.setPagerTransformer(false, new BaseTransformer() {
                @Override
                protected void onTransform(View view, float v) {

                }
            });

    }

    /**
     * Left empty, because each slide gets its own listener in showBlog.
     */
    @Override
    public void onInfoClick(BaseInfoWindow slider) {

    }


}
