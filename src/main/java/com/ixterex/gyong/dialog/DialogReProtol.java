/*
 * Shows a modal consent dialog whose text carries two tappable links, each opening
 * ProtocolActivity with a protocolType extra taken from AgreementType. The back key and outside
 * touches cannot close it. The agree button dismisses it and reports through the
 * AdapterClick2Listener, and the back button finishes the hosting Activity. All wiring happens
 * once, in initalize, called from the constructor.
 */
package com.ixterex.gyong.dialog;

import android.app.Activity;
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

import butterknife.ButterKnife;

import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.ProtocolActivity;
import unnamed.AgreementType;
import com.ixterex.gyong.interfaces.AdapterClick2Listener;

public class DialogReProtol extends Dialog {
    private Context mContext;
    private AdapterClick2Listener adapterClickListener;

    /**
     * Each link covers one 《…》 title of six characters, brackets included; the span ends below add
     * 6, so changing a title means changing that offset too.
     */
    private String protol = "请阅读并同意《服务协议》及《隐私政策》后再开始我们的服务";
    private TextView tvProtol;

    /**
     * The context must be an Activity, since the back button casts it to one in order to finish
     * it.
     */
    public DialogReProtol(Context context, AdapterClick2Listener adapterClickListener) {
        super(context, R.style.mydialog);
        this.mContext = context;
        this.adapterClickListener = adapterClickListener;
        initalize();
    }

    private void initalize() {
        View view;

        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_reprotol, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(false);
        tvProtol = view.findViewById(R.id.tv_protol);

        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(protol);
        // indexOf finds the first bracket at index 6, after the six leading characters, so the
        // service link spans 6 to 12.
        int startIndex = protol.indexOf("《");
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                mContext.startActivity(new Intent(getContext(), ProtocolActivity.class).putExtra("protocolType", AgreementType.Service.getType()));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.color_ff3c0d));
                ds.setUnderlineText(false);
            }
        }, startIndex, startIndex + 6, 0);
        tvProtol.setText(span, TextView.BufferType.SPANNABLE);

        // lastIndexOf finds the second bracket at 13, one past 及 at 12, so the privacy link spans
        // 13 to 19.
        int startIndex1 = protol.lastIndexOf("《");
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                mContext.startActivity(new Intent(getContext(), ProtocolActivity.class).putExtra("protocolType", AgreementType.Privacy.getType()));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.color_ff3c0d));
                ds.setUnderlineText(false);
            }
        }, startIndex1, startIndex1 + 6, 0);
        // LinkMovementMethod routes taps to the ClickableSpans; without it the links render but do
        // nothing. Setting the text again here makes the view show both spans, not only the first.
        tvProtol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtol.setText(span, TextView.BufferType.SPANNABLE);
        // A transparent highlight hides the background flash on a tapped link.
        tvProtol.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));


        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent arg2) {
                // Consuming the back key keeps the dialog open, so the user must pick one of the
                // two buttons.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false; // 默认返回 false
                }
            }
        });

        view.findViewById(R.id.bt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) mContext).finish();

            }
        });
        view.findViewById(R.id.bt_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the listener runs with the dialog already closed;
                // the arguments 0 and an empty string are fixed.
                dismiss();
                adapterClickListener.setOnItemClickListener(0, "");
            }
        });


    }


}
