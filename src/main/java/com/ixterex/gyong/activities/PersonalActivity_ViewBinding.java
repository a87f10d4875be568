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

import unnamed.ViewFinder;

public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target, View source) {
    this.target = target;

    // Each field is looked up by id in source and typed to the field's class. The description
    // string names the field being bound.
    target.rlPersonalNick = ViewFinder.findRequiredView(source, R.id.rl_personal_nick, "field 'rlPersonalNick'", RelativeLayout.class);
    target.ivMineHead = ViewFinder.findRequiredView(source, R.id.iv_mine_head, "field 'ivMineHead'", RoundedImageView.class);
    target.rlPersonal = ViewFinder.findRequiredView(source, R.id.rl_personal, "field 'rlPersonal'", RelativeLayout.class);
    target.tvPersonalNick = ViewFinder.findRequiredView(source, R.id.tv_personal_nick, "field 'tvPersonalNick'", TextView.class);
    target.tvPersonalSex = ViewFinder.findRequiredView(source, R.id.tv_personal_sex, "field 'tvPersonalSex'", TextView.class);
    target.tvPersonalPhone = ViewFinder.findRequiredView(source, R.id.tv_personal_phone, "field 'tvPersonalPhone'", TextView.class);
    target.rlPersonalSex = ViewFinder.findRequiredView(source, R.id.rl_personal_sex, "field 'rlPersonalSex'", RelativeLayout.class);
    target.rlExit = ViewFinder.findRequiredView(source, R.id.rl_exit, "field 'rlExit'", RelativeLayout.class);
    target.tvPhone = ViewFinder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivPhone = ViewFinder.findRequiredView(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.rlPhone = ViewFinder.findRequiredView(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.rlZfb = ViewFinder.findRequiredView(source, R.id.rl_zfb, "field 'rlZfb'", RelativeLayout.class);
    target.tvZfb = ViewFinder.findRequiredView(source, R.id.tv_zfb, "field 'tvZfb'", TextView.class);
    target.tvPersonalZfb = ViewFinder.findRequiredView(source, R.id.tv_personal_zfb, "field 'tvPersonalZfb'", TextView.class);
    target.ivZfb = ViewFinder.findRequiredView(source, R.id.iv_zfb, "field 'ivZfb'", ImageView.class);
    target.tvPersonalBirthday = ViewFinder.findRequiredView(source, R.id.tv_personal_birthday, "field 'tvPersonalBirthday'", TextView.class);
    target.rlPersonalBirthday = ViewFinder.findRequiredView(source, R.id.rl_personal_birthday, "field 'rlPersonalBirthday'", RelativeLayout.class);
    target.rlLogout = ViewFinder.findRequiredView(source, R.id.rl_logout, "field 'rlLogout'", RelativeLayout.class);
    target.rlWx = ViewFinder.findRequiredView(source, R.id.rl_wx, "field 'rlWx'", RelativeLayout.class);
    target.tvPersonalWx = ViewFinder.findRequiredView(source, R.id.tv_personal_wx, "field 'tvPersonalWx'", TextView.class);
    target.ivWx = ViewFinder.findRequiredView(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalActivity target = this.target;
    // A second unbind call fails here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding drops its own reference even though the field
    // resets follow.
    this.target = null;

    // Nulls every bound view so the activity stops holding references to the released layout.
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
