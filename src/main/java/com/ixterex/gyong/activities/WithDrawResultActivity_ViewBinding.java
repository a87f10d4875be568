/*
 * A ButterKnife binder looks up the three views of WithDrawResultActivity by id, stores them in
 * the activity's fields, and sets those fields back to null on unbind.
 */
package com.ixterex.gyong.activities;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixterex.gyong.R;
import com.mediamain.android.view.FoxStreamerView;

public class WithDrawResultActivity_ViewBinding implements Unbinder {
  private WithDrawResultActivity target;

  public WithDrawResultActivity_ViewBinding(WithDrawResultActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public WithDrawResultActivity_ViewBinding(WithDrawResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in its message.
    target.btComment = Utils.findRequiredViewAsType(source, R.id.bt_comment, "field 'btComment'", Button.class);
    target.flWithdrawAd = Utils.findRequiredViewAsType(source, R.id.fl_withdraw_ad, "field 'flWithdrawAd'", FrameLayout.class);
    target.fsbview = Utils.findRequiredViewAsType(source, R.id.fsbview, "field 'fsbview'", FoxStreamerView.class);
  }

  @Override
  public void unbind() {
    WithDrawResultActivity target = this.target;
    // unbind works only once, because it clears target and a second call then throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btComment = null;
    target.flWithdrawAd = null;
    target.fsbview = null;
  }
}
