/*
 * Lets the user attach a cropped photo and a description to a challenge and sends both to the
 * server. onCreate sets the layout and calls init, which reads the challenge id and hint from the
 * intent extras and wires up the views. Either image control opens a 5:3 crop screen, and
 * onActivityResult stores the cropped image, scaled and Base64-encoded, in encodedImage. The done
 * button checks the description and encodedImage before calling uploadPhoto. uploadPhoto encrypts
 * the request, posts it without blocking, decrypts the reply and closes the activity on success.
 */
package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

import api.ApiClient;

import retrofit2.Call;
import retrofit2.Response;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.evlerix.imi24.app.librares.CropImageView;
import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.MessageResponse;
import com.evlerix.imi24.app.model.ChallengeRequest;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import crypto.CipherSession;
import crypto.AesCipher;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;

public class UploadChallengingPhotosActivity extends StatusBarBaseActivity {
    private FrameLayout progressFrame;
    private ProgressBar progressBar;
    TextView uploadText;
    MaterialEditText descriptionEdit;
    TextView doneButton;
    AppCompatImageView challengeImageButton;
    AppCompatImageView cameraButton;
    LinearLayout descriptionLayout;
    /**
     * Stays empty until a crop succeeds; the done button will not upload while it is blank.
     */
    String encodedImage = "";
    /**
     * Stays 0 when the intent has no extras or no "g5" entry.
     */
    private int challengeId = 0;
    /**
     * Stays null when the intent has no extras, so the edit box then gets a null hint.
     */
    private String descriptionHint;

    private void uploadPhoto(final Context context, final String description, final String encodedImage, int challengeId) {
        // The loading overlay is hidden only in the callbacks below, and only while it is still
        // attached to a window.
        AppUtils.showLoading(context, progressFrame, progressBar);
        settings = AppUtils.getOrCreateSettings(context, settings);
        AesCipher jni = null;
        String url;
        try {
            jni = new AesCipher();
            jni.setKey("DECODER_KEY_PLACEHOLDER");
            jni.decrypt("rb/RaA==\n");
            jni.decrypt("5A==\n");
            // Only this third decrypt result is used, as the request path; on any exception the
            // path becomes an empty string and the post still goes ahead.
            url = jni.decrypt("uKTRfqgql49NICil69o=\n");
        } catch (Exception e) {
            e.printStackTrace();
            url = "";
        }
        final CipherSession interceptor = new CipherSession(jni);
        // The key is made once per upload and kept final so the response callback can decrypt with
        // the same key.
        final String key = AppUtils.generateKey(context);
        ChallengeRequest requestModel = new ChallengeRequest(settings);
        // The image goes out as a data URL with a JPEG MIME prefix in front of the Base64 text.
        requestModel.setImageChallenge("data:image/jpeg;base64," + encodedImage);
        requestModel.setDescription(description);
        requestModel.setChallengeId(challengeId);

        String lessonRequestJson = AppUtils.createGson().toJson(requestModel);
        // the request body is encrypted with the per-device key, the key itself with the shared one
        interceptor.setKey(key);
        // The session is shared and its key is switched again below, so setKey must come right
        // before each encrypt or decrypt call.
        String base64DecodeString = Base64.encodeToString(interceptor.encrypt(lessonRequestJson), Base64.NO_WRAP);

        String encryptionKey = "API_ENCRYPTION_KEY_PLACEHOLDER";
        interceptor.setKey(encryptionKey);
        String encodedKey = Base64.encodeToString(interceptor.encrypt(key), Base64.NO_WRAP);

        // The payload list holds the encrypted request first and the encrypted key second.
        ArrayList<String> model = new ArrayList<>();
        model.add(base64DecodeString);
        model.add(encodedKey);

        ApiRequest request = new ApiRequest(context);
        request.setData(model);
        AppUtils.createGson().toJson(request);
        ApiClient apiClient = new ApiClient(AppUtils.getApiUrl());
        // url is the path passed to the service's post call on a client built from
        // AppUtils.getApiUrl(); the reply body is read as a String.
        Call<String> call = apiClient.getService()
                .post(url, request);
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // If the activity's views are gone, for example after the screen closed, the whole
                // response is dropped without any UI work.
                if (progressFrame != null && ViewCompat.isAttachedToWindow(progressFrame)) {
                    AppUtils.hideViews(context, progressFrame, progressBar);
                    if (response.isSuccessful()) {
                        String base64EncodingResponse = response.body();
                        // The key must be reset here because it was last set to the shared
                        // encryption key when the request was built.
                        interceptor.setKey(key);
                        String responseStr = base64EncodingResponse;
                        try {
                            // If decryption throws, responseStr keeps the raw body and parsing is
                            // tried on that.
                            responseStr = new String(interceptor.decrypt(base64EncodingResponse), "utf-8");
                        } catch (Exception ex) {
                        }

                        MessageResponse messageResponse = null;
                        try {
                            // A parse failure shows the generic error toast and stops; it does not
                            // go on to the status check.
                            messageResponse = AppUtils.createGson().fromJson(responseStr, MessageResponse.class);
                        } catch (Exception ex) {
                            AppUtils.showErrorToast(context);
                            return;
                        }

                        // A true status confirms and closes the screen; otherwise the server's
                        // message is shown if it is not blank, or else the API error handler runs
                        // with its flag set to true.
                        if (messageResponse.getStatus()) {
                            Toast.makeText(context, R.string.information_saved_successfully, Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            if (AppUtils.isNotBlank(messageResponse.getMessage())) {
                                Toast.makeText(context, messageResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                AppUtils.handleApiError(context, response.code(), true);
                            }
                        }

                    } else {
                        // A non-2xx HTTP status goes to the same handler, but with the flag set to
                        // false.
                        AppUtils.handleApiError(context, response.code(), false);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (progressFrame != null && ViewCompat.isAttachedToWindow(progressFrame)) {
                    AppUtils.hideViews(context, progressFrame, progressBar);
                    // Network or conversion failures show a retry toast, again only while the
                    // overlay is attached.
                    Toast.makeText(context, getString(R.string.plz_try_again), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void init() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // "g5" carries the challenge id and "g7" the description hint.
            this.challengeId = bundle.getInt("g5", 0);
            this.descriptionHint = bundle.getString("g7", "");
        }

        settings = AppUtils.getOrCreateSettings(this, settings);
        uploadText = findViewById(R.id.pcu_txt_upload);
        doneButton = findViewById(R.id.pcu_btn_done_upload_image);
        descriptionEdit = findViewById(R.id.pcu_uploade_have_description);
        challengeImageButton = findViewById(R.id.pcu_btn_upload_image_chalange);
        cameraButton = findViewById(R.id.pcu_btn_upload_camera);
        descriptionLayout = findViewById(R.id.atsc_ll_have_description);
        progressFrame = findViewById(R.id.frame_progress);
        progressBar = findViewById(R.id.progress);
        AppUtils.setEmptyClickListener(progressFrame);
        // The overlay starts hidden, and the empty click listener stops taps from passing through
        // it while it is shown.
        AppUtils.hideAndCheckShown(progressFrame);
        descriptionEdit.setHint(descriptionHint);
        // 249 matches the upper bound checked by the done button and by the text watcher.
        descriptionEdit.setMaxCharacters(249);
        doneButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String description = descriptionEdit.getText().toString();
                // The upload starts once the description's trimmed length is 10 to 249 and there is
                // an image; otherwise the first unmet condition below is told, in the order written.
                if (AppUtils.isNotBlank(description) && description.trim().length() >= 10 && description.trim().length() <= 249 && AppUtils.isNotBlank(encodedImage)) {
                    uploadPhoto(UploadChallengingPhotosActivity.this, description, encodedImage, challengeId);
                } else if (!AppUtils.isNotBlank(description)) {
                    Toast.makeText(UploadChallengingPhotosActivity.this, R.string.plz_enter_description, Toast.LENGTH_SHORT).show();
                } else if (description.trim().length() < 10) {
                    Toast.makeText(UploadChallengingPhotosActivity.this, R.string.plz_enter_better_description, Toast.LENGTH_SHORT).show();
                } else if (description.trim().length() > 249) {
                    Toast.makeText(UploadChallengingPhotosActivity.this, R.string.long_text, Toast.LENGTH_SHORT).show();
                } else if (!AppUtils.isNotBlank(encodedImage)) {
                    Toast.makeText(UploadChallengingPhotosActivity.this, R.string.plz_enter_photo, Toast.LENGTH_SHORT).show();
                }

            }
        });

        descriptionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This only shows a warning and never blocks typing; it measures the trimmed text,
                // so 252 characters ending in three spaces trim to 249 and show no error.
                if (s.toString().trim().length() > 249) {
                    descriptionEdit.setError(getString(R.string.long_text));
                    descriptionLayout.setBackgroundResource(R.drawable.around_edit_text_error);
                } else {
                    // Any length from 0 to 249 restores the normal background, which also clears
                    // the red border once the text is short enough again.
                    descriptionLayout.setBackgroundResource(R.drawable.bg_shopping_cart_item);
                }
            }
        });

        // The upload text is underlined so it looks like a link; it opens the same crop screen as
        // the camera button.
        uploadText.setPaintFlags(uploadText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The crop uses a rectangle locked to a 5:3 ratio, which matches the 1024x615
                // scaling and the preview height set when the result comes back.
                com.evlerix.imi24.app.librares.CropImage.activity().setBorderThickness(4).setCropShape(CropImageView.CropShape.RECTANGLE).setAspectRatio(5, 3)
                        .setGuidelines(CropImageView.Guidelines.ON_TOUCH).start(UploadChallengingPhotosActivity.this);
            }
        });

        uploadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.evlerix.imi24.app.librares.CropImage.activity().setBorderThickness(4).setCropShape(CropImageView.CropShape.RECTANGLE).setAspectRatio(5, 3)
                        .setGuidelines(CropImageView.Guidelines.ON_TOUCH).start(UploadChallengingPhotosActivity.this);
            }
        });

        // On API 21 and later the theme-aware getDrawable overload is used; older versions fall
        // back to the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cameraButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_camera_black_24dp, getTheme()));
        } else {
            cameraButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_camera_black_24dp));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results for other request codes are only passed to the superclass.
        if (requestCode == com.evlerix.imi24.app.librares.CropImage.REQUEST_CODE) {
            CropImageView.CropResult result = com.evlerix.imi24.app.librares.CropImage.getActivityResult(intent);
            if (resultCode == RESULT_OK) {
                try {
                    InputStream inputStream = getContentResolver().openInputStream(result.getUri());
                    result.getUri().getPath();
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    // 1024 * 3 / 5 is 614.4, so 615 keeps the 5:3 shape; the scaled copy is what
                    // gets uploaded, while the preview shows the full-size bitmap.
                    Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 1024, 615, true);
                    encodedImage = AppUtils.bitmapToBase64(scaled);
                    challengeImageButton.setImageBitmap(bitmap);
                    // keep the preview at a 5:3 aspect ratio
                    int r = (challengeImageButton.getWidth() * 3) / 5;
                    // For example, a width of 500 px gives 1500 / 5 = 300 px; integer division
                    // drops any fraction, and a width of 0 before layout would give a height of 0.
                    challengeImageButton.getLayoutParams().height = r;
                    // Once an image is chosen the camera button is hidden, so a new crop can then
                    // only be started from the upload text.
                    cameraButton.setVisibility(View.GONE);
                } catch (FileNotFoundException e) {
                    Toast.makeText(this, getString(R.string.error_in_crop_image), Toast.LENGTH_LONG).show();
                }
            } else if (resultCode == com.evlerix.imi24.app.librares.CropImage.RESULT_ERROR) {
                Toast.makeText(this, getString(R.string.error_in_crop_image), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before init, because init looks up every view by id.
        setContentView(R.layout.activity_upload_challeng_photos);
        setupHomeToolbar(getString(R.string.app_name), true);
        this.init();

    }
}
