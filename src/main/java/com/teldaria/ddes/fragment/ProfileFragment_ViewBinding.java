/*
 * Connects ProfileFragment's eight view fields to views under the given root and sends clicks from
 * seven of them to the fragment's onClick. Each clickable view is looked up, cast to its field
 * type, kept in a private field here, and given a DebouncingOnClickListener. loginState is only
 * bound and gets no listener. unbind clears the fragment's fields, removes each listener and drops
 * the kept views. It throws if the bindings were already cleared.
 */
package com.teldaria.ddes.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldaria.ddes.R;
import com.teldaria.ddes.widget.CircleImageView;
import com.teldaria.ddes.widget.ImgTxtTxtView;

public class ProfileFragment_ViewBinding<T extends ProfileFragment> implements Unbinder {
  protected T target;

  /**
   * These seven references exist only so unbind can detach the click listeners after the
   * fragment's own fields have been set to null.
   */
  private View mineBuyView;
  private View mineReleaseView;
  private View nineWantView;
  private View aboutUsView;
  private View customerView;
  private View settingView;
  private View imgAvatarView;

  @UiThread
  public ProfileFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One variable is reused for every lookup; each clickable view is copied to its own field
    // before the next lookup overwrites it.
    View view;
    // findRequiredView throws if the id is missing under source. The message names both the field
    // and the onClick method that depend on it.
    view = Utils.findRequiredView(source, R.id.mineBuy, "field 'mineBuy' and method 'onClick'");
    target.mineBuy = Utils.castView(view, R.id.mineBuy, "field 'mineBuy'", ImgTxtTxtView.class);
    mineBuyView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession, so
    // a double tap does not launch the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view. onClick branches on its id, so all seven listeners can share the
        // one method.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineRelease, "field 'mineRelease' and method 'onClick'");
    target.mineRelease = Utils.castView(view, R.id.mineRelease, "field 'mineRelease'", ImgTxtTxtView.class);
    mineReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nineWant, "field 'nineWant' and method 'onClick'");
    target.nineWant = Utils.castView(view, R.id.nineWant, "field 'nineWant'", ImgTxtTxtView.class);
    nineWantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutUs, "field 'aboutUs' and method 'onClick'");
    target.aboutUs = Utils.castView(view, R.id.aboutUs, "field 'aboutUs'", ImgTxtTxtView.class);
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer, "field 'customer' and method 'onClick'");
    target.customer = Utils.castView(view, R.id.customer, "field 'customer'", ImgTxtTxtView.class);
    customerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onClick'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", ImgTxtTxtView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar' and method 'onClick'");
    target.imgAvatar = Utils.castView(view, R.id.imgAvatar, "field 'imgAvatar'", CircleImageView.class);
    imgAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up and cast in one step, since loginState has no click handler and needs no kept
    // reference.
    target.loginState = Utils.findRequiredViewAsType(source, R.id.loginState, "field 'loginState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here instead of failing later on an already-null view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mineBuy = null;
    target.mineRelease = null;
    target.nineWant = null;
    target.aboutUs = null;
    target.customer = null;
    target.setting = null;
    target.imgAvatar = null;
    target.loginState = null;

    // Each anonymous listener holds a reference to target. Removing them means views that outlive
    // the binding no longer call into, or keep alive, the fragment.
    mineBuyView.setOnClickListener(null);
    mineBuyView = null;
    mineReleaseView.setOnClickListener(null);
    mineReleaseView = null;
    nineWantView.setOnClickListener(null);
    nineWantView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    customerView.setOnClickListener(null);
    customerView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    imgAvatarView.setOnClickListener(null);
    imgAvatarView = null;

    // Cleared last; the null check above depends on it to detect a repeated unbind.
    this.target = null;
  }
}
