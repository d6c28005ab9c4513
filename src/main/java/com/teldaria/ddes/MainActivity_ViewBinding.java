/*
 * Connects MainActivity's tabBarView field to the view with id tabBarView inside the given source
 * view, and clears that field again on unbind.
 */
package com.teldaria.ddes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldaria.ddes.widget.TabBarView;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view found there is not a TabBarView.
    target.tabBarView = Utils.findRequiredViewAsType(source, R.id.tabBarView, "field 'tabBarView'", TabBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabBarView = null;

    // Clearing target is what makes a second unbind throw the exception above.
    this.target = null;
  }
}
