/*
 * Shows a titled help dialog whose body is an HTML string rendered in a WebView; the close icon,
 * the confirm button and an outside tap all dismiss it. Title and content are set once during
 * construction and are not updated afterwards.
 */
package com.ixterex.gyong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixterex.gyong.R;
import com.ixterex.gyong.utils.ToolUtils;

import unnamed.AppConstants;

public class DialogExplain extends Dialog {
    public final Context context;
    public final String content;
    public final String title;
    public ImageView ivClose;
    public Button btSure;
    public WebView webView;
    public TextView tvTitle;

    public DialogExplain(Context context, String content, String title) {
        super(context, R.style.BaseDialog);
        this.context = context;
        this.content = content;
        this.title = title;
        initView();
    }

    /**
     * Sizes the window to the app dialog width with wrapped height, binds the views, then fills
     * the title and HTML body.
     */
    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_explain, null);

        //Remove padding
        Window window = getWindow();

        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ToolUtils.dp2px(AppConstants.DIALOG_WIDTH);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        this.setContentView(view);

        // View fields are null until this bind.
        ButterKnife.bind(this, view);

        // A tap outside dismisses this dialog.
        this.setCanceledOnTouchOutside(true);
        this.setContentView(view);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvTitle.setText(title);
        // With a null base URL, relative links and images in content resolve against about:blank;
        // content goes in as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }

}
