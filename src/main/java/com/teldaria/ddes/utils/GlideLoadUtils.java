package com.teldaria.ddes.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideLoadUtils {

    private static final GlideLoadUtils INSTANCE = new GlideLoadUtils();

    private GlideLoadUtils() {
    }

    public static GlideLoadUtils getInstance() {
        return INSTANCE;
    }

    /**
     * errorRes 0 means no error image. Loads for a finishing or destroyed activity are skipped,
     * since Glide refuses them.
     */
    public void glideLoad(Context context, String url, ImageView imageView, int errorRes) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        Glide.with(context).load(url).error(errorRes).into(imageView);
    }
}
