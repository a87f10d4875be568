/*
 * Shows the withdrawal-success screen, offers a button that opens the app store page for this
 * app's package, and fills the page with advertising. getAd fetches ad groups from UserManager and
 * routes each non-empty group by its code: one code goes to showAd for an inline banner, another
 * to getScreenAd for a full-screen video. Both methods take a list and an index, and when a load
 * fails they call themselves with the next index until the list runs out. The inline banner shares
 * two containers, fsbview and flWithdrawAd, and whichever ad loads makes its own container visible
 * and hides the other.
 */
package com.ixterex.gyong.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.ad.AdUtils;
import com.ixterex.gyong.constants.SpfKey;
import com.ixterex.gyong.enums.AdEnum;
import com.ixterex.gyong.enums.AdTypeEnum;
import com.ixterex.gyong.interfaces.AdViewClickLinstener;
import com.ixterex.gyong.networds.ResponseResultListener;
import com.ixterex.gyong.networds.UserManager;
import com.ixterex.gyong.networds.responses.AdGatherResponse;
import com.ixterex.gyong.networds.responses.AdResponse;
import com.ixterex.gyong.networds.responses.ReAdResponse;
import com.ixterex.gyong.utils.SecurePreferences;
import com.ixterex.gyong.utils.ToolUtils;
import com.mediamain.android.view.FoxStreamerView;
import com.mediamain.android.view.bean.MessageData;
import com.mediamain.android.view.interfaces.FoxListener;

import java.util.List;

public class WithDrawResultActivity extends BaseActivity {


    @BindView(R.id.bt_comment)
    Button btComment;
    @BindView(R.id.fl_withdraw_ad)
    FrameLayout flWithdrawAd;
    @BindView(R.id.fsbview)
    FoxStreamerView fsbview;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_with_draw_result;
    }

    @Override
    protected void initUI() {
        setBaseTopTitle(false, 0, R.string.withdraw_success, 0, View.GONE);
        // The ad request starts as part of UI setup, so ads are requested once each time the
        // screen is created.
        getAd();
    }

    @Override
    protected void initViewListenner() {
        btComment.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_comment:
                //评论
                ToolUtils.openAppStore(getPackageName());
                break;
            case R.id.iv_backBlackBase:
                // A click on the back icon closes this screen.
                finish();
                break;
        }
    }


    private void getAd() {
        // The failure callback is empty, so a failed request leaves the page without ads and does
        // not retry. Groups whose advs list is null or empty are skipped, and a group whose code
        // matches neither value is ignored. Each matching group starts its own chain at index 0.
        UserManager.getAdGether(new ResponseResultListener<List<AdGatherResponse>>() {
            @Override
            public void success(List<AdGatherResponse> returnMsg, String message) {
                for (AdGatherResponse adGatherResponse : returnMsg) {
                    if (adGatherResponse.getAdvs() != null && adGatherResponse.getAdvs().size() > 0) {
                        if (adGatherResponse.getCode().equals(AdEnum.WithDraw.getCode())) {
                            showAd(adGatherResponse.getAdvs(), 0);
                        } else if (adGatherResponse.getCode().equals(AdEnum.WithDrawG.getCode())) {
                            getScreenAd(adGatherResponse.getAdvs(), 0);
                        }
                    }
                }
            }

            @Override
            public void failed(String resCode, String message) {

            }
        });
    }


    /**
     * Wraps entry i in a ReAdResponse and asks AdUtils for a full-screen video. Only adFail
     * reacts, and it moves on to entry i + 1 if one exists. With three entries, failures at 0 and
     * 1 lead to a try at 2, and a failure at 2 ends the chain without showing anything.
     */
    private void getScreenAd(List<AdResponse> adResponses, int i) {
        ReAdResponse reAdResponse = new ReAdResponse();
        reAdResponse.setAdResponse(adResponses.get(i));
        AdUtils.fullScrennVideoAd(this, reAdResponse, new AdViewClickLinstener() {
            @Override
            public void adSuccess(View view, int adType, ReAdResponse adResponse) {

            }

            @Override
            public void adFail(ReAdResponse adResponse, String code, String errorStr) {
                if (adResponses.size() > i + 1) {
                    getScreenAd(adResponses, i + 1);
                }
            }

            @Override
            public void adClick(ReAdResponse reAdResponse) {

            }

            @Override
            public void adShow(ReAdResponse adResponse) {

            }

            @Override
            public void adClose(ReAdResponse reAdResponse) {

            }

        });
    }

    /**
     * 展示Ad
     *
     * @param adResponses
     * @param i
     */
    private void showAd(List<AdResponse> adResponses, int i) {
        // This id is passed to the Fox streamer: the stored user id, or an empty string when none
        // has been saved.
        String devid = SecurePreferences.getInstance().getString(SpfKey.USERID, "");
        ReAdResponse reAdResponse = new ReAdResponse();
        reAdResponse.setAdResponse(adResponses.get(i));
        // Entries whose plat equals the TUIYA code load into the fsbview streamer. Every other
        // platform goes through AdUtils.bannerAd into flWithdrawAd.
        if (reAdResponse.getAdResponse().getPlat() == AdTypeEnum.TUIYA.getCode()) {
            fsbview.setAdListener(new FoxListener() {
                @Override
                public void onReceiveAd() {
                    // Swaps the containers so that only the streamer is shown.
                    fsbview.setVisibility(View.VISIBLE);
                    flWithdrawAd.setVisibility(View.GONE);
                }

                @Override
                public void onAdExposure() {

                }

                @Override
                public void onFailedToReceiveAd(int i1, String s) {
                    if (adResponses.size() > i + 1) {
                        showAd(adResponses, i + 1);
                    }

                }

                @Override
                public void onAdMessage(MessageData messageData) {

                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onCloseClick() {

                }

                @Override
                public void onAdActivityClose(String s) {

                }

                @Override
                public void onLoadFailed() {
                    if (adResponses.size() > i + 1) {
                        showAd(adResponses, i + 1);
                    }
                }
            });
            // codeNo must hold a decimal integer, because Integer.valueOf throws
            // NumberFormatException otherwise.
            fsbview.loadAd(Integer.valueOf(reAdResponse.getAdResponse().getCodeNo()), devid);
        } else {
            // The banner is requested at the full screen width returned by
            // ToolUtils.getScreenWidth(true).
            AdUtils.bannerAd(this, reAdResponse, ToolUtils.getScreenWidth(true), 0, 0, flWithdrawAd, new AdViewClickLinstener() {

                @Override
                public void adSuccess(View view, int adType, ReAdResponse adResponse) {
                    fsbview.setVisibility(View.GONE);
                    // Clearing the frame first means it holds only the newest banner view.
                    flWithdrawAd.removeAllViews();
                    flWithdrawAd.setVisibility(View.VISIBLE);
                    flWithdrawAd.addView(adResponse.getView());
                }

                @Override
                public void adFail(ReAdResponse adResponse, String code, String errorStr) {
                    if (adResponses.size() > i + 1) {
                        showAd(adResponses, i + 1);
                    }
                }

                @Override
                public void adClick(ReAdResponse reAdResponse) {

                }

                @Override
                public void adShow(ReAdResponse adResponse) {

                }

                @Override
                public void adClose(ReAdResponse reAdResponse) {
                    // Closing the banner hides its frame and leaves the streamer view as it is.
                    flWithdrawAd.setVisibility(View.GONE);

                }
            });
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills btComment, flWithdrawAd and fsbview from the window's views.
        // These fields stay null until this call returns, so any code that touches them must run
        // after it.
        ButterKnife.bind(this);
    }
}
