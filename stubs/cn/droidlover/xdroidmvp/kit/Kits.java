// Stand-in for the xdroidmvp framework's Kits helpers, which no registry serves: only the package version lookup.
package cn.droidlover.xdroidmvp.kit;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class Kits {

    public static class Package {

        /**
         * versionName of the calling app, or "" when the package manager does not know it.
         */
        public static String getVersionName(Context context) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                return info.versionName == null ? "" : info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                return "";
            }
        }
    }
}
