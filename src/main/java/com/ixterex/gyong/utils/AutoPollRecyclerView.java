package com.ixterex.gyong.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A ticker list: once startScroll() is called it scrolls slowly and forever (its adapter reports
 * Integer.MAX_VALUE rows). It stops by itself when detached, as a detached view's posts wait.
 */
public class AutoPollRecyclerView extends RecyclerView {

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            scrollBy(0, 2);
            postDelayed(this, 20);
        }
    };

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startScroll() {
        removeCallbacks(poll);
        postDelayed(poll, 20);
    }
}
