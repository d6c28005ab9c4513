/*
 * Sets ImgTxtTxtView's child-view fields when constructed and clears them again in unbind. The
 * target reference is kept between those two calls, and unbind can succeed only once.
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

/**
 * Binds the five child views of ImgTxtTxtView by id. Each lookup throws if the id is missing or
 * the view has another type.
 */
public class ImgTxtTxtView_ViewBinding<T extends ImgTxtTxtView> implements Unbinder {
  protected T target;

  @UiThread
  public ImgTxtTxtView_ViewBinding(T target, View source) {
    // The stored target lets unbind reach the same fields, and its null value marks that unbinding
    // has already happened.
    this.target = target;

    target.imgType = Utils.findRequiredViewAsType(source, R.id.imgType, "field 'imgType'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgType = null;
    target.tvType = null;
    target.tvRight = null;
    target.bottomLine = null;
    target.arrow = null;

    this.target = null;
  }
}
