/*
 * Wires TaskFragment's view fields to the views of its inflated layout, with one required lookup
 * per field, and releases them in unbind. The constructor needs a view that contains every listed
 * id. unbind clears the same set of fields, so the fragment stops referencing views once its
 * layout is torn down. A repeated unbind throws rather than doing nothing.
 */
package com.ixterex.gyong.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ixterex.gyong.R;
import com.mediamain.android.view.FoxWallView;
import com.sunfusheng.marqueeview.MarqueeView;

public class TaskFragment_ViewBinding implements Unbinder {
  private TaskFragment target;

  /**
   * source is the root of the inflated layout. Each call searches it by id and casts the result to
   * the given class. If the id is absent or the class differs, it throws IllegalStateException
   * naming the quoted field.
   */
  public TaskFragment_ViewBinding(TaskFragment target, View source) {
    this.target = target;

    // The assignments don't depend on one another. Adding a view means adding a line here and the
    // matching null in unbind.
    target.recyclerTask = Utils.findRequiredViewAsType(source, R.id.recycler_task, "field 'recyclerTask'", RecyclerView.class);
    target.tvTaskMoney = Utils.findRequiredViewAsType(source, R.id.tv_task_money, "field 'tvTaskMoney'", TextView.class);
    target.tvTaskDepth = Utils.findRequiredViewAsType(source, R.id.tv_task_depth, "field 'tvTaskDepth'", TextView.class);
    // Several fields are LottieAnimationView rather than ImageView, so the layout must declare
    // those ids with that widget class or the cast fails.
    target.laTaskProgress = Utils.findRequiredViewAsType(source, R.id.la_task_progress, "field 'laTaskProgress'", LottieAnimationView.class);
    target.tvTaskProgress = Utils.findRequiredViewAsType(source, R.id.tv_task_progress, "field 'tvTaskProgress'", TextView.class);
    target.laTaskCartoon = Utils.findRequiredViewAsType(source, R.id.la_task_cartoon, "field 'laTaskCartoon'", LottieAnimationView.class);
    target.laTaskRedbag = Utils.findRequiredViewAsType(source, R.id.la_task_redbag, "field 'laTaskRedbag'", LottieAnimationView.class);
    target.tvTaskRemark = Utils.findRequiredViewAsType(source, R.id.tv_task_remark, "field 'tvTaskRemark'", TextView.class);
    // The view's type comes from the class argument, and the matching TaskFragment field must
    // accept that type.
    target.fwview = Utils.findRequiredViewAsType(source, R.id.fwview, "field 'fwview'", FoxWallView.class);
    target.laTaskBox = Utils.findRequiredViewAsType(source, R.id.la_task_box, "field 'laTaskBox'", LottieAnimationView.class);
    target.ivTaskTurntable = Utils.findRequiredViewAsType(source, R.id.iv_task_turntable, "field 'ivTaskTurntable'", ImageView.class);
    target.ivTaskCarpet = Utils.findRequiredViewAsType(source, R.id.iv_task_carpet, "field 'ivTaskCarpet'", ImageView.class);
    target.rlTaskProgress = Utils.findRequiredViewAsType(source, R.id.rl_task_progress, "field 'rlTaskProgress'", RelativeLayout.class);
    target.rlTaskWithdraw = Utils.findRequiredViewAsType(source, R.id.rl_task_withdraw, "field 'rlTaskWithdraw'", RelativeLayout.class);
    target.btTaskEat = Utils.findRequiredViewAsType(source, R.id.bt_task_eat, "field 'btTaskEat'", Button.class);
    target.tvTaskBox = Utils.findRequiredViewAsType(source, R.id.tv_task_box, "field 'tvTaskBox'", TextView.class);
    target.ivTaskBeans = Utils.findRequiredViewAsType(source, R.id.iv_task_beans, "field 'ivTaskBeans'", ImageView.class);
    target.ivTaskBox = Utils.findRequiredViewAsType(source, R.id.iv_task_box, "field 'ivTaskBox'", ImageView.class);
    target.tvTaskBean = Utils.findRequiredViewAsType(source, R.id.tv_task_bean, "field 'tvTaskBean'", TextView.class);
    target.tvTaskSign = Utils.findRequiredViewAsType(source, R.id.tv_task_sign, "field 'tvTaskSign'", TextView.class);
    target.rlTaskSign = Utils.findRequiredViewAsType(source, R.id.rl_task_sign, "field 'rlTaskSign'", RelativeLayout.class);
    target.ivTaskSign = Utils.findRequiredViewAsType(source, R.id.iv_task_sign, "field 'ivTaskSign'", ImageView.class);
    target.tvMoreVideo = Utils.findRequiredViewAsType(source, R.id.tv_more_video, "field 'tvMoreVideo'", TextView.class);
    target.flMoreAd = Utils.findRequiredViewAsType(source, R.id.fl_more_ad, "field 'flMoreAd'", FrameLayout.class);
    target.tvTaskWithdrawTip = Utils.findRequiredViewAsType(source, R.id.tv_task_withdraw_tip, "field 'tvTaskWithdrawTip'", TextView.class);
    target.ivTaskGdm = Utils.findRequiredViewAsType(source, R.id.iv_task_gdm, "field 'ivTaskGdm'", ImageView.class);
    // mvTask is a MarqueeView from the marquee library imported above.
    target.mvTask = Utils.findRequiredViewAsType(source, R.id.mv_task, "field 'mvTask'", MarqueeView.class);
    target.tvExperienceTip = Utils.findRequiredViewAsType(source, R.id.tv_experience_tip, "field 'tvExperienceTip'", TextView.class);
    target.llBox = Utils.findRequiredViewAsType(source, R.id.ll_box, "field 'llBox'", LinearLayout.class);
    target.ivTaskCartoon = Utils.findRequiredViewAsType(source, R.id.iv_task_cartoon, "field 'ivTaskCartoon'", ImageView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is nulled, so the clearing below still has an
    // object to work on.
    TaskFragment target = this.target;
    // target is null only after an earlier unbind, so a repeated call shows up as an exception
    // instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the binder's own reference first means this binding object no longer keeps the
    // fragment reachable.
    this.target = null;

    // Every field set in the constructor is nulled here. Leaving one out keeps that view, and
    // through it its Context, alive after the layout is gone.
    target.recyclerTask = null;
    target.tvTaskMoney = null;
    target.tvTaskDepth = null;
    target.laTaskProgress = null;
    target.tvTaskProgress = null;
    target.laTaskCartoon = null;
    target.laTaskRedbag = null;
    target.tvTaskRemark = null;
    target.fwview = null;
    target.laTaskBox = null;
    target.ivTaskTurntable = null;
    target.ivTaskCarpet = null;
    target.rlTaskProgress = null;
    target.rlTaskWithdraw = null;
    target.btTaskEat = null;
    target.tvTaskBox = null;
    target.ivTaskBeans = null;
    target.ivTaskBox = null;
    target.tvTaskBean = null;
    target.tvTaskSign = null;
    target.rlTaskSign = null;
    target.ivTaskSign = null;
    target.tvMoreVideo = null;
    target.flMoreAd = null;
    target.tvTaskWithdrawTip = null;
    target.ivTaskGdm = null;
    target.mvTask = null;
    target.tvExperienceTip = null;
    target.llBox = null;
    target.ivTaskCartoon = null;
  }
}
