/*
 * Fills CollectionActivity's three view fields from a view tree and clears them again on unbind.
 * The one-argument constructor searches the activity's decor view. findRequiredViewAsType fails at
 * construction if an id is absent or its view has the wrong type.
 */
package com.ixterex.gyong.activities;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixterex.gyong.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  public CollectionActivity_ViewBinding(CollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectionActivity_ViewBinding(CollectionActivity target, View source) {
    this.target = target;

    target.recyclerCollect = Utils.findRequiredViewAsType(source, R.id.recycler_collect, "field 'recyclerCollect'", SwipeMenuRecyclerView.class);
    target.refreshCollect = Utils.findRequiredViewAsType(source, R.id.refresh_collect, "field 'refreshCollect'", BGARefreshLayout.class);
    target.rlCollectionNo = Utils.findRequiredViewAsType(source, R.id.rl_collection_no, "field 'rlCollectionNo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CollectionActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views.
    target.recyclerCollect = null;
    target.refreshCollect = null;
    target.rlCollectionNo = null;
  }
}
