package com.ixterex.gyong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixterex.gyong.fragment.base.BaseFragment;

/**
 * Page without content, for a tab that opens a screen instead of showing a page.
 */
public class EmptyFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }
}
