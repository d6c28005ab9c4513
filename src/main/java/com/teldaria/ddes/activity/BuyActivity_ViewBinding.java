/*
 * Connects BuyActivity's @BindView fields and the pay-button click to the inflated layout. The
 * constructor looks up each view by id and stores it on the target, and unbind later nulls those
 * fields and detaches the click listener. unbind may run only once per binding.
 */
package com.teldaria.ddes.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldaria.ddes.R;
import com.teldaria.ddes.widget.TextEditView;
import com.teldaria.ddes.widget.TextTextView;

public class BuyActivity_ViewBinding<T extends BuyActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the pay button so unbind can remove the listener set on it.
   */
  private View view2131230756;

  @UiThread
  public BuyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field description if the layout lacks this id or the view is of
    // another type.
    target.orderName = Utils.findRequiredViewAsType(source, R.id.orderName, "field 'orderName'", TextTextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.orderPrice, "field 'orderPrice'", TextTextView.class);
    // Found as a plain View first because it is both a bound field and a click source, then cast
    // to Button.
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btnPay, "field 'btnPay'", Button.class);
    view2131230756 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap yields a single onClick and one prepayment request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.receiver = Utils.findRequiredViewAsType(source, R.id.receiver, "field 'receiver'", TextEditView.class);
    target.payPhone = Utils.findRequiredViewAsType(source, R.id.payPhone, "field 'payPhone'", TextEditView.class);
    target.receiverAddress = Utils.findRequiredViewAsType(source, R.id.receiverAddress, "field 'receiverAddress'", TextEditView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderName = null;
    target.orderPrice = null;
    target.btnPay = null;
    target.receiver = null;
    target.payPhone = null;
    target.receiverAddress = null;

    view2131230756.setOnClickListener(null);
    view2131230756 = null;

    this.target = null;
  }
}
