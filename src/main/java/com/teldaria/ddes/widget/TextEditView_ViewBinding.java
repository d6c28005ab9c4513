/*
 * Fills TextEditView's tvName and edtValue fields by looking up their ids in the given source
 * view, and clears them again in unbind. A missing view or a view of the wrong type makes the
 * constructor throw instead of leaving a field null.
 */
package com.teldaria.ddes.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldaria.ddes.R;

public class TextEditView_ViewBinding<T extends TextEditView> implements Unbinder {
  protected T target;

  @UiThread
  public TextEditView_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.edtValue = Utils.findRequiredViewAsType(source, R.id.edtValue, "field 'edtValue'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can run only once. A second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.edtValue = null;

    this.target = null;
  }
}
