/*
 * Connects LoginActivity's four @BindView fields to the layout and sends clicks on the login
 * button and the register link to the activity's single onClick, which tells them apart by view
 * id. Each clickable view is kept in a field so unbind can detach its listener. unbind then nulls
 * every reference and may run only once.
 */
package com.teldaria.ddes.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldaria.ddes.R;
import com.teldaria.ddes.widget.InputPhoneView;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * The login button and register link are kept so unbind can remove their listeners.
   */
  private View view2131230755;

  private View view2131230934;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View because it is both a bound field and a click source, then cast to
    // Button.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    view2131230755 = view;
    // Each listener passes along the clicked view itself, which is what lets onClick switch on
    // getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Throws with the quoted description if the id is missing or the view is not an
    // InputPhoneView.
    target.ipvPhone = Utils.findRequiredViewAsType(source, R.id.ipvPhone, "field 'ipvPhone'", InputPhoneView.class);
    target.ipvPassword = Utils.findRequiredViewAsType(source, R.id.ipvPassword, "field 'ipvPassword'", InputPhoneView.class);
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    view2131230934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLogin = null;
    target.ipvPhone = null;
    target.ipvPassword = null;
    target.register = null;

    view2131230755.setOnClickListener(null);
    view2131230755 = null;
    view2131230934.setOnClickListener(null);
    view2131230934 = null;

    this.target = null;
  }
}
