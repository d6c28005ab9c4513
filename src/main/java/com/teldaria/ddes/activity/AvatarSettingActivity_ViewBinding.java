/*
 * Wires AvatarSettingActivity's three view fields to views inside the given source view. Clicks on
 * imgAvatar and btnDone are routed to the target's single onClick, which branches on the view id.
 * unbind clears the fields, removes both listeners and drops the target.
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
import com.teldaria.ddes.widget.CircleImageView;

public class AvatarSettingActivity_ViewBinding<T extends AvatarSettingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener it set on this view.
   */
  private View imgAvatarView;

  private View btnDoneView;

  @UiThread
  public AvatarSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar' and method 'onClick'");
    target.imgAvatar = Utils.castView(view, R.id.imgAvatar, "field 'imgAvatar'", CircleImageView.class);
    imgAvatarView = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a double tap
    // opens one action sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onClick'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Only a field is bound here; the activity attaches its own TextWatcher to this view in
    // initEvent.
    target.edtNickName = Utils.findRequiredViewAsType(source, R.id.edtNickName, "field 'edtNickName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgAvatar = null;
    target.btnDone = null;
    target.edtNickName = null;

    // Removing the listeners stops the views from keeping the activity reachable through target
    // after unbind.
    imgAvatarView.setOnClickListener(null);
    imgAvatarView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;

    this.target = null;
  }
}
