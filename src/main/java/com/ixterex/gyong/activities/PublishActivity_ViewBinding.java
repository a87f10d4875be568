/*
 * Binds the three views used by PublishActivity: each is found by id in a source view, checked for
 * its type and assigned to the activity's field. unbind clears those fields and the stored target,
 * and it may run only once.
 */
package com.ixterex.gyong.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixterex.gyong.R;

public class PublishActivity_ViewBinding implements Unbinder {
  private PublishActivity target;

  public PublishActivity_ViewBinding(PublishActivity target) {
    // When no source is given, the window's decor view is searched, which covers the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public PublishActivity_ViewBinding(PublishActivity target, View source) {
    this.target = target;

    // Fails at bind time when the view is missing or of another type; the quoted field name goes
    // into the error.
    target.llVideoNo = Utils.findRequiredViewAsType(source, R.id.ll_video_no, "field 'llVideoNo'", LinearLayout.class);
    target.recyclerVideo = Utils.findRequiredViewAsType(source, R.id.recycler_video, "field 'recyclerVideo'", RecyclerView.class);
    target.refreshVideo = Utils.findRequiredViewAsType(source, R.id.refresh_video, "field 'refreshVideo'", BGARefreshLayout.class);
  }

  @Override
  public void unbind() {
    PublishActivity target = this.target;
    // Calling unbind a second time throws, because the target was already cleared by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llVideoNo = null;
    target.recyclerVideo = null;
    target.refreshVideo = null;
  }
}
