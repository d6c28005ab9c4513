package com.teldaria.ddes.photopicker;

import android.app.Activity;
import android.content.Intent;

/**
 * Picks images with the system picker through PhotoPickerActivity. The system picker has no
 * preview and no camera tile, so those setters change nothing.
 */
public class PhotoPicker {

    static final String EXTRA_MAX_COUNT = "MAX_COUNT";

    /**
     * Handed to PhotoPickerActivity, which clears it once the result is delivered.
     */
    static OnPhotoPickListener listener;

    private int maxCount = 9;

    public static PhotoPicker init() {
        return new PhotoPicker();
    }

    public PhotoPicker setPreviewEnable(boolean previewEnable) {
        return this;
    }

    public PhotoPicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public PhotoPicker setShowCamera(boolean showCamera) {
        return this;
    }

    public PhotoPicker setUseSystemCamera(boolean useSystemCamera) {
        return this;
    }

    public void startPick(Activity activity, OnPhotoPickListener onPhotoPickListener) {
        listener = onPhotoPickListener;
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        activity.startActivity(intent);
    }
}
