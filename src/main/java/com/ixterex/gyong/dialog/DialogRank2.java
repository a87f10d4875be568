/*
 * Shows a paged list of leaderboard rewards in a dialog. Tapping an item claims its reward after a
 * full-screen ad, or directly when the stored ad-close preference is true. The constructor loads
 * the first page, and each load-more raises page before loadRanks appends the result to ranks, the
 * list the adapter shows. A successful claim calls the optional ConfirmListener, resets page,
 * clears ranks and reloads from the first page. The Context must be both an Activity and a
 * BaseActivity.
 */
package com.ixterex.gyong.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.adapter.Rank2Adapter;
import com.ixterex.gyong.networds.responses.RankListResponse;
import com.ixterex.gyong.utils.SecurePreferences;
import com.ixterex.gyong.utils.ToastUtils;
import com.ixterex.gyong.utils.ToolUtils;
import com.mb.adsdk.interfaces.MbInsertListener;
import com.mb.adsdk.tools.MbFullScreen;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfig;
import unnamed.AppConstants;
import unnamed.ApiCalls;
import unnamed.ResponseCallback;
import unnamed.SubscriberFactory;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import unnamed.PrefKeys;
import unnamed.IngotClickListener;

public class DialogRank2 extends Dialog {

    public final Context context;
    public MbFullScreen fullScreen;
    /**
     * Optional; when it is null, nothing outside the dialog is told of a claim.
     */
    public ConfirmListener confirmListener;
    public Rank2Adapter adapter;
    /**
     * Changed only by load-more, by a failed load and by the reset after a claim.
     */
    public int page = AppConstants.FIRST_PAGE;
    /**
     * One list shared with the adapter: pages are appended to it, and it is cleared before a
     * reload.
     */
    public List<RankListResponse> ranks = new ArrayList<>();

    @BindView(R.id.ivClose)
    public ImageView ivClose;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerRank)
    public RecyclerView recyclerRank;

    public DialogRank2(Context context) {
        super(context, R.style.ScaleDialogStyle);
        this.context = context;
        initView();
    }

    public void setOnConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * 领取奖励成功后的回调
     */
    public interface ConfirmListener {
        /**
         * Called after the server accepts a claim and before the list reloads.
         */
        void onConfirm();
    }

    public final void initView() {
        View outer = LayoutInflater.from(context).inflate(R.layout.dialog_rank2, null);
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = ToolUtils.dp2px(AppConstants.DIALOG_WIDTH);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        setContentView(outer);
        ButterKnife.bind(this, outer);

        setCanceledOnTouchOutside(false);

        ivClose.setOnClickListener(view -> dismiss());
        recyclerRank.setLayoutManager(new LinearLayoutManager(context));
        // itemClickListener is set by a field initializer, which runs before the constructor body,
        // so it is already non-null when initView runs.
        adapter = new Rank2Adapter(context,ranks,itemClickListener);
        recyclerRank.setAdapter(adapter);
        // Only loading more is offered; pull-to-refresh is off.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // page advances before the request, so each load-more fetches the next page; a
                // failed one steps it back.
                page++;
                loadRanks();
            }
        });
        // The first page is fetched as soon as the dialog is built.
        loadRanks();
    }

    public IngotClickListener<RankListResponse> itemClickListener = new IngotClickListener<RankListResponse>() {
        @Override
        public void onItemClick(int position, RankListResponse rankResponse) {
            // Without a stored value the ad path is taken.
            boolean isClose = SecurePreferences.getInstance().getBoolean(PrefKeys.adCloseKey, false);
            if (!isClose) {
                loadFullScreenAd(rankResponse);
            } else {
                requestReward(rankResponse.getId());
            }
        }
    };

    public final void loadRanks() {
        ApiCalls.fetchRankList(page, new ResponseCallback<List<RankListResponse>>() {
            @Override
            public void onSuccess(List<RankListResponse> pageRanks, String msg) {
                refreshLayout.finishLoadMore();
                // Appends rather than replaces, so after two pages load the list holds both; the
                // claim reset clears it first.
                ranks.addAll(pageRanks);
                adapter.setItems(ranks);
            }

            @Override
            public void failed(String code, String msg) {
                // The load-more ends, and its page is asked again by the next one. The server's
                // refusal is already shown; a lost connection is not.
                refreshLayout.finishLoadMore(false);
                // page never drops below the first page. A failure on page 3 steps back to 2 so
                // the next load-more asks for 3 again, while a failure on the first page leaves
                // page where it is.
                if (page > AppConstants.FIRST_PAGE) {
                    page--;
                }
                SubscriberFactory.showLostConnection(code);
            }
        });
    }

    public final void requestReward(String id) {
        ((BaseActivity) context).showLoading();
        ApiCalls.submitOption(id, new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object o, String msg) {
                ((BaseActivity) context).dismissLoading();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                ToastUtils.show("领取成功");
                // Resets to the first page with an empty list, so the reload shows the server's
                // current state. For example, after three pages were scrolled in, only the first
                // is shown again.
                page = AppConstants.FIRST_PAGE;
                ranks.clear();
                loadRanks();
            }

            @Override
            public void failed(String code, String msg) {
                ((BaseActivity) context).dismissLoading();
            }
        });
    }

    /**
     * Loads a full-screen ad and shows it once it is cached; the claim for this item is sent 5000
     * ms after the ad appears.
     */
    public final void loadFullScreenAd(RankListResponse rankResponse) {
        ((BaseActivity) context).showLoading();
        String userId = SecurePreferences.getInstance().getString(PrefKeys.userIdKey, "");
        fullScreen = new MbFullScreen((Activity) context, AdConfig.FULL_SCREEN_ID, userId, new MbInsertListener() {
            @Override
            public void onAdCache() {
                fullScreen.showFullScreen();
            }

            @Override
            public void onAdError(int code, String msg, int sceneId) {
                ((BaseActivity) context).dismissLoading();
                ToastUtils.show("没有适合您的视频,休息一会再来");
            }

            @Override
            public void onAdShow() {
                ((BaseActivity) context).dismissLoading();
                recyclerRank.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestReward(rankResponse.getId());
                    }
                },5000);
            }

            @Override
            public void onAdDismiss() {
                // Unlike DialogRank, closing the ad leaves this dialog open, so the reloaded list
                // stays visible.
                fullScreen.isDestroy();
            }
        });
    }
}
