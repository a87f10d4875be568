/*
 * Polls the result of one withdrawal order and shows it in a dialog. Construction starts a
 * spinning loading icon and, one second later, the first queryResult call. Each answer is stored
 * in response and drives the title, icon and button text. While the status is unsettled, another
 * query is posted two seconds later for as long as the dialog is showing. The button then acts on
 * the last stored response.
 */
package com.ixterex.gyong.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixterex.gyong.R;
import com.ixterex.gyong.networds.responses.WithdrawResultResponse;
import com.ixterex.gyong.utils.ToolUtils;

import unnamed.ApiCalls;
import unnamed.AppConstants;
import unnamed.ResponseCallback;

public class DialogWithdrawQuery extends Dialog {


    public DialogWithdrawQuery(Activity context, String orderNo) {
        super(context, R.style.BaseDialog);
        this.activity = context;
        this.orderNo = orderNo;
        initView();
    }

    public ImageView ivClose;

    public ImageView ivLoading;

    public Button btSure;

    public TextView tvTitle;

    public TextView tvTip;

    public final Activity activity;

    /**
     * Null until the first successful query; the button treats null as nothing to act on and just
     * dismisses.
     */
    public WithdrawResultResponse response;

    public final String orderNo;

    /**
     * Bound to the main looper, so the delayed queries run on the main thread whatever thread
     * builds the dialog.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final void initView() {

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_withdraw_query, null);
        Window window = getWindow();

        window.getDecorView().setPadding(0, 0, 0, 0); //消除边距

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ToolUtils.dp2px(AppConstants.DIALOG_WIDTH);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        setContentView(view);

        ButterKnife.bind(this, view);

        this.setCanceledOnTouchOutside(true);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        AnimationSet animationSet = new AnimationSet(true);
        // One full turn around the icon's centre per second, repeated forever (-1 is INFINITE) at
        // constant speed, until a settled status clears it.
        RotateAnimation rotateAnimation = new RotateAnimation(0,359, Animation.RELATIVE_TO_SELF,0.5f,
                Animation.RELATIVE_TO_SELF,0.5f);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setStartOffset(0);
        rotateAnimation.setDuration(1000);
        animationSet.setInterpolator(new LinearInterpolator());
        animationSet.addAnimation(rotateAnimation);
        ivLoading.startAnimation(animationSet);

        btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (response == null){
                    dismiss();
                    return;
                }

                if (response.getStatus() == 4){
                    // Line breaks in the failure remark are swapped for <br/> before the remark is
                    // passed to DialogExplain.
                    String reason = response.getRemark().replace("\n","<br/>");
                    new DialogExplain(activity,reason,"提现失败原因").show();
                }else if (response.getStatus() == 3){
                    // On success the button becomes a rating prompt and opens the store page for
                    // this app's package.
                    ToolUtils.openAppStore(activity.getPackageName());
                }
                dismiss();
            }
        });


        // The first query runs one second after construction, whether or not show has been called
        // yet.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                queryResult();
            }
        },1000);

    }


    public final void queryResult(){

        ApiCalls.fetchWithdrawResult(this.orderNo,new ResponseCallback<WithdrawResultResponse>() {

            @Override
            public void onSuccess(WithdrawResultResponse data, String msg) {

                response = data;

                // Statuses 1, 3 and 4 each stop the spinner and end polling, since none of them
                // posts a new query.
                if (data.getStatus() == 1){
                    tvTitle.setText("提现审核中");
                    ivLoading.clearAnimation();
                    btSure.setText("知道了");
                    tvTip.setVisibility(View.VISIBLE);
                    ivLoading.setImageResource(R.mipmap.withdraw_ing);
                }else if (data.getStatus() == 3){
                    btSure.setText("五星好评");
                    ivLoading.clearAnimation();
                    tvTitle.setText("提现成功");
                    SpannableString spannableString = new SpannableString("提现成功到账"+data.getAmount());
                    // The span starts at index 6, the length of the six-character prefix, so only
                    // the appended amount takes the colour.
                    spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_ff6a46)),6,spannableString.length(), 0);
                    tvTitle.setText(spannableString);
                    ivLoading.setImageResource(R.mipmap.withdraw_success);
                }else if (data.getStatus() == 4){
                    tvTitle.setText("提现失败");
                    btSure.setText("查看原因");
                    ivLoading.clearAnimation();
                    ivLoading.setImageResource(R.mipmap.withdraw_fail);
                }else {

                    // Once the dialog is gone, polling stops here instead of posting another
                    // query.
                    if (!isShowing()){
                        return;
                    }

                    //结果未出，2秒后再次查询
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            queryResult();
                        }
                    },2000);

                }
            }

            // A failed request posts nothing, so polling ends and the spinner keeps turning.
            @Override
            public void failed(String code, String msg) {

            }

        });

    }

}
