/*
 * A LinearLayoutManager that attaches a PagerSnapHelper, so scrolling stops with one child
 * centred. It also watches its RecyclerView's children. The first attached child fires
 * onInitComplete once, and every detached child fires onPageRelease with its position and whether
 * the last scroll went forward. When scrolling goes idle, the snapped child's position goes to
 * onPageSelected with a flag for the last item. The scroll overrides keep the sign of the latest
 * scroll distance for both orientations.
 */
package com.ixterex.gyong.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixterex.gyong.interfaces.OnViewPagerListener;

/**
 * A LinearLayoutManager that moves one full page at a time and tells its listener when the first
 * page is laid out, when a page leaves and which page the list settles on.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    /**
     * findSnapView of a PagerSnapHelper returns the child nearest the list's centre.
     */
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener onViewPagerListener;
    /**
     * Once true it stays true, so onInitComplete fires at most once. If no listener is set at the
     * first attach, the next attach after one is set fires it.
     */
    private boolean initComplete;
    //direction of the last scroll: > 0 towards the next page
    private int drift;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener onViewPagerListener) {
        this.onViewPagerListener = onViewPagerListener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Done here because this is where the manager first gets its RecyclerView.
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        if (!initComplete && onViewPagerListener != null) {
            initComplete = true;
            onViewPagerListener.onInitComplete();
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (onViewPagerListener != null) {
            // drift >= 0 counts no movement as forward; a page released during a scroll of dy -40
            // reports false.
            onViewPagerListener.onPageRelease(drift >= 0, getPosition(view));
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        View view = snapHelper.findSnapView(this);
        // Only the idle state reports. With 10 items, position 9 is flagged as last.
        if (state == RecyclerView.SCROLL_STATE_IDLE && view != null && onViewPagerListener != null) {
            int position = getPosition(view);
            onViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stored before super because children leave the window during super's scroll, and
        // onPageRelease must see this scroll's direction.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
