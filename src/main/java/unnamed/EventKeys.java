package unnamed;

/**
 * Names of the events posted on EventBus (as a String, or as the name of an EventBusRequest).
 */
public class EventKeys {

    //登录来源, passed to BaseActivity.jumpLogin or posted to open the login screen
    public static final String LOGIN = "login";

    //微信授权返回 (login)
    public static final String WX_AUTH_RESULT = "wx_auth_result";
    //登录状态变化
    public static final String LOGIN_STATE_CHANGED = "login_state_changed";
    public static final String LOGIN_SUCCESS = "login_success";
    //刷新用户信息
    public static final String REFRESH_USER = "refresh_user";
    //个人资料变化
    public static final String USER_INFO_CHANGED = "user_info_changed";
    //微信绑定授权返回
    public static final String TOKEN_CHANGED = "token_changed";

    //视频播放开始/停止: the round timer on the main screen
    public static final String VIDEO_START = "video_start";
    public static final String VIDEO_STOP = "video_stop";
    public static final String PAGE_ENTER = "page_enter";
    public static final String PAGE_LEAVE = "page_leave";

    //转圈红包弹窗 over a news detail page
    public static final String showRoundDialog = "show_round_dialog";
    public static final String NEWS_VIDEO_START = "news_video_start";
    public static final String NEWS_VIDEO_STOP = "news_video_stop";
    public static final String refreshRound = "refresh_round";

    //激励视频展示/关闭: the tip dialog
    public static final String AD_SHOW = "ad_show";
    public static final String AD_DISMISS = "ad_dismiss";

    public static final String backPressTip = "back_press_tip";

    //EventBusRequest names
    public static final String SWITCH_TAB = "switch_tab";
    public static final String APPROVE_CHANGED = "approve_changed";
    public static final String COLLECT_CHANGED = "collect_changed";
}
