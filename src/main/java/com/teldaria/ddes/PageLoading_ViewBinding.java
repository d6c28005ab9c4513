/*
 * Binds the ivLoading image of a PageLoading target from a source view, and clears that field
 * again on unbind. The first unbind nulls target, so a second unbind throws IllegalStateException.
 */
package com.teldaria.ddes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PageLoading_ViewBinding<T extends PageLoading> implements Unbinder {
  protected T target;

  @UiThread
  public PageLoading_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no ivLoading view or that view is not an ImageView.
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.ivLoading, "field 'ivLoading'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLoading = null;

    this.target = null;
  }
}
