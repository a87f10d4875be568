// Stand-in for the Bytedance DP content SDK's IDPWidget: a plain page fragment that reports a refresh to its listener when first shown and on backRefresh.
// A news widget's page lists its items; tapping one opens it in the stand-in's detail activity (standin.NewsDetailActivity).
package com.bytedance.sdk.dp;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import standin.Ads;
import standin.NewsDetailActivity;

public class IDPWidget {

    private static final int NEWS_ITEMS = 5;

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

            // Draw widgets get no item list here, and no video play, pause, like or report events
            // ever fire, unlike the real feed.
            @Override
            public View view(Context context) {
                return newsListener == null ? null : news(context, label);
            }
        });
    }

    private View news(Context context, String label) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 1; i <= NEWS_ITEMS; i++) {
            String title = label + " · " + i;
            Map<String, Object> item = new HashMap<>();
            item.put("group_id", Long.parseLong(Ads.hash(title).substring(0, 12), 16));
            item.put("title", title);
            item.put("content_type", "article");
            item.put("video_duration", 0);
            TextView row = Ads.label(context, title, Color.WHITE);
            row.setOnClickListener(v -> NewsDetailActivity.open(context, item, newsListener));
            list.addView(row);
        }
        return list;
    }

    public Fragment getFragment() {
        return fragment;
    }

    /**
     * Only calls the listeners' refresh callbacks, synchronously, and loads nothing; the real
     * widget reloads its feed.
     */
    public void backRefresh() {
        if (drawListener != null) drawListener.onDPRefreshFinish();
        if (newsListener != null) newsListener.onDPRefreshStart();
    }

    /**
     * Empty here; the real widget releases its resources.
     */
    public void destroy() {
    }
}
