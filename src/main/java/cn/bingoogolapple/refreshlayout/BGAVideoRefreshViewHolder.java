/*
 * Supplies BGARefreshLayout's refresh header as a single centred TextView and changes only its
 * text as the pull moves between states. The view is built once, on the first getRefreshHeaderView
 * call, and kept in the base class's mRefreshHeaderView. The state methods write to the same
 * headerText, so they rely on that call having come first.
 */
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixterex.gyong.utils.ToolUtils;

/**
 * The app's refresh header for BGARefreshLayout: one line of text that follows the pull.
 */
public class BGAVideoRefreshViewHolder extends BGARefreshViewHolder {

    private TextView headerText;

    public BGAVideoRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    @Override
    public View getRefreshHeaderView() {
        // Lazy creation: later calls skip this block and return the cached view.
        if (mRefreshHeaderView == null) {
            headerText = new TextView(mContext);
            headerText.setGravity(Gravity.CENTER);
            // Fixed 50 dp height, converted to pixels by ToolUtils.dp2px.
            headerText.setHeight(ToolUtils.dp2px(50));
            mRefreshHeaderView = headerText;
        }
        return mRefreshHeaderView;
    }

    @Override
    public void handleScale(float scale, int moveYDistance) {
    }

    @Override
    public void changeToIdle() {
    }

    @Override
    public void changeToPullDown() {
        headerText.setText("下拉刷新");
    }

    @Override
    public void changeToReleaseRefresh() {
        headerText.setText("释放更新");
    }

    @Override
    public void changeToRefreshing() {
        headerText.setText("加载中...");
    }

    @Override
    public void onEndRefreshing() {
    }
}
