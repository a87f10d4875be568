/*
 * Runs a red-envelope rain game in a WebView and settles its rewards natively. The page calls back
 * through JsBridge, which is registered as "android": getNum fetches the round info again, and
 * rainClick hands over a result that opens a reward dialog. rainInfo, filled by loadRainInfo, is
 * shared state. The rules button reads it, the reward dialog is built from it, and claimReward
 * sends its id and code to complete the task.
 */
package com.ixterex.gyong.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.dialog.DialogExplain;
import com.ixterex.gyong.dialog.DialogRain;
import com.ixterex.gyong.dialog.DialogSecondary;
import com.ixterex.gyong.networds.responses.RainResponse;
import com.ixterex.gyong.networds.responses.TaskRewardResponse;
import com.ixterex.gyong.utils.SecurePreferences;
import com.ixterex.gyong.utils.SystemOutClass;
import com.ixterex.gyong.utils.ToastUtils;
import com.mb.adsdk.interfaces.MbInsertListener;
import com.mb.adsdk.tools.MbInsert;

import unnamed.AdConfig;
import unnamed.ApiCalls;
import unnamed.PrefKeys;
import unnamed.ResponseCallback;

public class RainWebActivity extends BaseActivity {

    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rain_web;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // The rules dialog opens only after rainInfo has loaded and has a non-empty
                // remark; before that, the button does nothing.
                if (rainInfo != null && !TextUtils.isEmpty(rainInfo.getRemark())) {
                    new DialogExplain(this, rainInfo.getRemark(), "规则说明").show();
                }
                break;
        }
    }

    /**
     * initInsertAd creates a new one for each confirmed reward where emptyAd is false. The
     * listener reads this field, so the field must be assigned before the ad callbacks run.
     */
    public MbInsert insertAd;

    public final void initInsertAd() {
        String userId = SecurePreferences.getInstance().getString(PrefKeys.userIdKey, "");
        insertAd = new MbInsert(this, AdConfig.insertAdId, userId, new MbInsertListener() {

            // The ad is shown from this callback once it has loaded, so callers never call
            // showInsert themselves.
            @Override
            public void onAdCache() {
                // 广告加载成功
                insertAd.showInsert();
            }

            @Override
            public void onAdDismiss() {
                // dismiss ad 插屏广告关闭回调
            }

            @Override
            public void onAdError(int code, String msg, int appCode) {
                SystemOutClass.syso("11111",code + "11" + msg);
            }

            @Override
            public void onAdShow() {
                // ad show 插屏广告成功展示的回调
            }

        });
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initView() {
        setupTitleBar(false, 0, R.string.title_rain, R.string.rain_rule, 0);
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_rain_rule);
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
        // first; with empty bounds the icon would not be drawn.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightTextView.setCompoundDrawables(drawable, null, null, null);

        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        // Exposes JsBridge to page scripts under the name android. Only its @JavascriptInterface
        // methods can be called from the page.
        webView.addJavascriptInterface(new JsBridge(), "android");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //   进度
                SystemOutClass.syso("红包雨",newProgress);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                SystemOutClass.syso("红包雨","打开结束");
            }
        });


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);//当打开新链接时，使用当前的 WebView，不会使用系统其他浏览器
                return true;
            }
        });
        webView.loadUrl("https://video.host.example/red_rain");

        loadRainInfo();
    }

    /**
     * rainClick uses this main-thread handler because bridge methods are invoked off the UI
     * thread, while the WebView and the dialogs must be touched on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public RainResponse rainInfo;

    /**
     * Fetches the current round and pushes its count into the page. For example, a
     * getCurrentMinNum of 3 runs the script setNum(3). A failure is ignored, so rainInfo keeps its
     * previous value.
     */
    public final void loadRainInfo() {
        ApiCalls.fetchRainInfo(new ResponseCallback<RainResponse>() {
            @Override
            public void failed(String msg, String code) {
            }

            @Override
            public void onSuccess(RainResponse response, String toast) {
                rainInfo = response;
                webView.evaluateJavascript("setNum(" + response.getCurrentMinNum() + ")", null);
            }
        });
    }

    public class JsBridge {
        @JavascriptInterface
        public void toast(String message) {
            ToastUtils.show(message);
        }

        @JavascriptInterface
        public void getNum(){
            loadRainInfo();
        }

        @JavascriptInterface
        public void rainClick(int rewardAmount, int rewardBean) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The cache is cleared before the reload so the page is fetched fresh rather
                    // than served from the cache.
                    webView.clearCache(true);
                    webView.reload();
                    // The page refresh above happens in every case; a result of 0 cash and 0 beans
                    // stops here without opening a dialog.
                    if (rewardAmount == 0 && rewardBean == 0){
                        return;
                    }

                    DialogRain dialogRain = new DialogRain(RainWebActivity.this, rainInfo);
                    dialogRain.setOnConfirmListener(new DialogRain.RainConfirmListener() {
                        @Override
                        public void onConfirm(int rewardAmount, int rewardBean, boolean emptyAd) {
                            if (!emptyAd) {
                                initInsertAd();
                            }
                            claimReward(rewardAmount, rewardBean, emptyAd);
                        }
                    });
                    dialogRain.show();
                }
            });
        }
    }

    /**
     * Requires rainInfo to be set, because its id and code identify the task being completed. The
     * loading indicator is dismissed on both failure and success.
     */
    public final void claimReward(int rewardAmount, int rewardBean, boolean emptyAd) {
        showLoading();
        ApiCalls.completeTask(rainInfo.getId(), rainInfo.getCode(), "", rewardAmount, rewardBean, new ResponseCallback<TaskRewardResponse>() {
            @Override
            public void failed(String msg, String code) {
                dismissLoading();
            }

            @Override
            public void onSuccess(TaskRewardResponse response, String toast) {
                dismissLoading();
                // Cash takes precedence when present. With an empty amount, for example amount ""
                // and bean 5, the toast reports 5 fragments instead.
                if (TextUtils.isEmpty(response.getAmount())) {
                    ToastUtils.show("红包碎片+" + response.getBean());
                } else {
                    ToastUtils.show("现金+" + response.getAmount() + "元");
                }

                if (emptyAd) {
                    // The last argument is false only when isIngotWithdraw is 2.
                    Dialog dialog = new DialogSecondary(RainWebActivity.this, response.getBean(), response.getIngot(), response.getAmount(), 0, response.getIsIngotWithdraw() != 2);
                    dialog.show();
                }

                // The page is refreshed and the info is fetched again after a claim, so the count
                // shown in the page matches the server's.
                webView.clearCache(true);
                webView.reload();

                loadRainInfo();
            }
        });
    }
}
