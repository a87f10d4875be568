/*
 * Shows two record tabs in a ViewPager2: a BeanFragment and a WithdrawFragment given the argument
 * type 1. tabTitles supplies each tab's label by position, so its order must match fragmentList. A
 * click on iv_back closes the screen.
 */
package com.ixterex.gyong.activities;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.adapter.ViewPagerAdapter;
import com.ixterex.gyong.fragment.BeanFragment;
import com.ixterex.gyong.fragment.WithdrawFragment;

import java.util.ArrayList;
import java.util.List;

import com.google.android.material.tabs.TabLayoutMediator;

/**
 * 提现记录
 */

public class WithdrawRecordActivity extends BaseActivity {
    public TabLayout tabLayout;
    public ViewPager2 viewPager2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_record;
    }

    @Override
    public void initListener() {

    }

    /**
     * Indexed by page position in onConfigureTab; there are two entries for the two fragments, so
     * adding a page needs a title here too.
     */
    public final String[] tabTitles = {"红包碎片", "钱包明细"};

    @Override
    public void initView() {
        setupTitleBar(false, 0, R.string.title_withdraw_record, 0, View.GONE);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new BeanFragment());
        Fragment fragment = new WithdrawFragment();
        Bundle bundle = new Bundle();
        // The WithdrawFragment receives the key type set to 1 through its arguments bundle.
        bundle.putInt("type", 1);
        fragment.setArguments(bundle);
        fragmentList.add(fragment);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(this, fragmentList);
        viewPager2.setAdapter(viewPagerAdapter);
        // The true argument is TabLayoutMediator's autoRefresh, which re-runs tab configuration
        // when the adapter's data changes; attach needs the adapter set first.
        new TabLayoutMediator(tabLayout, viewPager2, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                String title = tabTitles[position];
                tab.setText(title);

            }
        }).attach();


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }

    }


}
