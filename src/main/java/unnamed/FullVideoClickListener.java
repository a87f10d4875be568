package unnamed;

import android.widget.TextView;

/**
 * Clicks on a full-screen video page: like, more, and the recommendations of its video.
 */
public interface FullVideoClickListener<T> {

    void onLikeClick(int position, TextView textView);

    void onMoreClick(int position, TextView textView);

    void onRecommendClick(int position, T item);
}
