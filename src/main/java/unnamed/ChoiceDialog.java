/*
 * A full-width popup built from popup_choice, showing a title and two option texts. Tapping the
 * first calls onRightOption, the second onLeftOption, and cancel dismisses. Option taps do not
 * dismiss, and both call the listener without a null check, so setOnConfirmListener must come
 * before a tap. Any dismissal resets the activity window's alpha to 1, undoing dimming set through
 * setBackgroundAlpha.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixterex.gyong.R;

/**
 * Bottom sheet with a title and two options: the first option answers onRightOption, the second
 * onLeftOption. The window behind is dimmed by setBackgroundAlpha until the sheet closes.
 */
public class ChoiceDialog extends PopupWindow {

    public interface ConfirmListener {
        void onLeftOption();

        void onRightOption();
    }

    private ConfirmListener confirmListener;

    public ChoiceDialog(final Activity activity, String title, String first, String second) {
        // focusable true lets the popup take touches and the back key.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_choice, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        ((TextView) view.findViewById(R.id.tv_choice_title)).setText(title);
        TextView tvFirst = view.findViewById(R.id.tv_choice_first);
        TextView tvSecond = view.findViewById(R.id.tv_choice_second);
        tvFirst.setText(first);
        tvSecond.setText(second);
        // The sheet stays open after an option tap; closing it is left to the listener.
        tvFirst.setOnClickListener(v -> confirmListener.onRightOption());
        tvSecond.setOnClickListener(v -> confirmListener.onLeftOption());
        view.findViewById(R.id.tv_choice_cancel).setOnClickListener(v -> dismiss());
        // A transparent background plus outside touchability lets a touch outside the sheet
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        // Runs on every kind of dismissal, so the dimming never outlives the sheet.
        setOnDismissListener(() -> setBackgroundAlpha(activity, 1f));
    }

    public void setOnConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Changes the alpha of the whole activity window: 0.5 shows the activity at half opacity.
     */
    public void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
