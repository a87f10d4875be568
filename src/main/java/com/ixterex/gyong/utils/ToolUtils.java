/*
 * Stateless static helpers for version text and ad SDK params from BuildConfig, screen size and dp
 * from the system display metrics, number, amount, time and date formatting, keyboard control,
 * install checks, view detaching and opening the app market. Methods without a Context argument
 * use the application from MyApplication.
 */
package com.ixterex.gyong.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ixterex.gyong.BuildConfig;
import com.ixterex.gyong.MyApplication;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ToolUtils {

    public static String getVersionName(boolean withCode) {
        return withCode ? BuildConfig.VERSION_NAME + "." + BuildConfig.VERSION_CODE : BuildConfig.VERSION_NAME;
    }

    //广告SDK初始化参数
    public static Map<String, String> getInitParam(boolean debug) {
        Map<String, String> param = new HashMap<>();
        param.put("channelId", BuildConfig.Channel_Id);
        // version is always the plain name, without the code.
        param.put("version", getVersionName(false));
        param.put("debug", String.valueOf(debug));
        return param;
    }

    public static int getScreenWidth(boolean inDp) {
        // Resources.getSystem() gives the whole display's metrics without a Context. The dp value
        // is truncated: 1080 px at density 2.75 gives 392.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return inDp ? (int) (dm.widthPixels / dm.density) : dm.widthPixels;
    }

    public static int getScreenHeight(boolean inDp) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return inDp ? (int) (dm.heightPixels / dm.density) : dm.heightPixels;
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 is 27.5 + 0.5,
        // giving 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    //播放量、点赞数: 12345 -> 1.2w
    public static String formatCount(long count) {
        // Counts below 10000, negatives included, stay as digits. Larger counts are divided by
        // 10000, cut (not rounded) to one decimal, and a trailing .0 is dropped. So 12345 gives
        // "1.2w", 19999 gives "1.9w" and 20000 gives "2w".
        if (count < 10000) {
            return String.valueOf(count);
        }
        return BigDecimal.valueOf(count).divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN)
                .stripTrailingZeros().toPlainString() + "w";
    }

    //金额: 5.00 -> 5, 0.50 -> 0.5
    public static String formatAmount(Object amount) {
        try {
            // Goes through the text form, so numbers and numeric strings both work. "5.00" gives
            // "5", and toPlainString keeps 100 as "100" rather than 1E+2. Non-numeric input comes
            // back as String.valueOf gives it, so null becomes "null".
            return new BigDecimal(String.valueOf(amount)).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return String.valueOf(amount);
        }
    }

    //倒计时: milliseconds -> mm:ss or HH:mm:ss
    public static String formatTime(long millis) {
        // Whole seconds only, with hours shown from 3600 s up. For example, 3725000 ms gives
        // "01:02:05" and 125000 ms gives "02:05".
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    //时长: seconds -> mm:ss or HH:mm:ss
    public static String formatDuration(int seconds) {
        // Multiplies as long, so a large second count does not overflow int.
        return formatTime(seconds * 1000L);
    }

    //时长: "HH:mm:ss", "mm:ss" or "ss" -> seconds
    public static int parseDuration(String duration) {
        int seconds = 0;
        if (duration == null || duration.trim().isEmpty()) {
            return 0;
        }
        try {
            // Each part shifts the total by 60: "1:02:05" gives (1*60+2)*60+5 = 3725. Any
            // non-numeric or empty part, as in "1::5", makes the result 0.
            for (String part : duration.trim().split(":")) {
                seconds = seconds * 60 + Integer.parseInt(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds;
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    public static Date parseDate(String date) {
        try {
            // Unparseable or null text falls back to the current date, never null. Lenient parsing
            // rolls an out-of-range month or day over instead of failing.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
        } catch (ParseException | NullPointerException e) {
            return new Date();
        }
    }

    public static void hideKeyboard(Activity activity) {
        // Hides only when some view has focus, because hiding needs that view's window token.
        View view = activity.getCurrentFocus();
        if (view != null) {
            hideKeyboard(activity, view);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Focuses the field, then asks for the keyboard through the window's soft input mode.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public static boolean isWeChatInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isAppInstalled(String packageName) {
        return isInstalled(MyApplication.getApplication(), packageName);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // NameNotFoundException means the package is absent or, on Android 11 and up, not
            // visible to this app.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void removeViewFromParent(View view) {
        // Detaches the view from its ViewGroup so it can be added elsewhere, since adding a view
        // that still has a parent throws. A null or parentless view is left alone.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    //应用市场评分
    public static void openAppStore(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NEW_TASK is required because the application context, not an activity, starts the
        // intent. If no app handles market: links, startActivity throws ActivityNotFoundException.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getApplication().startActivity(intent);
    }
}
