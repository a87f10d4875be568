/*
 * Runs the task tab: a level bar with a button that plays an animation, a timed treasure box, a
 * red packet, a sign-in reward, a task list and several ad slots, all filled from UserManager
 * network calls. initUI binds views, loads Lottie compositions and registers on the EventBus.
 * initData fetches the ad catalogue and sorts each ad list into a field that later taps and
 * dialogs read. Becoming visible, and EventBus string events, refresh the account, task list, box
 * status and marquee. Rewards are claimed through taskTouch, often after a rewarded video, and
 * each claim refreshes account and list; a timestamp kept in SecurePreferences limits how often
 * videos can start across the box, sign and list paths.
 */
package com.ixterex.gyong.fragment;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.WebActivity;
import com.ixterex.gyong.activities.WithDrawActivity;
import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.ad.AdUtils;
import com.ixterex.gyong.adapter.TaskAdapter;
import com.ixterex.gyong.constants.Constants;
import com.ixterex.gyong.constants.EventKey;
import com.ixterex.gyong.constants.SpfKey;
import com.ixterex.gyong.dialog.DialogRedBag;
import com.ixterex.gyong.dialog.DialogTask;
import com.ixterex.gyong.dialog.DialogTurntable;
import com.ixterex.gyong.enums.AdEnum;
import com.ixterex.gyong.fragment.base.BaseFragment;
import com.ixterex.gyong.interfaces.AdViewClickLinstener;
import com.ixterex.gyong.interfaces.AdapterClickListener;
import com.ixterex.gyong.networds.ResponseResultListener;
import com.ixterex.gyong.networds.UserManager;
import com.ixterex.gyong.networds.requests.EventBusRequest;
import com.ixterex.gyong.networds.responses.AdGatherResponse;
import com.ixterex.gyong.networds.responses.AdResponse;
import com.ixterex.gyong.networds.responses.BillCarouselResponse;
import com.ixterex.gyong.networds.responses.ReAdResponse;
import com.ixterex.gyong.networds.responses.RedBagResponse;
import com.ixterex.gyong.networds.responses.RedbagOpenResponse;
import com.ixterex.gyong.networds.responses.TaskAcountResponse;
import com.ixterex.gyong.networds.responses.TaskResponse;
import com.ixterex.gyong.networds.responses.TurntableResponse;
import com.ixterex.gyong.utils.ImageLoader;
import com.ixterex.gyong.utils.SecurePreferences;
import com.ixterex.gyong.utils.ToastUtils;
import com.ixterex.gyong.utils.ToolUtils;
import com.mediamain.android.view.FoxWallView;
import com.mediamain.android.view.bean.MessageData;
import com.mediamain.android.view.interfaces.FoxListener;
import com.sunfusheng.marqueeview.MarqueeView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TaskFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.fwview)
    FoxWallView fwview;
    @BindView(R.id.mv_task)
    MarqueeView mvTask;
    @BindView(R.id.iv_task_turntable)
    ImageView ivTaskTurntable;
    @BindView(R.id.la_task_redbag)
    LottieAnimationView laTaskRedbag;
    @BindView(R.id.rl_task_progress)
    RelativeLayout rlTaskProgress;
    @BindView(R.id.tv_task_depth)
    TextView tvTaskDepth;
    @BindView(R.id.rl_task_withdraw)
    RelativeLayout rlTaskWithdraw;
    @BindView(R.id.tv_task_bean)
    TextView tvTaskBean;
    @BindView(R.id.recycler_task)
    RecyclerView recyclerTask;
    @BindView(R.id.tv_task_box)
    TextView tvTaskBox;
    @BindView(R.id.la_task_box)
    LottieAnimationView laTaskBox;
    @BindView(R.id.ll_box)
    LinearLayout llBox;
    @BindView(R.id.iv_task_box)
    ImageView ivTaskBox;
    @BindView(R.id.fl_more_ad)
    FrameLayout flMoreAd;
    @BindView(R.id.tv_more_video)
    TextView tvMoreVideo;
    @BindView(R.id.la_task_progress)
    LottieAnimationView laTaskProgress;
    @BindView(R.id.la_task_cartoon)
    LottieAnimationView laTaskCartoon;
    @BindView(R.id.iv_task_cartoon)
    ImageView ivTaskCartoon;
    @BindView(R.id.bt_task_eat)
    Button btTaskEat;
    @BindView(R.id.iv_task_beans)
    ImageView ivTaskBeans;
    @BindView(R.id.tv_task_progress)
    TextView tvTaskProgress;
    @BindView(R.id.tv_task_money)
    TextView tvTaskMoney;
    @BindView(R.id.iv_task_carpet)
    ImageView ivTaskCarpet;
    @BindView(R.id.rl_task_sign)
    RelativeLayout rlTaskSign;
    @BindView(R.id.iv_task_sign)
    ImageView ivTaskSign;
    @BindView(R.id.tv_task_sign)
    TextView tvTaskSign;

    @BindView(R.id.tv_experience_tip)
    TextView tvExperienceTip;
    @BindView(R.id.iv_task_gdm)
    ImageView ivTaskGdm;
    @BindView(R.id.tv_task_remark)
    TextView tvTaskRemark;
    @BindView(R.id.tv_task_withdraw_tip)
    TextView tvTaskWithdrawTip;

    /**
     * The adapter is built around this list once; later task data reaches the rows through
     * taskAdapter.setData rather than by changing this list.
     */
    private TaskAdapter taskAdapter;
    private List<TaskResponse> taskResponseList = new ArrayList<>();
    /**
     * Set when the analytics page start is sent, so that an onPageEnd is only sent after a
     * matching onPageStart.
     */
    private Boolean isStart = false;
    private LottieComposition eatComposition;
    private LottieComposition progressCompositon;
    private LottieComposition redbagComposition;
    /**
     * Re-read from preferences on each click. A value of 4, which is also the default when nothing
     * is stored, sends the user to login instead of running the action.
     */
    private int userType;
    private DialogTask dialogTask;
    /**
     * Filled by initData through addAll; the same list objects are handed to DialogTask, and
     * taskIAdResponses also feeds list-item videos and the turntable dialog.
     */
    private List<AdResponse> taskAdResponses = new ArrayList<>();
    private List<AdResponse> taskIAdResponses = new ArrayList<>();

    /**
     * At most one box countdown is kept here: redBagStatus cancels the old timer before it looks
     * at the status, and MyCount.onFinish calls redBagStatus again.
     */
    private CountDownTimer myCount;
    private DialogRedBag dialogRedBag;
    private List<AdResponse> bannerAdResponse = new ArrayList<>();
    private LottieComposition cartoonComposition;
    private LottieComposition boxComposition;
    private List<AdResponse> bagAdResponses = new ArrayList<>();
    /**
     * Rewarded video candidates for the sign-in and box claims, tried in list order by
     * showInspireAd until one loads.
     */
    private List<AdResponse> taskSignAdResponse = new ArrayList<>();
    private List<AdResponse> taskBoxAdResponse = new ArrayList<>();
    private DialogTurntable dialogTurntable;
    private String fontPath = "font/DIN-Bold.ttf";
    /**
     * Stays empty until an ad list with the TaskRw code arrives; the gdm image tap passes whatever
     * value it holds at that moment.
     */
    private String gdmUrl = "";
    /**
     * Shown as "experience/unExperince" on the progress text; they read 0/1000 until the first
     * account response, and taskAccount overwrites both on each success.
     */
    private int experience=0;
    private int unExperince=1000;
    /**
     * Set by taskList to the list entry whose id equals the fixed string; it is null until the
     * first list load, and while it is null a sign tap does nothing.
     */
    private TaskResponse.ListsBean taskSignReponse;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    public void initUI() {
        // The guard keeps a second initUI from registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setFontType();

        // Vertical scrolling is turned off and nested scrolling disabled below, so the recycler
        // lays out all rows and only the surrounding layout scrolls.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerTask.setLayoutManager(linearLayoutManager);
        recyclerTask.setHasFixedSize(true);
        recyclerTask.setNestedScrollingEnabled(false);
        taskAdapter = new TaskAdapter(getActivity(), taskResponseList, adapterClickListener);
        recyclerTask.setAdapter(taskAdapter);

        // Compositions are loaded synchronously from assets here; eat and redbag are swapped into
        // laTaskCartoon later by taskFeedHey and taskAccount.
        eatComposition = LottieComposition.Factory.fromFileSync(getActivity(), "task_cartoon_eat.json");
        progressCompositon = LottieComposition.Factory.fromFileSync(getActivity(), "task_progress.json");
        redbagComposition = LottieComposition.Factory.fromFileSync(getActivity(), "task_cartoon_redbag.json");
        boxComposition = LottieComposition.Factory.fromFileSync(getActivity(), "task_box.json");

        laTaskProgress.setImageAssetsFolder("images");
        laTaskProgress.setComposition(progressCompositon);
        // The bar is mostly moved with setProgress in taskAccount; when an animation run does end,
        // the listener rewrites the text from the two fields so it matches the latest account
        // values.
        laTaskProgress.setRepeatCount(0);
        laTaskProgress.setSpeed(0.1f);
        laTaskProgress.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                tvTaskProgress.setText(experience + "/" + unExperince);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        laTaskCartoon.setImageAssetsFolder("images");

        laTaskBox.setImageAssetsFolder("images");
        laTaskBox.setComposition(boxComposition);
        // A repeat count of -1 loops the box animation without end, drawn at a third of its size.
        laTaskBox.setScale(0.33f);
        laTaskBox.setRepeatCount(-1);
        laTaskBox.playAnimation();

        // The eat composition is played with repeat count 0, so it ends once per tap; that end is
        // when the button comes back and the account is reloaded, so the level bar updates only
        // after the animation finishes.
        laTaskCartoon.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                btTaskEat.setEnabled(true);  //按钮冷却结束

                taskAccount();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // The red packet icon loops like the box; taskAccount makes it visible only when the level
        // is full.
        laTaskRedbag.setAnimation("task_redbag.json");
        laTaskRedbag.setRepeatCount(-1);
        laTaskRedbag.playAnimation();

    }

    /**
     * One typeface built from the asset path is shared by the five views that show numbers.
     */
    private void setFontType() {
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), fontPath);
        tvTaskBean.setTypeface(tf);
        tvTaskProgress.setTypeface(tf);
        tvTaskDepth.setTypeface(tf);
        tvTaskMoney.setTypeface(tf);
        tvTaskSign.setTypeface(tf);
    }


    @Override
    public void initViewListenner() {
        // Every tappable view goes to the single onClick switch, which tells them apart by view
        // id.
        ivTaskTurntable.setOnClickListener(this);
        laTaskRedbag.setOnClickListener(this);
        tvTaskDepth.setOnClickListener(this);
        rlTaskProgress.setOnClickListener(this);
        rlTaskWithdraw.setOnClickListener(this);
        laTaskBox.setOnClickListener(this);
        btTaskEat.setOnClickListener(this);
        rlTaskSign.setOnClickListener(this);
        ivTaskGdm.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Account first; taskAccount returns at once for user type 4, so logged-out users still
        // get ads and tips.
        taskAccount();


        /**获取所有广告*/
        UserManager.getAdGether(new ResponseResultListener<List<AdGatherResponse>>() {
            @Override
            public void success(List<AdGatherResponse> returnMsg, String message) {
                for (AdGatherResponse adGatherResponse : returnMsg) {
                    if (adGatherResponse.getAdvs() != null && adGatherResponse.getAdvs().size() > 0) {
                        if (adGatherResponse.getCode().equals(AdEnum.PopupBottom.getCode())) {
                            taskAdResponses.addAll(adGatherResponse.getAdvs());

                        } else if (adGatherResponse.getCode().equals(AdEnum.TaskExcitation.getCode())) {
                            taskIAdResponses.addAll(adGatherResponse.getAdvs());

                        } else if (adGatherResponse.getCode().equals(AdEnum.TaskIcon.getCode())) {
                            /**任务栏 */
                            showAd(adGatherResponse.getAdvs(), 0);

                        } else if (adGatherResponse.getCode().equals(AdEnum.TurntableBottom.getCode())) {
                            bannerAdResponse.addAll(adGatherResponse.getAdvs());
                        } else if (adGatherResponse.getCode().equals(AdEnum.GradeUpdate.getCode())) {
                            bagAdResponses.addAll(adGatherResponse.getAdvs());

                        } else if (adGatherResponse.getCode().equals(AdEnum.TaskSign.getCode())) {
                            taskSignAdResponse.addAll(adGatherResponse.getAdvs());
                            // The sign area becomes visible only here, once sign ads exist to back
                            // its video claim.
                            rlTaskSign.setVisibility(View.VISIBLE);
                        } else if (adGatherResponse.getCode().equals(AdEnum.TaskBox.getCode())) {
                            taskBoxAdResponse.addAll(adGatherResponse.getAdvs());
                            llBox.setVisibility(View.VISIBLE);
                        } else if (adGatherResponse.getCode().equals(AdEnum.TaskMoreVideo.getCode())) {
                            /**更多视频*/
                            getFlowAd(adGatherResponse.getAdvs(), 0);

                        }
                        else if (adGatherResponse.getCode().equals(AdEnum.TaskRw.getCode())) {
                            /**任务广告*/
                            ImageLoader.loadImage(adGatherResponse.getAdvs().get(0).getMaterial(), ivTaskGdm);
                            // Only the first ad in the TaskRw list is used, both for the image and
                            // for the url the gdm tap opens.
                            gdmUrl= adGatherResponse.getAdvs().get(0).getUrl();

                        }

                    }
                }
            }

            @Override
            public void failed(String resCode, String message) {

            }
        });

        // The remark line is hidden when no remark string is stored.
        String taskRemark = SecurePreferences.getInstance().getString(SpfKey.TASKREMAK, "");

        if (!TextUtils.isEmpty(taskRemark)) {
            tvTaskRemark.setText(taskRemark);
        } else {
            tvTaskRemark.setVisibility(View.GONE);
        }

        // The experience tip shows until the progress area is tapped, which stores true under this
        // key.
        Boolean isExperience = SecurePreferences.getInstance().getBoolean(SpfKey.EXPETINECTIP, false);
        if (isExperience) {
            tvExperienceTip.setVisibility(View.GONE);
        } else {
            tvExperienceTip.setVisibility(View.VISIBLE);
        }

        // The withdraw tip hides for good after the withdraw button is tapped; before that it
        // shows only if a non-empty guide text is stored.
        Boolean isGalaTip = SecurePreferences.getInstance().getBoolean(SpfKey.GAlAREMARKTiP, false);
        if (isGalaTip) {
            tvTaskWithdrawTip.setVisibility(View.GONE);
        } else {
            //引导语
            String galaRemark = SecurePreferences.getInstance().getString(SpfKey.GALAREMARK, "");
            if (!TextUtils.isEmpty(galaRemark)) {
                tvTaskWithdrawTip.setText(galaRemark);
                tvTaskWithdrawTip.setVisibility(View.VISIBLE);
            } else {
                tvTaskWithdrawTip.setVisibility(View.GONE);
            }

        }


        UserManager.getAd(AdEnum.TaskRw.getCode(), new ResponseResultListener<List<AdResponse>>() {
            @Override
            public void success(List<AdResponse> returnMsg, String message) {


            }

            @Override
            public void failed(String resCode, String message) {

            }
        });
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_task_eat:
                // The button is disabled before the request so repeated taps send one request; it
                // comes back through the failure callback or at the end of the eat animation.
                userType = SecurePreferences.getInstance().getInt(SpfKey.USERTYPE, 4);

                if (userType != 4) {
                    btTaskEat.setEnabled(false);
                    taskFeedHey();

                } else {
                    BaseActivity baseActivity = (BaseActivity) getActivity();
                    baseActivity.jumpLogin(EventKey.LOGIN);
                }

                break;
            case R.id.iv_task_gdm:
                // Opens the web page in type 1 with gdmUrl, which is still empty if no TaskRw ad
                // has arrived.
                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("type",1).putExtra("url",gdmUrl));
                break;
            case R.id.iv_task_turntable:
                userType = SecurePreferences.getInstance().getInt(SpfKey.USERTYPE, 4);
                if (userType != 4) {
                    getTurnTable(true);
                } else {
                    BaseActivity baseActivity = (BaseActivity) getActivity();
                    baseActivity.jumpLogin(EventKey.LOGIN);
                }
                break;
            case R.id.la_task_box:
                userType = SecurePreferences.getInstance().getInt(SpfKey.USERTYPE, 4);
                if (userType != 4) {
                    // The throttle compares two getNowDate values parsed with Long.valueOf against
                    // Constants.INSPIRE_TIME. With a limit of 30 and a gap of 12, the toast
                    // reports 18 left and the tap ends. An empty stored time, before any video,
                    // skips the check.
                    String inpireTime = SecurePreferences.getInstance().getString(EventKey.INSPIRE_TIME, "");
                    if (!TextUtils.isEmpty(inpireTime)) {
                        String nowDate = ToolUtils.getNowDate();
                        long time = Long.valueOf(nowDate) - Long.valueOf(inpireTime);
                        if (time < Constants.INSPIRE_TIME) {
                            ToastUtils.commonShow("看视频较频繁，请在" + (Constants.INSPIRE_TIME - time) + "秒后观看");
                            return;
                        }
                    }
                    // The box stays disabled while its status is fetched; redBagStatus(true) then
                    // starts the video claim, shows a toast or restarts the countdown.
                    laTaskBox.setEnabled(false);
                    redBagStatus(true);
                } else {
                    BaseActivity baseActivity = (BaseActivity) getActivity();
                    baseActivity.jumpLogin(EventKey.LOGIN);
                }

                break;
            case R.id.la_task_redbag:
                userType = SecurePreferences.getInstance().getInt(SpfKey.USERTYPE, 4);
                if (userType != 4) {
                    openRedbag();
                } else {
                    BaseActivity baseActivity = (BaseActivity) getActivity();
                    baseActivity.jumpLogin(EventKey.LOGIN);
                }

                break;
            case R.id.rl_task_progress:
                // commit writes the flag at once, so the tip stays hidden on later starts; the web
                // page opens with no extras.
                SecurePreferences.getInstance().edit().putBoolean(SpfKey.EXPETINECTIP, true).commit();
                tvExperienceTip.setVisibility(View.GONE);

                startActivity(new Intent(getActivity(), WebActivity.class));
                break;


            case R.id.rl_task_sign:
                userType = SecurePreferences.getInstance().getInt(SpfKey.USERTYPE, 4);
                if (userType != 4) {
                    String inpireTime = SecurePreferences.getInstance().getString(EventKey.INSPIRE_TIME, "");

                    if (!TextUtils.isEmpty(inpireTime)) {
                        String nowDate = ToolUtils.getNowDate();
                        long time = Long.valueOf(nowDate) - Long.valueOf(inpireTime);
                        if (time < Constants.INSPIRE_TIME) {
                            ToastUtils.commonShow("看视频较频繁，请在" + (Constants.INSPIRE_TIME - time) + "秒后观看");
                            return;
                        }
                    }

                    // Needs sign ads and the sign entry found by taskList, otherwise the tap does
                    // nothing; the claim passes isReceive false, so the box status is not
                    // refreshed afterwards.
                    if (taskSignAdResponse != null && taskSignAdResponse.size()>0 && taskSignReponse!=null )
                    showInspireAd(taskSignAdResponse, 0,taskSignReponse.getId(),false);

                } else {
                    BaseActivity baseActivity = (BaseActivity) getActivity();
                    baseActivity.jumpLogin(EventKey.LOGIN);
                }

                break;
            case R.id.rl_task_withdraw:
                userType = SecurePreferences.getInstance().getInt(SpfKey.USERTYPE, 4);
                if (userType != 4) {
                    // The tip is hidden and the flag stored before the withdraw page opens, so it
                    // does not come back.
                    tvTaskWithdrawTip.setVisibility(View.GONE);
                    SecurePreferences.getInstance().edit().putBoolean(SpfKey.GAlAREMARKTiP, true).commit();
                    startActivity(new Intent(getActivity(), WithDrawActivity.class));
                } else {
                    BaseActivity baseActivity = (BaseActivity) getActivity();
                    baseActivity.jumpLogin(EventKey.LOGIN);
                }



                break;
        }
    }

    /**
     * 滚动信息
     */
    private void billCarouse() {
        // Builds one styled line per entry and hands the whole list to the marquee.
        UserManager.getBillCarouse(new ResponseResultListener<List<BillCarouselResponse>>() {
            @Override
            public void success(List<BillCarouselResponse> returnMsg, String message) {
                List<CharSequence> list = new ArrayList<>();
                if (returnMsg != null && returnMsg.size() > 0) {
                    for (BillCarouselResponse billCarouselResponse : returnMsg) {
                        String name = billCarouselResponse.getName();
                        // Names longer than four characters keep their first four plus "...", and
                        // every later offset uses this shortened length.
                        if (name.length() > 4) {
                            name = name.substring(0, 4) + "...";
                        }
                        // Layout: four-character prefix, space, name, space, title, space, amount,
                        // space, two-character suffix; the spans below colour each part by
                        // counting these pieces.
                        SpannableString ssp = new SpannableString("恭喜用户 " + name + " " + billCarouselResponse.getTitle() + " " + billCarouselResponse.getAmount() + " 现金");
                        // Example: name "abcdefg" becomes "abcd..." (length 7), so its span runs 5
                        // to 12; a title "won" runs 13 to 16; the amount starts at 7+7+3 = 17; the
                        // last span covers the final two characters.
                        ssp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ffd800)), 5, 5 + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 6 + name.length(), 6 + name.length() + billCarouselResponse.getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff6a46)), 7 + name.length() + billCarouselResponse.getTitle().length(), 7 + name.length() + billCarouselResponse.getTitle().length() + billCarouselResponse.getAmount().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), ssp.length() - 2, ssp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        list.add(ssp);

                    }
                    // The marquee restarts only with a non-empty list; a null or empty answer
                    // leaves the current lines running.
                    mvTask.startWithList(list);
                }

            }

            @Override
            public void failed(String resCode, String message) {

            }
        });
    }

    /**
     * 打开红包
     */
    private void openRedbag() {
        // The loading dialog covers the request and is dismissed on both success and failure.
        showLoadingDialog();
        UserManager.taskRedBagOpen(new ResponseResultListener<RedbagOpenResponse>() {
            @Override
            public void success(RedbagOpenResponse returnMsg, String message) {
                dismissLoadingDialog();
                // The account is reloaded so the level bar, cartoon and red packet icon show the
                // state after opening.
                taskAccount();

                // The dialog is built once with bagAdResponses as it stands then; later opens
                // reuse it and only pass new data.
                if (dialogRedBag == null)
                    dialogRedBag = new DialogRedBag(getActivity(), bagAdResponses);
                dialogRedBag.setData(returnMsg);
                dialogRedBag.show();

            }

            @Override
            public void failed(String resCode, String message) {
                dismissLoadingDialog();
            }
        });

    }

    /**
     * 获取红包状态
     */
    private void redBagStatus(Boolean touch) {
        UserManager.taskRedBag(new ResponseResultListener<RedBagResponse>() {
            @Override
            public void success(RedBagResponse returnMsg, String message) {
                // An answer that comes after the page has gone touches no view and starts no timer.
                if (!isAdded()) return;
                // Status 1 keeps the box disabled until MyCount.onFinish, status 2 keeps it
                // disabled and hidden, and status 3 re-enables it below unless this call came from
                // a tap.
                laTaskBox.setEnabled(false);

                // The old timer is cancelled first so that only one countdown drives tvTaskBox.
                if (myCount != null) {
                    myCount.cancel();
                }
                if (returnMsg.getStatus() == 1) {
                    laTaskBox.setVisibility(View.VISIBLE);
                    ivTaskBox.setVisibility(View.GONE);
                    // Waiting time is the parsed times plus 5000 ms: if times parses to 60000, the
                    // timer runs 65000 ms, the label starts at 65000 formatted, and it ticks every
                    // 1000 ms.
                    long millisUntilFinished = ToolUtils.TimeForLong(returnMsg.getTimes()) + 5000;
                    tvTaskBox.setText(ToolUtils.stringForTime(millisUntilFinished));
                    myCount = new MyCount(millisUntilFinished, 1000).start();
                } else if (returnMsg.getStatus() == 3) {
                    laTaskBox.setEnabled(true);
                    tvTaskBox.setText("可领取+" + returnMsg.getBean());
                    laTaskBox.setVisibility(View.VISIBLE);
                    ivTaskBox.setVisibility(View.GONE);

                    // touch is true only from the box tap; then the box claim goes through a video
                    // with isReceive true, while refreshes from the timer or visibility only
                    // update the label.
                    if (touch) {
                        laTaskBox.setEnabled(false);
                        if (taskBoxAdResponse != null && taskBoxAdResponse.size() > 0) {
                            showInspireAd(taskBoxAdResponse, 0, returnMsg.getId(), true);
                        } else {
                            ToastUtils.show("资源已经用完了,请稍后再试");
                        }
                    }

                } else if (returnMsg.getStatus() == 2) {
                    laTaskBox.setVisibility(View.GONE);
                    ivTaskBox.setVisibility(View.VISIBLE);
                    tvTaskBox.setText("明日继续");
                    // The server message for a finished box is shown only on tap, not on
                    // background refreshes.
                    if (touch) {
                        ToastUtils.show(message);
                    }
                }
            }

            @Override
            public void failed(String resCode, String message) {

            }
        });
    }

    /**
     * 点击任务
     */
    private void taskTouch(String id, Boolean isDouble, Boolean isReceive) {
        UserManager.taskRecevice(id, isDouble, new ResponseResultListener<String>() {
            @Override
            public void success(String returnMsg, String message) {
                // The returned string is shown as the number of beans added.
                ToastUtils.addPeas("+" + returnMsg + "金豆");//得到
                /**刷新宝箱以及任务 */

                if (isReceive) {
                    redBagStatus(false);
                }
                // Re-enabled after any successful claim, including list and sign claims.
                laTaskBox.setEnabled(true);

                // Both account and list reload so balance, level and row states match the claim.
                taskAccount();
                taskList();


            }

            @Override
            public void failed(String resCode, String message) {

            }
        });

    }

    /**
     * 任务列表
     */
    AdapterClickListener adapterClickListener = new AdapterClickListener<TaskResponse.ListsBean>() {
        @Override
        public void setOnItemClickListener(int position, TaskResponse.ListsBean data) {
            // User type 4 goes to login before any status is looked at.
            int userType = SecurePreferences.getInstance().getInt(SpfKey.USERTYPE, 4);
            if (userType == 4) {
                BaseActivity baseActivity = (BaseActivity) getActivity();
                baseActivity.jumpLogin(EventKey.LOGIN);
                return;
            }
            // Status 1 opens the task's target, chosen by pageType.
            if (data.getStatus() == 1) {

                if (data.getPageType() == 1) {
                    BaseActivity baseActivity = (BaseActivity) getActivity();
                    Intent intent = new Intent(getActivity(), baseActivity.createActity(data.getPage()));
                    // Each params value is cast to String, so every value must be a String for the
                    // intent to be built.
                    for (String key : data.getParams().keySet()) {
                        intent.putExtra(key, (String) data.getParams().get(key));
                    }
                    startActivity(intent);
                } else if (data.getPageType() == 2) {//跳转另一个
                    // pageType 2 posts a tab-switch event carrying the page value for another
                    // listener to act on.
                    EventBus.getDefault().post(new EventBusRequest(EventKey.MAIN_TAB, data.getPage()));
                } else if (data.getPageType() == 3) {
                    // pageType 3 opens the market, waits Constants.LOADING_DURATION on a
                    // background thread, then reports taskStr on the main thread and reloads the
                    // list on success.
                    ToolUtils.toMarket();
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {
                            try {
                                Thread.sleep(Constants.LOADING_DURATION);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            UserManager.taskStr(new ResponseResultListener<String>() {
                                @Override
                                public void success(String returnMsg, String message) {
                                    taskList();
                                }

                                @Override
                                public void failed(String resCode, String message) {

                                }
                            });

                        }
                    }.execute();


                } else {
                    // Any other pageType shows a toast instead of navigating.
                    ToastUtils.show("活动未开始");
                }
            } else if (data.getStatus() == 3) {
                // Status 3 claims through a dialog built once with both ad lists; its confirm
                // calls taskTouch with the dialog's isDouble choice and isReceive false.
                if (dialogTask == null)
                    dialogTask = new DialogTask(getActivity(), taskAdResponses, taskIAdResponses);
                dialogTask.setData(data);
                dialogTask.setOnConfirmListener(new DialogTask.OnConfirmListener() {
                    @Override
                    public void onConfirmClick(TaskResponse.ListsBean bean, Boolean isDouble) {
                        taskTouch(bean.getId(), isDouble, false);
                    }
                });
                dialogTask.show();
            } else if (data.getStatus() == 2) {
                // Status 2 claims need a video, throttled by the same stored timestamp as the box
                // and sign taps.
                String inpireTime = SecurePreferences.getInstance().getString(EventKey.INSPIRE_TIME, "");
                if (!TextUtils.isEmpty(inpireTime)) {
                    String nowDate = ToolUtils.getNowDate();
                    long time = Long.valueOf(nowDate) - Long.valueOf(inpireTime);
                    if (time < Constants.INSPIRE_TIME) {
                        ToastUtils.commonShow("看视频较频繁，请在" + (Constants.INSPIRE_TIME - time) + "秒后观看");
                        return;
                    }
                }

                // Starts from the first ad; showInspireAd moves on to later ones when one fails.
                if (taskIAdResponses != null && taskIAdResponses.size() > 0) {
                    showInspireAd(taskIAdResponses, 0, data.getId(), false);
                } else {
                    ToastUtils.show("网络异常，请稍后在领取");
                }

            }

        }
    };

    /**
     * 任务类表
     */
    private void taskList() {
        UserManager.taskList(new ResponseResultListener<List<TaskResponse>>() {
            @Override
            public void success(List<TaskResponse> returnMsg, String message) {
                // Scans every group for the fixed sign id; if the id appears more than once, the
                // last match is kept.
                for (TaskResponse response : returnMsg) {
                    for (TaskResponse.ListsBean bean : response.getLists()) {
                        if (bean.getId().equals("235064194158956544")) {
                            taskSignReponse = bean;
                            // Doubled, status 2 and viewed: disabled, showing twice the beans, 50
                            // giving "+100". Status 2, doubled, not viewed: enabled, "+50". Every
                            // other case: enabled, "+100".
                            if (bean.isIsDouble() && bean.getStatus() == 2 && bean.isView()) {
                                rlTaskSign.setEnabled(false);
                                ivTaskSign.setEnabled(false);

                                tvTaskSign.setText("+" + (bean.getBean() * 2));
                            } else {//任务开启状态 未领取
                                ivTaskSign.setEnabled(true);
                                rlTaskSign.setEnabled(true);
                                if (bean.getStatus() == 2 && !bean.isView() && bean.isIsDouble()) {

                                        tvTaskSign.setText("+" + bean.getBean());

                                } else {
                                    tvTaskSign.setText("+" + bean.getBean() * 2);
                                }

                            }
                        }
                    }

                }
                // The adapter receives the full grouped response, sign entry included.
                taskAdapter.setData(returnMsg);

            }

            @Override
            public void failed(String resCode, String message) {

            }
        });
    }

    /**
     * 任务喂养
     */
    private void taskFeedHey() {
        // On success the still image is swapped for the eat animation played once; on failure the
        // button is re-enabled right away.
        UserManager.taskHey(new ResponseResultListener<String>() {
            @Override
            public void success(String returnMsg, String message) {

                ivTaskCartoon.setVisibility(View.GONE);
                laTaskCartoon.setVisibility(View.VISIBLE);
                laTaskCartoon.setComposition(eatComposition);
                laTaskCartoon.setScale(0.33f);
                laTaskCartoon.setRepeatCount(0);
                laTaskCartoon.playAnimation();
            }

            @Override
            public void failed(String resCode, String message) {
                btTaskEat.setEnabled(true);

            }
        });
    }

    /**
     * 激励视频广告
     *
     * @param adResponses
     * @param position
     */
    private void showInspireAd(List<AdResponse> adResponses, int position, String taskId, Boolean isReceive) {
        // Tries adResponses[position] and, on each failure, moves to the next index until the list
        // runs out. Callers check that the list is non-empty, so position 0 exists.
        ReAdResponse reAdResponse = new ReAdResponse();
        reAdResponse.setAdResponse(adResponses.get(position));
        AdUtils.inspireVideo(getActivity(), reAdResponse, new AdViewClickLinstener() {
            @Override
            public void adFail(ReAdResponse adResponse, String code, String msg) {
                if (adResponses.size() > position + 1) {
                    showInspireAd(adResponses, position + 1, taskId, isReceive);
                } else {
                    ToastUtils.show("查看广告太频繁，一会儿再试");
                }
                // The box is re-enabled on every failure, whichever path started the video.
                laTaskBox.setEnabled(true);

            }

            @Override
            public void adSuccess(View view, int index, ReAdResponse adResponse) {
                // A finished video stamps the time that starts the throttle, then claims with
                // isDouble true.
                String nowDate = ToolUtils.getNowDate();
                SecurePreferences.getInstance().edit().putString(EventKey.INSPIRE_TIME, nowDate).commit();

                taskTouch(taskId, true, isReceive);

            }

            @Override
            public void adClick(ReAdResponse adResponse) {
            }

            @Override
            public void adShow(ReAdResponse adResponse) {
            }

            @Override
            public void adClose(ReAdResponse adResponse) {
                // Closing also stamps the time, so a closed video counts toward the throttle as
                // well.
                laTaskBox.setEnabled(true);

                String nowDate = ToolUtils.getNowDate();
                SecurePreferences.getInstance().edit().putString(EventKey.INSPIRE_TIME, nowDate).commit();
            }
        });
    }

    /**
     * 自渲染广告
     *
     * @param adResponses
     * @param i
     */
    private void getFlowAd(List<AdResponse> adResponses, int i) {
        // The same fallback as showInspireAd, but it stops silently when the list runs out; full
        // screen width is passed with a height of 0.
        ReAdResponse reAdResponse = new ReAdResponse();
        reAdResponse.setAdResponse(adResponses.get(i));
        int width = ToolUtils.getScreenWidth(true);
        int height = 0;

        AdUtils.flowAd(getActivity(), reAdResponse, width, height, 0, new AdViewClickLinstener() {
            @Override
            public void adFail(ReAdResponse adResponse, String code, String msg) {


                if (adResponses.size() > i + 1) {
                    getFlowAd(adResponses, i + 1);
                }
            }

            @Override
            public void adSuccess(View view, int index, ReAdResponse adResponse) {
                // Old views are removed first so that only one flow ad sits in the container.
                flMoreAd.removeAllViews();
                flMoreAd.addView(view);
                flMoreAd.setVisibility(View.VISIBLE);
                tvMoreVideo.setVisibility(View.VISIBLE);

            }

            @Override
            public void adClick(ReAdResponse adResponse) {

            }

            @Override
            public void adShow(ReAdResponse adResponse) {

            }

            @Override
            public void adClose(ReAdResponse adResponse) {
                // Closing the ad hides both the container and its label.
                flMoreAd.setVisibility(View.GONE);
                tvMoreVideo.setVisibility(View.GONE);

            }
        });
    }

    /**
     * 任务图标广告
     *
     * @param adResponses
     * @param position
     */
    private void showAd(List<AdResponse> adResponses, int position) {
        // codeNo is parsed with Integer.valueOf, so it must be numeric; a new listener replaces
        // the old one on each attempt.
        AdResponse adResponse = adResponses.get(position);
        // The user id comes from preferences and is empty when none is stored.
        String userID = SecurePreferences.getInstance().getString(SpfKey.USERID, "");
        fwview.setAdListener(new FoxListener() {
            @Override
            public void onReceiveAd() {

            }

            @Override
            public void onCloseClick() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdExposure() {
            }

            @Override
            public void onFailedToReceiveAd(int errorCode, String errorMsg) {
                // Both failure callbacks move on to the next ad, and stop when no ads are left.
                if (adResponses.size() > position + 1) {
                    showAd(adResponses, position + 1);
                }
            }

            @Override
            public void onLoadFailed() {

                if (adResponses.size() > position + 1) {
                    showAd(adResponses, position + 1);
                }
            }

            @Override
            public void onAdMessage(MessageData messageData) {

            }

            @Override
            public void onAdActivityClose(String message) {
            }
        });
        fwview.loadAd(Integer.valueOf(adResponse.getCodeNo()), userID);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible it reloads the list, the box status for logged-in
        // users and the marquee, then starts the analytics page.
        if (isVisibleToUser) {
            taskList();
            userType = SecurePreferences.getInstance().getInt(SpfKey.USERTYPE, 4);
            if (userType != 4) {
                redBagStatus(false);
            }

            billCarouse();
            isStart = true;
            MobclickAgent.onPageStart(Constants.TASK_TAB);
        } else {
            // The page end is sent only after a page start was sent.
            if (isStart) {
                isStart = false;
                MobclickAgent.onPageEnd(Constants.TASK_TAB);
            }
        }

    }

    /**
     * 获取金豆
     */
    private void taskAccount() {
        // Logged-out users (type 4) get no request, so account views keep their last values.
        int userType = SecurePreferences.getInstance().getInt(SpfKey.USERTYPE, 4);
        if (userType == 4)
            return;
        UserManager.taskAccount(new ResponseResultListener<TaskAcountResponse>() {
            @Override
            public void success(TaskAcountResponse returnMsg, String message) {
                tvTaskMoney.setText(returnMsg.getBalance() + "元");
                // Full level when experience is at least upExperience, 0/0 included: both fields
                // take upExperience so the text reads like 1000/1000, the bar is full, the cartoon
                // loops the red packet animation, the button hides and the red packet icon shows.
                if (returnMsg.getExperience() >= returnMsg.getUpExperience()) {
                    experience =returnMsg.getUpExperience();
                    unExperince=returnMsg.getUpExperience();
                    tvTaskProgress.setText(experience + "/" + unExperince);
                    laTaskProgress.setProgress(1f);
                    /**满级*/
                    ivTaskCartoon.setVisibility(View.GONE);
                    laTaskCartoon.setVisibility(View.VISIBLE);

                    laTaskCartoon.setComposition(redbagComposition);
                    laTaskCartoon.setScale(0.33f);
                    laTaskCartoon.setRepeatCount(-1);
                    laTaskCartoon.playAnimation();
                    btTaskEat.setVisibility(View.GONE);
                    laTaskRedbag.setVisibility(View.VISIBLE);
                } else {
                    // Otherwise the bar shows the ratio, 250/1000 giving 0.25, and the still image
                    // and button come back.
                    experience=returnMsg.getExperience();
                    unExperince=returnMsg.getUpExperience();
                    float progress = (float) returnMsg.getExperience() / (float) returnMsg.getUpExperience();
                    laTaskProgress.setProgress(progress);
                    tvTaskProgress.setText(experience + "/" + unExperince);
                    ivTaskCartoon.setVisibility(View.VISIBLE);

                    laTaskCartoon.setVisibility(View.GONE);
                    btTaskEat.setVisibility(View.VISIBLE);
                    laTaskRedbag.setVisibility(View.GONE);
                }

                tvTaskDepth.setText(String.valueOf(returnMsg.getDepth()));
                // Depths of 10 or more get no left padding; single digits get 10 px.
                if (returnMsg.getDepth() > 9) {
                    tvTaskDepth.setPadding(0, 0, 0, 0);
                } else {
                    tvTaskDepth.setPadding(10, 0, 0, 0);

                }
                tvTaskBean.setText("金豆 " + returnMsg.getBean());
                // Stores whether the response carries a non-empty pay account, for other screens
                // to read.
                if (TextUtils.isEmpty(returnMsg.getAlipayAccount())) {
                    SecurePreferences.getInstance().edit().putBoolean(SpfKey.BINDALIPY, false).commit();
                } else {
                    SecurePreferences.getInstance().edit().putBoolean(SpfKey.BINDALIPY, true).commit();
                }


            }

            @Override
            public void failed(String resCode, String message) {

            }
        });

    }

    /**
     * 转盘
     */
    private void getTurnTable(Boolean isShow) {
        UserManager.taskTurntable(new ResponseResultListener<TurntableResponse>() {
            @Override
            public void success(TurntableResponse returnMsg, String message) {
                // The dialog is built once from the first response and two ad lists; later
                // responses go through getTurnData, and isShow false refreshes it without showing.
                if (dialogTurntable == null)
                    dialogTurntable = new DialogTurntable(getActivity(), returnMsg, bannerAdResponse, taskIAdResponses);

                dialogTurntable.getTurnData(returnMsg);
                if (isShow)
                    dialogTurntable.show();
            }

            @Override
            public void failed(String resCode, String message) {

            }
        });

    }

    /**
     * EventBus string events: MINE reloads account, list and box status, COUPON refreshes
     * turntable data, TASK_BILL reloads the marquee, and other strings are ignored.
     */
    @Subscribe
    public void refreshUser(String refresh) {
        if (refresh.equals(EventKey.MINE)) {
            taskAccount();
            taskList();
            int userType = SecurePreferences.getInstance().getInt(SpfKey.USERTYPE, 4);
            if (userType != 4) {
                redBagStatus(false);
            }
        }
        if (refresh.equals(EventKey.COUPON)) {
            getTurnTable(false);
        }

        if (refresh.equals(EventKey.TASK_BILL)) {
            billCarouse();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onFinish is called directly before cancel, so the box is re-enabled and its status is
        // requested one last time; redBagStatus drops that answer, as the page is gone by then.
        if (myCount != null) {
            myCount.onFinish();
            myCount.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Box countdown: onTick writes the remaining time into the box label once per interval.
     */
    class MyCount extends CountDownTimer {


        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvTaskBox.setText(ToolUtils.stringForTime(millisUntilFinished));

        }

        /**
         * When the countdown ends the box is re-enabled and the status asked for again, which may
         * restart the timer or show the claimable state.
         */
        @Override
        public void onFinish() {
            laTaskBox.setEnabled(true);
            tvTaskBox.setText("可领取");


            redBagStatus(false);
        }
    }

}
