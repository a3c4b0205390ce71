/*
 * Lists the waybill rows of one transfer batch and lets the user select rows to receive, or open a
 * refusal screen for a single row. The batch bean arrives in the intent during initPresenter. The
 * presenter reads its id through getTransferId, loads the rows into showTransferDtlList, and reads
 * them back with their select flags through getTransferDtlBean when receiving. Rows are selected
 * by their own checkbox, by select-all, or by an order-number suffix that is typed (four or more
 * characters), camera-scanned or broadcast; every path ends in setResult, which refreshes the
 * counters. Refusal results return under request code 2011 and go to sendBackOrderReceipt.
 */
package com.prironor.tms.modulereceipt.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.prironor.tms.modulereceipt.R;
import com.prironor.tms.modulereceipt.adapter.ReceiptScanAdapter;
import com.prironor.tms.modulereceipt.contract.ReceiptScanContract;
import com.prironor.tms.modulereceipt.entity.bean.TransferDtlBean;
import com.prironor.tms.modulereceipt.entity.bean.TransferReceiptBean;
import com.prironor.tms.modulereceipt.entity.param.OrderReceiptForAuthParam;
import com.prironor.tms.modulereceipt.presenter.ReceiptScanPresenter;

import java.util.ArrayList;
import java.util.List;

public class ReceiptScanActivity extends BaseActivity<ReceiptScanPresenter> implements ReceiptScanContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    private ImageView mSearchIv;
    private AppCompatAutoCompleteTextView mOrderNoEt;
    private ImageView mScanIv;
    //刷新
    private BGARefreshLayout mRefreshLayout;
    //适配器
    private ReceiptScanAdapter mAdapter;
    //全选按钮
    private CheckBox mSelectAllCbx;
    //总运单数量
    private TextView mTotalOrderCountTv;
    //选择的运单数量
    private TextView mSelectOrderCountTv;
    //回单接受按钮
    private Button mReceiptBtn;
    //接受intentBean
    private TransferReceiptBean mTransferReceiptIntentBean;

    @Override
    protected void initPresenter() {
        mScanManager = new ScanManager();
        mPresenter = new ReceiptScanPresenter(this, mScanManager, mScanFinishReceiver);

        // The extra key is the class name, matching what ReceiptListActivity put; without extras
        // the bean stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mTransferReceiptIntentBean = (TransferReceiptBean) bundle.getSerializable(TransferReceiptBean.class.getName());
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_receipt_scan;
    }

    @Override
    protected void initView() {
        setToolbarTitle("回单接收");
        mSearchIv = findViewById(R.id.receiptScan_search_iv);
        mOrderNoEt = findViewById(R.id.receiptScan_orderNo_et);
        mScanIv = findViewById(R.id.receiptScan_scan_iv);
        mRefreshLayout = findViewById(R.id.base_include_refreshLayout);
        mSelectAllCbx = findViewById(R.id.receiptScan_selectAll_cbx);
        mTotalOrderCountTv = findViewById(R.id.receiptScan_totalOrderCount_tv);
        mSelectOrderCountTv = findViewById(R.id.receiptScan_selectOrderCount_tv);
        mReceiptBtn = findViewById(R.id.receiptScan_receive_btn);
        // The false argument turns off the load-more footer; the whole detail list comes from one
        // request, and the load-more callback does nothing.
        BGANormalRefreshViewHolder viewHolder = new BGANormalRefreshViewHolder(getContext(), false);
        mRefreshLayout.setRefreshViewHolder(viewHolder);
        viewHolder.setLoadingMoreText("加载中....");
        RecyclerView recyclerView = findViewById(R.id.base_include_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        MyDividerDecoration decoration = new MyDividerDecoration(this, 10, ContextCompat.getColor(this, R.color.base_bg_color_gray));
        recyclerView.addItemDecoration(decoration);
        mAdapter = new ReceiptScanAdapter(recyclerView);
        recyclerView.setAdapter(mAdapter);
        mPresenter.getTransferDtlList();
    }

    @Override
    protected void initEvent() {
        mRefreshLayout.setDelegate(this);

        mScanIv.setOnClickListener(view -> {
            if (ViewUtil.isFastClick()) return;

            Intent intent = new Intent(getBaseContext(), ScanActivity.class);
            startActivityForResult(intent, 1001);
        });

        mOrderNoEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Matching is by suffix, so for example typing "1234" selects rows whose order
                // number ends in 1234; each further character runs the match again.
                if (charSequence.length() >= 4) {
                    setSelectItem(mOrderNoEt.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mSelectAllCbx.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The field is cleared first because a typed filter no longer describes a bulk
            // selection; the empty text is below the four-character threshold, so no match runs.
            mOrderNoEt.setText("");
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                TransferDtlBean bean = mAdapter.getItem(i);
                // Only status "11903" rows follow the checkbox; all others are forced off, so
                // unchecking clears every row.
                if ("11903".equals(bean.getReceiptStatus())) {
                    bean.setSelect(isChecked);
                } else {
                    bean.setSelect(false);
                }
            }
            mAdapter.notifyDataSetChanged();
            setResult();

        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int itemId = view.getId();
            TransferDtlBean bean = mAdapter.getItem(position);
            if (itemId == R.id.item_receipt_scan_refuse_btn) {
                Intent intent = new Intent(getBaseContext(), ReceiptRefuseActivity.class);
                intent.putExtra(TransferDtlBean.class.getName(), bean);
                // The refusal screen's answer comes back as request code 2011 in onActivityResult.
                startActivityForResult(intent, 2011);
            }
        });

        mAdapter.setOnItemChildCheckedChangeListener((adapter, view, position, isChecked) -> {
            int itemId = view.getId();
            if (itemId == R.id.item_receipt_scan_select_cbx) {
                mOrderNoEt.setText("");
                // Unlike select-all and matching, this path sets the flag without checking the
                // row's status.
                mAdapter.getData().get(position).setSelect(isChecked);
                setResult();
            }
        });

        mReceiptBtn.setOnClickListener(view -> {
            // The presenter reads the selected rows through getTransferDtlBean.
            mPresenter.receiveTransfer();
        });
    }


    @Override
    public String getTransferId() {
        return mTransferReceiptIntentBean.getTransferId();
    }

    @Override
    public void showTransferDtlList(List<TransferDtlBean> beans) {
        mAdapter.setData(beans);
        // If the box was checked, this fires its listener, which clears the order field and
        // unselects every row just loaded.
        mSelectAllCbx.setChecked(false);
        endRefreshing();
        setResult();
    }

    @Override
    public void clearOrderBarNoEt() {
        mOrderNoEt.setText("");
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
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }


    @Override
    public List<TransferDtlBean> getTransferDtlBean() {
        // Returns the adapter's own list, so the select flags set on the screen are what the
        // presenter sees.
        return mAdapter.getData();
    }

    /**
     * Recounts from the adapter each time, so it stays right after reordering, reloads or bulk
     * changes.
     */
    private void setResult() {
        int selected = 0;
        for (TransferDtlBean dtlBean : mAdapter.getData()) {
            if (dtlBean.isSelect()) {
                selected++;
            }
        }
        mTotalOrderCountTv.setText(String.valueOf(mAdapter.getItemCount()));
        mSelectOrderCountTv.setText(String.valueOf(selected));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.startScan();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.endScan();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mPresenter.getTransferDtlList();
    }

    /**
     * Works on a copy so rows can be moved while the adapter's list is being walked. Each matching
     * status "11903" row is marked selected and inserted at index 0, so if two rows match, the
     * later one ends up first. A matching row with another status only raises a toast, once for
     * each such row. Rows that were selected earlier keep their flag.
     */
    private void setSelectItem(String orderNo) {
        List<TransferDtlBean> tempList = new ArrayList<>(mAdapter.getData());
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            TransferDtlBean bean = mAdapter.getData().get(i);
            if (bean.getReceiptOrderNo().endsWith(orderNo)) {
                if (bean.getReceiptStatus().equals("11903")) {
                    tempList.remove(bean);
                    bean.setSelect(true);
                    tempList.add(0, bean);
                } else {
                    ToastUtil.showToast("运单回单状态为" + bean.getReceiptStatusValue() + ",不能接收!");
                }
            }
        }
        // The reordered copy replaces the adapter data, putting matched rows at the top.
        mAdapter.setData(tempList);
        setResult();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String result = bundle.getString("SCAN_RESULT_DATA");
                // setText also fires the watcher, which runs the same match when the text has four
                // or more characters; the selected rows stay at the top either way.
                mOrderNoEt.setText(result);
                setSelectItem(result);
            }
        } else if (requestCode == 2011) {
            Bundle bundle = data != null ? data.getExtras() : null;
            if (bundle != null) {
                OrderReceiptForAuthParam param = (OrderReceiptForAuthParam) bundle.getSerializable(OrderReceiptForAuthParam.class.getName());
                if (param != null) {
                    mPresenter.sendBackOrderReceipt(param);
                } else {
                    // A result bundle without the refusal parameter only raises a toast.
                    ToastUtil.showToast("回单拒绝参数为空!");
                }
            }
        }
    }

    private ScanManager mScanManager;
    //广播接收器，扫描完成时触发
    BroadcastReceiver mScanFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // As on the list screen, the text comes from the manager rather than the intent, and
            // then goes through the same match as a camera scan.
            String scanNumber = mScanManager.getScanResult();
            mOrderNoEt.setText(scanNumber);
            setSelectItem(scanNumber);
        }
    };

}
