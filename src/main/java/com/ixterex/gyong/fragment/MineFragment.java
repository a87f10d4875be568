/*
 * Drives the personal "mine" screen: a profile header, balance and ingot totals, a task list, a
 * red-bag fragment progress bar, a draggable treasure box, and entries for sign-in, turntable,
 * rank, coin rain and two kinds of ads. Each loader calls an ApiCalls method and writes the result
 * into views and into the shared fields taskList, taskAccount, box and adUrl, which click and
 * touch handlers read later. onResume and the REFRESH_USER string event rerun the user, task, box
 * and account loaders, and initData runs the turntable, ad and rank loaders once. submitTask is
 * the common reward path for the box, red-bag and task dialogs, and after a success it reloads
 * box, tasks, account and user so every counter matches the server. initView registers the
 * fragment with EventBus and onDestroyView unregisters it, so the subscription lasts as long as
 * the view.
 */
package com.ixterex.gyong.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.IngotActivity;
import com.ixterex.gyong.activities.PersonalActivity;
import com.ixterex.gyong.activities.RainWebActivity;
import com.ixterex.gyong.activities.RankActivity;
import com.ixterex.gyong.activities.SettingActivity;
import com.ixterex.gyong.activities.WebActivity;
import com.ixterex.gyong.activities.WithDrawActivity;
import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.adapter.TaskAdapter;
import com.ixterex.gyong.dialog.DialogBox;
import com.ixterex.gyong.dialog.DialogExplain;
import com.ixterex.gyong.dialog.DialogFeedback;
import com.ixterex.gyong.dialog.DialogRedBag;
import com.ixterex.gyong.dialog.DialogSecondary;
import com.ixterex.gyong.dialog.DialogSign;
import com.ixterex.gyong.dialog.DialogTask;
import com.ixterex.gyong.dialog.DialogTurntable;
import com.ixterex.gyong.fragment.base.BaseFragment;
import com.ixterex.gyong.networds.requests.EventBusRequest;
import com.ixterex.gyong.networds.responses.AdResponse;
import com.ixterex.gyong.networds.responses.BoxResponse;
import com.ixterex.gyong.networds.responses.DaySignResponse;
import com.ixterex.gyong.networds.responses.MineResponse;
import com.ixterex.gyong.networds.responses.RainResponse;
import com.ixterex.gyong.networds.responses.RankResponse;
import com.ixterex.gyong.networds.responses.TaskAcountResponse;
import com.ixterex.gyong.networds.responses.TaskResponse;
import com.ixterex.gyong.networds.responses.TaskRewardResponse;
import com.ixterex.gyong.networds.responses.TurntableResponse;
import com.ixterex.gyong.utils.ImageLoader;
import com.ixterex.gyong.utils.SecurePreferences;
import com.ixterex.gyong.utils.SystemOutClass;
import com.ixterex.gyong.utils.ToastUtils;
import com.ixterex.gyong.utils.ToolUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mb.adsdk.interfaces.MbApiListener;
import com.mb.adsdk.interfaces.MbFlowListener;
import com.mb.adsdk.tools.MbApiAd;
import com.mb.adsdk.tools.MbFlow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

import unnamed.AdConfig;
import unnamed.AppConstants;
import unnamed.EventKeys;
import unnamed.ApiCalls;
import unnamed.IngotClickListener;
import unnamed.PrefKeys;
import unnamed.ResponseCallback;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//我的
public class MineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * View references must be bound to the layout before initView and initListeners run, because
     * both dereference them right away.
     */
    public RoundedImageView ivMineAvater;
    public ImageView ivMineInto, ivSetting, ivSms, ivInfo;
    public TextView tvMineName, tvMinePhone, tvRedbagTip;
    public TextView tvBalance, tvIngot, tvBox, tvNodata, tvDayIngot;
    public RelativeLayout rlRain, rlMoney, rlIngot, rlDayIngot;
    public AppCompatButton btRedBag;
    public RecyclerView recyclerTask;
    public TextView tvRedBagNumber;
    public ProgressBar progressBar;
    public LottieAnimationView laBox;
    public TextView tvRedNumber;
    public FrameLayout flAd;
    public LinearLayout llSign, llAd;
    public TextView tvAd;
    public GifImageView gfAd;
    /**
     * Shared with TaskAdapter as the same list object; loadTasks refills it in place, so it stays
     * final and the adapter never holds a stale copy.
     */
    public final List<TaskResponse> taskList = new ArrayList<>();
    public TaskAdapter taskAdapter;
    /**
     * Latest successful fetchTaskAccount result, or null before the first one arrives; the info
     * and red-bag clicks both check for null before using it.
     */
    public TaskAcountResponse taskAccount;
    /**
     * Set only when the API ad succeeds with a non-empty icon; while it is empty, clicks on the ad
     * entry do nothing.
     */
    public String adUrl;
    /**
     * Replaced by every showAd call, so clickApi always reports against the most recently loaded
     * ad.
     */
    public MbApiAd apiAd;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerTask.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built on taskList itself, so later clear and addAll calls in loadTasks
        // change what it shows.
        taskAdapter = new TaskAdapter(getActivity(), taskList, taskClickListener);
        recyclerTask.setAdapter(taskAdapter);

        /**
         * 宝箱拖动
         */
        rlBox.setOnTouchListener(new View.OnTouchListener() {
            // One listener handles both tapping and dragging the box: MOVE shifts the view with
            // layout(), and UP either treats the gesture as a tap or pins the new position into
            // the constraint layout params.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // Tap or drag is decided only by time between DOWN and UP, not distance:
                        // DOWN at 1000 ms and UP at 1150 ms gives 150, under 200, so it is a tap
                        // even if the finger moved. A claimable box (status 3) opens DialogBox
                        // when logged in, and the login screen opens otherwise.
                        if (Calendar.getInstance().getTimeInMillis() - touchDownTime < 200) {
                            //判断是有有宝箱且处于待领取的状态
                            if (box != null && box.getStatus() == 3) {
                                //判断是否有登陆
                                if (TextUtils.isEmpty(SecurePreferences.getInstance().getString(PrefKeys.tokenKey, ""))) {
                                    ((BaseActivity) getActivity()).jumpLogin(EventKeys.LOGIN);
                                } else {
                                    //点击之后的
                                    DialogBox dialogBox = new DialogBox(getActivity(), box);
                                    dialogBox.setOnConfirmListener(new DialogBox.ConfirmListener() {
                                        @Override
                                        public void onConfirm(int isDouble, int isIngot, boolean isReward) {
                                            // Reads the box field when the user confirms, not when
                                            // the dialog opens, so a loadBox that finished in
                                            // between supplies the newer box's id, code and
                                            // option.
                                            submitTask(box.getId(), box.getCode(), box.getOptionId(), isDouble, isIngot, isReward);
                                        }
                                    });
                                    dialogBox.show();
                                }
                            }
                        } else {
                            //处理是不是超出了屏幕
                            Rect frame = new Rect();
                            // The top of the visible display frame is taken as the status bar
                            // height, which turns the raw bottom coordinate into a bottom margin
                            // below.
                            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                            int statusBarHeight = frame.top;
                            //获取控件的约束布局布局参数
                            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rlBox.getLayoutParams();
                            //设置左右边界
                            if ((ToolUtils.getScreenWidth(false) - view.getWidth()) / 2 > view.getLeft()) {
                                params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                                params.rightToRight = ConstraintLayout.LayoutParams.UNSET;
                            } else {
                                params.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
                                params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                            }

                            // 设置上下边界
                            params.setMargins(0, viewTop, 0, ToolUtils.getScreenHeight(false) - viewBottom - statusBarHeight);
                            // 设置宽高
                            params.width = rlBox.getWidth();
                            params.height = rlBox.getHeight();
                            // Positions set with view.layout() are lost on the next layout pass;
                            // writing them into the layout params is what makes the dragged
                            // position stay.
                            rlBox.setLayoutParams(params);
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates are used because the view itself moves during the
                        // drag, which would shift view-relative coordinates with it.
                        touchDownTime = Calendar.getInstance().getTimeInMillis();
                        lastTouchX = (int) motionEvent.getRawX();
                        lastTouchY = (int) motionEvent.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The offset since the previous event is added to the current bounds, so
                        // each MOVE applies only the movement since the last one.
                        int dx = (int) motionEvent.getRawX() - lastTouchX;
                        int dy = (int) motionEvent.getRawY() - lastTouchY;
                        viewLeft = view.getLeft() + dx;
                        viewTop = view.getTop() + dy;
                        viewRight = view.getRight() + dx;
                        viewBottom = view.getBottom() + dy;
                        // 如果控件超出了左侧边界，则将其移回左侧边界内
                        if (viewLeft < 0) {
                            viewLeft = 0;
                            viewRight = viewLeft + view.getWidth();
                        }
                        // 如果控件超出了右侧边界，则将其移回右侧边界内
                        if (viewRight > ToolUtils.getScreenWidth(false)) {
                            viewRight = ToolUtils.getScreenWidth(false);
                            viewLeft = viewRight - view.getWidth();
                        }
                        // 如果控件超出了上侧边界，则将其移回上侧边界内
                        if (viewTop < 0) {
                            viewTop = 0;
                            viewBottom = viewTop + view.getHeight();
                        }
                        // 如果控件超出了下侧边界，则将其移回下侧边界内
                        if (viewBottom > ToolUtils.getScreenHeight(false)) {
                            viewBottom = ToolUtils.getScreenHeight(false);
                            viewTop = viewBottom - view.getHeight();
                        }
                        // 更新控件位置
                        view.layout(viewLeft, viewTop, viewRight, viewBottom);
                        // Storing the latest position here is what keeps the next MOVE's offset
                        // incremental rather than measured from DOWN.
                        lastTouchX = (int) motionEvent.getRawX();
                        lastTouchY = (int) motionEvent.getRawY();
                        break;
                }
                // 返回true表示事件已被处理，不再向下传递
                return true;
            }
        });


        //判断是否派发了广告的
        boolean adClosed = SecurePreferences.getInstance().getBoolean(PrefKeys.adCloseKey, false);
        // The value comes from hidePiggyKey; the ingot entry stays visible only when that flag is
        // stored as true, and with nothing stored the default false hides it.
        boolean showPiggy = SecurePreferences.getInstance().getBoolean(PrefKeys.hidePiggyKey, false);
        if (!adClosed) {
            //展示广告
            showFlow();
        }
        if (!showPiggy) {
            rlIngot.setVisibility(View.GONE);
        }

    }

    /**
     * Status 1 only sets the turntable entry's visibility without opening the dialog. The ad and
     * rank state load once here, while the other loaders rerun on every resume.
     */
    @Override
    public void initData() {
        //获取抽奖
        loadTurntable(1);
        //广告
        loadAd();
        //查询排行是否隐藏
        loadRankStatus();
    }

    @Override
    public void initListeners() {
        // Every view here sends its click to onClick, which branches on the view id.
        ivMineAvater.setOnClickListener(this);
        tvMineName.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
        rlMoney.setOnClickListener(this);
        rlIngot.setOnClickListener(this);
        ivSms.setOnClickListener(this);
        btRedBag.setOnClickListener(this);
        llSign.setOnClickListener(this);
        llTurntable.setOnClickListener(this);
        tvRedbagTip.setOnClickListener(this);
        llIngotRank.setOnClickListener(this);
        rlRain.setOnClickListener(this);
        llAd.setOnClickListener(this);
        ivInfo.setOnClickListener(this);
        rlDayIngot.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Setting, feedback, rules and ad clicks are handled before the token check, so they work
        // when logged out; every id after that check needs a stored token.
        if (view.getId() == R.id.iv_setting) {
            startActivity(new Intent(getActivity(), SettingActivity.class));
            return;
        }
        if (view.getId() == R.id.iv_sms) {
            //客服的对话框
            new DialogFeedback(getActivity()).show();
            return;
        }

        if (view.getId() ==R.id.iv_info){
            // The rules dialog opens only after taskAccount has loaded with a non-empty subtitle;
            // otherwise the click does nothing.
            if (taskAccount != null){
                if (!TextUtils.isEmpty(taskAccount.getSubTitle())){
                    new DialogExplain(getActivity(),taskAccount.getSubTitle(),"活动规则").show();
                }
            }
            return;
        }

        if (view.getId() == R.id.ll_ad) {
            // Opens the ad URL, reports the click on the current ad, and asks for a fresh ad 2000
            // ms later through the entry view's message queue.
            if (!TextUtils.isEmpty(adUrl)) {
                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("url", adUrl));
                if (apiAd != null) {
                    apiAd.clickApi();
                }
                //重新加载广告
                llAd.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadAd();
                    }
                }, 2000);
            }
            return;
        }

        //判断是否有登陆
        String token = SecurePreferences.getInstance().getString(PrefKeys.tokenKey, "");
        // Without a token the login screen opens with EventKeys.LOGIN and no branch below runs.
        if (TextUtils.isEmpty(token)) {
            ((BaseActivity) getActivity()).jumpLogin(EventKeys.LOGIN);
            return;
        }
        switch (view.getId()) {
            case R.id.iv_mine_avater:
            case R.id.tv_mine_name:
                startActivity(new Intent(getActivity(), PersonalActivity.class));
                break;
            case R.id.rl_ingot:
            case R.id.rl_day_ingot:
                //开金币界面
                startActivity(new Intent(getActivity(), IngotActivity.class));
                break;

            case R.id.bt_red_bag:
                //徐红包碎片兑换的
                if (taskAccount == null || taskAccount.getRedNum() <= 0) {
                    ToastUtils.show("红包碎片不足");
                } else {
                    DialogRedBag dialogRedBag = new DialogRedBag(getActivity(), taskAccount);
                    dialogRedBag.setOnConfirmListener(new DialogRedBag.ConfirmListener() {
                        @Override
                        public void onConfirm(int isDouble, int isIngot, boolean isReward) {
                            // taskAccount is read again when the user confirms, so a reload while
                            // the dialog was open supplies the newer id, code and option.
                            submitTask(taskAccount.getId(), taskAccount.getCode(), taskAccount.getOptionId(), isDouble, isIngot, isReward);
                        }
                    });
                    dialogRedBag.show();
                }
                break;
            case R.id.rl_money:
                //提现
                startActivity(new Intent(getActivity(), WithDrawActivity.class));
                break;
            case R.id.ll_sign:
                //签到
                ApiCalls.fetchDaySign(new ResponseCallback<DaySignResponse>() {
                    @Override
                    public void onSuccess(DaySignResponse data, String message) {
                        DialogSign dialogSign = new DialogSign(getActivity(), data);
                        dialogSign.setOnConfirmListener(new DialogSign.OnSignConfirmListener() {
                            @Override
                            public void onConfirm(boolean isReward) {
                                ApiCalls.claimTaskReward(0, new ResponseCallback<TaskRewardResponse>() {
                                    @Override
                                    public void onSuccess(TaskRewardResponse data, String message) {
                                        //刷新用户和任务数据
                                        loadTasks();
                                        loadUserInfo();
                                        loadTaskAccount();
                                        // The last DialogSecondary argument is true for any
                                        // isIngotWithdraw value except 2.
                                        if (isReward) {
                                            //红包碎片: bean, 金币：ingot, 现金：amount, turntableNum：抽奖次数
                                            Dialog dialogSecondary = new DialogSecondary(getActivity(),
                                                    data.getBean(),
                                                    data.getIngot(),
                                                    data.getAmount(),
                                                    data.getTurntableNum(),
                                                    data.getIsIngotWithdraw() != 2);
                                            dialogSecondary.show();
                                        }
                                        ToastUtils.show("签到成功");
                                    }

                                    @Override
                                    public void failed(String code, String message) {

                                    }
                                });
                            }
                        });
                        dialogSign.show();
                    }

                    @Override
                    public void failed(String code, String message) {

                    }
                });
                break;
            case R.id.ll_turntable:
                //抽奖入口的转盘
                loadTurntable(2);
                break;
            case R.id.ll_ingot_rank:
                startActivity(new Intent(getActivity(), RankActivity.class));
                break;
            case R.id.rl_rain:
                //金币雨
                startActivity(new Intent(getActivity(), RainWebActivity.class));
                break;
        }


    }

    /**
     * 监听通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUser(String msg) {
        //一些刷新的
        if (msg.equals(EventKeys.REFRESH_USER)) {
            //刷新用户界面
            loadTasks();
            // The REFRESH_USER string event, delivered on the main thread, reloads tasks, user,
            // box and red-bag account like onResume, except for the coin rain state; any other
            // string is ignored.
            loadUserInfo();
            //查询宝箱
            loadBox(false);
            //查询任务的红包碎片
            loadTaskAccount();
        }
    }

    @Override
    public void onResume() {
        // These five loaders run on every resume, so values changed on other screens show up when
        // the user returns.
        super.onResume();
        //宝箱
        loadBox(false);
        //查询金币雨
        loadRainStatus();
        //查询任务列表
        loadTasks();
        //用户信息
        loadUserInfo();
        //任务碎片
        loadTaskAccount();
    }


    /**
     * 获取任务的红包碎片
     */
    public final void loadTaskAccount() {
        //查询任务的红包碎片
        ApiCalls.fetchTaskAccount(new ResponseCallback<TaskAcountResponse>() {
            @Override
            public void onSuccess(TaskAcountResponse data, String message) {
                // The result is stored for the info and red-bag clicks. Max is set before progress
                // because ProgressBar clamps progress to the current max: current 3 of target 10
                // shows "3/10" and a bar 30% full.
                taskAccount = data;
                tvRedBagNumber.setText("需红包碎片 " + data.getCurrentNum() + "/" + data.getTargetNum());
                progressBar.setMax(data.getTargetNum());
                progressBar.setProgress(data.getCurrentNum());
                tvRedNumber.setText(String.valueOf(data.getRedNum()));
            }

            @Override
            public void failed(String code, String message) {

            }
        });
    }

    /**
     * 用户信息
     */
    public final void loadUserInfo() {
        // With no token, the header and totals reset to logged-out defaults locally and no request
        // is sent.
        String token = SecurePreferences.getInstance().getString(PrefKeys.tokenKey, "");
        if (TextUtils.isEmpty(token)) {
            tvMinePhone.setVisibility(View.GONE);
            tvMineName.setText("登陆 / 注册");
            ivMineAvater.setImageResource(R.mipmap.ic_head_default);
            ivMineInto.setVisibility(View.GONE);
            tvIngot.setText("0");
            tvBalance.setText("¥0.00");
            tvDayIngot.setText("0");
            return;
        }
        //用户信息
        ApiCalls.fetchMineInfo(new ResponseCallback<MineResponse>() {
            @Override
            public void onSuccess(MineResponse data, String message) {
                tvMineName.setText(data.getNickname());
                tvMinePhone.setVisibility(View.VISIBLE);
                // The header shows the numeric user id with an "ID:" prefix, and the balance below
                // prints the server value after the currency sign without formatting.
                tvMinePhone.setText("ID:" + data.getId());
                ImageLoader.load(data.getAvatar(), ivMineAvater, R.mipmap.ic_head_default);
                ivMineInto.setVisibility(View.VISIBLE);
                tvBalance.setText("¥" + data.getUserTotal().getBalance());
                tvIngot.setText(String.valueOf(data.getUserTotal().getIngot()));
                tvDayIngot.setText(String.valueOf(data.getTodayIngot()));
            }

            @Override
            public void failed(String code, String message) {

            }
        });
    }

    /**
     * 查询金币雨是否隐藏的
     */
    public final void loadRainStatus() {
        ApiCalls.fetchRainInfo(new ResponseCallback<RainResponse>() {
            @Override
            public void onSuccess(RainResponse data, String message) {
                // Only isHide == 1 hides the coin rain entry; any other value shows it.
                rlRain.setVisibility(data.getIsHide() == 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void failed(String code, String message) {

            }
        });
    }

    /**
     * 查询排行是否隐藏的
     */
    public final void loadRankStatus() {
        ApiCalls.fetchRankInfo(new ResponseCallback<RankResponse>() {
            @Override
            public void onSuccess(RankResponse data, String message) {
                // Same rule as coin rain: only isHide == 1 hides the rank entry.
                llIngotRank.setVisibility(data.getIsHide() == 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void failed(String code, String message) {

            }
        });
    }

    /**
     * 查询任务列表
     */
    public final void loadTasks() {
        // A failed request only logs the message; the list and its visibility stay as they were.
        ApiCalls.fetchTaskList(new ResponseCallback<List<TaskResponse>>() {
            @Override
            public void failed(String code, String message) {
                SystemOutClass.syso("任务列表", message);
            }

            @Override
            public void onSuccess(List<TaskResponse> data, String message) {
                dismissLoading();
                //查询到的数据列表
                if (!data.isEmpty()) {
                    tvNodata.setVisibility(View.GONE);
                    recyclerTask.setVisibility(View.VISIBLE);
                    taskList.clear();
                    taskList.addAll(data);
                    // The adapter receives the same list object it was built with, now holding the
                    // new items.
                    taskAdapter.setTasks(taskList);
                } else {
                    tvNodata.setVisibility(View.VISIBLE);
                    recyclerTask.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Created as a field initializer, so it exists before initView passes it to the adapter.
     */
    public IngotClickListener<TaskResponse> taskClickListener = new IngotClickListener<TaskResponse>() {
        @Override
        public void onItemClick(int position, TaskResponse task) {
            //判断是否有登陆
            String token = SecurePreferences.getInstance().getString(PrefKeys.tokenKey, "");
            // Task clicks need a stored token; without one the login screen opens and the task is
            // not touched.
            if (TextUtils.isEmpty(token)) {
                ((BaseActivity) getActivity()).jumpLogin(EventKeys.LOGIN);
                return;
            }
            //根据任务状态：1进行中，3待领取
            if (task.getStatus() == 1) {
                //进行中的，根据code执行业务：profile修改信息，star好评，share分享，looklong看更多，lookvideo视频，like点赞，collect收藏
                switch (task.getCode()) {
                    case "profile":
                        //修改信息
                        startActivity(new Intent(getActivity(), PersonalActivity.class));
                        break;
                    case "star":
                        //包含的应用市场
                        boolean isInstall = false;
                        //店评分
                        if (task.getOptions() != null && !task.getOptions().isEmpty()) {
                            for (String opt : task.getOptions()) {
                                if (ToolUtils.isAppInstalled(opt)) {
                                    //安装了
                                    isInstall = true;
                                    //去评分
                                    Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    intent.setPackage(opt);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    break;
                                }
                            }
                        }
                        // With no listed market installed, the task's ext string is opened as a
                        // URI by whatever app handles it.
                        if (!isInstall) {
                            //如果没有安装市场，跳转到浏览器的
                            Uri uri = Uri.parse(task.getExt());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        //刷新任务列表
                        recyclerTask.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ApiCalls.completeTask(task.getId(), task.getCode(), "", 0, 0, new ResponseCallback<TaskRewardResponse>() {
                                    @Override
                                    public void onSuccess(TaskRewardResponse data, String message) {
                                        loadTasks();
                                    }

                                    @Override
                                    public void failed(String code, String message) {

                                    }
                                });
                            }
                        }, 2000);
                        break;
                    case "share":
                    case "lookvideo":
                    case "looklong":
                    case "like":
                        //去刷视频
                        EventBus.getDefault().post(new EventBusRequest(EventKeys.SWITCH_TAB, String.valueOf(AppConstants.videoTabIndex)));
                        break;
                    case "collect":
                        EventBus.getDefault().post(new EventBusRequest(EventKeys.SWITCH_TAB, "0"));
                        break;
                }
            } else if (task.getStatus() == 3) {
                //待领取，展示对话框
                DialogTask dialogTask = new DialogTask(getActivity(), task);
                dialogTask.setOnConfirmListener(new DialogTask.OnTaskConfirmListener() {
                    @Override
                    public void onConfirm(int isDouble, int isIngot, boolean isReward) {
                        // A null optionId becomes an empty string; otherwise the integer is
                        // converted to text before submitTask.
                        submitTask(task.getId(), task.getCode(), task.getOptionId() != null ? String.valueOf(task.getOptionId()) : "", isDouble, isIngot, isReward);
                    }
                });
                dialogTask.show();
            }

        }
    };

    /***************************************************宝箱**********************************************************************/

    public RelativeLayout rlBox;//宝箱的整体
    /**
     * Raw screen coordinates of the previous touch event, updated on DOWN and after each MOVE.
     */
    public int lastTouchX, lastTouchY;//最后一次点击位置的
    /**
     * Box bounds computed by the last MOVE; UP reads viewTop and viewBottom to build the margins.
     */
    public int viewLeft = 0, viewTop = 0, viewRight = 0, viewBottom = 0;//宝箱View的位置与尺寸
    /**
     * Latest fetchBox result, stored even when the box is hidden; the touch handler and both box
     * dialogs read it.
     */
    public BoxResponse box;//我的宝箱
    /**
     * Time of the last DOWN in milliseconds, compared against UP to separate taps from drags.
     */
    public long touchDownTime;//点击的按下的时长，用来判断是否是点击还是滑动的
    /**
     * Set when the automatic box dialog opens and never cleared, so it limits that dialog per
     * fragment instance.
     */
    public boolean boxDialogShown = false;//用于控制对话框是否被展示过
    /**
     * At most one countdown runs: loadBox cancels the previous timer before starting a new one.
     */
    public CountDownTimer boxTimer;//宝箱的倒计时

    /**
     * 任务接口
     *
     * @param id       任务ID
     * @param optionId 选项
     * @param code     任务的编号
     * @param isDouble 是否翻倍
     * @param isIngot  是否奖励元宝
     * @param isReward 是否需要对话框
     */
    public final void submitTask(Integer id, String code, String optionId, int isDouble, int isIngot, boolean isReward) {
        // The loading indicator is dismissed in both callbacks, so it never outlives the request.
        showLoading();
        ApiCalls.completeTask(id, code, optionId, isDouble, isIngot, new ResponseCallback<TaskRewardResponse>() {
            @Override
            public void onSuccess(TaskRewardResponse data, String message) {
                dismissLoading();
                // An empty amount means the reward was fragments, toasted only when bean is above
                // 0; a non-empty amount is toasted as cash. Amount "" with bean 5 toasts the
                // fragment count, while amount "0.30" toasts the cash value.
                if (TextUtils.isEmpty(data.getAmount())) {
                    //红包碎片
                    if (data.getBean() > 0) {
                        ToastUtils.show("红包碎片+" + data.getBean());
                    }
                } else {
                    ToastUtils.show("现金+" + data.getAmount() + "元");
                }
                // The reward dialog gets 0 for turntable count here, unlike the sign-in path,
                // which passes the server's turntableNum.
                if (isReward) {
                    //展示奖励对话框
                    Dialog dialogSecondary = new DialogSecondary(getActivity(),
                            data.getBean(),
                            data.getIngot(),
                            data.getAmount(),
                            0,
                            data.getIsIngotWithdraw() != 2);
                    dialogSecondary.show();
                }
                //刷新宝箱
                loadBox(false);
                loadTasks();
                loadTaskAccount();
                loadUserInfo();
            }

            @Override
            public void failed(String code, String message) {
                dismissLoading();
                loadTaskAccount();
            }
        });
    }

    /**
     * 请求宝箱的接口
     */
    public final void loadBox(boolean autoOpen) {
        //宝箱
        ApiCalls.fetchBox(new ResponseCallback<BoxResponse>() {
            @Override
            public void onSuccess(BoxResponse data, String message) {
                // The box is stored before the hide check, so the touch handler still sees a box
                // that is hidden.
                box = data;
                if (data.getIsHide() == 1) {
                    rlBox.setVisibility(View.GONE);
                    return;
                }
                rlBox.setVisibility(View.VISIBLE);
                // The animation is reset to its first frame each time, and only a claimable box
                // starts it again.
                laBox.cancelAnimation();
                laBox.setProgress(0f);
                if (data.getStatus() == 3) {
                    tvBox.setText("可领取");
                    laBox.playAnimation();
                    // The automatic dialog opens at most once per fragment instance. It needs both
                    // autoOpen and a stored token. Every call shown here passes false.
                    if (!boxDialogShown) {
                        if (autoOpen && !TextUtils.isEmpty(SecurePreferences.getInstance().getString(PrefKeys.tokenKey, ""))) {
                            boxDialogShown = true;
                            //自动打开
                            DialogBox dialogBox = new DialogBox(getActivity(), box);
                            dialogBox.setOnConfirmListener(new DialogBox.ConfirmListener() {
                                @Override
                                public void onConfirm(int isDouble, int isIngot, boolean isReward) {
                                    submitTask(box.getId(), box.getCode(), box.getOptionId(), isDouble, isIngot, isReward);
                                }
                            });
                            dialogBox.show();
                        }
                    }
                } else if (data.getStatus() == 1) {//执行计时
                    if (boxTimer != null) {
                        boxTimer.cancel();
                    }
                    // The countdown runs the server's seconds plus 5000 ms, ticking every second:
                    // 60 seconds gives 65000 ms. onFinish reloads the box, so the server's status
                    // after the wait decides the next state.
                    boxTimer = new BoxCountDownTimer(1000 * data.getSecond() + 5000, 1000);
                    boxTimer.start();
                } else {
                    // Any status other than 1 or 3 shows the "come back tomorrow" text and starts
                    // no timer.
                    tvBox.setText("明天再来");
                }
            }

            @Override
            public void failed(String code, String message) {
                // A failed box request hides the whole box.
                rlBox.setVisibility(View.GONE);
            }
        });
    }

    /*******************************************转盘*******************************************************************/

    public LinearLayout llTurntable;

    /*******************************************排行*******************************************************************/

    public LinearLayout llIngotRank;

    /***********************************************看广告赚红包*************************************************************/

    /**
     * 加载看广告赚红包
     */
    public final void loadAd() {
        ApiCalls.fetchAd(new ResponseCallback<AdResponse>() {
            @Override
            public void onSuccess(AdResponse data, String message) {
                // Only isHide == 1 hides the entry, as with the box, rain and rank entries.
                if (data.getIsHide() != 1) {
                    // showAd loads a new API ad on each call; the title in data is used only if
                    // that ad succeeds.
                    showAd(data);
                }
            }

            @Override
            public void failed(String code, String message) {

            }
        });
    }

    /**
     * 展示广告的
     */
    public final void showAd(AdResponse data) {
        //唯一广告的
        String uid = SecurePreferences.getInstance().getString(PrefKeys.userIdKey, "");
        // A new MbApiAd is made for every call and stored, replacing the one used by the click
        // report.
        apiAd = new MbApiAd(getActivity(), AdConfig.API_AD_ID, uid);
        apiAd.showApi(new MbApiListener() {
            @Override
            public void fail(String s, String s1) {
                SystemOutClass.syso("我的1111111", s + "," + s1);
                // A failed load hides the ad entry.
                llAd.setVisibility(View.GONE);
            }

            @Override
            public void success(String icon, String url) {
                // The entry is filled only when the icon is non-empty and the gif view is bound;
                // otherwise adUrl and the entry's visibility keep their previous values.
                if (!TextUtils.isEmpty(icon) && gfAd!=null) {
                    adUrl = url;
                    tvAd.setText(data.getTitle());
                    llAd.setVisibility(View.VISIBLE);
                    ImageLoader.load(icon, gfAd);
                }
            }
        });
    }

    /**
     * 宝箱倒计时
     */
    public class BoxCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    倒计时总时长
         * @param countDownInterval 间隔的时间
         */
        public BoxCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick shows the remaining milliseconds formatted by ToolUtils.
            tvBox.setText(ToolUtils.formatTime(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            //查询宝箱状态
            loadBox(false);
        }
    }

    /******************************查询转盘*********************************
     * 1.启动时调用；2.点击入口时弹出转盘
     * **/

    public final void loadTurntable(int status) {
        ApiCalls.fetchTurntable(new ResponseCallback<TurntableResponse>() {
            @Override
            public void onSuccess(TurntableResponse data, String message) {
                dismissLoading();
                // A null response hides the turntable entry; otherwise the entry shows, and only
                // status 2 also opens the dialog.
                if (data == null) {
                    llTurntable.setVisibility(View.GONE);
                } else {
                    llTurntable.setVisibility(View.VISIBLE);
                    //弹窗的
                    if (status == 2) {
                        DialogTurntable dialogTurntable = new DialogTurntable(getActivity(), data);
                        dialogTurntable.show();
                    }
                }

            }

            @Override
            public void failed(String code, String message) {
                dismissLoading();
                // A failed request hides the entry, whatever status was asked for.
                llTurntable.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initView; because that call checks isRegistered first, a
        // recreated view registers again cleanly.
        super.onDestroyView();
        //注销EventBus订阅者
        EventBus.getDefault().unregister(this);
    }

    /******************************加载信息流广告的***********************************************************/
    public final void showFlow() {
        //唯一的ID
        String uid = SecurePreferences.getInstance().getString(PrefKeys.userIdKey, "");
        // The flow ad width is screen width minus 20, with the width taken from
        // ToolUtils.getScreenWidth(true).
        new MbFlow(getActivity(), AdConfig.FLOW_AD_ID, uid, ToolUtils.getScreenWidth(true) - 20, new MbFlowListener() {
            @Override
            public void onAdError(int code, String msg) {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdLoad(View view) {
                // Each loaded ad view replaces whatever flAd held, so the container holds at most
                // one ad at a time.
                if (flAd != null && view != null) {
                    flAd.setVisibility(View.VISIBLE);
                    flAd.removeAllViews();
                    flAd.addView(view);
                }
            }

            @Override
            public void onAdDismiss(View view) {
                // Dismissing the ad hides the container but leaves its child view in place until
                // the next load replaces it.
                flAd.setVisibility(View.GONE);
            }
        });
    }

}
