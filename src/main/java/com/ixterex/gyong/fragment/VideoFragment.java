/*
 * Shows a two-column staggered grid of short videos with pull-to-refresh and paging. The data
 * comes either from a list passed in the fragment arguments or from UserManager.getVideo. setData
 * splits each server item into two entries: a grid entry, shown by the adapter built over
 * shortVideoReponose, and a parallel long entry holding the other ads, which is passed to the
 * detail screen on click. The two lists must stay index-aligned, so clears, appends and the
 * ad-close removal change both together. Feed ads load per item and are attached by index once
 * they arrive.
 */
package com.ixterex.gyong.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGAVideoRefreshViewHolder;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.VideoDetailActivity;
import com.ixterex.gyong.ad.AdUtils;
import com.ixterex.gyong.adapter.SmallVideoAdapter;
import com.ixterex.gyong.constants.Constants;
import com.ixterex.gyong.enums.AdEnum;
import com.ixterex.gyong.enums.VideoEnum;
import com.ixterex.gyong.fragment.base.BaseFragment;
import com.ixterex.gyong.interfaces.AdViewClickLinstener;
import com.ixterex.gyong.interfaces.AdapterClickListener;
import com.ixterex.gyong.networds.ResponseResultListener;
import com.ixterex.gyong.networds.UserManager;
import com.ixterex.gyong.networds.responses.AdResponse;
import com.ixterex.gyong.networds.responses.ReAdResponse;
import com.ixterex.gyong.networds.responses.ReVideoAdvReponse;
import com.ixterex.gyong.networds.responses.VideoAdvReponse;
import com.ixterex.gyong.networds.responses.VideoResponse;
import com.ixterex.gyong.utils.ToastUtils;
import com.ixterex.gyong.utils.ToolUtils;
import com.ixterex.gyong.view.SpaceItemDecoration;
import com.umeng.analytics.MobclickAgent;
import com.zaq.zaqbaselibrary.appbarutil.ImmersionBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {


    @BindView(R.id.recycler_video)
    RecyclerView recyclerVideo;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.refresh_video)
    BGARefreshLayout refreshVideo;

    private SmallVideoAdapter videoAdapter;
    /**
     * page starts at Constants.page. A pull-down refresh resets it there, and load-more increments
     * it before fetching.
     */
    private int page = Constants.page;
    /**
     * loadMore turns false once a fetch returns no items and back to true on refresh. While it is
     * false, load-more requests are refused.
     */
    private Boolean loadMore = true;
    //短视频数据
    private List<ReVideoAdvReponse> shortVideoReponose = new ArrayList<>();
    //长视频数据
    private List<ReVideoAdvReponse> longVideoReponose = new ArrayList<>();

    //骨架屏
    private SkeletonScreen skeletonScreen;

    /**
     * Records that a page-start event was sent, so the matching page-end is sent once and only
     * after a start.
     */
    private Boolean isStart=false;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    public void initUI() {
        ImmersionBar.setTitleBar(getActivity(), view.findViewById(R.id.ll_video));
        refreshVideo.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGAVideoRefreshViewHolder(getActivity(), true);
        refreshVideo.setRefreshViewHolder(refreshViewHolder);

        // Two vertical columns. SpaceItemDecoration gets the same column count and a 5dp gap
        // converted to pixels.
        StaggeredGridLayoutManager staggeredGridLayoutManager=new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        recyclerVideo.setLayoutManager(staggeredGridLayoutManager);
        recyclerVideo.addItemDecoration(new SpaceItemDecoration(2,ToolUtils.dip2px(5),false));
        videoAdapter = new SmallVideoAdapter(shortVideoReponose,adapterClickListener);
        recyclerVideo.setAdapter(videoAdapter);

        // Until real data arrives, six shimmering placeholder rows stand in for the adapter.
        // setData hides them 500 ms after the first page is added.
        skeletonScreen = Skeleton.bind(recyclerVideo)
                .adapter(videoAdapter)
                .load(R.layout.item_skeleton_video)
                .shimmer(true)
                .frozen(false)
                .duration(1200)
                .color(R.color.color_eeeeee)
                .count(6)
                .show();
    }


    @Override
    public void initViewListenner() {
    }

    @Override
    public void initData() {
        // When the shortVideo argument holds items, they are used directly and the first network
        // fetch is skipped. Otherwise the current page is fetched.
        List<VideoAdvReponse> videoAdvReponses= (List<VideoAdvReponse>) getArguments().getSerializable("shortVideo");
        if (videoAdvReponses!=null&&videoAdvReponses.size()>0){
            setData(videoAdvReponses);
        }else{
            getVideo();
        }
    }

    //fragment可见
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Analytics start and end calls are paired, so a hide reports an end only if a show
        // reported a start since the last end.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isStart=true;
            MobclickAgent.onPageStart(Constants.VIDEO_TAB); // 统计页面
        } else {
            if (isStart){
                isStart=false;
                MobclickAgent.onPageEnd(Constants.VIDEO_TAB);
            }
        }
    }

    public void getVideo(){
        UserManager.getVideo(page, VideoEnum.ShoreVideo.getType(),"", new ResponseResultListener<List<VideoAdvReponse>>() {

            public void success(List<VideoAdvReponse> returnMsg, String message) {
                // A first-page result replaces everything: both lists are cleared before the new
                // items are appended.
                if (page==Constants.page){
                    shortVideoReponose.clear();
                    longVideoReponose.clear();
                    videoAdapter.notifyDataSetChanged();
                }

                // Both indicators are stopped, whichever action triggered this fetch.
                refreshVideo.endRefreshing();
                refreshVideo.endLoadingMore();

                // A null or empty result stops paging until a pull-down refresh sets loadMore back
                // to true.
                if (returnMsg==null||returnMsg.size()==0){
                    loadMore=false;
                    ToastUtils.show("无更多数据");
                    return;
                }

                setData(returnMsg);

            }

            public void failed(String resCode, String message) {
                refreshVideo.endRefreshing();
                refreshVideo.endLoadingMore();
            }
        });
    }

    /**
     * For each incoming item, builds two entries that share the same video: a grid entry with only
     * short-video-list ads and a long entry with every other ad. For example, an item with ads
     * coded short_video_list and popup gives the grid [short_video_list] and the long list
     * [popup]. An item with no ads gets no adv list on either entry.
     */
    private void setData(List<VideoAdvReponse> videoAdvReponses) {
        for (int i=0;i<videoAdvReponses.size();i++){
            ReVideoAdvReponse shoreVideo=new ReVideoAdvReponse();
            ReVideoAdvReponse longVideo=new ReVideoAdvReponse();

            List<AdResponse> shoreAdResponses=new ArrayList<>();
            List<AdResponse> longAdResponses=new ArrayList<>();

            if (videoAdvReponses.get(i).getVideo()!=null){
                shoreVideo.setVideo(videoAdvReponses.get(i).getVideo());
                longVideo.setVideo(videoAdvReponses.get(i).getVideo());
            }

            if (videoAdvReponses.get(i).getAdv()!=null&&videoAdvReponses.get(i).getAdv().size()>0){
                for (AdResponse adResponse:videoAdvReponses.get(i).getAdv()){
                    if (adResponse.getCode().equals(AdEnum.ShortVideoList.getCode())){
                        shoreAdResponses.add(adResponse);
                    }else{
                        longAdResponses.add(adResponse);
                    }
                }

                shoreVideo.setAdv(shoreAdResponses);
                longVideo.setAdv(longAdResponses);

                // The size is read before addData, so index is the position the new item will
                // occupy. An item with no short-list ad loads none.
                if (shoreAdResponses.size()>0){
                    getFlowAd(shoreAdResponses,shortVideoReponose.size(),0);
                }
            }

            // Each item adds exactly one entry to each list, so index i in one list matches index
            // i in the other.
            longVideoReponose.add(longVideo);

            videoAdapter.addData(shoreVideo);

        }

        // Only the first page hides the skeleton, after a 500 ms delay.
        if (page==1){
            recyclerVideo.postDelayed(new Runnable() {
                @Override
                public void run() {
                    skeletonScreen.hide();
                }
            },500);
        }
    }

    /**
     * Tries the ads from position onward, moving to the next one on each failure until one
     * succeeds or the list runs out. index is the grid slot to decorate. For example, with three
     * ads where the first two fail, the third is loaded and attached at index. The requested size
     * is half of getScreenWidth(true) minus 10, by 300.
     */
    private void getFlowAd(List<AdResponse> adResponses,int index,int position){
        ReAdResponse reAdResponse = new ReAdResponse();
        reAdResponse.setAdResponse(adResponses.get(position));

        AdUtils.flowAd(getActivity(), reAdResponse, ToolUtils.getScreenWidth(true)/2-10, 300, index, new AdViewClickLinstener() {
            @Override
            public void adFail(ReAdResponse adResponse,String code,String msg) {
                // Moves on only while a candidate remains; after the last failure the item stays
                // without an ad.
                if (adResponses.size()>position+1){
                    getFlowAd(adResponses,index,position+1);
                }
            }

            @Override
            public void adSuccess(View view, int index,ReAdResponse adResponse) {
                // The list may have shrunk or been cleared since the request, so an index past its
                // end drops the ad.
                if (shortVideoReponose.size()<=index){
                    return;
                }
                shortVideoReponose.get(index).setReAdResponse(adResponse);
                videoAdapter.notifyItemChanged(index);
            }

            @Override
            public void adClick(ReAdResponse adResponse) {

            }

            @Override
            public void adShow(ReAdResponse adResponse) {

            }

            @Override
            public void adClose(ReAdResponse adResponse) {

                // Removes only the first entry whose attached ad id equals the closed ad's id,
                // and its long-video entry, so both lists keep the same positions.
                for (int i=0;i<shortVideoReponose.size();i++){
                    if (shortVideoReponose.get(i).getReAdResponse()!=null
                            &&shortVideoReponose.get(i).getReAdResponse().getAdResponse().getId().equals(adResponse.getAdResponse().getId())){
                        videoAdapter.notifyItemRemoved(i);
                        shortVideoReponose.remove(i);
                        longVideoReponose.remove(i);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Opens the detail screen with the whole long list, the tapped position and the current page.
     * This relies on long-list positions matching grid positions.
     */
    AdapterClickListener adapterClickListener=new AdapterClickListener<VideoResponse>() {
        @Override
        public void setOnItemClickListener(int position, VideoResponse o) {
            startActivity(new Intent(getActivity(), VideoDetailActivity.class)
                    .putExtra("data", (Serializable) longVideoReponose)
                    .putExtra("position", position)
                    .putExtra("page",page));
        }
    };

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

        // Waits Constants.LOADING_DURATION on a background thread, then resets paging and fetches
        // in onPostExecute on the main thread.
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
                //下拉刷新
                page = Constants.page;
                loadMore = true;
                getVideo();
            }
        }.execute();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false reports that nothing more is loading. page is incremented only when a
        // fetch will follow.
        if (loadMore){
            page++;
            getVideo();
        }
        return loadMore;
    }

}
