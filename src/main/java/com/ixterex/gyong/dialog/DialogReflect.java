/*
 * Collects a title and a description from the user and sends them as a report on one video through
 * UserManager.getReflect. setData supplies the video and must run before a submit, since refrect
 * reads its id. The submit handler checks both fields, closes the dialog and then sends the
 * request; the close icon only dismisses.
 */
package com.ixterex.gyong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixterex.gyong.R;
import com.ixterex.gyong.networds.ResponseResultListener;
import com.ixterex.gyong.networds.UserManager;
import com.ixterex.gyong.networds.requests.ReflectRequest;
import com.ixterex.gyong.networds.responses.VideoResponse;
import com.ixterex.gyong.utils.ToastUtils;

import unnamed.SubscriberFactory;

public class DialogReflect extends Dialog {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_title)
    EditText etTiltle;
    @BindView(R.id.et_context)
    EditText etContext;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    private Context mContext;
    /**
     * Set only by setData; refrect reads getId from it, so it must be non-null by then.
     */
    private VideoResponse videoResponse;
    public DialogReflect(Context context) {
        super(context, R.style.mydialog);
        this.mContext = context;
        initalize();
    }

    public void setData( VideoResponse videoResponse) {
        this.videoResponse=videoResponse;
    }

    private void initalize() {
        View view;

        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_reflect, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        ivClose = view.findViewById(R.id.iv_close);
        etTiltle = view.findViewById(R.id.et_title);
        etContext = view.findViewById(R.id.et_context);
        btSubmit = view.findViewById(R.id.bt_submit);
        // Outside touches no longer close the dialog; the close icon, a valid submit or the usual
        // back-key cancel still do.
        setCanceledOnTouchOutside(false);
        //取消按钮监听
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               dismiss();
            }
        });
        //提交举报
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both inputs are trimmed, so text made only of spaces counts as empty and is
                // rejected below with a prompt while the dialog stays open.
                String title=etTiltle.getText().toString().trim();
                String content=etContext.getText().toString().trim();
               if(TextUtils.isEmpty(title)){
                   ToastUtils.show( "请输入标题");
                   return;
               }
               if(TextUtils.isEmpty(content)){
                   ToastUtils.show( "请输入举报/投诉内容");
                   return;
               }
               // The dialog closes before the request is sent. A successful response shows the
               // server message, a refusal is shown by the request, a lost connection here.
               dismiss();
               refrect(title,content);
            }
        });


    }
    /**
     * Builds the request from the stored video id and the given title and content, with no checks
     * of its own on the text.
     */
    public void refrect(String title,String content) {
        ReflectRequest reflectRequest=new ReflectRequest();
        reflectRequest.setVideoId(videoResponse.getId());
        reflectRequest.setName(title);
        reflectRequest.setContent(content);
        UserManager.getReflect(reflectRequest, new ResponseResultListener<String>() {
            @Override
            public void success(String returnMsg, String message) {
                // The user sees message, not returnMsg.
                ToastUtils.show(message);
            }

            @Override
            public void failed(String resCode, String message) {
                // Only the result code is passed on; the failure message is not shown here.
                SubscriberFactory.showLostConnection(resCode);
            }
        });

    }



}
