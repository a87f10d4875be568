/*
 * Holds off its setup until MyApplication.pendingFlag is true, retrying initData once a second
 * while the fragment is added and its state is not saved.
 */
package com.ixterex.gyong.fragment;

import android.os.CountDownTimer;
import android.widget.FrameLayout;

import com.ixterex.gyong.MyApplication;
import com.ixterex.gyong.R;
import com.ixterex.gyong.fragment.base.BaseFragment;

public class NovelFragment extends BaseFragment {
    public FrameLayout frameLayout;
    public CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_novel_ad;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        if (!isAdded()) {
            return;
        }
        // Once the child fragment manager has saved its state, initData returns, which also ends
        // the retry loop.
        if (getChildFragmentManager().isStateSaved()) {
            return;
        }
        // 未就绪时每秒重试
        if (!MyApplication.pendingFlag) {
            // The retry is posted on frameLayout, which must be bound; once the flag is true,
            // initData does nothing further.
            frameLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initData();

                }
            }, 1000);

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) countDownTimer.cancel();
    }
}
