/*
 * Replaces VanSnapHelper's snap target and distance for vertical lists. findSnapView picks the
 * laid-out child whose decorated top is nearest the top padding edge. calculateDistanceToFinalSnap
 * returns the gap that brings that top onto the edge. VanSnapHelper's idle listener reports the
 * child found by the same findSnapView.
 */
package com.ixterex.gyong.view.helper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps the item nearest to the list's top edge onto that edge.
 */
public class TopSnapHelper extends VanSnapHelper {

    public TopSnapHelper(OnPagerChangListener listener) {
        super(listener);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        OrientationHelper helper = OrientationHelper.createVerticalHelper(layoutManager);
        // x stays 0 as only vertical scrolling is snapped. A child top at 250 with 20 padding
        // scrolls 230; a negative gap scrolls back down.
        return new int[]{0, helper.getDecoratedStart(targetView) - helper.getStartAfterPadding()};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper helper = OrientationHelper.createVerticalHelper(layoutManager);
        View nearest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            // abs lets a child partly above the edge compete with one below it. Because of the
            // strict <, a tie keeps the earlier child; with no children the result is null.
            int distance = Math.abs(helper.getDecoratedStart(child) - helper.getStartAfterPadding());
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        return nearest;
    }
}
