package unnamed;

import android.widget.TextView;

/**
 * Clicks on a long-video row: play, like (with its label) and detail.
 */
public interface HomeClickListener<T> {

    void onPlayClick(int position, T item);

    void onApproveClick(int position, T item, TextView textView);

    void onDetailClick(int position, T item, TextView textView);
}
