package com.teldaria.ddes.photopicker;

import java.util.List;

public interface OnPhotoPickListener {

    /**
     * isCancel is true (and photos null) when nothing was picked.
     */
    void onPhotoPick(boolean isCancel, List<String> photos);

    void onPhotoCapture(String photoPath);
}
