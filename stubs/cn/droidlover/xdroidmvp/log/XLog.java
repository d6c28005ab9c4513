// Stand-in for the xdroidmvp framework's XLog, which no registry serves: writes the message and its extra parts to android.util.Log.
package cn.droidlover.xdroidmvp.log;

import android.util.Log;

public class XLog {

    private static final String TAG = "XLog";

    public static void e(String msg, Object... args) {
        Log.e(TAG, join(msg, args));
    }

    public static void d(String msg, Object... args) {
        Log.d(TAG, join(msg, args));
    }

    /**
     * The parts are joined with spaces; no format specifiers are read, so a '%' in the text is kept as is.
     */
    private static String join(String msg, Object... args) {
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        if (args != null) {
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
        }
        return sb.toString();
    }
}
