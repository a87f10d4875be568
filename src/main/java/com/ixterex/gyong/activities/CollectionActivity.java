/*
 * Shows the user's collected videos as a paged, pull-to-refresh list with a swipe-to-delete menu.
 * Refreshing resets page and isMore, clears videoResponses and loads the first page; loading more
 * raises page while isMore holds. getCollection appends each returned page to videoResponses and
 * passes it to LikeAdapter. It shows an empty view when the first page has no rows and steps page
 * back on failure. Swiping an item reveals a delete button that cancels the collection on the
 * server; tapping an item opens the long or short video detail screen.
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

public class CollectionActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.recycler_collect)
    SwipeMenuRecyclerView recyclerCollect;
    @BindView(R.id.refresh_collect)
    BGARefreshLayout refreshCollect;
    @BindView(R.id.rl_collection_no)
    RelativeLayout rlCollectionNo;
    private LikeAdapter likeAdapter;
    /**
     * Page number for the next request. It starts at Constants.page, goes up with each load-more
     * and comes down again if that request fails.
     */
    private int page = Constants.page;
    /**
     * Becomes false once a later page comes back empty. Load-more then does nothing until a
     * refresh sets it back to true.
     */
    private boolean isMore = true;
    /**
     * Passed to LikeAdapter at creation and again after each page. Refresh clears it, and each
     * successful page is appended to it.
     */
    private List<VideoResponse> videoResponses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initUI() {
        setBaseTopTitle(false, 0, R.string.mine_collection, 0, View.GONE);
        refreshCollect.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGAVideoRefreshViewHolder(this, true);
        refreshCollect.setRefreshViewHolder(refreshViewHolder);
        recyclerCollect.setLayoutManager(new LinearLayoutManager(this));
        recyclerCollect.setSwipeMenuCreator(swipeMenuCreator);
        recyclerCollect.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        likeAdapter = new LikeAdapter(this, videoResponses, adapterClickListener);
        recyclerCollect.setAdapter(likeAdapter);
        // Starts the first load: the refresh layout calls onBGARefreshLayoutBeginRefreshing, which
        // resets paging and calls getCollection.
        refreshCollect.beginRefreshing();
    }

    @Override
    protected void initViewListenner() {

    }

    //获取我的收藏
    public void getCollection() {
        UserManager.getCollectList(page, new ResponseResultListener<PageResponse<VideoResponse>>() {
            @Override
            public void success(PageResponse<VideoResponse> returnMsg, String message) {
                // Both indicators are ended on every reply because the same callback serves
                // refresh and load-more.
                refreshCollect.endRefreshing();
                refreshCollect.endLoadingMore();
                // An empty first page swaps the list for the empty view. An empty later page marks
                // the end, e.g. page 3 with no rows stops further loading.
                if (page == 1 && (returnMsg.getRows() == null || returnMsg.getRows().size() == 0)) {
                    rlCollectionNo.setVisibility(View.VISIBLE);
                    refreshCollect.setVisibility(View.GONE);
                } else {
                    if (returnMsg.getRows() == null || returnMsg.getRows().size() == 0) {
                        isMore = false;
                        ToastUtils.show("无更多数据");
                    } else {
                        rlCollectionNo.setVisibility(View.GONE);
                        refreshCollect.setVisibility(View.VISIBLE);
                        // Appends rather than replaces, since refresh has already cleared the
                        // list. The empty view is hidden again in case it was shown before.
                        videoResponses.addAll(returnMsg.getRows());
                        likeAdapter.setData(videoResponses);
                    }
                }
            }

            @Override
            public void failed(String resCode, String message) {
                refreshCollect.endRefreshing();
                refreshCollect.endLoadingMore();
                // A failed load-more asks for the same page again.
                if (page > Constants.page) {
                    page--;
                }
            }
        });
    }

    //取消收藏
    public void cancelCollection(int position) {
        // Cancels the collection of the item at position. The row is
        // removed only after the server reports success, and a failure leaves the list unchanged.
        UserManager.getCollection(videoResponses.get(position).getId(), new ResponseResultListener<String>() {
            @Override
            public void success(String returnMsg, String message) {
                // position comes from menuBridge at tap time, and the same index picked the id
                // that was sent to the server.
                likeAdapter.removeItem(position);
            }

            @Override
            public void failed(String resCode, String message) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backBlackBase:
                finish();
                break;
        }
    }

    AdapterClickListener adapterClickListener = new AdapterClickListener<VideoResponse>() {
        @Override
        public void setOnItemClickListener(int position, VideoResponse videoResponse) {
            // Type 1 marks a long video and opens HomeDetailActivity; every other type opens
            // ShortDetailActivity. Both get the video id as videoId.
            if (videoResponse.getType() == 1) {//长视频
                startActivity(new Intent(CollectionActivity.this, HomeDetailActivity.class).putExtra("videoId", videoResponse.getId()));
            } else {
                startActivity(new Intent(CollectionActivity.this, ShortDetailActivity.class).putExtra("videoId", videoResponse.getId()));
            }

        }
    };
    /**
     * 删除item的菜单创建器。
     */
    SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {

            SwipeMenuItem deleteItem = new SwipeMenuItem(CollectionActivity.this);
            // Builds one right-side delete button, 96 dp wide and 100 dp tall, converted to pixels
            // by ToolUtils.dp2px.
            deleteItem.setHeight(ToolUtils.dp2px(100));
            deleteItem.setWidth(ToolUtils.dp2px(96));
            deleteItem.setBackground(R.color.color_ff3c0d);
            deleteItem.setText("删除");
            deleteItem.setTextColor(getResources().getColor(R.color.white));
            deleteItem.setTextSize(14);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // Closes the open menu before deleting, then uses the adapter position of the swiped
            // row.
            menuBridge.closeMenu();
            int position = menuBridge.getAdapterPosition();
            cancelCollection(position);

        }
    };

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Pull-to-refresh restarts from the first page and clears the loaded items before
        // fetching.
        page = Constants.page;
        isMore = true;
        videoResponses.clear();
        getCollection();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false tells the layout that no loading starts. page only moves when a request
        // is actually sent.
        if (isMore) {
            page++;
            getCollection();
        }
        return isMore;
    }
}
