/*
 * Finds each view of a ProductDetailsActivity in the source view and assigns it to the matching
 * field. It also routes btnSendMsg, btnWant and btnBuy through debouncing listeners to the
 * target's onClick. unbind reverses all of this and drops the target, so it may run only once.
 */
package com.teldaria.ddes.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldaria.ddes.R;

/**
 * Binds the detail screen's views and routes the three button clicks to onClick.
 */
public class ProductDetailsActivity_ViewBinding<T extends ProductDetailsActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a second call.
   */
  protected T target;

  /**
   * The button views are held here apart from the target fields, so unbind can still remove their
   * listeners after nulling those fields.
   */
  private View btnSendMsgView;

  private View btnWantView;

  private View btnBuyView;

  @UiThread
  public ProductDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout that drops
    // a view fails at bind time and not on first use.
    target.llImages = Utils.findRequiredViewAsType(source, R.id.llImages, "field 'llImages'", LinearLayout.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tvGoodsTitle, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tvGoodsDesc, "field 'tvGoodsDesc'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
    target.llMsgs = Utils.findRequiredViewAsType(source, R.id.llMsgs, "field 'llMsgs'", LinearLayout.class);
    target.edtMsg = Utils.findRequiredViewAsType(source, R.id.edtMsg, "field 'edtMsg'", EditText.class);
    // The button is found once as a plain View, cast for the field, and the same View gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.btnSendMsg, "field 'btnSendMsg' and method 'onClick'");
    target.btnSendMsg = Utils.castView(view, R.id.btnSendMsg, "field 'btnSendMsg'", Button.class);
    btnSendMsgView = view;
    // The debouncing listener drops clicks that arrive before the current one has been handled, so
    // a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three buttons share one handler, which tells them apart by view id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWant, "field 'btnWant' and method 'onClick'");
    target.btnWant = Utils.castView(view, R.id.btnWant, "field 'btnWant'", Button.class);
    btnWantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBuy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = Utils.castView(view, R.id.btnBuy, "field 'btnBuy'", Button.class);
    btnBuyView = view;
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
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llImages = null;
    target.tvGoodsTitle = null;
    target.tvGoodsDesc = null;
    target.tvGoodsPrice = null;
    target.llMsgs = null;
    target.edtMsg = null;
    target.btnSendMsg = null;
    target.btnWant = null;
    target.btnBuy = null;

    // The anonymous listeners hold the activity, so removing them ends the views' references to
    // it.
    btnSendMsgView.setOnClickListener(null);
    btnSendMsgView = null;
    btnWantView.setOnClickListener(null);
    btnWantView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;

    this.target = null;
  }
}
