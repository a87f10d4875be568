/*
 * Shows a ranking screen. initView sets up the title bar and an empty list, then loadRank fetches
 * the rank data, fills the subtitle, list and count, and starts a countdown to the next local
 * midnight. When that countdown ends it calls loadRank again, so the screen refreshes once a day
 * while it stays open, and each successful load replaces the previous timer. Clicks from the title
 * bar and the confirm button arrive in onClick, and the confirm dialog also ends in loadRank.
 * onDestroy cancels whichever timer is current.
 */
package com.ixterex.gyong.activities;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.adapter.RankAdapter;
import com.ixterex.gyong.dialog.DialogExplain;
import com.ixterex.gyong.dialog.DialogRank2;
import com.ixterex.gyong.networds.responses.RankResponse;
import com.ixterex.gyong.utils.ToolUtils;
import com.ixterex.gyong.R;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.ApiCalls;
import unnamed.ResponseCallback;

public class RankActivity extends BaseActivity {
    public LinearLayout llBaseTop;
    public TextView tvSubTitle;
    public RecyclerView recyclerRank;
    public TextView tvTime;
    public AppCompatButton btSure;
    public TextView tvNumber;
    /**
     * Last successful response. It stays null until the first load succeeds, which is why the
     * rules click checks it before use.
     */
    public RankResponse rankResponse;
    public RankAdapter rankAdapter;
    /**
     * Holds at most one live timer, because a new one is only created after the old one is
     * cancelled.
     */
    public CountDownTimer countDownTimer;//倒计时类

    @Override
    public int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // The rules dialog opens only when a response is loaded and its rule text is
                // non-empty; otherwise the click does nothing.
                if (rankResponse != null && !TextUtils.isEmpty(rankResponse.getRuleText())) {
                    new DialogExplain(this, rankResponse.getRuleText(), "排行榜规则").show();
                }
                break;
            case R.id.bt_sure:
                DialogRank2 dialogRank = new DialogRank2(this);
                dialogRank.setOnConfirmListener(new DialogRank2.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Reloading after confirm refreshes the list and number and restarts the
                        // countdown from the new data.
                        loadRank();
                    }
                });
                dialogRank.show();
                break;
            case R.id.iv_back_white:
                finish();
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no load has succeeded yet, so there is nothing to cancel.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void initView() {
        setupTitleBar(true, 0, R.string.rank_left, R.string.rank_right_str, 0);
        llBaseTop.setBackgroundColor(getResources().getColor(R.color.activity_rank_title));
        titleTextView.setTextColor(getResources().getColor(R.color.white));
        rightTextView.setTextColor(getResources().getColor(R.color.white));
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_rank_right);
        // setCompoundDrawables draws using the drawable's own bounds, so without this call the
        // icon would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightTextView.setCompoundDrawables(drawable, null, null, null);
        recyclerRank.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty so the list has an adapter before the network answer arrives;
        // setItems fills it later.
        rankAdapter = new RankAdapter(this, new ArrayList<>());
        recyclerRank.setAdapter(rankAdapter);
        loadRank();
    }



    @Override
    public void initData() {
        btSure.setOnClickListener(this);
    }


    public final void loadRank() {
        showLoading();
        ApiCalls.fetchRankInfo(new ResponseCallback<RankResponse>() {

            @Override
            public void failed(String code, String message) {
                // On failure only the loading indicator goes away; the previous data, timer and
                // number stay as they were.
                dismissLoading();
            }

            @Override
            public void onSuccess(RankResponse response, String message) {
                // An answer that arrives after the screen is gone starts no timer, since
                // onDestroy has already run.
                if (isDestroyed()) {
                    return;
                }
                dismissLoading();
                rankResponse = response;
                tvSubTitle.setText(response.getSubTitle());
                rankAdapter.setItems(response.getRankList());
                // Cancelling first keeps a single timer ticking when a reload happens while an
                // older countdown is still running.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                tvNumber.setText(String.valueOf(response.getNum()));
                // time left until the next midnight
                Calendar c = Calendar.getInstance();
                // Calendar is lenient by default, so a day past the month's end rolls over: on Jan
                // 31 the value 32 becomes Feb 1, and the fields below set 00:00:00.000.
                c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + 1);
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                // Example: at 23:00:00 local time this is 3,600,000 ms, which gives about 3,600
                // one-second ticks.
                long residueTime = c.getTimeInMillis() - System.currentTimeMillis();
                countDownTimer = new RankCountDownTimer(residueTime, 1000);
                countDownTimer.start();
                tvTime.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * An inner class, so it can write to tvTime and call loadRank on the enclosing activity.
     */
    public class RankCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public RankCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Midnight has been reached, so fetching again builds the next day's timer.
            loadRank();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Called about once per second with the remaining milliseconds.
            tvTime.setText(ToolUtils.formatTime(millisUntilFinished));
        }
    }
}
