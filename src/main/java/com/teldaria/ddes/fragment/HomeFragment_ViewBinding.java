/*
 * Sets HomeFragment's recyclerRefreshLayout to the R.id.recyclerLayout view under the given root
 * and clears it on unbind. The constructor throws if that view is missing or is not a
 * CommonRecyclerRefreshLayout.
 */
package com.teldaria.ddes.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldaria.ddes.R;
import com.teldaria.ddes.widget.recyclerLayout.CommonRecyclerRefreshLayout;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerRefreshLayout = Utils.findRequiredViewAsType(source, R.id.recyclerLayout, "field 'recyclerRefreshLayout'", CommonRecyclerRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because target was set to null at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerRefreshLayout = null;

    // Setting this last marks the binding as cleared, which the null check above relies on.
    this.target = null;
  }
}
