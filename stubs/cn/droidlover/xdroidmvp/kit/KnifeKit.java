// Stand-in for the xdroidmvp framework's KnifeKit, which no registry serves: binds a custom view's ButterKnife fields.
package cn.droidlover.xdroidmvp.kit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class KnifeKit {

    public static Unbinder bind(View target) {
        return ButterKnife.bind(target);
    }
}
