/*
 * Runs each screen's setup in a fixed order in onCreate: layout, ButterKnife binding, status bar,
 * then both families of init hooks, the newer family first. A subclass overrides whichever family
 * it uses, and the rest stay empty. The class also offers two title-bar helpers for two layouts. A
 * lazily built loading dialog is shared by showLoading, dismissLoading and their aliases and is
 * dropped in onDestroy.
 */
package com.ixterex.gyong.activities.base;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.gyf.immersionbar.ImmersionBar;
import com.ixterex.gyong.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import unnamed.EventKeys;

/**
 * Base for activities: sets the layout, binds the views, tints the status bar, then runs the
 * init hooks (getLayoutId/initView/initData/initListener, or the older
 * getContentViewId/initUI/initViewListenner). Holds the title bar and the loading dialog.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    public ImmersionBar statusBarHelper;
    public TextView titleTextView;
    public TextView rightTextView;
    public ImageView ivBaseTopTitleRight;
    public AlertDialog loadingDialog;
    public View loadingView;
    public LottieAnimationView loadingAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId wins when it is non-zero; otherwise getContentViewId is used. When both are
        // 0, no layout is set. For example, VideoSettingActivity overrides only getContentViewId
        // and gets activity_video_setting.
        int layoutId = getLayoutId() != 0 ? getLayoutId() : getContentViewId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        // Binding must follow setContentView, because ButterKnife looks the @BindView fields up in
        // the content view just set.
        ButterKnife.bind(this);
        statusBarHelper = ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).statusBarDarkFont(true, 0.2f);
        statusBarHelper.init();
        // Every hook runs on every screen; the defaults are empty, so only the overridden ones do
        // work.
        initView();
        initData();
        initListener();
        initUI();
        initViewListenner();
    }

    public int getLayoutId() {
        return 0;
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    protected int getContentViewId() {
        return 0;
    }

    protected void initUI() {
    }

    protected void initViewListenner() {
    }

    /**
     * Title bar (layout_base_top): white is the variant for a coloured bar, background a colour
     * resource (0 keeps the layout's), rightVisibility the visibility of the right text.
     */
    public void setupTitleBar(boolean white, int background, int title, int right, int rightVisibility) {
        if (background != 0) {
            findViewById(R.id.ll_base_top).setBackgroundResource(background);
        }
        // With white true, iv_back is hidden and iv_back_white is shown and wired; with false it
        // is the reverse, so exactly one back view is visible and its clicks reach onClick.
        findViewById(white ? R.id.iv_back : R.id.iv_back_white).setVisibility(View.GONE);
        View back = findViewById(white ? R.id.iv_back_white : R.id.iv_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        titleTextView = findViewById(R.id.tv_base_title);
        titleTextView.setText(title);
        rightTextView = findViewById(R.id.tv_right);
        if (right != 0) {
            rightTextView.setText(right);
        }
        // Applied even when right is 0, so the layout's own text can still be shown or hidden.
        rightTextView.setVisibility(rightVisibility);
        rightTextView.setOnClickListener(this);
    }

    /**
     * Title bar of the older screens (layout_base_top_title).
     */
    protected void setBaseTopTitle(boolean white, int background, int title, int right, int rightVisibility) {
        // The back view here is iv_backBlackBase, not the ids of setupTitleBar, so subclasses on
        // this layout test that id in onClick; right is a drawable resource for an icon.
        findViewById(R.id.iv_backBlackBase).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_baseTopTitle)).setText(title);
        ivBaseTopTitleRight = findViewById(R.id.iv_baseTopTitleRight);
        if (right != 0) {
            ivBaseTopTitleRight.setImageResource(right);
        }
        ivBaseTopTitleRight.setVisibility(rightVisibility);
        ivBaseTopTitleRight.setOnClickListener(this);
    }

    public void showLoading() {
        // Built once per activity and reused; later calls only replay the animation and show the
        // dialog again.
        if (loadingDialog == null) {
            loadingView = View.inflate(this, R.layout.dialog_loading, null);
            loadingDialog = new AlertDialog.Builder(this, R.style.CustomDialog).create();
            loadingAnimation = loadingView.findViewById(R.id.load_anim_view);
            loadingDialog.getWindow().setGravity(Gravity.CENTER);
            loadingDialog.setCancelable(false);
        }
        if (!isFinishing()) {
            loadingAnimation.playAnimation();
            loadingAnimation.setRepeatCount(ValueAnimator.INFINITE);
            loadingDialog.show();
            // setContentView follows show() because AlertDialog installs its own content when
            // first shown, which would replace a view set earlier.
            loadingDialog.setContentView(loadingView);
        }
    }

    public void dismissLoading() {
        // Does nothing when the dialog was never built or is already hidden, so extra calls are
        // harmless.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingAnimation.cancelAnimation();
            loadingDialog.cancel();
        }
    }

    public void showLoadingDialog() {
        showLoading();
    }

    public void dismissLoadingDialog() {
        dismissLoading();
    }

    /**
     * Opens the login screen. Also receives the String events of a subclass that registers on
     * EventBus, so that a posted EventKeys.LOGIN opens it too; every login source is that value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpLogin(String source) {
        if (EventKeys.LOGIN.equals(source)) {
            startActivity(new Intent().setClassName(this, "com.ixterex.gyong.activities.LoginWxActivity"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the activity; clearing the field
        // makes a later showLoading build a new one.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
