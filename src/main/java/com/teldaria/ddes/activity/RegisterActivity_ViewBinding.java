/*
 * Fills a RegisterActivity's input fields and button from the source view and sends debounced
 * button clicks to onClick. unbind nulls those fields, takes the listener off the button and drops
 * the target. It throws if called twice.
 */
package com.teldaria.ddes.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldaria.ddes.R;
import com.teldaria.ddes.widget.InputPhoneView;

/**
 * Binds the three inputs, the school field and the register button, which calls onClick.
 */
public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from target.btnRegister so unbind can remove the listener after that field is
   * nulled.
   */
  private View btnRegisterView;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has another view type, so layout mistakes surface
    // when the screen binds.
    target.ipvPhone = Utils.findRequiredViewAsType(source, R.id.ipvPhone, "field 'ipvPhone'", InputPhoneView.class);
    target.ipvPassword = Utils.findRequiredViewAsType(source, R.id.ipvPassword, "field 'ipvPassword'", InputPhoneView.class);
    target.ipvRePassword = Utils.findRequiredViewAsType(source, R.id.ipvRePassword, "field 'ipvRePassword'", InputPhoneView.class);
    target.edtSchool = Utils.findRequiredViewAsType(source, R.id.edtSchool, "field 'edtSchool'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    // Debounced so a quick double tap results in one onClick call.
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
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ipvPhone = null;
    target.ipvPassword = null;
    target.ipvRePassword = null;
    target.edtSchool = null;
    target.btnRegister = null;

    // The anonymous listener holds the activity; removing it ends that reference from the button.
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;

    this.target = null;
  }
}
