/*
 * Shows a small tip near the top-left of the screen, without dimming what is behind, telling the
 * user to watch the whole video for the reward. The same text is toasted at creation and again on
 * each tap of the tip image. Its window lets touches outside its bounds reach the window behind.
 */
package com.ixterex.gyong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixterex.gyong.R;
import com.ixterex.gyong.utils.ToastUtils;
import com.ixterex.gyong.utils.ToolUtils;

public class DialogInspireTip extends Dialog {


    public ImageView ivTip;
    public final Context context;

    public DialogInspireTip(Context context) {
        super(context, R.style.BaseDialog);
        this.context = context;
        initView();
    }

    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_inspire_tip, null);

        //Remove padding
        Window window = getWindow();

        window.getDecorView().setPadding(0, 0, 0, 0);

        // 父窗口可以点击
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Dim amount 0 keeps the screen behind at full brightness.
        layoutParams.dimAmount = 0.0f;
        // Touches outside the tip go to the window below; assigning rather than OR-ing leaves
        // FLAG_NOT_TOUCH_MODAL as the only flag in these params.
        try {
            //父窗口失去焦点的情况下
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        } catch (Exception e) {
            e.printStackTrace();
        }

        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With top-left gravity, y is an offset down from the top: 80dp converted to pixels.
        layoutParams.y = ToolUtils.dp2px(80f);

        window.setGravity(Gravity.TOP | Gravity.LEFT);
        window.setAttributes(layoutParams);
        setContentView(view);


        ButterKnife.bind(this, view);
        this.setCanceledOnTouchOutside(true);
        ivTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show("观看完整视频领取奖励");
            }
        });
        // Fires as soon as the dialog is constructed, before show() is called.
        ToastUtils.showLong("观看完整视频领取奖励");


    }
}
