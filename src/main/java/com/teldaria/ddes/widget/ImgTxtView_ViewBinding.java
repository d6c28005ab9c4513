/*
 * Sets ImgTxtView's five child-view fields from the inflated source view when constructed and
 * nulls them again in unbind. Each lookup is required, so layout_img_txt must contain every one of
 * these ids with a matching type.
 */
package com.teldaria.ddes.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldaria.ddes.R;

public class ImgTxtView_ViewBinding<T extends ImgTxtView> implements Unbinder {
  protected T target;

  @UiThread
  public ImgTxtView_ViewBinding(T target, View source) {
    // Kept so that unbind can clear the same fields, and set to null to mark that unbinding is
    // done.
    this.target = target;

    target.imgType = Utils.findRequiredViewAsType(source, R.id.imgType, "field 'imgType'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.imgName = Utils.findRequiredViewAsType(source, R.id.imgName, "field 'imgName'", ImageView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgType = null;
    target.tvType = null;
    target.imgName = null;
    target.version = null;
    target.bottomLine = null;

    this.target = null;
  }
}
