/*
 * Launches the system camera so it writes its picture straight into a new JPEG file owned by the
 * app, and remembers that file's absolute path. dispatchTakePictureIntent must run before
 * getCurrentPhotoPath or galleryAddPic give anything but null, and each dispatch replaces the
 * remembered path.
 */
package com.teldaria.ddes.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Takes a photo with the system camera into a file of this app, shared through the FileProvider.
 */
public class ImageCaptureManager {

    /**
     * Must equal the authority of a FileProvider declared in the manifest, or getUriForFile throws
     * IllegalArgumentException.
     */
    private static final String AUTHORITY = "com.teldaria.ddes.fileprovider";

    private Activity activity;
    /**
     * Set by createImageFile before the camera opens, so the path is already known when the result
     * comes back.
     */
    private String currentPhotoPath;

    public ImageCaptureManager(Activity activity) {
        this.activity = activity;
    }

    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // getExternalFilesDir returns null when shared storage is unavailable, and the app's
        // internal files directory is used then.
        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (storageDir == null) {
            storageDir = activity.getFilesDir();
        }
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        // createTempFile adds a random part to the name, so two captures within the same second
        // still get distinct files.
        File image = File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir);
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * The result arrives in the activity's onActivityResult with requestCode.
     */
    public void dispatchTakePictureIntent(int requestCode) throws IOException {
        File photoFile = createImageFile();
        Uri photoUri = FileProvider.getUriForFile(activity, AUTHORITY, photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // The camera app writes through the content URI, so it needs both the read and the write
        // grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    public void galleryAddPic() {
        if (currentPhotoPath == null) {
            return;
        }
        MediaScannerConnection.scanFile(activity, new String[]{currentPhotoPath}, null, null);
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }
}
