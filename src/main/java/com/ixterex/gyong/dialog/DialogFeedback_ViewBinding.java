/*
 * Fills DialogFeedback's five view fields from the given root and clears them again on unbind.
 * Each lookup goes through findRequiredViewAsType. It throws, quoting the field description, when
 * the id is absent or the view is of another type.
 */
package com.ixterex.gyong.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixterex.gyong.R;

import butterknife.internal.Utils;

/**
 * Assigns the DialogFeedback view fields from dialog_reflect, the layout it shares with DialogReflect.
 */
public class DialogFeedback_ViewBinding implements Unbinder {
  private DialogFeedback target;

  @UiThread
  public DialogFeedback_ViewBinding(DialogFeedback target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'btSubmit'", Button.class);
    target.etTiltle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTiltle'", EditText.class);
    target.etContext = Utils.findRequiredViewAsType(source, R.id.et_context, "field 'etContext'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogFeedback target = this.target;
    // target is cleared before the fields are nulled, so only the first unbind succeeds and any
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the dialog's references to its views.
    target.ivClose = null;
    target.tvTitle = null;
    target.btSubmit = null;
    target.etTiltle = null;
    target.etContext = null;
  }
}
