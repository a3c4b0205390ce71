/*
 * Shows a paged list of receipt batches filtered by a department name, which the user can type
 * with autocomplete, pick up from the camera scan screen, or receive from a hardware scanner
 * broadcast. initView sets up the pull-to-refresh list and asks the presenter for the first page.
 * The presenter builds its query from selectReceiptHdrParam and hands rows back through
 * showReceiptList. The fields mPageNum, mTotal and mTotalLocal are shared by refresh, load-more
 * and result handling. Tapping a row opens ReceiptScanActivity with that row's bean.
 */
package com.prironor.tms.modulereceipt.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.ViewUtil;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.core.util.scan.ScanManager;
import com.prironor.main.core.util.zxing.ScanActivity;
import com.prironor.main.core.view.MyDividerDecoration;
import com.prironor.main.modulebase.cache.AccessUtil;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.tms.modulereceipt.R;
import com.prironor.tms.modulereceipt.adapter.ReceiptListAdapter;
import com.prironor.tms.modulereceipt.contract.ReceiptListContract;
import com.prironor.tms.modulereceipt.entity.bean.TransferReceiptBean;
import com.prironor.tms.modulereceipt.entity.param.SelectTransferReceiptHdrParam;
import com.prironor.tms.modulereceipt.presenter.ReceiptListPresenter;

import java.util.List;

public class ReceiptListActivity extends BaseActivity<ReceiptListPresenter> implements ReceiptListContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    private ImageView mSearchIv;
    private AppCompatAutoCompleteTextView mLoadPlaceNameEt;
    private ImageView mScanIv;
    //刷新
    private BGARefreshLayout mRefreshLayout;
    //适配器
    private ReceiptListAdapter mAdapter;

    //当前多少页
    private int mPageNum = 1;
    //总条数
    private int mTotal = 0;
    //获取到总数据
    private int mTotalLocal = 0;

    @Override
    protected void initPresenter() {
        // The manager must exist before the presenter is built, because the presenter receives it
        // and mScanFinishReceiver reads it on every broadcast; the receiver itself is a field
        // initializer, so it already exists here.
        mScanManager = new ScanManager();
        mPresenter = new ReceiptListPresenter(this, mScanManager, mScanFinishReceiver);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_receipt_list;
    }

    @Override
    protected void initView() {
        setToolbarTitle("回单批次");
        mSearchIv = findViewById(R.id.receiptList_search_iv);
        mLoadPlaceNameEt = findViewById(R.id.receiptList_loadPlaceName_et);
        mScanIv = findViewById(R.id.receiptList_scan_iv);
        mRefreshLayout = findViewById(R.id.base_include_refreshLayout);
        // The true argument turns on the library's load-more footer, which drives
        // onBGARefreshLayoutBeginLoadingMore.
        BGANormalRefreshViewHolder viewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        mRefreshLayout.setRefreshViewHolder(viewHolder);
        viewHolder.setLoadingMoreText("加载中....");
        RecyclerView recyclerView = findViewById(R.id.base_include_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        MyDividerDecoration decoration = new MyDividerDecoration(this, 10, ContextCompat.getColor(this, R.color.base_bg_color_gray));
        recyclerView.addItemDecoration(decoration);
        mAdapter = new ReceiptListAdapter();
        recyclerView.setAdapter(mAdapter);
        // mPageNum is still 1 here, so this first request replaces the list.
        mPresenter.getTransferReceiptArriveList();
    }

    @Override
    protected void initEvent() {
        mLoadPlaceNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every text change and only feeds the field's suggestions; typing alone
                // never reloads the list.
                AccessUtil.getDeptNameByQry(getContext(), mLoadPlaceNameEt);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Picking a suggestion goes through the same reset-and-reload path as a pull-to-refresh.
        mLoadPlaceNameEt.setOnItemClickListener((parent, view, position, id) -> onBGARefreshLayoutBeginRefreshing(mRefreshLayout));

        mRefreshLayout.setDelegate(this);

        mScanIv.setOnClickListener(view -> {
            if (ViewUtil.isFastClick()) return;

            Intent intent = new Intent(this, ScanActivity.class);
            // Request code 1001 is matched in onActivityResult.
            startActivityForResult(intent, 1001);
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int itemId = view.getId();
            if (itemId == R.id.item_receipt_list_root_layout) {
                Intent intent = new Intent(getBaseContext(), ReceiptScanActivity.class);
                // The bean is keyed by its class name, which is the key ReceiptScanActivity reads
                // it back with.
                intent.putExtra(TransferReceiptBean.class.getName(), mAdapter.getItem(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public SelectTransferReceiptHdrParam selectReceiptHdrParam() {
        SelectTransferReceiptHdrParam param = new SelectTransferReceiptHdrParam();
        DepartmentAccess departmentAccess = new DepartmentAccess(getContext());
        // The department id comes from a local lookup of whatever name is in the field.
        param.setTransferDeptId(departmentAccess.queryByDeptName(mLoadPlaceNameEt.getText().toString()).getDeptId());
        param.setPageNum(mPageNum);
        // With a page size of 20, page 3 asks for rows 41 to 60.
        param.setPageSize(20);
        return param;
    }

    @Override
    public void showReceiptList(List<TransferReceiptBean> list, int total) {
        // Counts only grow when the server reports a total. For example, with a total of 45, three
        // pages bring mTotalLocal to 20, 40 and then 45, after which load-more stops.
        if (total != 0) {
            mTotal = total;
            //当获取的数据得到总数的时候
            mTotalLocal += list.size();
        }

        // Page 1 replaces the data and closes the refresh header, while later pages append and
        // close the load-more footer.
        if (mPageNum == 1) {
            mAdapter.setNewData(list);
            mRefreshLayout.endRefreshing();
        } else {
            mAdapter.addData(list);
            mRefreshLayout.endLoadingMore();
        }
    }

    @Override
    public void endRefreshing() {
        mRefreshLayout.endRefreshing();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Both counters are reset before the request, so the answer is counted from zero as page
        // 1.
        mTotalLocal = 0;
        mPageNum = 1;
        mPresenter.getTransferReceiptArriveList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // mTotal stays 0 until a non-zero total arrives, so no further page is requested before
        // then.
        if (mTotalLocal < mTotal) {
            //如果网络获取的总数，和本地的总数不相等，那么就有更多数据，那么加载更多
            mPageNum++;
            mPresenter.getTransferReceiptArriveList();
        } else {
            ToastUtil.showToast("没有更多了");
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // The camera scan screen returns its text under this key.
                String result = bundle.getString("SCAN_RESULT_DATA");
                // setText also fires the text watcher, which refreshes the suggestions before the
                // reload below.
                mLoadPlaceNameEt.setText(result);
                onBGARefreshLayoutBeginRefreshing(mRefreshLayout);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanner listening is started on resume and stopped in onPause, so broadcasts only act
        // while this screen is in front.
        mPresenter.startScan();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.endScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Assigned in initPresenter; the receiver below depends on it.
     */
    private ScanManager mScanManager;
    //广播接收器，扫描完成时触发
    BroadcastReceiver mScanFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's contents are ignored; the scanned text is pulled from the manager
            // instead.
            String scanNumber = mScanManager.getScanResult();
            mLoadPlaceNameEt.setText(scanNumber);
            onBGARefreshLayoutBeginRefreshing(mRefreshLayout);
        }
    };
}
