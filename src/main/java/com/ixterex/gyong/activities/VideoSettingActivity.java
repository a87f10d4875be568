/*
 * Takes a title and publishes the video passed in by the caller, in two chained network steps.
 * First MbUpLoadFile uploads the local file. Its success callback then calls ApiCalls.publishVideo
 * with the uploaded path. One loading dialog covers both steps.
 */
package com.ixterex.gyong.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.constants.Constants;
import com.ixterex.gyong.constants.EventKey;
import com.ixterex.gyong.utils.ToastUtils;
import com.mb.adsdk.interfaces.MbUploadListener;
import com.mb.adsdk.tools.MbUpLoadFile;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import unnamed.ApiCalls;
import unnamed.ResponseCallback;

/**
 * Publishes the video picked in PublishActivity (extras "url" its path, "duration" formatted,
 * "type" 1 long / 2 short): a title, then the file is uploaded and the video published, and
 * PublishActivity's list refreshes.
 */
public class VideoSettingActivity extends BaseActivity {

    private EditText etVideoTitle;
    private String url;
    private String duration;
    private int type;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_video_setting;
    }

    @Override
    protected void initUI() {
        setBaseTopTitle(false, 0, R.string.video_setting, 0, View.GONE);
        url = getIntent().getStringExtra("url");
        duration = getIntent().getStringExtra("duration");
        // Without a "type" extra the video counts as 2, the same number as VideoEnum.ShoreVideo;
        // it is later sent as text.
        type = getIntent().getIntExtra("type", 2);
        ((TextView) findViewById(R.id.tv_video_duration)).setText(duration);
        etVideoTitle = findViewById(R.id.et_video_title);
        // Only the publish button is wired here; the back view iv_backBlackBase gets this listener
        // in setBaseTopTitle.
        findViewById(R.id.bt_publish).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_backBlackBase) {
            finish();
        } else if (v.getId() == R.id.bt_publish) {
            publish();
        }
    }

    private void publish() {
        // Trimmed, so a title of only spaces counts as empty and stops here before any upload
        // starts.
        String title = etVideoTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show("请输入标题");
            return;
        }
        // The dialog stays up across both requests and is dismissed in each of the three callbacks
        // that end the flow.
        showLoadingDialog();
        new MbUpLoadFile(this, Constants.oss_upload, url, new MbUploadListener() {
            @Override
            public void success(String filePath) {
                // The path returned by the upload, not the local url, is what gets published,
                // along with type as a string, the formatted duration, an empty string and an
                // empty list.
                ApiCalls.publishVideo(filePath, String.valueOf(type), duration, "", title, new ArrayList<>(), new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        dismissLoadingDialog();
                        ToastUtils.show(msg);
                        // Posting EventKey.VIDEO lets EventBus subscribers reload their list
                        // before this screen closes.
                        EventBus.getDefault().post(EventKey.VIDEO);
                        finish();
                    }

                    @Override
                    public void failed(String code, String msg) {
                        dismissLoadingDialog();
                    }
                });
            }

            @Override
            public void fail(int code, String msg) {
                dismissLoadingDialog();
                ToastUtils.show(msg);
            }
        }).uploadFile();
    }
}
