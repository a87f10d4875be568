/*
 * A LinearSnapHelper that, once attached, also listens for scrolling to stop. At idle it finds the
 * snap view through findSnapView, which subclasses such as TopSnapHelper may override. It maps
 * that view to its adapter position and calls the listener only if the position differs from the
 * last one reported, which currentIndex holds.
 */
package com.ixterex.gyong.view.helper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A snap helper that tells its listener which item the list came to rest on, once per new item.
 */
public class VanSnapHelper extends LinearSnapHelper {

    private final OnPagerChangListener listener;
    /**
     * Starting at NO_POSITION makes the first stop always report, even on item 0.
     */
    private int currentIndex = RecyclerView.NO_POSITION;

    public VanSnapHelper(OnPagerChangListener listener) {
        this.listener = listener;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        // A null RecyclerView gets no scroll listener.
        if (recyclerView == null) return;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                // Dragging and settling states are ignored; only the final stop counts.
                if (newState != RecyclerView.SCROLL_STATE_IDLE || rv.getLayoutManager() == null) return;
                View snapView = findSnapView(rv.getLayoutManager());
                int index = snapView == null ? RecyclerView.NO_POSITION : rv.getChildAdapterPosition(snapView);
                // Settling on item 3 calls onPagerChange(3, 4); settling on 3 again reports
                // nothing. A missing snap view is skipped, and the listener must be non-null.
                if (index != RecyclerView.NO_POSITION && index != currentIndex) {
                    currentIndex = index;
                    listener.onPagerChange(index, index + 1);
                }
            }
        });
    }

    public interface OnPagerChangListener {
        /** index: the item snapped to; page: the same counted from 1. */
        void onPagerChange(int index, int page);
    }
}
