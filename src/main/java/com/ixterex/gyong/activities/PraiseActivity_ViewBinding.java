/*
 * Connects PraiseActivity's three view fields to the views with matching ids and clears them again
 * on unbind. The one-argument constructor searches the activity window's decor view. Each lookup
 * fails with an exception naming the field if the view is missing or has another type.
 */
package com.ixterex.gyong.activities;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixterex.gyong.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class PraiseActivity_ViewBinding implements Unbinder {
  private PraiseActivity target;

  public PraiseActivity_ViewBinding(PraiseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PraiseActivity_ViewBinding(PraiseActivity target, View source) {
    this.target = target;

    target.recyclerLike = Utils.findRequiredViewAsType(source, R.id.recycler_like, "field 'recyclerLike'", SwipeMenuRecyclerView.class);
    target.refreshLike = Utils.findRequiredViewAsType(source, R.id.refresh_like, "field 'refreshLike'", BGARefreshLayout.class);
    target.rlLikeNo = Utils.findRequiredViewAsType(source, R.id.rl_like_no, "field 'rlLikeNo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PraiseActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerLike = null;
    target.refreshLike = null;
    target.rlLikeNo = null;
  }
}
