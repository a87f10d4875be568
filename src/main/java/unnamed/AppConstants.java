package unnamed;

public class AppConstants {

    public static String wxAppId = "YOUR_WEIXIN_APP_ID";

    //分页
    public static final int FIRST_PAGE = 1;
    public static final int PAGE_SIZE = 10;
    public static final int VIDEO_PAGE_SIZE = 10;

    //弹窗宽度 dp
    public static final int DIALOG_WIDTH = 300;

    //视频tab的位置, set by MainActivity when it builds the tabs
    public static int videoTabIndex = 0;
}
