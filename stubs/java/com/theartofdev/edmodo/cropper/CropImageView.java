package com.theartofdev.edmodo.cropper;

/*
 * Stand-in for CropImageView of the Android Image Cropper library (com.theartofdev.edmodo), which
 * is not served: only its guideline choice, which the crop screen is started with.
 */
public final class CropImageView {
    private CropImageView() {
    }

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }
}
