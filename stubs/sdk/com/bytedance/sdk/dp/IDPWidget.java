// Stand-in for the Bytedance DP content SDK's IDPWidget: a plain page fragment that reports a refresh to its listener when first shown and on backRefresh.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

import standin.Ads;

public class IDPWidget {

    private final IDPDrawListener drawListener;
    private final IDPNewsListener newsListener;
    private final Fragment fragment;

    IDPWidget(String label, IDPDrawListener drawListener, IDPNewsListener newsListener) {
        this.drawListener = drawListener;
        this.newsListener = newsListener;
        fragment = Ads.Page.of(label, new Ads.Page.Hooks() {
            @Override
            public void shown(boolean first) {
                if (first) backRefresh();
            }

            @Override
            public void hidden() {
            }

            @Override
            public void left() {
            }
        });
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void backRefresh() {
        if (drawListener != null) drawListener.onDPRefreshFinish();
        if (newsListener != null) newsListener.onDPRefreshStart();
    }

    public void destroy() {
    }
}
