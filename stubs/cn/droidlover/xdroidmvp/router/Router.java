// Stand-in for the xdroidmvp framework's Router, which no registry serves: builds an explicit Intent and starts the activity.
package cn.droidlover.xdroidmvp.router;

import android.app.Activity;
import android.content.Intent;

public class Router {

    private final Activity from;
    private final Intent intent = new Intent();
    private Class<?> to;

    private Router(Activity from) {
        this.from = from;
    }

    public static Router newIntent(Activity from) {
        return new Router(from);
    }

    public Router to(Class<?> to) {
        this.to = to;
        return this;
    }

    public Router putString(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public void launch() {
        intent.setClass(from, to);
        from.startActivity(intent);
    }
}
