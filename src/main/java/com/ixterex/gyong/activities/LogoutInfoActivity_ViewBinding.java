/*
 * Binds LogoutInfoActivity's btLogoutHome button from its layout through ViewFinder, and unbind
 * nulls it again.
 */
package com.ixterex.gyong.activities;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixterex.gyong.R;

import unnamed.ViewFinder;

public class LogoutInfoActivity_ViewBinding implements Unbinder {
  public LogoutInfoActivity target;

  @UiThread
  public LogoutInfoActivity_ViewBinding(LogoutInfoActivity target, View source) {
    this.target = target;

    // Looks up R.id.btLogoutHome under source, passing the field name and Button.class, and
    // assigns the result to the field.
    target.btLogoutHome = ViewFinder.findRequiredView(source, R.id.btLogoutHome, "field 'btLogoutHome'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoutInfoActivity target = this.target;
    // unbind works once; a second call throws because target is nulled first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btLogoutHome = null;
  }
}
