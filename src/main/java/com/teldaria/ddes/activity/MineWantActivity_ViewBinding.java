/*
 * Looks up the refresh layout by id into MineWantActivity's refreshLayout field and nulls it on
 * unbind; a second unbind throws IllegalStateException.
 */
package com.teldaria.ddes.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldaria.ddes.R;
import com.teldaria.ddes.widget.recyclerLayout.CommonRecyclerRefreshLayout;

public class MineWantActivity_ViewBinding<T extends MineWantActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineWantActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws with the quoted description if the layout lacks this id or the view is not a
    // CommonRecyclerRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.recyclerLayout, "field 'refreshLayout'", CommonRecyclerRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;

    this.target = null;
  }
}
