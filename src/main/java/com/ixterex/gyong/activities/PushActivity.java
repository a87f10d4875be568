/*
 * Opens the right screen when a push notification is tapped, then closes itself. The page class,
 * type and params come from this activity's intent extras, or from the JSON "body" of the
 * delivered message when no pageClass extra is present. Type "1" opens the named class, or
 * MainActivity if the class is not found, with each param as a string extra. Type "2" opens
 * MainActivity at the pageIndex read from pageClass, and any other type opens MainActivity at
 * index 0.
 */
package com.ixterex.gyong.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixterex.gyong.R;
import com.ixterex.gyong.networds.responses.PushResponse;
import com.umeng.message.UmengNotifyClickActivity;

import java.util.HashMap;
import java.util.Map;

public class PushActivity extends UmengNotifyClickActivity {

    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_push);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // The extras are read from getIntent(), while the fallback body is read from the intent
        // passed in.
        String params = getIntent().getStringExtra("params");
        String pageClass = getIntent().getStringExtra("pageClass");
        String type = getIntent().getStringExtra("type");
        Map<String, String> maps = new HashMap<>();

        if (TextUtils.isEmpty(pageClass)) {
            String body = intent.getStringExtra("body");
            PushResponse pushResponse = gson.fromJson(body,PushResponse.class);
            pageClass=pushResponse.getExtra().getPageClass();
            maps=pushResponse.getExtra().getParams();
            type=pushResponse.getExtra().getType();

        }else {
            // The params extra is JSON text parsed into a map of strings.
            maps = gson.fromJson(params, new TypeToken<Map<String, String>>() {}.getType());
        }
        Intent pageIntent;
        if (type.equals("1")) {// 跳转到原生页面
            Class actity = createActity(pageClass);
            // A page this app does not have opens the main screen instead.
            pageIntent = new Intent(PushActivity.this, actity != null ? actity : MainActivity.class);
            for (String key : maps.keySet()) {
                pageIntent.putExtra(key, maps.get(key));
            }

        } else if (type.equals("2")) {// 按 pageClass 给出的 pageIndex 下标跳转到 MainActivity
            // Here pageClass holds a number as text, so "2" gives pageIndex 2, and text that is
            // not a number makes Integer.valueOf throw.
            pageIntent = new Intent(PushActivity.this, MainActivity.class)
                    .putExtra("pageIndex", Integer.valueOf(pageClass));


        } else {// 默认跳转到 MainActivity 第 0 页
            pageIntent = new Intent(PushActivity.this, MainActivity.class)
                    .putExtra("pageIndex", Integer.valueOf(0));
        }


        startActivity(pageIntent);
        // Finishing leaves only the target screen in the back stack.
        finish();


    }

    /**
     * 反射获取Activity类
     *
     * @param packName 类的完整名称
     * @return 找不到时返回 null
     */
    public Class createActity(String packName) {
        try {
            // The name must be fully qualified, with its package, for the class to be found.
            Class clazz = Class.forName(packName);

            return clazz;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }
}
