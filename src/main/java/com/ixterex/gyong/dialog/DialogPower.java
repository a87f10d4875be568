/*
 * Asks for camera and storage permissions through a dialog with one row per permission and a
 * button for all of them. Each tap calls ActivityCompat.requestPermissions with request code 200,
 * so the results arrive in the host activity rather than here. checkPermissions enables the rows
 * that are still missing. Once camera and storage write are both granted and a listener is set, it
 * dismisses the dialog and notifies the listener. ButterKnife.bind fills the view fields through
 * DialogPower_ViewBinding.
 */
package com.ixterex.gyong.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.ixterex.gyong.R;

public class DialogPower extends Dialog {
    public ImageView ivClose;
    public LinearLayout llCamera;
    public LinearLayout llAudio;
    public LinearLayout llPhoto;
    public Button btPower;
    public TextView tvCamera;
    public TextView tvAudio;
    public TextView tvPhoto;
    /**
     * Both setOnConfirmListener overloads write this one field, so the last call wins.
     */
    public PowerGrantListener confirmListener;
    /**
     * The code below uses indexes directly: 1 is storage write for the photo row, 2 is camera, and
     * 0 is sent only by the all-permissions button.
     */
    public String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    public final Context context;

    public DialogPower(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        initView();
    }

    public interface PowerGrantListener {
        void onPermissionsGranted();
    }

    public void setOnConfirmListener(PowerGrantListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * PublishActivity's form: told when every permission is granted.
     */
    public interface OnOpenListener {
        void onOpenClick();
    }

    public void setOnConfirmListener(OnOpenListener openListener) {
        // The bound method reference evaluates openListener immediately, so passing null throws
        // here rather than when permissions are granted.
        this.confirmListener = openListener::onOpenClick;
    }

    /**
     * Calling this after a listener is set makes an already-granted state dismiss and notify at
     * once.
     */
    public void initData() {
        checkPermissions();
    }


    public final void initView() {
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_power, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // An outside touch closes the dialog without notifying the listener.
        setCanceledOnTouchOutside(true);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        llCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to Activity on each tap, so a non-Activity context throws
                // ClassCastException here.
                ActivityCompat.requestPermissions((Activity) context, new String[]{permissions[2]}, 200);
            }
        });
        llAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        llPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{permissions[1]}, 200);
            }
        });
        btPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three permissions go in one system prompt under the same code 200 used by
                // the single rows, so the code alone does not tell the results apart.
                ActivityCompat.requestPermissions((Activity) context, permissions, 200);
            }
        });
        // Runs from the constructor, before any setter call is possible, so it only sets the rows.
        checkPermissions();
    }

    /**
     * Checks only camera and storage write. The read permission is never checked. Call again after
     * permission results to refresh the rows. The dialog dismisses before the listener is
     * notified; with no listener set yet (the constructor's call) it stays, its button asking for
     * all three.
     */
    public void checkPermissions() {
        // This starts true and any missing permission turns it false. A row is enabled exactly
        // when its permission is missing; for example, camera granted and write denied leaves only
        // the photo row clickable.
        boolean granted = true;
        if (ContextCompat.checkSelfPermission(context, permissions[2]) != PackageManager.PERMISSION_GRANTED) {
            llCamera.setEnabled(true);
            tvCamera.setEnabled(true);
            granted = false;
        } else {
            llCamera.setEnabled(false);
            tvCamera.setEnabled(false);
        }
        if (ContextCompat.checkSelfPermission(context, permissions[1]) != PackageManager.PERMISSION_GRANTED) {
            llPhoto.setEnabled(true);
            tvPhoto.setEnabled(true);
            granted = false;
        } else {
            llPhoto.setEnabled(false);
            tvPhoto.setEnabled(false);
        }
        if (granted && confirmListener != null) {
            dismiss();
            confirmListener.onPermissionsGranted();
        }
    }
}
