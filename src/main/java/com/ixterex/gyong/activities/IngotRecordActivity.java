/*
 * Shows the ingot and withdrawal record screen. A ViewPager2 holds two fragments, an ingot list
 * first and a withdrawal list second, and a TabLayoutMediator links it to a TabLayout whose labels
 * come from titles. onClick handles only the back button.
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
import com.ixterex.gyong.fragment.IngotFragment;
import com.ixterex.gyong.fragment.WithdrawFragment;

import java.util.ArrayList;
import java.util.List;

import com.google.android.material.tabs.TabLayoutMediator;

public class IngotRecordActivity extends BaseActivity {
    public TabLayout tabLayout;
    public ViewPager2 viewPager2;

    /**
     * Tab labels, looked up by position. Their order must match the fragments list, ingots first
     * and then withdrawals.
     */
    public final String[] titles = new String[]{"元宝", "提现"};

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_record;
    }

    @Override
    public void initView() {

        setupTitleBar(false, 0, R.string.title_withdraw_record, 0, View.GONE);

        List<Fragment> fragments = new ArrayList<>();

        //元宝
        fragments.add(new IngotFragment());

        //提现
        Fragment withdrawFragment = new WithdrawFragment();
        Bundle bundle = new Bundle();
        // The withdrawal page gets a "type" argument of 2 before it is added.
        bundle.putInt("type", 2);
        withdrawFragment.setArguments(bundle);

        fragments.add(withdrawFragment);

        viewPager2.setAdapter(new ViewPagerAdapter(this, fragments));

        // With autoRefresh set to true, the tabs stay in step when the adapter's data changes. The
        // tabs only exist after attach() runs.
        TabLayoutMediator tabMediator = new TabLayoutMediator(tabLayout, viewPager2, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(titles[position]);
            }
        });

        tabMediator.attach();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
