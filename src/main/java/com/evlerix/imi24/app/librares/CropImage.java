package com.evlerix.imi24.app.librares;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * The image cropper's entry: {@link #activity()} sets up the crop screen and starts it for result
 * {@link #REQUEST_CODE}; {@link #getActivityResult(Intent)} reads what it gave back. The screen answers
 * Activity.RESULT_OK with the cropped picture, {@link #RESULT_ERROR} when it can't crop, or
 * RESULT_CANCELED.
 */
public class CropImage {
    /**
     * Callers match this request code in onActivityResult.
     */
    public static final int REQUEST_CODE = 203;
    /**
     * Differs from RESULT_OK and RESULT_CANCELED so callers can tell a failed crop from a
     * cancelled one.
     */
    public static final int RESULT_ERROR = 204;
    static final String EXTRA_BORDER = "crop_border";
    static final String EXTRA_SHAPE = "crop_shape";
    static final String EXTRA_ASPECT_X = "crop_aspect_x";
    static final String EXTRA_ASPECT_Y = "crop_aspect_y";
    static final String EXTRA_GUIDELINES = "crop_guidelines";
    static final String EXTRA_RESULT_URI = "crop_result_uri";

    public static Builder activity() {
        return new Builder();
    }

    /** The crop screen's answer, or null when the intent holds none. */
    public static CropImageView.CropResult getActivityResult(Intent data) {
        if (data == null) return null;
        Uri uri = data.getParcelableExtra(EXTRA_RESULT_URI);
        // The uri is null when the screen gave none back; a result is built anyway.
        return new CropImageView.CropResult(uri);
    }

    /** The crop screen's options; start(activity) opens it. */
    public static class Builder {
        /**
         * Options collect as extras on a plain intent; start copies them into the intent for the
         * crop screen.
         */
        private final Intent options = new Intent();

        /** The crop window's border thickness in dp. */
        public Builder setBorderThickness(int borderDp) {
            options.putExtra(EXTRA_BORDER, borderDp);
            return this;
        }

        public Builder setCropShape(CropImageView.CropShape shape) {
            // Enums travel by name; CropImageActivity turns them back with valueOf, so the names
            // must match.
            options.putExtra(EXTRA_SHAPE, shape.name());
            return this;
        }

        /** The crop window's width to height, e.g. 5 and 3. */
        public Builder setAspectRatio(int aspectX, int aspectY) {
            options.putExtra(EXTRA_ASPECT_X, aspectX);
            options.putExtra(EXTRA_ASPECT_Y, aspectY);
            return this;
        }

        public Builder setGuidelines(CropImageView.Guidelines guidelines) {
            options.putExtra(EXTRA_GUIDELINES, guidelines.name());
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(options).setClass(activity, CropImageActivity.class);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
