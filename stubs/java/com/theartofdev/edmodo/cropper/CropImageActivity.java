package com.theartofdev.edmodo.cropper;

/*
 * Stand-in for CropImageActivity of the Android Image Cropper library (com.theartofdev.edmodo),
 * which is not served. It shows no crop frame: it answers at once with the whole source image.
 */

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        if (source == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(source)));
        }
        finish();
    }
}
