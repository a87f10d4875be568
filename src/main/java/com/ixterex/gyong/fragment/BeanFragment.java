/*
 * Shows a paged list of bean records from ApiCalls.fetchBeanRecords in a RecyclerView inside a
 * SmartRefreshLayout. initData loads the first page, and both pull gestures set page first and
 * then call loadData: refresh resets it to FIRST_PAGE and load-more advances it by one. loadData's
 * callback ends both spinners, then replaces the list for the first page or appends to it for
 * later pages. The view fields are assigned by BeanFragment_ViewBinding.
 */
package com.ixterex.gyong.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixterex.gyong.R;
import com.ixterex.gyong.adapter.BeanRecordAdapter;
import com.ixterex.gyong.fragment.base.BaseFragment;
import com.ixterex.gyong.networds.responses.BeanRecoredResponse;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiCalls;
import unnamed.AppConstants;
import unnamed.ResponseCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class BeanFragment extends BaseFragment {

    public RecyclerView recyclerWithdraw;
    public SmartRefreshLayout smartRefreshLayout;
    public BeanRecordAdapter recordAdapter;
    /**
     * Backing list handed to the adapter in initView; loadData changes this same instance,
     * clearing it or appending to it, and the field itself is final.
     */
    public final List<BeanRecoredResponse> records = new ArrayList<>();
    /**
     * Page the next loadData call asks for; the refresh and load-more listeners set it before
     * calling loadData, and failed undoes a load-more step.
     */
    public int page = AppConstants.FIRST_PAGE;
    public LinearLayout llNoData;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_simple;
    }

    @Override
    public void initView() {
        recyclerWithdraw.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerWithdraw.setAdapter(recordAdapter = new BeanRecordAdapter(getActivity(), records));

        // 设置下拉刷新下拉加载
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = AppConstants.FIRST_PAGE;
                loadData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more moves, e.g., from FIRST_PAGE to FIRST_PAGE + 1; if that request fails,
                // failed steps back so the same page is asked for again.
                page += 1;
                loadData();
            }
        });
    }

    @Override
    public void initData() {
        loadData();
    }

    public final void loadData() {
        ApiCalls.fetchBeanRecords(page, new ResponseCallback<List<BeanRecoredResponse>>() {
            @Override
            public void onSuccess(List<BeanRecoredResponse> responseList, String msg) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // A first-page answer replaces everything shown so far, while later pages append;
                // an empty first page hides the refresh layout, shows the no-data view and returns
                // before touching the adapter, leaving records empty.
                if (page == AppConstants.FIRST_PAGE) {
                    records.clear();
                    if (responseList.isEmpty()) {
                        smartRefreshLayout.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                records.addAll(responseList);
                // The adapter receives the list it was built with, now holding the appended items.
                recordAdapter.setItems(records);
            }

            @Override
            public void failed(String errorCode, String msg) {
                // The spinners end as on success, and a failed load-more gives its page back, so
                // the next one asks for it again.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (page > AppConstants.FIRST_PAGE) page -= 1;
            }
        });
    }

    @Override
    public void initListeners() {

    }
}
