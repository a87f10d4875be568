/*
 * Inflates a fragment's layout once and reuses that root view whenever the fragment's view is
 * recreated. On first creation it binds views with ButterKnife, then calls initStatusBar,
 * initView, initListeners and initData in that order, so initView can use bound views; a reused
 * view skips all of these. It also offers a modal loading dialog built on first use and dismissed
 * in onDestroy.
 */
package com.ixterex.gyong.fragment.base;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.ixterex.gyong.R;

import xyz.doikki.videoplayer.player.VideoViewManager;
import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseFragment extends Fragment {

    public View rootView;
    public AlertDialog loadingDialog;
    public View loadingView;
    public LottieAnimationView loadingAnimation;
    /**
     * Outlives the fragment's view, so a later onCreateView returns it instead of inflating again.
     */
    public View cachedView;
    public ImmersionBar statusBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(cachedView != null) {
            // A view can have only one parent, so the cached one is detached from its old
            // container before being returned.
            ViewGroup parent = (ViewGroup) cachedView.getParent();
            if (parent != null) {
                parent.removeView(cachedView);
            }
            return cachedView;
        }
        if (getLayoutId() != 0) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(getLayoutId(), container, false);
            cachedView = rootView;
        }
        ButterKnife.bind(this, rootView);
        initStatusBar();
        initView();
        initListeners();
        initData();
        return rootView;
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initListeners();

    public abstract void initData();

    public VideoViewManager getVideoViewManager() {
        return VideoViewManager.instance();
    }

    /**
     * 将 Fragment 的顶部状态栏背景着色为指定资源颜色。
     */
    public void initStatusBar() {
        statusBar = ImmersionBar.with(this);
        statusBar
                .statusBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }
    public void showLoading() {
        // Built once and only while attached to an activity; setCancelable(false) stops back or an
        // outside tap from closing it.
        if (loadingDialog == null && getActivity() != null) {
            loadingView = View.inflate(getActivity(), R.layout.dialog_loading, null);
            loadingDialog = new AlertDialog.Builder(getActivity(), R.style.CustomDialog).create();
            loadingAnimation = loadingView.findViewById(R.id.load_anim_view);
            loadingDialog.getWindow().setGravity(Gravity.CENTER);
            loadingDialog.setCancelable(false);
        }
        if (loadingDialog != null && getActivity() != null && !getActivity().isFinishing()) {
            loadingAnimation.playAnimation();
            loadingAnimation.setRepeatCount(ValueAnimator.INFINITE);
            loadingDialog.show();
            // The content is set after show(), since AlertDialog installs its own layout when
            // first shown and this call replaces it.
            loadingDialog.setContentView(loadingView);
        }
    }
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingAnimation.cancelAnimation();
            loadingDialog.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            // Nulled so that a later showLoading builds a fresh dialog.
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
