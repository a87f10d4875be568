/*
 * Connects PersonalActivity's @BindView fields to the views in its layout and releases them again.
 * The constructor looks up each id under source with ButterKnife's Utils.findRequiredViewAsType,
 * which raises an error naming the field when a view is absent or of another type, and stores the
 * result on the activity. unbind clears the same fields and the stored target, so it may run only
 * once per binding.
 */
package com.ixterex.gyong.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixterex.gyong.R;
import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.internal.Utils;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it both as the activity to clear and as
   * the marker that unbinding has already happened.
   */
  private PersonalActivity target;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target, View source) {
    this.target = target;

    target.rlPersonalNick = Utils.findRequiredViewAsType(source, R.id.rl_personal_nick, "field 'rlPersonalNick'", RelativeLayout.class);
    target.ivMineHead = Utils.findRequiredViewAsType(source, R.id.iv_mine_head, "field 'ivMineHead'", RoundedImageView.class);
    target.rlPersonal = Utils.findRequiredViewAsType(source, R.id.rl_personal, "field 'rlPersonal'", RelativeLayout.class);
    target.tvPersonalNick = Utils.findRequiredViewAsType(source, R.id.tv_personal_nick, "field 'tvPersonalNick'", TextView.class);
    target.tvPersonalSex = Utils.findRequiredViewAsType(source, R.id.tv_personal_sex, "field 'tvPersonalSex'", TextView.class);
    target.tvPersonalPhone = Utils.findRequiredViewAsType(source, R.id.tv_personal_phone, "field 'tvPersonalPhone'", TextView.class);
    target.rlPersonalSex = Utils.findRequiredViewAsType(source, R.id.rl_personal_sex, "field 'rlPersonalSex'", RelativeLayout.class);
    target.rlExit = Utils.findRequiredViewAsType(source, R.id.rl_exit, "field 'rlExit'", RelativeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.rlZfb = Utils.findRequiredViewAsType(source, R.id.rl_zfb, "field 'rlZfb'", RelativeLayout.class);
    target.tvZfb = Utils.findRequiredViewAsType(source, R.id.tv_zfb, "field 'tvZfb'", TextView.class);
    target.tvPersonalZfb = Utils.findRequiredViewAsType(source, R.id.tv_personal_zfb, "field 'tvPersonalZfb'", TextView.class);
    target.ivZfb = Utils.findRequiredViewAsType(source, R.id.iv_zfb, "field 'ivZfb'", ImageView.class);
    target.tvPersonalBirthday = Utils.findRequiredViewAsType(source, R.id.tv_personal_birthday, "field 'tvPersonalBirthday'", TextView.class);
    target.rlPersonalBirthday = Utils.findRequiredViewAsType(source, R.id.rl_personal_birthday, "field 'rlPersonalBirthday'", RelativeLayout.class);
    target.rlLogout = Utils.findRequiredViewAsType(source, R.id.rl_logout, "field 'rlLogout'", RelativeLayout.class);
    target.rlWx = Utils.findRequiredViewAsType(source, R.id.rl_wx, "field 'rlWx'", RelativeLayout.class);
    target.tvPersonalWx = Utils.findRequiredViewAsType(source, R.id.tv_personal_wx, "field 'tvPersonalWx'", TextView.class);
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field first makes any later call throw, while
    // the local is still used to clear all 21 view fields. Overrides must call super, as
    // @CallSuper requires.
    PersonalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPersonalNick = null;
    target.ivMineHead = null;
    target.rlPersonal = null;
    target.tvPersonalNick = null;
    target.tvPersonalSex = null;
    target.tvPersonalPhone = null;
    target.rlPersonalSex = null;
    target.rlExit = null;
    target.tvPhone = null;
    target.ivPhone = null;
    target.rlPhone = null;
    target.rlZfb = null;
    target.tvZfb = null;
    target.tvPersonalZfb = null;
    target.ivZfb = null;
    target.tvPersonalBirthday = null;
    target.rlPersonalBirthday = null;
    target.rlLogout = null;
    target.rlWx = null;
    target.tvPersonalWx = null;
    target.ivWx = null;
  }
}
