/*
 * Connects ReleaseActivity's view fields to views looked up by id in a source view, and sends
 * clicks on the release button to the activity's onClick through a debouncing listener. unbind
 * undoes this by clearing the fields, detaching the click listener and dropping target, so calling
 * it a second time throws IllegalStateException.
 */
package com.teldaria.ddes.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldaria.ddes.R;

public class ReleaseActivity_ViewBinding<T extends ReleaseActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after the target's field is cleared.
   */
  private View btnReleaseView;

  @UiThread
  public ReleaseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The description string is used in the error raised if no view with this id exists in source.
    view = Utils.findRequiredView(source, R.id.btnRelease, "field 'btnRelease' and method 'onClick'");
    target.btnRelease = Utils.castView(view, R.id.btnRelease, "field 'btnRelease'", Button.class);
    btnReleaseView = view;
    // Quick repeat taps are debounced before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edtTitle, "field 'edtTitle'", EditText.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'edtContent'", EditText.class);
    target.edtSchool = Utils.findRequiredViewAsType(source, R.id.edtSchool, "field 'edtSchool'", EditText.class);
    target.edtPrice = Utils.findRequiredViewAsType(source, R.id.edtPrice, "field 'edtPrice'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.btnRelease = null;
    target.edtTitle = null;
    target.edtContent = null;
    target.edtSchool = null;
    target.edtPrice = null;

    btnReleaseView.setOnClickListener(null);
    btnReleaseView = null;

    this.target = null;
  }
}
