/*
 * Bridges PhotoPicker's static listener to the system content picker: onCreate sends the pick
 * request, onActivityResult turns the returned URIs into file paths, and deliver hands them over
 * before the activity finishes.
 */
package com.teldaria.ddes.photopicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.teldaria.ddes.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen-less: opens the system image picker and hands at most maxCount file paths to
 * PhotoPicker's listener, then finishes.
 */
public class PhotoPickerActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default of 9 matches PhotoPicker's default when the extra is missing.
        maxCount = getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
        if (savedInstanceState != null) {
            // the picker is already open; its result comes back to this new instance
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Multi-select is only requested when more than one photo is wanted, but the picker may
        // still return more, so the loop below caps the count.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            // No installed app can handle the request, so it is reported as a cancel.
            deliver(true, null);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            deliver(true, null);
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        // Multi-select pickers return their items in ClipData, while a single pick usually comes
        // in getData.
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<String> photos = new ArrayList<>();
        for (Uri uri : uris) {
            // The cap counts kept paths, not URIs: with maxCount 2 and URIs a, b, c where a has no
            // path, b and c are returned.
            if (photos.size() >= maxCount) {
                break;
            }
            String path = FileUtils.getAbsoluteImagePath(this, uri);
            if (path != null) {
                photos.add(path);
            }
        }
        // A pick whose URIs all failed to resolve is still not a cancel, and photos is then empty.
        if (uris.isEmpty()) {
            deliver(true, null);
        } else {
            deliver(false, photos);
        }
        finish();
    }

    private void deliver(boolean isCancel, List<String> photos) {
        OnPhotoPickListener listener = PhotoPicker.listener;
        // The static listener is cleared before the callback, so a repeated deliver finds null and
        // the listener is called at most once.
        PhotoPicker.listener = null;
        if (listener != null) {
            listener.onPhotoPick(isCancel, photos);
        }
    }
}
