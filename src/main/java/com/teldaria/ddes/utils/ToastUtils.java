package com.teldaria.ddes.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.teldaria.ddes.DdesApplication;

public class ToastUtils {

    /**
     * Short toast on the application context; empty messages are not shown.
     */
    public static void toast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(DdesApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
