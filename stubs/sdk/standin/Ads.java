// Shared by the SDK stand-ins in stubs/sdk: ad callbacks posted in order to the main looper, the placeholder an ad draws, the content page fragment, hashing.
package standin;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Ads {

    /** Set by MbAdSdk.MbInit: the networks the aggregator starts (Pangle, Kuaishou) are then up. */
    public static boolean started;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Posts each step, in this order, to the main looper. */
    public void post(Runnable... steps) {
        for (Runnable step : steps) handler.post(step);
    }

    /** Drops the steps not run yet. */
    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    /** The placeholder an ad draws: the word "AD" on an amber ground. */
    public static TextView view(Context context) {
        return label(context, "AD", 0xFFFFC107);
    }

    public static TextView label(Context context, String text, int background) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(background);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** Lower-case hex SHA-256 of the text. */
    public static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A content SDK's page: a plain labelled view that reports when it is shown, hidden and left. */
    public static class Page extends Fragment {
        public interface Hooks {
            void shown(boolean first);

            void hidden();

            void left();

            /** The page's own view; null for the plain label. */
            default View view(Context context) {
                return null;
            }
        }

        private Hooks hooks;
        private boolean entered;

        public static Page of(String label, Hooks hooks) {
            Page page = new Page();
            Bundle args = new Bundle();
            args.putString("label", label);
            page.setArguments(args);
            page.hooks = hooks;
            return page;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            View own = hooks == null ? null : hooks.view(inflater.getContext());
            return own != null ? own : label(inflater.getContext(), requireArguments().getString("label"), 0xFFB3E5FC);
        }

        @Override
        public void onResume() {
            super.onResume();
            if (hooks != null) hooks.shown(!entered);
            entered = true;
        }

        @Override
        public void onPause() {
            super.onPause();
            if (hooks != null) hooks.hidden();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (hooks != null) hooks.left();
        }
    }
}
