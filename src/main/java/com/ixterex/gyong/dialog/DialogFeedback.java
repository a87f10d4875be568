/*
 * Collects a feedback title and content and submits them to the server. Submit trims both fields,
 * stops with a toast if either is empty, hides the keyboard, packs the title as the type and the
 * content into a FeedBackResponse, and sends it through ApiCalls.submitFeedback. The header text
 * and the content hint are set in code rather than by the layout.
 */
package com.ixterex.gyong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixterex.gyong.R;
import com.ixterex.gyong.networds.responses.FeedBackResponse;
import com.ixterex.gyong.utils.ToastUtils;
import com.ixterex.gyong.utils.ToolUtils;

import unnamed.ApiCalls;
import unnamed.AppConstants;
import unnamed.ResponseCallback;
import unnamed.SubscriberFactory;

public class DialogFeedback extends Dialog {

    public ImageView ivClose;
    public TextView tvTitle;
    public Button btSubmit;
    public EditText etTiltle;
    public EditText etContext;
    public final Context context;

    public DialogFeedback(Context context) {
        super(context, R.style.BaseDialog);
        this.context = context;
        initView();
    }

    /**
     * Called from the constructor; the window is sized before setContentView, then the views are
     * bound and wired.
     */
    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_reflect, null);

        //Remove padding
        Window window = getWindow();

        window.getDecorView().setPadding(0, 0, 0, 0);


        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ToolUtils.dp2px(AppConstants.DIALOG_WIDTH);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(layoutParams);
        this.setContentView(view);


        ButterKnife.bind(this, view);

        // Outside taps do not close it; the close icon and a successful submit do.
        this.setCanceledOnTouchOutside(false);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvTitle.setText("意见反馈");
        etContext.setHint("请输入意见反馈内容...");
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty, e.g. a title of three spaces
                // fails the check below.
                String title = etTiltle.getText().toString().trim();
                String content = etContext.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.showLong("请输入标题");
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showLong("请输入意见反馈内容");
                    return;
                }
                // Reached only when both fields are non-empty.
                ToolUtils.hideKeyboard(context, etContext);
                FeedBackResponse feedback = new FeedBackResponse();
                // The title travels in the type field of the request object.
                feedback.setType(title);
                feedback.setContent(content);
                // The dialog closes only on success. On failure it stays open with the input kept;
                // the server's refusal is shown by the request, a lost connection here.
                ApiCalls.submitFeedback(feedback, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String code, String msg) {
                        ToastUtils.show("提交成功");
                        dismiss();
                    }

                    @Override
                    public void failed(String code, String msg) {
                        SubscriberFactory.showLostConnection(code);
                    }
                });
            }
        });
    }
}
