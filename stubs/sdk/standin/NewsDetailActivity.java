// Stand-in for the DP content SDK's news detail screen: a plain page of its own with a back row and the item's title.
// It tells the news widget's listener when it opens (onDPNewsDetailEnter) and when it is closed, by its back row,
// the back key or finish() from the app (onDPNewsDetailExit, as it goes).
package standin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.bytedance.sdk.dp.IDPNewsListener;

import java.util.HashMap;
import java.util.Map;

public class NewsDetailActivity extends Activity {

    /** The listener of the news widget that opened the detail: an intent can't carry it, so it is kept in process. */
    private static IDPNewsListener opener;

    private IDPNewsListener listener;
    private Map<String, Object> item;

    public static void open(Context context, Map<String, Object> item, IDPNewsListener listener) {
        opener = listener;
        context.startActivity(new Intent(context, NewsDetailActivity.class).putExtra("item", new HashMap<>(item)));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        listener = opener;
        item = (Map<String, Object>) getIntent().getSerializableExtra("item");
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.WHITE);
        page.addView(Ads.label(this, "‹ 返回", Color.WHITE));
        page.getChildAt(0).setOnClickListener(v -> finish());
        page.addView(Ads.label(this, (String) item.get("title"), Color.WHITE));
        setContentView(page);
        listener.onDPNewsDetailEnter(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) listener.onDPNewsDetailExit(item);
    }
}
