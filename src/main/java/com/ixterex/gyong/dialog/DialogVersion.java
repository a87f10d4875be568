/*
 * Shows an update prompt built from a VersionResponse and, once storage permission is granted,
 * downloads the APK on a worker thread and hands it to the system installer. The worker thread
 * never touches views. It writes the percentage into progress and posts DOWNLOAD, DOWNLOAD_FINISH
 * or DOWNLOAD_ERROR to handler. handler updates the button on the thread that built the dialog and
 * calls installApk on finish. A forced update (getForceUpdate() == 1) hides the close icon and
 * swallows every key, so the prompt stays open.
 */
package com.ixterex.gyong.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.ixterex.gyong.R;
import com.ixterex.gyong.networds.responses.VersionResponse;
import com.ixterex.gyong.utils.ToastUtils;
import com.ixterex.gyong.utils.ToolUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import rx.functions.Action1;

import unnamed.AppConstants;
import com.tbruyelle.rxpermissions.RxPermissions;

public class DialogVersion extends Dialog {


    public ImageView ivClose;

    public TextView tvVersionContext;

    public TextView tvVersion;

    public Button btVersion;


    public final Activity activity;

    /**
     * File name of the downloaded APK. downloadApk prefixes it with getDownloadDir() once, so from
     * then on it holds a full path, and installApk reads it from this same field.
     */
    public String apkPath = "redbag_video.apk";

    /**
     * Written by the download thread and read by handler. lastProgress keeps the last value
     * posted, so a message goes out only when the whole-number percentage changes.
     */
    public int progress, lastProgress;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the dialog, which
     * lets the download thread hand its results back to the views.
     */
    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case DOWNLOAD:
                    btVersion.setText(progress + "%");
                    break;
                case DOWNLOAD_FINISH:
                    btVersion.setText(progress + "%");
                    installApk();
                    break;
                // Re-enabling the button lets the user start the download again. The retry reuses
                // apkPath, which already carries the directory.
                case DOWNLOAD_ERROR:
                    btVersion.setEnabled(true);
                    btVersion.setText("重新下载");
                    ToastUtils.show("网络断开，请稍候再试");
                    break;
            }
        }
    };

    public final VersionResponse versionInfo;

    public DialogVersion(Activity context, VersionResponse versionInfo) {
        super(context, R.style.BaseDialog);
        this.activity = context;
        this.versionInfo = versionInfo;
        initView();
    }


    public final void initView() {

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_version, null);
        Window window = getWindow();

        window.getDecorView().setPadding(0, 0, 0, 0); //消除边距

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ToolUtils.dp2px(AppConstants.DIALOG_WIDTH);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        setContentView(view);

        // The four fields are then set by findViewById, so these ids are the ones the layout must
        // contain.
        ButterKnife.bind(this, view);
        ivClose = view.findViewById(R.id.ivClose);
        tvVersionContext = view.findViewById(R.id.tvVersionContext);
        tvVersion = view.findViewById(R.id.tvVersion);
        btVersion = view.findViewById(R.id.btVersion);

        // Only a forced update blocks closing by a tap outside the dialog; any other value lets an
        // outside tap cancel it.
        this.setCanceledOnTouchOutside(versionInfo.getForceUpdate() == 1 ? false : true);

        tvVersionContext.setText(versionInfo.getRemark());

        tvVersion.setText("发现新版v" + versionInfo.getVersion());

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        if (versionInfo.getForceUpdate() == 1) {
            ivClose.setVisibility(View.GONE);
            //强制更新时拦截所有按键，弹窗无法关闭
            setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes every key event, back key included.
                    return true;
                }
            });
        }

        btVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RxPermissions requester = new RxPermissions(activity);
                // RxPermissions asks for both storage permissions and emits one Boolean, which is
                // true only when both are granted.
                requester.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {

                                if (granted) {
                                    // Disabling the button first keeps a second tap from starting
                                    // another download thread while this one runs.
                                    btVersion.setEnabled(false);
                                    downloadApk();
                                } else {
                                    ToastUtils.show("存储权限禁止,无法升级APP,请开启");
                                    // On refusal the user is sent to this app's system settings
                                    // page, addressed by a package: URI, where the permission can
                                    // be switched on by hand.
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.parse("package:" + activity.getPackageName());
                                    intent.setData(uri);
                                    activity.startActivity(intent);
                                }

                            }
                        });

            }
        });

    }


    /**
     * 获取更新apk的下载路径
     */
    public final String getDownloadDir() {
        // Above Android 10 (API 29) the APK goes to the app's own external files directory; on 10
        // and below it goes to the root of shared external storage. Both paths end in a slash so
        // that apkPath can be appended.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            return activity.getExternalFilesDir(null).getAbsolutePath() + "/";
        } else {
            return Environment.getExternalStorageDirectory().getPath() + "/";
        }

    }

    //下载APK
    public final void downloadApk() {

        new Thread(new Runnable() {
            public void run() {
                HttpURLConnection conn = null;
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    URL url = new URL(versionInfo.getDownloadUrl());
                    conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    // The content length from the response is the denominator of the percentage
                    // below.
                    int length = conn.getContentLength();
                    is = conn.getInputStream();
                    File file = new File(getDownloadDir());
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    // This check keeps a retry from prefixing the directory twice.
                    if (!apkPath.startsWith(getDownloadDir())) {
                        apkPath = getDownloadDir() + apkPath;
                    }

                    File apkFile = new File(apkPath);
                    fos = new FileOutputStream(apkFile);
                    int count = 0;
                    byte[] buffer = new byte[1024];
                    while (true) {
                        // read returns -1 at end of stream, and Math.max keeps that from lowering
                        // count.
                        int numread = is.read(buffer);
                        count += Math.max(numread, 0);
                        // Example: 512000 of 1024000 bytes gives 0.5 × 100 = 50, so the button
                        // shows 50%.
                        progress = (int) (((float) count / length) * 100);
                        if (lastProgress != progress) {
                            handler.sendEmptyMessage(DOWNLOAD);
                        }

                        lastProgress = progress;

                        // End of stream, or a zero-length read, posts DOWNLOAD_FINISH, and the
                        // loop exits before writing anything for that read.
                        if (numread <= 0) {
                            handler.sendEmptyMessage(DOWNLOAD_FINISH);
                            break;
                        }
                        fos.write(buffer, 0, numread);
                    }
                    fos.close();
                    is.close();
                } catch (Exception e) {
                    // Any failure (URL, connection, read or file write) ends the loop and lets the
                    // user retry through handler.
                    handler.sendEmptyMessage(DOWNLOAD_ERROR);
                    e.printStackTrace();
                } finally {
                    // A download cut off part way releases the file, the stream and the connection too.
                    try {
                        if (fos != null) fos.close();
                        if (is != null) is.close();
                    } catch (IOException ignored) {
                    }
                    if (conn != null) conn.disconnect();
                }

            }
        }).start();

    }

    //    安装apk
    public final void installApk() {
        // Called from handler after DOWNLOAD_FINISH, so apkPath already holds the full path
        // written by downloadApk.
        File apkFile = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (!apkFile.exists()) {
            apkFile.mkdir();
        }

        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apkFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
        // Once the installer has been started, the app ends its own process.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    //    下载进度更新
    private final int DOWNLOAD = 11;
    //    下载完成
    private final int DOWNLOAD_FINISH = 12;
    //    下载失败
    private final int DOWNLOAD_ERROR = 13;



}
