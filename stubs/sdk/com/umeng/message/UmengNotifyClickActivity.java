// Stand-in for Umeng push's UmengNotifyClickActivity: the Activity a tapped notification opens; its Intent (the payload in extra "body") is handed to onMessage on the main thread.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import standin.Ads;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        new Ads().post(() -> onMessage(intent));
    }

    public void onMessage(Intent intent) {
    }
}
