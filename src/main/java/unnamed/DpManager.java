package unnamed;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPWidget;

/**
 * Makes the DP content SDK's widgets: the draw video feed, the news channel tabs, one news feed.
 */
public class DpManager {

    private static final DpManager INSTANCE = new DpManager();

    public static DpManager getInstance() {
        return INSTANCE;
    }

    public IDPWidget createWidget(DPWidgetDrawParams params) {
        return DPSdk.factory().createDraw(params);
    }

    public IDPWidget createChannelWidget(DPWidgetNewsParams params) {
        return DPSdk.factory().createNewsTabs(params);
    }

    public IDPWidget createWidget(DPWidgetNewsParams params) {
        return DPSdk.factory().createNewsOneTab(params);
    }
}
