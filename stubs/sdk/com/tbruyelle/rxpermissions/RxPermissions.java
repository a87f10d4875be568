// Stand-in for RxPermissions (RxJava 1): checks through ContextCompat, asks the Activity for what is missing, and answers once the Activity resumes after the system's permission dialog.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class RxPermissions {

    private static final int REQUEST_CODE = 42;
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits whether every permission is granted, after asking for the missing ones. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(permission -> permission.granted);
    }

    /** Emits one Permission per name, after asking for the missing ones. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.unsafeCreate(subscriber -> {
            Runnable answer = () -> {
                for (String name : permissions) {
                    subscriber.onNext(new Permission(name, granted(name),
                            ActivityCompat.shouldShowRequestPermissionRationale(activity, name)));
                }
                subscriber.onCompleted();
            };
            List<String> missing = new ArrayList<>();
            for (String name : permissions) if (!granted(name)) missing.add(name);
            if (missing.isEmpty()) {
                answer.run();
                return;
            }
            // The answer comes when the Activity next resumes, unlike RxPermissions, which waits
            // for onRequestPermissionsResult through a fragment. Any resume after registering
            // counts here.
            activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(Activity resumed) {
                    if (resumed != activity) return;
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                    answer.run();
                }

                @Override
                public void onActivityDestroyed(Activity destroyed) {
                    if (destroyed == activity) activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }

                @Override
                public void onActivityCreated(Activity a, Bundle state) {
                }

                @Override
                public void onActivityStarted(Activity a) {
                }

                @Override
                public void onActivityPaused(Activity a) {
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle state) {
                }
            });
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        });
    }

    private boolean granted(String name) {
        return ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED;
    }
}
