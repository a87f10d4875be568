/*
 * Binds the views of MineFragment's layout into its fields when constructed, and sets them all
 * back to null on unbind. The constructor looks up each view by id and checks its class. These
 * views include plain widgets, a rounded image, a GIF view and a Lottie animation view. unbind
 * clears target first, then each field the constructor set, in the same order.
 */
package com.ixterex.gyong.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.ixterex.gyong.R;
import com.makeramen.roundedimageview.RoundedImageView;

import pl.droidsonroids.gif.GifImageView;

import butterknife.internal.Utils;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null and uses that null to detect a second call.
   */
  public MineFragment target;

  /**
   * Marked to run on the UI thread; once it returns, every field it assigns in target refers to a
   * view inside source.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Each call throws when the id is missing or the view has another class, naming the field from
    // the quoted text. Views after a failing lookup are not bound, while fields assigned before it
    // keep their views.
    target.recyclerTask = Utils.findRequiredViewAsType(source, R.id.recycler_task, "field 'recyclerTask'", RecyclerView.class);
    // The fields are assigned directly, so MineFragment must declare them with at least package
    // access and with types that accept these classes.
    target.ivMineAvater = Utils.findRequiredViewAsType(source, R.id.iv_mine_avater, "field 'ivMineAvater'", RoundedImageView.class);
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    target.tvMinePhone = Utils.findRequiredViewAsType(source, R.id.tv_mine_phone, "field 'tvMinePhone'", TextView.class);
    target.ivMineInto = Utils.findRequiredViewAsType(source, R.id.iv_mine_into, "field 'ivMineInto'", ImageView.class);
    target.tvIngot = Utils.findRequiredViewAsType(source, R.id.tv_ingot, "field 'tvIngot'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.rlMoney = Utils.findRequiredViewAsType(source, R.id.rl_money, "field 'rlMoney'", RelativeLayout.class);
    target.tvRedBagNumber = Utils.findRequiredViewAsType(source, R.id.tv_red_bag_number, "field 'tvRedBagNumber'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvRedNumber = Utils.findRequiredViewAsType(source, R.id.tv_red_number, "field 'tvRedNumber'", TextView.class);
    target.rlIngot = Utils.findRequiredViewAsType(source, R.id.rl_ingot, "field 'rlIngot'", RelativeLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.rlBox = Utils.findRequiredViewAsType(source, R.id.rl_box, "field 'rlBox'", RelativeLayout.class);
    target.tvBox = Utils.findRequiredViewAsType(source, R.id.tv_box, "field 'tvBox'", TextView.class);
    target.ivSms = Utils.findRequiredViewAsType(source, R.id.iv_sms, "field 'ivSms'", ImageView.class);
    // Looked up as AppCompatButton, so the layout must use that class or a subclass at this id.
    target.btRedBag = Utils.findRequiredViewAsType(source, R.id.bt_red_bag, "field 'btRedBag'", AppCompatButton.class);
    target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    target.llTurntable = Utils.findRequiredViewAsType(source, R.id.ll_turntable, "field 'llTurntable'", LinearLayout.class);
    target.tvRedbagTip = Utils.findRequiredViewAsType(source, R.id.tv_redbag_tip, "field 'tvRedbagTip'", TextView.class);
    target.llIngotRank = Utils.findRequiredViewAsType(source, R.id.ll_ingot_rank, "field 'llIngotRank'", LinearLayout.class);
    // flAd, llAd, gfAd and tvAd are separate lookups that do not depend on one another; their
    // order only decides which missing view is reported first.
    target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
    target.rlRain = Utils.findRequiredViewAsType(source, R.id.rl_rain, "field 'rlRain'", RelativeLayout.class);
    target.llAd = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'llAd'", LinearLayout.class);
    // GifImageView here and LottieAnimationView below come from the android-gif-drawable and
    // Lottie libraries, so the layout must declare those exact view classes.
    target.gfAd = Utils.findRequiredViewAsType(source, R.id.gf_ad, "field 'gfAd'", GifImageView.class);
    target.tvAd = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tvAd'", TextView.class);
    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'ivInfo'", ImageView.class);
    target.rlDayIngot = Utils.findRequiredViewAsType(source, R.id.rl_day_ingot, "field 'rlDayIngot'", RelativeLayout.class);
    target.tvDayIngot = Utils.findRequiredViewAsType(source, R.id.tv_day_ingot, "field 'tvDayIngot'", TextView.class);
    target.laBox = Utils.findRequiredViewAsType(source, R.id.la_box, "field 'laBox'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Calling unbind a second time throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so this binding no longer holds the fragment once
    // unbind returns.
    this.target = null;

    // Every field set in the constructor is nulled here, so any use of these views after unbind
    // meets null.
    target.recyclerTask = null;
    target.ivMineAvater = null;
    target.tvMineName = null;
    target.tvMinePhone = null;
    target.ivMineInto = null;
    target.tvIngot = null;
    target.tvBalance = null;
    target.ivSetting = null;
    target.rlMoney = null;
    target.tvRedBagNumber = null;
    target.progressBar = null;
    target.tvRedNumber = null;
    target.rlIngot = null;
    target.tvNodata = null;
    target.rlBox = null;
    target.tvBox = null;
    target.ivSms = null;
    target.btRedBag = null;
    target.llSign = null;
    target.llTurntable = null;
    target.tvRedbagTip = null;
    target.llIngotRank = null;
    target.flAd = null;
    target.rlRain = null;
    target.llAd = null;
    target.gfAd = null;
    target.tvAd = null;
    target.ivInfo = null;
    target.rlDayIngot = null;
    target.tvDayIngot = null;
    target.laBox = null;
  }
}
