/*
 * Home screen that asks the server for navigation entries of the type in its arguments and builds
 * either tabs or one full-screen news page. If any entry is type 3 with code "NewsTab", the tabs
 * and pager are hidden and a PangFragment for "all" fills the container. Otherwise buildTabs makes
 * one page per entry in a ViewPager2 with swiping turned off, joined to the TabLayout. onResume
 * and onPause pass playback changes to the first page's video fragment and to the news
 * PangFragment.
 */
package com.ixterex.gyong.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixterex.gyong.adapter.ViewPagerAdapter;
import com.ixterex.gyong.fragment.base.BaseFragment;
import com.ixterex.gyong.networds.responses.NavContentResponse;
import com.ixterex.gyong.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResponseCallback;
import com.google.android.material.tabs.TabLayoutMediator;
import unnamed.ApiCalls;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {
    TabLayout tabHome;
    ViewPager2 vpHome;

    private final ArrayList<BaseFragment> fragments = new ArrayList<>();
    private final List<NavContentResponse> navList = new ArrayList<>();
    private ViewPagerAdapter adapter;
    /**
     * Set once any entry matches the news type; it decides between the single news page and the
     * tabs.
     */
    private boolean isNewsTab = false;
    /**
     * Set only in the news layout; PangFragments made by buildTabs are not kept here.
     */
    private PangFragment pangFragment;
    FrameLayout frameLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    public void initView() {
        tabHome = rootView.findViewById(R.id.tab_home);
        vpHome = rootView.findViewById(R.id.vp_home);
        frameLayout = rootView.findViewById(R.id.fl_home_container);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter is null until buildTabs runs, so before that only the news page is resumed; page
        // 0 gets resumeVideo only when it is a HomeChildFragment.
        if (adapter != null) {
            Fragment fragment = adapter.createFragment(0);
            if (fragment != null) {
                if (fragment instanceof HomeChildFragment) {
                    ((HomeChildFragment) fragment).resumeVideo();
                }
            }
        }

        if (pangFragment != null) {
            pangFragment.resumeVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            // Same page-0 lookup as onResume, here pausing playback.
            Fragment fragment = adapter.createFragment(0);
            if (fragment != null) {
                if (fragment instanceof HomeChildFragment) {
                    ((HomeChildFragment) fragment).pauseVideo();// 暂停播放
                }
            }
        }
        if (pangFragment != null) {
            pangFragment.pauseVideo();
        }
    }


    @Override
    public void initData() {
        // The navigation type comes from the "type" argument.
        ApiCalls.fetchNavContent(getArguments().getInt("type"), new ResponseCallback<List<NavContentResponse>>() {
            @Override
            public void onSuccess(List<NavContentResponse> data, String message) {
                // An answer that comes after the screen has gone builds nothing.
                if (!isAdded()) return;
                if (data.isEmpty()) return;
                navList.addAll(data);
                for (NavContentResponse navContentResponse : data) {
                    // The scan stops at the first type-3 entry whose code is "NewsTab".
                    if (navContentResponse.getType() == 3 && navContentResponse.getCodeNo().equals("NewsTab")) {
                        isNewsTab = true;
                        break;
                    }
                }
                if (isNewsTab) {
                    tabHome.setVisibility(View.GONE);
                    vpHome.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.VISIBLE);
                    Bundle bundle = new Bundle();
                    bundle.putString("codeNo", "all");
                    pangFragment = new PangFragment();
                    pangFragment.setArguments(bundle);
                    // commitAllowingStateLoss lets the replace go through even after state has
                    // been saved.
                    getChildFragmentManager().beginTransaction().replace(R.id.fl_home_container, pangFragment).commitAllowingStateLoss();
                } else {
                    buildTabs();
                }
            }

            @Override
            public void failed(String data, String message) {
            }
        });
    }

    /**
     * Type 1 makes a HomeChildFragment with empty arguments, type 2 a KSFragment with code and
     * advType, and any other type a PangFragment with code. Pages follow navList, so tab i shows
     * entry i.
     */
    private void buildTabs() {
        ImmersionBar.setTitleBar(getActivity(), new View[]{tabHome});
        for (NavContentResponse navContentResponse : navList) {
            BaseFragment fragment;
            Bundle bundle = new Bundle();
            if (navContentResponse.getType() == 1) {
                fragment = new HomeChildFragment();
            } else if (navContentResponse.getType() == 2) {
                fragment = new KSFragment();
                bundle.putString("codeNo", navContentResponse.getCodeNo());
                bundle.putInt("advType", navContentResponse.getAdvType());
            } else {
                fragment = new PangFragment();
                bundle.putString("codeNo", navContentResponse.getCodeNo());
            }
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // Swiping is off, so pages change only through tab taps.
        vpHome.setUserInputEnabled(false);
        adapter = new ViewPagerAdapter(getActivity(), fragments);
        vpHome.setAdapter(adapter);
        // onResume ran before the adapter existed, so page 0 is marked visible here.
        if (isResumed() && fragments.get(0) instanceof HomeChildFragment) {
            ((HomeChildFragment) fragments.get(0)).resumeVideo();
        }
        // Each tab gets the custom view in its unselected look. The selection listener is added
        // after tab 0 is already selected, so the final call styles it as selected.
        new TabLayoutMediator(tabHome, vpHome, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setCustomView(R.layout.tab_home);
                TextView textView = tab.getCustomView().findViewById(R.id.tv_item_name);
                textView.setTextColor(getActivity().getResources().getColor(R.color.color_999999));
                textView.setText(navList.get(position).getName());
                View lineView = tab.getCustomView().findViewById(R.id.view_line);
                lineView.setBackgroundColor(getActivity().getResources().getColor(R.color.color_ffffff));
            }
        }).attach();

        tabHome.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabStyle(tab, 1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle(tab, 2);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        updateTabStyle(tabHome.getTabAt(0), 1);
    }

    /**
     * Type 1 gives black text and a coloured underline; any other value gives grey text and a
     * white underline. The custom view is created here if the tab lacks one.
     */
    private void updateTabStyle(TabLayout.Tab tab, int type) {
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.tab_home);
        }
        TextView textView = tab.getCustomView().findViewById(R.id.tv_item_name);
        View lineView = tab.getCustomView().findViewById(R.id.view_line);
        if (type == 1) {
            textView.setTextColor(getActivity().getResources().getColor(R.color.black));
            lineView.setBackgroundColor(getActivity().getResources().getColor(R.color.color_ff3c0d));
        } else {
            textView.setTextColor(getActivity().getResources().getColor(R.color.color_999999));
            lineView.setBackgroundColor(getActivity().getResources().getColor(R.color.color_ffffff));
        }
    }
}
