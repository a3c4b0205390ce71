/*
 * Stand-in for org.angmarch.views.NiceSpinner (no registry serves it): a TextView that shows the
 * selected entry and lists all entries in a popup when tapped. Only the members this app calls;
 * entries come from attachDataSource or from android:entries in a layout.
 */
package org.angmarch.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NiceSpinner extends AppCompatTextView {

    private final List<Object> mItems = new ArrayList<>();
    private int mSelectedIndex;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] entries = a.getTextArray(0);
        a.recycle();
        if (entries != null) attachDataSource(Arrays.asList(entries));
        setOnClickListener(v -> showList());
    }

    /** Replaces the entries and selects the first. */
    public <T> void attachDataSource(List<T> list) {
        mItems.clear();
        mItems.addAll(list);
        if (!mItems.isEmpty()) setSelectedIndex(0);
    }

    public void setSelectedIndex(int position) {
        setText(String.valueOf(mItems.get(position)));
        mSelectedIndex = position;
    }

    public Object getSelectedItem() {
        return mItems.isEmpty() ? null : mItems.get(mSelectedIndex);
    }

    private void showList() {
        ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, mItems));
        popup.setOnItemClickListener((parent, view, position, id) -> {
            setSelectedIndex(position);
            popup.dismiss();
        });
        popup.show();
    }
}
