/*
 * Crop screen. onCreate builds a CropImageView from the option extras and a Cancel/OK button row.
 * On a fresh start it opens an image picker. onActivityResult loads the chosen picture into the
 * view, and cropAndFinish writes the cut to the cache and answers with its Uri. A failed read or
 * write answers CropImage.RESULT_ERROR.
 */
package com.evlerix.imi24.app.librares;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The crop screen {@link CropImage} opens: it first asks for a picture (the gallery, or the camera when
 * the app may use it), then shows it in a {@link CropImageView} with the given options. Crop
 * saves the cut picture in the app's cache and answers with its address.
 */
public class CropImageActivity extends AppCompatActivity {
    /**
     * Request code for the picker; onActivityResult handles only this one.
     */
    private static final int PICK_IMAGE = 1;
    /** Pictures are read at most this many pixels on a side. */
    private static final int MAX_SIDE = 2048;

    private CropImageView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent options = getIntent();
        cropView = new CropImageView(this);
        float density = getResources().getDisplayMetrics().density;
        // The border is given in dp and converted to pixels; for example, 3 dp at density 2 gives
        // 6 px.
        if (options.hasExtra(CropImage.EXTRA_BORDER)) cropView.setBorderThickness(options.getIntExtra(CropImage.EXTRA_BORDER, 3) * density);
        // Without aspect extras, the window is 1 to 1.
        cropView.setAspectRatio(options.getIntExtra(CropImage.EXTRA_ASPECT_X, 1), options.getIntExtra(CropImage.EXTRA_ASPECT_Y, 1));
        // valueOf reads the enum name that Builder stored.
        if (options.hasExtra(CropImage.EXTRA_SHAPE)) cropView.setCropShape(CropImageView.CropShape.valueOf(options.getStringExtra(CropImage.EXTRA_SHAPE)));
        if (options.hasExtra(CropImage.EXTRA_GUIDELINES)) cropView.setGuidelines(CropImageView.Guidelines.valueOf(options.getStringExtra(CropImage.EXTRA_GUIDELINES)));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Zero height with weight 1 lets the crop view fill all the space above the buttons.
        root.addView(cropView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout buttons = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        Button crop = new Button(this);
        crop.setText(android.R.string.ok);
        crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropAndFinish();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(crop, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);
        setContentView(root);

        // Skipped on recreation, so a rotation doesn't open the picker again.
        if (savedInstanceState == null) pickImage();
    }

    private void pickImage() {
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        Intent chooser = Intent.createChooser(gallery, null);
        // The camera is offered only when the CAMERA permission is already granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        startActivityForResult(chooser, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE) return;
        // A cancelled or empty pick closes the screen as cancelled.
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            // A gallery pick comes as a Uri in getData(); a camera capture without an output file
            // comes as a small bitmap in the "data" extra.
            Bitmap picture = data.getData() != null ? readBitmap(data.getData())
                    : data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
            // Neither form gives a picture, so the error answer is sent.
            if (picture == null) throw new IllegalArgumentException("no picture");
            cropView.setImageBitmap(picture);
        } catch (Exception e) {
            setResult(CropImage.RESULT_ERROR);
            finish();
        }
    }

    /** Reads the picture scaled down by powers of two until it fits MAX_SIDE. */
    private Bitmap readBitmap(Uri uri) throws Exception {
        // The first pass reads only the size, without loading any pixels.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) options.inSampleSize *= 2;
        // Opened again because the first stream was already read.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    private void cropAndFinish() {
        try {
            Bitmap cropped = cropView.getCroppedImage();
            // Without a crop, the screen stays open.
            if (cropped == null) return;
            // Oval crops are saved as PNG, the others as JPEG at quality 90.
            boolean oval = CropImageView.CropShape.OVAL.name().equals(getIntent().getStringExtra(CropImage.EXTRA_SHAPE));
            // The timestamp gives each crop its own file name.
            File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + (oval ? ".png" : ".jpg"));
            try (OutputStream out = new FileOutputStream(file)) {
                cropped.compress(oval ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            }
            // CropImage.getActivityResult reads this Uri from the answer.
            setResult(Activity.RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(file)));
        } catch (Exception e) {
            setResult(CropImage.RESULT_ERROR);
        }
        // Runs after both success and error, so the screen always closes once a crop was made.
        finish();
    }
}
