/*
 * Shows receipt batches in a RecyclerView, one row per TransferReceiptBean, and passes row taps
 * with their adapter position to a single registered listener. setNewData replaces the whole list
 * and redraws every row, while addData appends a page and notifies only the inserted range. The
 * adapter copies elements into its own list, so later changes to the caller's list do not show.
 */
package com.prironor.tms.modulereceipt.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prironor.tms.modulereceipt.R;
import com.prironor.tms.modulereceipt.entity.bean.TransferReceiptBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 回单批次列表: one row a batch; a tap on the row goes to the item child click listener.
 */
public class ReceiptListAdapter extends RecyclerView.Adapter<ReceiptListAdapter.ViewHolder> {

    public interface OnItemChildClickListener {
        void onItemChildClick(ReceiptListAdapter adapter, View view, int position);
    }

    /**
     * Final and owned by the adapter; setNewData and addData copy elements into it instead of
     * keeping the caller's list.
     */
    private final List<TransferReceiptBean> mData = new ArrayList<>();
    private OnItemChildClickListener mOnItemChildClickListener;

    public void setNewData(List<TransferReceiptBean> data) {
        mData.clear();
        // A null list leaves the adapter empty.
        if (data != null) mData.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<TransferReceiptBean> data) {
        // start is taken before adding, so 10 existing rows plus 5 new ones notify positions 10 to
        // 14. data must not be null here.
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public TransferReceiptBean getItem(int position) {
        return mData.get(position);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receipt_list, parent, false));
        // The listener field is read at tap time, so a listener set after rows were created still
        // receives their taps.
        holder.itemView.setOnClickListener(view -> {
            if (mOnItemChildClickListener != null) {
                // getAdapterPosition gives the row's current position and can be NO_POSITION (-1)
                // while a data change is pending layout.
                mOnItemChildClickListener.onItemChildClick(this, view, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TransferReceiptBean bean = mData.get(position);
        holder.mTransferNoTv.setText(bean.getTransferNo());
        // Shown as sender → receiver; a null name appears as the text "null".
        holder.mDeptTv.setText(bean.getSendDeptName() + " → " + bean.getTransferDeptName());
        holder.mOrderCountTv.setText("运单数: " + bean.getOrderCount());
        holder.mCreateTimeTv.setText(bean.getCreateTime());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTransferNoTv;
        TextView mDeptTv;
        TextView mOrderCountTv;
        TextView mCreateTimeTv;

        ViewHolder(View itemView) {
            super(itemView);
            mTransferNoTv = itemView.findViewById(R.id.item_receipt_list_transferNo_tv);
            mDeptTv = itemView.findViewById(R.id.item_receipt_list_dept_tv);
            mOrderCountTv = itemView.findViewById(R.id.item_receipt_list_orderCount_tv);
            mCreateTimeTv = itemView.findViewById(R.id.item_receipt_list_createTime_tv);
        }
    }
}
