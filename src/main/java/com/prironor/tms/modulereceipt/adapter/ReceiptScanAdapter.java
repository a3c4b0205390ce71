/*
 * Lists the waybills of one receipt batch, each row with a select box and a refuse button, and
 * passes refuse taps and box changes with the row position to their listeners. The adapter keeps
 * the list given to setData rather than a copy, so getData returns that same list. Only rows whose
 * status is "11903" have an enabled box.
 */
package com.prironor.tms.modulereceipt.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prironor.tms.modulereceipt.R;
import com.prironor.tms.modulereceipt.entity.bean.TransferDtlBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 批次运单列表: a row holds the select box (enabled for status 11903 only) and the refuse button;
 * both go to the item child listeners.
 */
public class ReceiptScanAdapter extends RecyclerView.Adapter<ReceiptScanAdapter.ViewHolder> {

    public interface OnItemChildClickListener {
        void onItemChildClick(ReceiptScanAdapter adapter, View view, int position);
    }

    public interface OnItemChildCheckedChangeListener {
        void onItemChildCheckedChanged(ReceiptScanAdapter adapter, CompoundButton view, int position, boolean isChecked);
    }

    private final LayoutInflater mInflater;
    /**
     * Holds the caller's list itself, not a copy, and is never null.
     */
    private List<TransferDtlBean> mData = new ArrayList<>();
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnItemChildCheckedChangeListener mOnItemChildCheckedChangeListener;

    public ReceiptScanAdapter(RecyclerView recyclerView) {
        mInflater = LayoutInflater.from(recyclerView.getContext());
    }

    public void setData(List<TransferDtlBean> data) {
        // null becomes a new empty list, so getItemCount and getData never see null.
        mData = data != null ? data : new ArrayList<>();
        notifyDataSetChanged();
    }

    public List<TransferDtlBean> getData() {
        return mData;
    }

    public TransferDtlBean getItem(int position) {
        return mData.get(position);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void setOnItemChildCheckedChangeListener(OnItemChildCheckedChangeListener listener) {
        mOnItemChildCheckedChangeListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(mInflater.inflate(R.layout.item_receipt_scan, parent, false));
        // Only the refuse button is wired for clicks; a tap elsewhere on the row does nothing.
        holder.mRefuseBtn.setOnClickListener(view -> {
            if (mOnItemChildClickListener != null) {
                mOnItemChildClickListener.onItemChildClick(this, view, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TransferDtlBean bean = mData.get(position);
        holder.mOrderNoTv.setText(bean.getReceiptOrderNo());
        holder.mStatusTv.setText(bean.getReceiptStatusValue());
        // The listener is set after the box shows the bean, so binding fires no change.
        holder.mSelectCbx.setOnCheckedChangeListener(null);
        // The checked state comes from bean.isSelect, so a change has to be written back to the
        // bean or a recycled row will show the old state.
        holder.mSelectCbx.setChecked(bean.isSelect());
        // The enabled state depends only on the status string, so a disabled box still shows
        // checked if its bean is selected.
        holder.mSelectCbx.setEnabled("11903".equals(bean.getReceiptStatus()));
        // A new listener is set on each bind; it reads the holder's position when the box changes,
        // not the position it was bound at.
        holder.mSelectCbx.setOnCheckedChangeListener((view, isChecked) -> {
            if (mOnItemChildCheckedChangeListener != null) {
                mOnItemChildCheckedChangeListener.onItemChildCheckedChanged(this, view, holder.getAdapterPosition(), isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox mSelectCbx;
        TextView mOrderNoTv;
        TextView mStatusTv;
        Button mRefuseBtn;

        ViewHolder(View itemView) {
            super(itemView);
            mSelectCbx = itemView.findViewById(R.id.item_receipt_scan_select_cbx);
            mOrderNoTv = itemView.findViewById(R.id.item_receipt_scan_orderNo_tv);
            mStatusTv = itemView.findViewById(R.id.item_receipt_scan_status_tv);
            mRefuseBtn = itemView.findViewById(R.id.item_receipt_scan_refuse_btn);
        }
    }
}
