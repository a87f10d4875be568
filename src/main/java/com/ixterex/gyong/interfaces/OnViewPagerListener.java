package com.ixterex.gyong.interfaces;

/**
 * Pages of ViewPagerLayoutManager.
 */
public interface OnViewPagerListener {

    //the first page is laid out
    void onInitComplete();

    //a page left the screen
    void onPageRelease(boolean isNext, int position);

    //the list settled on a page
    void onPageSelected(int position, boolean isBottom);
}
