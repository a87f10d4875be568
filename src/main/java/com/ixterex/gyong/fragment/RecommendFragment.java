/*
 * Shows a two-column staggered grid of videos related to the videoId argument and loads more
 * entries each time the list is pulled up. Each request appends the server's results to the
 * adapter, tapping an entry opens ShoreActivity for that video, and the close icon reports to the
 * callback passed in at construction.
 */
package com.ixterex.gyong.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.ShoreActivity;
import com.ixterex.gyong.adapter.RecommendNewAdapter;
import com.ixterex.gyong.fragment.base.BaseFragment;
import com.ixterex.gyong.networds.responses.ReVideoAdvReponse;
import com.ixterex.gyong.networds.responses.VideoAdvReponse;
import com.ixterex.gyong.networds.responses.VideoResponse;
import com.ixterex.gyong.utils.ToolUtils;
import com.ixterex.gyong.view.SpaceItemDecoration2;
import com.mb.adsdk.tools.MbFlow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiCalls;
import unnamed.HomeType;
import unnamed.IngotClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import unnamed.ResponseCallback;

public class RecommendFragment extends BaseFragment implements View.OnClickListener {

    public final IngotClickListener callback;
    public String videoId;
    public final List<ReVideoAdvReponse> videoList = new ArrayList<>();
    public final Map<Integer, Boolean> itemStateMap = new HashMap<>();
    public final List<MbFlow> flows = new ArrayList<>();
    public RecommendNewAdapter adapter;
    public StaggeredGridLayoutManager layoutManager;
    public ImageView ivClose;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    /**
     * The callback is invoked only when the close icon is tapped.
     */
    public RecommendFragment(IngotClickListener callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void initView() {
        // The fragment needs an arguments Bundle. A missing videoId gives null, and that null is
        // passed on to every request.
        this.videoId = getArguments().getString("videoId");
        // Pull-to-refresh is off and only load-more is on, so the list only grows until the
        // fragment is recreated.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration2(ToolUtils.dp2px(7)));
        // itemListener is a field initialiser, so it has already been set when the constructor
        // ran, before initView.
        adapter = new RecommendNewAdapter(videoList, itemListener);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestVideos();
            }
        });
    }

    @Override
    public void initListeners() {
        ivClose.setOnClickListener(this);
    }

    public final void requestVideos() {
        showLoading();
        // The second argument is the video type, not a page: the request carries no page, so
        // which videos come next is the server's choice. Results are appended to the current list
        // and never replace it.
        ApiCalls.fetchVideoAdsById(videoId, HomeType.LongVideo.getType(), new ResponseCallback<List<VideoAdvReponse>>() {
            @Override
            public void onSuccess(List<VideoAdvReponse> response, String msg) {
                dismissLoading();
                // The load-more spinner is finished on both success and failure, so the next pull
                // can start another request.
                refreshLayout.finishLoadMore();
                if (response.isEmpty()) return;
                for (VideoAdvReponse entry : response) {
                    ReVideoAdvReponse item = new ReVideoAdvReponse();
                    // An entry whose video is null is still added, as an item without a video.
                    if (entry.getVideo() != null) item.setVideo(entry.getVideo());
                    // Each key is videoList.size() at the time of its put, and every new entry is
                    // marked false.
                    itemStateMap.put(videoList.size(), false);
                    adapter.addData(item);
                }
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                dismissLoading();
                refreshLayout.finishLoadMore();
            }
        });
    }

    public IngotClickListener<VideoResponse> itemListener = new IngotClickListener<VideoResponse>() {
        @Override
        public void onItemClick(int position, VideoResponse target) {
            // The clicked item's id is passed to ShoreActivity as the "videoId" extra.
            startActivity(new Intent(getActivity(), ShoreActivity.class).putExtra("videoId", target.getId()));
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivClose) {
            // Position 0 and an empty string are sent because the callback needs only the signal.
            callback.onItemClick(0, "");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for (MbFlow flow : flows) {
            flow.isDestroy();
        }
    }

    @Override
    public void initData() {
        // The first batch is loaded with the same request as load-more.
        requestVideos();
    }
}
