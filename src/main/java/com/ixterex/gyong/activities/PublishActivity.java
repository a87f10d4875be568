/*
 * Lists videos fetched page by page from UserManager.getVideoList, lets the user delete one, and
 * starts publishing a new video picked from the device. A refresh resets the page counter and
 * clears the shared list before getVideoData appends rows; a refresh comes from the pull gesture,
 * from initUI, or from an EventKey.VIDEO event on EventBus. Load-more advances the page and stops
 * once a later page comes back empty. The title-bar button checks permissions, then shows
 * PopVideo; the short or long choice sets type, and the picked video must pass duration and size
 * checks before VideoSettingActivity opens. Deleting stores the tapped row and video, asks through
 * DialogDelete, and removes the row once the server confirms.
 */
package com.ixterex.gyong.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGAVideoRefreshViewHolder;

import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.adapter.VideoUserAdapter;
import com.ixterex.gyong.constants.Constants;
import com.ixterex.gyong.constants.EventKey;
import com.ixterex.gyong.dialog.DialogDelete;
import com.ixterex.gyong.dialog.DialogPower;
import com.ixterex.gyong.dialog.PopVideo;
import com.ixterex.gyong.interfaces.AdapterClick2Listener;
import com.ixterex.gyong.networds.ResponseResultListener;
import com.ixterex.gyong.networds.UserManager;
import com.ixterex.gyong.networds.responses.PageResponse;
import com.ixterex.gyong.networds.responses.VideoResponse;
import com.ixterex.gyong.utils.FileUtils;
import com.ixterex.gyong.utils.ToastUtils;
import com.ixterex.gyong.utils.ToolUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.SubscriberFactory;

/**
 * Serves as the listener for the video popup, the refresh layout, the delete dialog and the
 * permission dialog, so every callback lands in this activity.
 */
public class PublishActivity extends BaseActivity implements PopVideo.OnConfirmListener, BGARefreshLayout.BGARefreshLayoutDelegate, DialogDelete.OnConfirmListener, DialogPower.OnOpenListener {
    @BindView(R.id.ll_video_no)
    LinearLayout llVideoNo;
    @BindView(R.id.recycler_video)
    RecyclerView recyclerVideo;
    @BindView(R.id.refresh_video)
    BGARefreshLayout refreshVideo;
    private PopVideo popVideo;
    private RxPermissions rxPermissions;
    /**
     * Stays 0 until a choice is made: 2 means short and 1 means long; it picks the duration rule
     * in onActivityResult and is passed on to VideoSettingActivity.
     */
    private int type = 0;
    private VideoUserAdapter videoUserAdapter;
    /**
     * Starts at Constants.page, goes up by one for each load-more and is reset by each refresh.
     */
    private int page = Constants.page;
    /**
     * Becomes false after an empty page that is not the first, which blocks load-more until the
     * next refresh sets it back to true.
     */
    private boolean isMore = true;
    /**
     * The adapter is given this same list; a refresh clears it and each successful load appends to
     * it.
     */
    private List<VideoResponse> videoResponses = new ArrayList<>();
    private DialogDelete dialogDelete;
    /**
     * Set together with currentVideoResponse when the delete control of a row is tapped, and read
     * by delVideo after the user confirms.
     */
    private int currentPosition;
    private VideoResponse currentVideoResponse;
    private DialogPower dialogPower;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_publish;
    }

    @Override
    protected void initUI() {
        // The guard avoids registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rxPermissions = new RxPermissions(this);
        setBaseTopTitle(false, 0, R.string.mine_publish, 0, 0);
        ivBaseTopTitleRight.setImageResource(R.mipmap.photo);
        refreshVideo.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGAVideoRefreshViewHolder(this, true);
        refreshVideo.setRefreshViewHolder(refreshViewHolder);
        recyclerVideo.setLayoutManager(new LinearLayoutManager(this));
        recyclerVideo.setAdapter(videoUserAdapter = new VideoUserAdapter(this, videoResponses, adapterClickListener));
        // This starts the first load through onBGARefreshLayoutBeginRefreshing below.
        refreshVideo.beginRefreshing();
    }

    @Override
    protected void initViewListenner() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    AdapterClick2Listener adapterClickListener = new AdapterClick2Listener<VideoResponse>() {
        @Override
        public void setOnItemClickListener(int position, VideoResponse videoResponse) {
            // A video of type 1 opens HomeDetailActivity and any other type opens
            // ShortDetailActivity, and both receive the id as "videoId".
            if (videoResponse.getType() == 1) {
                startActivity(new Intent(PublishActivity.this, HomeDetailActivity.class)
                        .putExtra("videoId", videoResponse.getId()));
            } else {
                startActivity(new Intent(PublishActivity.this, ShortDetailActivity.class)
                        .putExtra("videoId", videoResponse.getId()));
            }
        }

        @Override
        public void setOnItemChildListener(int position, VideoResponse videoResponse) {
            // The dialog is built once and reused; only the chosen row is updated before each
            // show.
            if (dialogDelete == null) {
                dialogDelete = new DialogDelete(PublishActivity.this);
                dialogDelete.setOnConfirmListener(PublishActivity.this);
            }
            currentPosition = position;
            currentVideoResponse = videoResponse;
            dialogDelete.show();
        }
    };


    /**
     * The upload popup is shown only when all three of these are already granted.
     */
    String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    List<String> mPermissionList = new ArrayList<>();

    @Override
    public void onClick(View v) {
        // Kept so that onOpenClick can anchor the popup to the same view again.
        view = v;
        int id = v.getId();
        switch (id) {
            case R.id.iv_backBlackBase:
                finish();
                break;
            case R.id.iv_baseTopTitleRight:
                selectVideo(v);
                break;
        }
    }

    public void selectVideo(View v) {
        // The list is rebuilt on every call, so a permission granted since the last call drops out
        // of it.
        mPermissionList.clear();//清空没有通过的权限
        //逐个判断是否还有未通过的权限
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        if (mPermissionList.size() == 0) {
            if (popVideo == null) {
                popVideo = new PopVideo(PublishActivity.this);
                popVideo.setOnConfirmListener(PublishActivity.this);
            }
            // Showing the popup again while it is open is skipped; the window behind it is dimmed
            // to half opacity first.
            if (!popVideo.isShowing()) {
                popVideo.backgroundAlpha(PublishActivity.this, 0.5f);//0.0-1.0
                popVideo.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        } else {
            // A new permission dialog is built each time some permission is missing; its open
            // action runs selectVideo again through onOpenClick.
            dialogPower = new DialogPower(this);
            dialogPower.setOnConfirmListener(this);
            dialogPower.show();
        }
    }

    @Override
    public void onShortClick() {
        popVideo.dismiss();
        // Short clips use type 2; the picker result comes back to onActivityResult under request
        // code 3.
        type = 2;
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        i.setType("video/*");
        startActivityForResult(i, 3);
    }

    @Override
    public void onLongClick() {
        popVideo.dismiss();
        // Long videos use type 1 and share request code 3 with short clips.
        type = 1;
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        i.setType("video/*");
        startActivityForResult(i, 3);

    }

    @Override
    public void onBackPressed() {
        // Back closes the open popup first and leaves the screen only when no popup is showing.
        if (popVideo != null && popVideo.isShowing()) {
            popVideo.dismiss();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked content URI is resolved to a file path through the MediaStore DATA column,
        // because both the metadata reader and the size check need a path.
        if (requestCode == 3 && data != null) {
            Uri selectedVideo = data.getData();
            String[] filePathColumn = {MediaStore.Video.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedVideo, filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String videoPath = cursor.getString(columnIndex);
            cursor.close();
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(videoPath);
            // The duration in milliseconds is cut down to whole seconds, so 59,900 ms becomes 59
            // and is refused for a long video, while 60,999 ms becomes 60 and passes for a short
            // one.
            int duration = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
            if (type == 2) {
                if (duration < 10 || duration > 60) {
                    ToastUtils.show("请选择10s-60s时长视频");
                    return;
                }
            } else {
                if (duration < 60) {
                    ToastUtils.show("请选择1分钟以上时长视频");
                    return;
                }
            }
            Long fileSize = FileUtils.getAutoFileOrFilesSize(videoPath);
            // Integer division turns bytes into whole MiB: a 31,000,000-byte file gives 29 and
            // passes, and 33,554,432 bytes gives 32 and is refused.
            long sizeMb = fileSize / 1048576;
            if (sizeMb > 30) {
                ToastUtils.show("上传视频大小不能超过30MB");
                return;
            }
            String formcatTime = ToolUtils.formatDuration(duration);
            // The path, the formatted duration and the type are passed on; publishing goes on in
            // VideoSettingActivity.
            startActivity(new Intent(PublishActivity.this, VideoSettingActivity.class)
                    .putExtra("url", videoPath).putExtra("duration", formcatTime).putExtra("type", type));
        } else if (requestCode == 100) {
            if(dialogPower!=null)
                dialogPower.initData();
        }
    }


    /**
     * Both spinners are stopped on every response. An empty first page shows the empty view and
     * hides the list. An empty later page only sets isMore to false and keeps the rows already
     * shown. Otherwise the rows are appended and the whole list is handed to the adapter again.
     */
    public void getVideoData() {
        UserManager.getVideoList(page, new ResponseResultListener<PageResponse<VideoResponse>>() {
            @Override
            public void success(PageResponse<VideoResponse> returnMsg, String message) {
                refreshVideo.endRefreshing();
                refreshVideo.endLoadingMore();
                if (page == 1 && (returnMsg.getRows() == null || returnMsg.getRows().size() == 0)) {
                    llVideoNo.setVisibility(View.VISIBLE);
                    refreshVideo.setVisibility(View.GONE);
                } else {
                    if (returnMsg.getRows() == null || returnMsg.getRows().size() == 0) {
                        isMore = false;
                        return;
                    }
                    llVideoNo.setVisibility(View.GONE);
                    refreshVideo.setVisibility(View.VISIBLE);
                    videoResponses.addAll(returnMsg.getRows());
                    videoUserAdapter.setData(videoResponses);
                }
            }

            @Override
            public void failed(String resCode, String message) {
                refreshVideo.endRefreshing();
                refreshVideo.endLoadingMore();
                // A failed load-more asks for the same page again.
                if (page > Constants.page) {
                    page--;
                }
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

        // Resetting page and isMore and clearing the list before the request makes the first page
        // replace the old rows.
        page = Constants.page;
        isMore = true;

        videoResponses.clear();

        getVideoData();

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // When isMore is false, no request is made and page is left as it is. For example, page
        // goes from Constants.page to the next value here, and if that load fails, failed() lowers
        // it again.
        if (isMore) {
            page++;
            getVideoData();
        }
        return isMore;
    }

    @Subscribe
    public void refreshVideo(String refresh) {
        if (refresh.equals(EventKey.VIDEO)) {
            page = Constants.page;
            isMore = true;

            videoResponses.clear();

            getVideoData();
        }

    }

    @Override
    public void onConfirmClick() {
        // The delete dialog confirms here, and the video that was stored when the row was tapped
        // is removed.
        dialogDelete.dismiss();
        delVideo();
    }

    @Override
    public void onOpenClick() {
        // The saved view from onClick becomes the popup anchor again.
        selectVideo(this.view);
    }


    public void delVideo() {
        // A loading dialog covers the request. On success the server's message is shown and the
        // row at currentPosition is removed from the adapter.
        showLoadingDialog();
        UserManager.delUserVideo(currentVideoResponse.getId(), new ResponseResultListener<String>() {
            @Override
            public void success(String returnMsg, String message) {
                dismissLoadingDialog();
                ToastUtils.show(message);
                videoUserAdapter.removeItem(currentPosition);
            }

            @Override
            public void failed(String resCode, String message) {
                // The server's refusal is already shown; a lost connection is not.
                dismissLoadingDialog();
                SubscriberFactory.showLostConnection(resCode);
            }
        });
    }

    /**
     * Set in onClick and used by onOpenClick.
     */
    private View view;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] per, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, per, grantResults);
        if (requestCode == 200) {
            if (grantResults.length > 1) {
                if ((grantResults[1] != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(this, per[1]))
                        || (grantResults[0] != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(this, per[0]))) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.parse("package:" + getPackageName());
                    intent.setData(uri);
                    startActivityForResult(intent, 100);
                }

            } else {
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(this, per[0])) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.parse("package:" + getPackageName());
                    intent.setData(uri);
                    startActivityForResult(intent, 100);
                }

            }
            dialogPower.initData();

        }

    }
}
