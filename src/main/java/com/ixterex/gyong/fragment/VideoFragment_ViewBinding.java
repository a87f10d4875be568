/*
 * Binds VideoFragment's container layout, grid and refresh layout from the inflated view, and
 * nulls them on unbind. These are the views behind VideoFragment's @BindView fields.
 */
package com.ixterex.gyong.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixterex.gyong.R;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  /**
   * All three views are required. A missing id or a different widget class throws
   * IllegalStateException naming the quoted field.
   */
  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.recyclerVideo = Utils.findRequiredViewAsType(source, R.id.recycler_video, "field 'recyclerVideo'", RecyclerView.class);
    target.refreshVideo = Utils.findRequiredViewAsType(source, R.id.refresh_video, "field 'refreshVideo'", BGARefreshLayout.class);
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    // A second unbind throws because the first one cleared target, and nulling the three fields
    // stops the fragment from holding its old views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlVideo = null;
    target.recyclerVideo = null;
    target.refreshVideo = null;
  }
}
