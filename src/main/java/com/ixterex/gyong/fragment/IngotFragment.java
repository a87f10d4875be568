/*
 * Shows a paged list of ingot records in a pull-to-refresh list, fetched through
 * ApiCalls.fetchIngotRecords. initView attaches an adapter over the shared records list and sets
 * the refresh and load-more handlers. Each handler only adjusts page and calls loadRecords, which
 * initData also calls for the first load. The page field is the only paging state: refresh resets
 * it, load-more raises it before the request, and the result handler reads it to decide whether to
 * replace or append.
 */
package com.ixterex.gyong.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixterex.gyong.R;
import com.ixterex.gyong.adapter.IngotRecordAdapter;
import com.ixterex.gyong.fragment.base.BaseFragment;
import com.ixterex.gyong.networds.responses.IngotRecoredResponse;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiCalls;
import unnamed.AppConstants;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ResponseCallback;

/**
 * 元宝明细
 */
public class IngotFragment extends BaseFragment {
    /**
     * Handed to the adapter in initView; loadRecords clears it on a first-page result and appends
     * to it otherwise, then passes it to the adapter again.
     */
    public final List<IngotRecoredResponse> records = new ArrayList<>();
    public IngotRecordAdapter adapter;
    /**
     * Set before each loadRecords call and read again in its callback to choose between replacing
     * and appending the list.
     */
    public int page = AppConstants.FIRST_PAGE;
    public RecyclerView recyclerWithdraw;
    public SmartRefreshLayout smartRefreshLayout;
    public LinearLayout llNoData;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_intot;
    }


    @Override
    public void initView() {
        recyclerWithdraw.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new IngotRecordAdapter(getActivity(), records);
        recyclerWithdraw.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts from the first page, so its result replaces the list
                // instead of adding to it.
                IngotFragment.this.page = AppConstants.FIRST_PAGE;
                loadRecords();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request; from FIRST_PAGE, a load-more asks for FIRST_PAGE + 1,
                // and a failure steps it back to FIRST_PAGE.
                page++;
                loadRecords();

            }
        });

    }

    @Override
    public void initListeners() {
    }


    @Override
    public void initData() {
        loadRecords();
    }


    public final void loadRecords() {
        ApiCalls.fetchIngotRecords(this.page, new ResponseCallback<List<IngotRecoredResponse>>() {
            @Override
            public void onSuccess(List<IngotRecoredResponse> data, String message) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Only a first-page result clears the list; an empty first page hides the list,
                // shows the no-data view and returns before the adapter is updated.
                if (page == AppConstants.FIRST_PAGE) {
                    records.clear();
                    if (data.isEmpty()) {
                        smartRefreshLayout.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                records.addAll(data);
                adapter.setItems(records);
            }

            @Override
            public void failed(String error, String message) {
                // The spinners end as on success, and a failed load-more gives its page back, so
                // the next one asks for it again.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (page > AppConstants.FIRST_PAGE) page--;
            }
        });
    }
}
