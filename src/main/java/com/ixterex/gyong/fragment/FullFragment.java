/*
 * Hosts the full-screen feed as one child fragment, chosen once in initView, and forwards the
 * host's pause and resume to it. A FullChildFragment child is driven through pausePlayback and
 * resumePlayback, a PangFragment child through pauseVideo and resumeVideo; any other child, such
 * as the KSFragment this class can create, gets no calls from here.
 */
package com.ixterex.gyong.fragment;

import android.os.Bundle;
import android.view.View;

import com.ixterex.gyong.R;
import com.ixterex.gyong.fragment.base.BaseFragment;
import com.ixterex.gyong.utils.SecurePreferences;
import com.mb.adsdk.tools.MbAdSdk;

import unnamed.AdStyle;
import unnamed.PrefKeys;

public class FullFragment extends BaseFragment implements View.OnClickListener {

    public BaseFragment currentChild;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_full;
    }

    @Override
    public void initView() {
        // The in-app feed is used when ads are switched off in preferences or the ad SDK flag
        // kuaisInit is false; otherwise KSFragment is shown with a code number and the Slide ad
        // style as its arguments.
        if (SecurePreferences.getInstance().getBoolean(PrefKeys.adCloseKey, false) || !MbAdSdk.kuaisInit) {
            currentChild = new FullChildFragment();
        } else {
            currentChild = new KSFragment();
            Bundle args = new Bundle();
            args.putString("codeNo", "90010002");
            args.putInt("advType", AdStyle.Slide.getType());
            currentChild.setArguments(args);
        }
        getChildFragmentManager().beginTransaction().replace(R.id.fl_container, currentChild).commitAllowingStateLoss();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (currentChild != null && currentChild instanceof FullChildFragment) {
            ((FullChildFragment) currentChild).pausePlayback();
        }else if (currentChild != null && currentChild instanceof PangFragment) {
            ((PangFragment) currentChild).pauseVideo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (currentChild != null && currentChild instanceof FullChildFragment) {
            ((FullChildFragment) currentChild).resumePlayback();
        }else if (currentChild != null && currentChild instanceof PangFragment) {
            ((PangFragment) currentChild).resumeVideo();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClick(View v) {

    }
}
