/*
 * Fills the five child-view fields of TextTextArrowLayout from the given source view by id, and
 * nulls them in unbind. Each lookup throws if the view is missing or is not of the expected class.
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

public class TextTextArrowLayout_ViewBinding<T extends TextTextArrowLayout> implements Unbinder {
  protected T target;

  @UiThread
  public TextTextArrowLayout_ViewBinding(T target, View source) {
    this.target = target;

    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvItemSubscribe = Utils.findRequiredViewAsType(source, R.id.tvItemSubscribe, "field 'tvItemSubscribe'", TextView.class);
    target.tvRightName = Utils.findRequiredViewAsType(source, R.id.tvRightName, "field 'tvRightName'", TextView.class);
    target.tvItemSubscribe2 = Utils.findRequiredViewAsType(source, R.id.tvItemSubscribe2, "field 'tvItemSubscribe2'", TextView.class);
    target.ivItemArrowRight = Utils.findRequiredViewAsType(source, R.id.ivItemArrowRight, "field 'ivItemArrowRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvItemName = null;
    target.tvItemSubscribe = null;
    target.tvRightName = null;
    target.tvItemSubscribe2 = null;
    target.ivItemArrowRight = null;

    this.target = null;
  }
}
