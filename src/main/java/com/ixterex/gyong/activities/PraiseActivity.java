/*
 * Shows the user's liked videos as a paged list with pull-to-refresh, load-more, tap-to-open and
 * swipe-to-delete. The refresh delegate callbacks set page, isMore and the list, and then
 * getLikeList fetches that page and appends its rows. A tap opens a detail screen chosen by the
 * video's type. The right-side swipe button sends the item's id through cancelLike, and the row is
 * removed only after the server reports success. When the first page comes back empty, an
 * empty-state layout replaces the refresh layout.
 */
package com.ixterex.gyong.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGAVideoRefreshViewHolder;

import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.adapter.LikeAdapter;
import com.ixterex.gyong.constants.Constants;
import com.ixterex.gyong.interfaces.AdapterClickListener;
import com.ixterex.gyong.networds.ResponseResultListener;
import com.ixterex.gyong.networds.UserManager;
import com.ixterex.gyong.networds.responses.PageResponse;
import com.ixterex.gyong.networds.responses.VideoResponse;
import com.ixterex.gyong.utils.ToastUtils;
import com.ixterex.gyong.utils.ToolUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PraiseActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.recycler_like)
    SwipeMenuRecyclerView recyclerLike;
    @BindView(R.id.refresh_like)
    BGARefreshLayout refreshLike;
    private LikeAdapter likeAdapter;
    @BindView(R.id.rl_like_no)
    RelativeLayout rlLikeNo;

    /**
     * Current page number. It is reset to Constants.page on refresh, raised by one for each
     * load-more, and lowered again when a load-more fails.
     */
    private int page = Constants.page;
    /**
     * Cleared when a page returns no rows, which stops further load-more requests until the next
     * refresh.
     */
    private boolean isMore = true;
    /**
     * Backing list handed to LikeAdapter; getLikeList appends to it and cancelLike reads from it
     * by adapter position.
     */
    private List<VideoResponse> videoResponses = new ArrayList<>();


    @Override
    protected int getContentViewId() {
        return R.layout.activity_praise;
    }

    @Override
    protected void initUI() {
        setBaseTopTitle(false, 0, R.string.mine_praise, 0, View.GONE);
        refreshLike.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGAVideoRefreshViewHolder(this, true);
        refreshLike.setRefreshViewHolder(refreshViewHolder);
        recyclerLike.setLayoutManager(new LinearLayoutManager(this));
        recyclerLike.setSwipeMenuCreator(swipeMenuCreator);
        recyclerLike.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        recyclerLike.setAdapter(likeAdapter = new LikeAdapter(this, videoResponses, adapterClickListener));
        // Starts the initial load through the refresh delegate below.
        refreshLike.beginRefreshing();
    }

    @Override
    protected void initViewListenner() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBlackBase:
                finish();
                break;
        }
    }

    AdapterClickListener adapterClickListener = new AdapterClickListener<VideoResponse>() {
        @Override
        public void setOnItemClickListener(int position, VideoResponse videoResponse) {
            // Type 1 opens HomeDetailActivity and every other type opens ShortDetailActivity; both
            // receive the video id as "videoId".
            if (videoResponse.getType() ==1) {
                startActivity(new Intent(PraiseActivity.this, HomeDetailActivity.class)
                        .putExtra("videoId", videoResponse.getId()));
            } else {
                startActivity(new Intent(PraiseActivity.this, ShortDetailActivity.class)
                        .putExtra("videoId", videoResponse.getId()));
            }
        }
    };

    /**
     * Sends the id of the row at position to UserManager.getlike. On success the same position is
     * removed from the adapter; on failure the row stays as it was.
     */
    public void cancelLike(int position) {
        UserManager.getlike(videoResponses.get(position).getId(), new ResponseResultListener<String>() {
            @Override
            public void success(String returnMsg, String message) {
                likeAdapter.removeItem(position);
            }

            @Override
            public void failed(String resCode, String message) {

            }
        });
    }

    SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {


        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // 只添加右侧的删除菜单
            {
                SwipeMenuItem deleteItem = new SwipeMenuItem(PraiseActivity.this);
                deleteItem.setHeight(ToolUtils.dp2px(100));
                deleteItem.setWidth(ToolUtils.dp2px(96));
                deleteItem.setBackground(R.color.color_ff3c0d);
                deleteItem.setText("删除");
                deleteItem.setTextColor(getResources().getColor(R.color.white));
                deleteItem.setTextSize(14);
                swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧侧菜单。
            }
        }

    };
    SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // 先关闭菜单
            menuBridge.closeMenu();
            // 菜单所在Item的Position：
            int adapterPosition = menuBridge.getAdapterPosition();
            // The menu index is not checked, so any tap in the right menu cancels the like; only
            // one button exists there.
            cancelLike(adapterPosition);
        }
    };

    /**
     * Fetches the current page. Both end calls run on every reply because the request may have
     * come from either a refresh or a load-more.
     */
    public void getLikeList() {
        UserManager.getlikeList(page, new ResponseResultListener<PageResponse<VideoResponse>>() {
            @Override
            public void success(PageResponse<VideoResponse> returnMsg, String message) {
                refreshLike.endRefreshing();
                refreshLike.endLoadingMore();
                // An empty first page swaps in the empty-state layout, while an empty later page
                // keeps the list shown and stops paging.
                if (page == 1 && (returnMsg.getRows() == null || returnMsg.getRows().size() == 0)) {
                    rlLikeNo.setVisibility(View.VISIBLE);
                    refreshLike.setVisibility(View.GONE);
                } else {
                    // For example, with two pages of likes, loading page 3 returns no rows: isMore
                    // becomes false, a toast is shown, and the list is left unchanged.
                    if (returnMsg.getRows() == null || returnMsg.getRows().size() == 0) {
                        isMore = false;
                        ToastUtils.show("无更多数据");
                        return;
                    }
                    rlLikeNo.setVisibility(View.GONE);
                    refreshLike.setVisibility(View.VISIBLE);
                    // Rows are appended to the shared list, and the whole list is handed back to
                    // the adapter.
                    videoResponses.addAll(returnMsg.getRows());
                    likeAdapter.setData(videoResponses);
                }

            }

            @Override
            public void failed(String resCode, String message) {
                refreshLike.endRefreshing();
                refreshLike.endLoadingMore();
                // A failed load-more asks for the same page again.
                if (page > Constants.page) {
                    // For example, a failed load of page 3 sets page back to 2, so the next
                    // load-more raises it to 3 again.
                    page--;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting page, isMore and the list before the request keeps old rows from appearing
        // twice after a refresh.
        page = Constants.page;
        isMore = true;
        videoResponses.clear();
        getLikeList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout that no load-more started; page is raised only when a
        // request is actually sent.
        if (isMore) {
            page++;
            getLikeList();
        }
        return isMore;
    }
}
