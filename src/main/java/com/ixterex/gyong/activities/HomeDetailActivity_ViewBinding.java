/*
 * Connects HomeDetailActivity to its layout. The constructor looks up each view in the given root
 * by id and expected class and stores it in the activity's public field. unbind clears the same
 * fields, so the activity no longer holds the views. The constructor must run before the activity
 * reads any of these fields.
 */
package com.ixterex.gyong.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import xyz.doikki.videoplayer.player.VideoView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixterex.gyong.R;

import butterknife.internal.Utils;

/**
 * Assigns the eight view fields of HomeDetailActivity by id.
 */
public class HomeDetailActivity_ViewBinding implements Unbinder {
  public HomeDetailActivity target;

  @UiThread
  public HomeDetailActivity_ViewBinding(HomeDetailActivity target, View source) {
    this.target = target;

    // The lookups run in order, and a missing id or a view of another class throws, leaving every
    // field after it unset.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    target.ivDetailBack = Utils.findRequiredViewAsType(source, R.id.iv_detail_back, "field 'ivDetailBack'", ImageView.class);
    target.ivDetailHead = Utils.findRequiredViewAsType(source, R.id.iv_detail_head, "field 'ivDetailHead'", RoundedImageView.class);
    target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvDetailTitle'", TextView.class);
    target.tvDetailName = Utils.findRequiredViewAsType(source, R.id.tv_detail_name, "field 'tvDetailName'", TextView.class);
    target.tvVideoNumber = Utils.findRequiredViewAsType(source, R.id.tv_video_number, "field 'tvVideoNumber'", TextView.class);
    target.recyclerDetail = Utils.findRequiredViewAsType(source, R.id.recycler_detail, "field 'recyclerDetail'", RecyclerView.class);
    target.flDetailAd = Utils.findRequiredViewAsType(source, R.id.fl_detail_ad, "field 'flDetailAd'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDetailActivity target = this.target;
    // unbind works only once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.ivDetailBack = null;
    target.ivDetailHead = null;
    target.tvDetailTitle = null;
    target.tvDetailName = null;
    target.tvVideoNumber = null;
    target.recyclerDetail = null;
    target.flDetailAd = null;
  }
}
