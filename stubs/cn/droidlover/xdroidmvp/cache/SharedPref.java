// Stand-in for the xdroidmvp framework's SharedPref, which no registry serves: string storage in one SharedPreferences file.
package cn.droidlover.xdroidmvp.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {

    private static final String FILE_NAME = "xdroidmvp_shared_pref";

    private static SharedPref instance;

    private final SharedPreferences preferences;

    private SharedPref(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPref getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPref(context);
        }
        return instance;
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
