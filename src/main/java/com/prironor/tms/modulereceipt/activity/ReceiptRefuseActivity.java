/*
 * Collects a refusal reason for the one receipt passed in the intent and returns it as an
 * OrderReceiptForAuthParam result; nothing is posted from here. initView reads the bean, so it
 * relies on initPresenter having run first.
 */
package com.prironor.tms.modulereceipt.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.tms.modulereceipt.R;
import com.prironor.tms.modulereceipt.entity.bean.TransferDtlBean;
import com.prironor.tms.modulereceipt.entity.param.OrderReceiptForAuthParam;

/**
 * Takes the reason for refusing one receipt and hands the refusal back to ReceiptScanActivity,
 * which posts it. Nothing is sent from here, so the screen has no presenter.
 */
public class ReceiptRefuseActivity extends BaseActivity<IBasePresenter<?>> {
    private TextView mOrderNoTv;
    //拒绝原因
    private EditText mReasonEt;
    private Button mConfirmBtn;
    //要拒绝的回单
    private TransferDtlBean mTransferDtlBean;

    @Override
    protected int initLayout() {
        return R.layout.activity_receipt_refuse;
    }

    @Override
    protected void initPresenter() {
        // The caller must put a TransferDtlBean under its class name. Without it the bean is null,
        // and initView fails when it reads the order number.
        mTransferDtlBean = (TransferDtlBean) getIntent().getSerializableExtra(TransferDtlBean.class.getName());
    }

    @Override
    protected void initView() {
        setToolbarTitle("回单拒绝");
        mOrderNoTv = findViewById(R.id.receiptRefuse_orderNo_tv);
        mReasonEt = findViewById(R.id.receiptRefuse_reason_et);
        mConfirmBtn = findViewById(R.id.receiptRefuse_confirm_btn);
        mOrderNoTv.setText("运单号: " + mTransferDtlBean.getReceiptOrderNo());
    }

    @Override
    protected void initEvent() {
        mConfirmBtn.setOnClickListener(view -> {
            // The text is trimmed, so a reason made only of spaces counts as empty and is rejected
            // with a toast.
            String reason = mReasonEt.getText().toString().trim();
            if (TextUtils.isEmpty(reason)) {
                ToastUtil.showToast("请输入拒绝原因");
                return;
            }
            // The param carries the bean's detail id, transfer id and order number together with
            // the reason.
            OrderReceiptForAuthParam param = new OrderReceiptForAuthParam();
            param.setTransferDtlId(mTransferDtlBean.getTransferDtlId());
            param.setTransferId(mTransferDtlBean.getTransferId());
            param.setReceiptOrderNo(mTransferDtlBean.getReceiptOrderNo());
            param.setRefuseReason(reason);
            Intent intent = new Intent();
            // ReceiptScanActivity reads the param back under its class name.
            intent.putExtra(OrderReceiptForAuthParam.class.getName(), param);
            // RESULT_OK is set only on confirm. Leaving by back keeps the default RESULT_CANCELED,
            // so the caller receives no refusal.
            setResult(RESULT_OK, intent);
            finish();
        });
    }
}
