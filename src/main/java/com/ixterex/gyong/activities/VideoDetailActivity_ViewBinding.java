/*
 * Finds the activity's three view fields by id in a root view and clears them on unbind.
 * findRequiredViewAsType fails when a view is missing or has a different type.
 */
package com.ixterex.gyong.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixterex.gyong.R;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  private VideoDetailActivity target;

  /**
   * Without a source view, the window's decor view is searched.
   */
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoDetailActivity_ViewBinding(VideoDetailActivity target, View source) {
    this.target = target;

    target.recyclerVideoDetail = Utils.findRequiredViewAsType(source, R.id.recycler_video_detail, "field 'recyclerVideoDetail'", RecyclerView.class);
    target.ivVideoBack = Utils.findRequiredViewAsType(source, R.id.iv_video_back, "field 'ivVideoBack'", ImageView.class);
    target.refreshFull = Utils.findRequiredViewAsType(source, R.id.refresh_full, "field 'refreshFull'", BGARefreshLayout.class);
  }

  @Override
  public void unbind() {
    VideoDetailActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerVideoDetail = null;
    target.ivVideoBack = null;
    target.refreshFull = null;
  }
}
