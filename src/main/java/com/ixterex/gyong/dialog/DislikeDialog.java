/*
 * Replaces the ad SDK dislike dialog's content with one centred text row built in code. Taps on
 * that row go to an OnDislikeItemClick callback set afterwards.
 */
package com.ixterex.gyong.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.ixterex.gyong.R;
import com.ixterex.gyong.utils.ToolUtils;

/**
 * The dislike dialog of a Pangle ad: one "not interested" choice.
 */
public class DislikeDialog extends TTDislikeDialogAbstract {

    private OnDislikeItemClick onDislikeItemClick;

    public DislikeDialog(Context context) {
        super(context, R.style.mydialog);
        TextView item = new TextView(context);
        item.setText("不感兴趣");
        item.setGravity(Gravity.CENTER);
        item.setTextColor(context.getResources().getColor(R.color.color_333333));
        item.setBackgroundColor(context.getResources().getColor(R.color.white));
        // 16 dp above and below, converted to pixels, gives the row its height; horizontal padding
        // is 0 and the text is centred.
        item.setPadding(0, ToolUtils.dp2px(16), 0, ToolUtils.dp2px(16));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before setOnDislikeItemClick does nothing, because the listener is still
                // null.
                if (onDislikeItemClick != null) {
                    onDislikeItemClick.onItemClick();
                }
            }
        });
        setContentView(item);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        this.onDislikeItemClick = onDislikeItemClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick();
    }
}
