/*
 * Shows one type of record as a paged list with pull-to-refresh and load-more, and opens a dialog
 * when certain rows are tapped. initView reads the type and wires up the list and both listeners.
 * Each listener only sets the shared page counter and calls loadRecords, and initData fetches the
 * first page. The counter decides on each reply whether the list is replaced or extended.
 */
package com.ixterex.gyong.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixterex.gyong.R;
import com.ixterex.gyong.adapter.RecordAdapter;
import com.ixterex.gyong.dialog.DialogExplain;
import com.ixterex.gyong.dialog.DialogWithdrawVerify;
import com.ixterex.gyong.fragment.base.BaseFragment;
import com.ixterex.gyong.networds.responses.RecordResponse;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiCalls;
import unnamed.AppConstants;
import unnamed.IngotClickListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ResponseCallback;
import unnamed.SubscriberFactory;

public class WithdrawFragment extends BaseFragment {

    public RecyclerView recyclerWithdraw;
    public SmartRefreshLayout smartRefreshLayout;
    public LinearLayout llNoData;

    /**
     * This is the same list object the adapter was built with; being final, it is cleared and
     * refilled in place rather than replaced.
     */
    public final List<RecordResponse> records = new ArrayList<>();
    public RecordAdapter adapter;
    /**
     * Page to request next: FIRST_PAGE means the reply replaces the list, and any larger value
     * means the reply is appended.
     */
    public int page = AppConstants.FIRST_PAGE;
    /**
     * Sent with every fetch; it stays 1 until initView overwrites it from the "type" argument.
     */
    public int recordType = 1;

    /**
     * Status 1 or 2 opens the verify dialog, status 4 shows the failure remark, and any other
     * status does nothing on tap.
     */
    public IngotClickListener itemListener = new IngotClickListener<RecordResponse>() {
        @Override
        public void onItemClick(int position, RecordResponse item) {
            if (item.getStatus() == 1 || item.getStatus() == 2) {
                new DialogWithdrawVerify(getActivity()).show();
            }else if (item.getStatus() == 4) {
                // getRemark() must be non-null for status 4, since replace on null throws; a
                // remark "a\nb" reaches the dialog as "a<br/>b".
                String note = item.getRemark().replace("\n","<br/>");
                new DialogExplain(getActivity(), note, "提现失败原因").show();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_withdraw;
    }

    @Override
    public void initView() {
        // getArguments() must be set before the view is created or this call throws; a bundle
        // without "type" keeps 1.
        recordType = getArguments().getInt("type", 1);
        recyclerWithdraw.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerWithdraw.setAdapter(adapter = new RecordAdapter(getActivity(), records, itemListener));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = AppConstants.FIRST_PAGE;
                loadRecords();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so from page 1 this asks for page 2.
                page++;
                loadRecords();
            }
        });
    }

    /**
     * 加载提现数据
     */
    public final void loadRecords() {
        ApiCalls.fetchRecords(page, recordType, new ResponseCallback<List<RecordResponse>>() {
            @Override
            public void onSuccess(List<RecordResponse> data, String description) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // On the first page the old rows are dropped. If the server sends none, the
                // refresh layout is hidden, the no-data view is shown, and the method returns
                // before the adapter is updated.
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
            public void failed(String errorCode, String errorMessage) {
                // The spinners end as on success, and a failed load-more gives its page back, so
                // the next one asks for it again. The server's refusal is already shown; a lost
                // connection is not.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (page > AppConstants.FIRST_PAGE) page--;
                SubscriberFactory.showLostConnection(errorCode);
            }
        });
    }

    @Override
    public void initData() {
        loadRecords();

    }

    @Override
    public void initListeners() {

    }
}
