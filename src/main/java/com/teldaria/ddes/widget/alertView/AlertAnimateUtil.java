/*
 * Maps a dialog gravity and an enter or exit flag to an animation resource id, returning -1 when
 * none applies.
 */
package com.teldaria.ddes.widget.alertView;

import android.view.Gravity;

import com.teldaria.ddes.R;
import com.teldaria.ddes.utils.SystemUtils;

public class AlertAnimateUtil {

    private static final int INVALID = -1;

    static int getAnimationResource(int gravity, boolean enter) {
        // Below API 12 every gravity yields INVALID.
        if (SystemUtils.getSDKVersion() < 12) return INVALID;// Android 3.1

        // Matches exact values only, so combined flags such as BOTTOM with CENTER_HORIZONTAL fall
        // through to INVALID.
        switch (gravity) {
            case Gravity.BOTTOM:
                return enter ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;

            case Gravity.CENTER:
                return enter ? R.anim.fade_in_center : R.anim.fade_out_center;
        }

        return INVALID;
    }

}
