package com.ixterex.gyong.interfaces;

import android.widget.TextView;

/**
 * Like and share of a row of the video feed; the view is the row's like text.
 */
public interface AdapterVideoListener {

    void setOnItemLikeListener(int position, TextView textView);

    void setOnItemShareListener(int position, TextView textView);
}
