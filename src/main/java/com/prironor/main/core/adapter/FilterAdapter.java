/*
 * Backs an auto-complete list with substring matching. The constructor makes two copies of the
 * items: one that the adapter shows and one full list kept for filtering. Each filter pass
 * rebuilds the shown list from the full list.
 */
package com.prironor.main.core.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestions that keep every item containing the typed text (not only those starting with it).
 */
public class FilterAdapter extends ArrayAdapter<String> {

    private final List<String> mAll;

    public FilterAdapter(Context context, int resource, List<String> objects) {
        // The adapter gets its own copy because publishResults clears and refills it. Filtering
        // from mAll means an earlier, narrower match never loses items.
        super(context, resource, new ArrayList<>(objects));
        mAll = new ArrayList<>(objects);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<String> list = new ArrayList<>();
                // A null constraint becomes "", which every string contains, so it restores the
                // whole list; " ab " is trimmed to "ab".
                String text = constraint == null ? "" : constraint.toString().trim();
                for (String item : mAll) {
                    if (item != null && item.contains(text)) list.add(item);
                }
                FilterResults results = new FilterResults();
                results.values = list;
                results.count = list.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                clear();
                addAll((List<String>) results.values);
                notifyDataSetChanged();
            }
        };
    }
}
