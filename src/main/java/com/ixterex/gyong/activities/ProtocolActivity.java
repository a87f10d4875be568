/*
 * Displays an agreement text fetched from the server as HTML in a WebView. The text is picked by
 * the "protocolType" intent extra, which is 0 when absent. A loading indicator is shown before the
 * request and is dismissed in both the failure and the success callback.
 */
package com.ixterex.gyong.activities;

import android.view.View;
import android.webkit.WebView;

import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.networds.responses.ProtocolResponse;

import unnamed.ApiCalls;
import unnamed.ResponseCallback;

public class ProtocolActivity extends BaseActivity {

    public WebView webProtocol;
    public int protocolType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void initView() {
        setupTitleBar(false, 0, R.string.empty, 0, View.GONE);
        protocolType = getIntent().getIntExtra("protocolType", 0);

        // Returning true from the long-click listener consumes the gesture, so the WebView's
        // default long-press handling, such as text selection, does not start.
        webProtocol.setLongClickable(true);
        webProtocol.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });


        showLoading();

        ApiCalls.fetchProtocol(protocolType, new ResponseCallback<ProtocolResponse>() {
            @Override
            public void failed(String msg, String code) {
                dismissLoading();
            }

            @Override
            public void onSuccess(ProtocolResponse content, String toast) {
                dismissLoading();
                // With a null base URL the page loads with about:blank as its base.
                webProtocol.loadDataWithBaseURL(null, content.getContent(), "text/html", "UTF-8", null);
            }
        });
    }
}
