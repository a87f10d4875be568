package com.ixterex.gyong;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/**
 * The start (README): the host's part only. Robolectric's sandbox starts only under its JUnit runner, so
 * main() runs this class with JUnitCore. It serves the backend stand-in on 127.0.0.1, starts the launcher
 * activity (launch.activity), starts each activity the app asks for, prints the screen it reaches and writes
 * a PNG of it (launch.png). With launch.agree=true it taps "agree" on the first-run consent dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Backend backend = Backend.start();
        boolean agree = Boolean.getBoolean("launch.agree");
        Activity top = Robolectric.buildActivity(Class.forName(System.getProperty("launch.activity",
                "com.ixterex.gyong.activities.FlashActivity")).asSubclass(Activity.class)).setup().get();
        // up to 30 s; settled 3 s after MainActivity shows, or 3 s after the consent dialog waits for an answer
        for (int i = 0, settled = 0; i < 600 && settled < 60; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            Dialog dialog = ShadowDialog.getLatestDialog();
            View agreeButton = dialog != null && dialog.isShowing() ? dialog.findViewById(R.id.bt_agree) : null;
            if (agree && agreeButton != null) agreeButton.performClick();
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                top = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            settled = top.getLocalClassName().equals("activities.MainActivity") || agreeButton != null && !agree ? settled + 1 : 0;
        }
        View root = top.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        System.out.println("screen: " + top.getClass().getName() + texts(root));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) continue;
            View view = dialog.getWindow().getDecorView();
            System.out.println("dialog: " + dialog.getClass().getName() + texts(view));
            canvas.save();
            canvas.translate((root.getWidth() - view.getWidth()) / 2f, (root.getHeight() - view.getHeight()) / 2f);
            view.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(System.getProperty("launch.png", "launch.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + System.getProperty("launch.png", "launch.png"));
        backend.stop();
    }

    /** The texts the view shows, in layout order. */
    static String texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts.isEmpty() ? "" : " " + texts;
    }

    static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
