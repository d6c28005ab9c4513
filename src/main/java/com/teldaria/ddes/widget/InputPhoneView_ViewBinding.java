/*
 * Sets InputPhoneView's ten child-view fields from the inflated source view when constructed and
 * nulls them all in unbind. Every lookup is required and typed, so layout_input_phone must hold
 * all ten ids with matching classes, even though onFinishInflate reveals only the widgets for one
 * state. Since a failed lookup throws here, InputPhoneView's later null checks on these fields
 * only matter after unbind has run.
 */
package com.teldaria.ddes.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldaria.ddes.R;

public class InputPhoneView_ViewBinding<T extends InputPhoneView> implements Unbinder {
  protected T target;

  @UiThread
  public InputPhoneView_ViewBinding(T target, View source) {
    // Kept so that unbind clears the same target, and set to null to mark that unbinding is
    // finished.
    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    // cetInput is checked as a ClearEditText, so a plain EditText with this id in the layout makes
    // the lookup throw.
    target.cetInput = Utils.findRequiredViewAsType(source, R.id.cetInput, "field 'cetInput'", ClearEditText.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.cbConfirmPwd = Utils.findRequiredViewAsType(source, R.id.cbConfirmPwd, "field 'cbConfirmPwd'", CheckBox.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'btnSend'", Button.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
    target.etIvCode = Utils.findRequiredViewAsType(source, R.id.etIvCode, "field 'etIvCode'", EditText.class);
    target.etIvIdCard = Utils.findRequiredViewAsType(source, R.id.etIvIdCard, "field 'etIvIdCard'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPhone = null;
    target.cetInput = null;
    target.etInput = null;
    target.etPassword = null;
    target.etName = null;
    target.cbConfirmPwd = null;
    target.btnSend = null;
    target.ivCode = null;
    target.etIvCode = null;
    target.etIvIdCard = null;

    this.target = null;
  }
}
