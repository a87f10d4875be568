/*
 * Shows an agreement prompt that neither the back key nor an outside touch can dismiss. Its text
 * carries two clickable bracketed titles that open ProtocolActivity with the service or privacy
 * type. Agree notifies the listener with (0, "") and stores PrefKeys.firstUserKey as true. Back
 * dismisses and opens DialogReProtol, passing the same listener on.
 */
package com.ixterex.gyong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.ProtocolActivity;
import unnamed.AgreementType;
import com.ixterex.gyong.interfaces.AdapterClick2Listener;
import com.ixterex.gyong.utils.SecurePreferences;

import unnamed.PrefKeys;

public class DialogProtol extends Dialog {

    private Context mContext;
    private TextView tvProtol;
    private AdapterClick2Listener adapterClickListener;
    /**
     * The span offsets below come from this text, and each bracketed title spans exactly 6
     * characters including the brackets. Editing the wording must keep that, or the links cover
     * the wrong text.
     */
    private String protol = "您点击“同意”，即表示您已阅读并同意更新后的《服务协议》及《隐私政策》";

    public DialogProtol(Context context, AdapterClick2Listener adapterClickListener) {
        super(context, R.style.mydialog);
        this.mContext = context;
        this.adapterClickListener = adapterClickListener;
        initalize();
    }

    private void initalize() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_protol, null);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        setCanceledOnTouchOutside(false);

        tvProtol = rootView.findViewById(R.id.tv_protol);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(protol);

        // The first 《 marks the service title, and its span covers the 6 characters from there.
        int firstStart = protol.indexOf("《");
        ClickableSpan serviceClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                //这里的onClick是点击后所产生的动作
                mContext.startActivity(new Intent(getContext(), ProtocolActivity.class).putExtra("protocolType", AgreementType.Service.getType()));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The colour and underline are overridden after the default link styling is
                // applied.
                super.updateDrawState(ds);
                //这一步是对点击字体的颜色进行改变
                ds.setColor(mContext.getResources().getColor(R.color.color_ff3c0d));
                //这一步是取消下划线
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(serviceClickableSpan, firstStart, firstStart + 6, 0);
        tvProtol.setText(spannableString, TextView.BufferType.SPANNABLE);

        // lastIndexOf finds the second 《, which marks the privacy title. This works only while the
        // text holds exactly two such brackets.
        int secondStart = protol.lastIndexOf("《");
        ClickableSpan privacyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                //这里的onClick是点击后所产生的动作
                mContext.startActivity(new Intent(getContext(), ProtocolActivity.class).putExtra("protocolType", AgreementType.Privacy.getType()));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                //这一步是对点击字体的颜色进行改变
                ds.setColor(mContext.getResources().getColor(R.color.color_ff3c0d));
                //这一步是取消下划线
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(privacyClickableSpan, secondStart, secondStart + 6, 0);

        //把CharSequence改变后，在放到TextView中显示
        tvProtol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtol.setText(spannableString, TextView.BufferType.SPANNABLE);
        // A transparent highlight stops the pressed-link background from showing. The
        // LinkMovementMethod set above is what lets the ClickableSpans receive taps.
        tvProtol.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));

        setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming the back key means the dialog closes only through its two buttons. All
                // other keys keep their default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        });

        // Back leads to the follow-up DialogReProtol, which receives the same listener so its
        // choice still reaches the caller.
        rootView.findViewById(R.id.bt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                DialogReProtol dialogReProtol = new DialogReProtol(mContext, adapterClickListener);
                dialogReProtol.show();
            }
        });
        rootView.findViewById(R.id.bt_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterClickListener.setOnItemChildListener(0, "");
                // commit writes synchronously, so the stored agreement is in place before the
                // dialog closes.
                SecurePreferences.getInstance().edit().putBoolean(PrefKeys.firstUserKey, true).commit();
                dismiss();
            }
        });
    }
}
