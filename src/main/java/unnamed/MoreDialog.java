/*
 * Shows a full-width popup whose entries are the MoreAction values; tapping one hands that entry's
 * text to the OnConfirmListener. The caller dims the activity through setBackgroundAlpha, and
 * dismissing always restores full opacity.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixterex.gyong.R;

/**
 * The "more" menu of a video, a sheet at the bottom: each entry hands its MoreAction value to the
 * listener. The screen behind is dimmed while it shows.
 */
public class MoreDialog extends PopupWindow implements View.OnClickListener {

    private OnConfirmListener confirmListener;

    public MoreDialog(Activity activity) {
        // Focusable and outside-touchable, so the back key and taps outside close it.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_more, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        for (MoreAction action : MoreAction.values()) {
            // The layout must hold a TextView tagged with each enum name, such as Report; a
            // missing tag gives null and the next line throws.
            TextView entry = getContentView().findViewWithTag(action.name());
            entry.setText(action.getValue());
            entry.setOnClickListener(this);
        }
        // Undoes any dimming however the popup closes.
        setOnDismissListener(() -> setBackgroundAlpha(activity, 1f));
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    public void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        // Passes the shown text, such as 不感兴趣, not the enum name; the popup stays open unless the
        // listener dismisses it.
        if (confirmListener != null) confirmListener.onConfirm(((TextView) v).getText().toString());
    }

    public interface OnConfirmListener {
        void onConfirm(String action);
    }
}
