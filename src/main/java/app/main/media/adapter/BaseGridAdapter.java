/*
 * Base adapter that keeps items and their ids in two parallel lists, which must always have the
 * same length and order.
 */
package app.main.media.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for DynamicGridView. data is a copy of the given items and follows every drag; ids
 * move with their items, so the grid can tell cells apart even when the same path is chosen
 * twice.
 */
public abstract class BaseGridAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<Object> data = new ArrayList<>();
    public ArrayList<Long> ids = new ArrayList<>();
    public int columnCount;

    public BaseGridAdapter(Context context, List<?> items, int columnCount) {
        this.context = context;
        this.columnCount = columnCount;
        for (Object item : items) {
            // Each id is the item's index at construction, so the ids are unique even for equal
            // items: [a, b, a] gives ids [0, 1, 2].
            this.ids.add((long) this.data.size());
            this.data.add(item);
        }
    }

    @Override
    public int getCount() {
        return this.data.size();
    }

    @Override
    public Object getItem(int position) {
        return this.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return this.ids.get(position);
    }

    @Override
    public boolean hasStableIds() {
        // Tells the grid that an id keeps naming the same item across reorders, which the parallel
        // ids list guarantees.
        return true;
    }

    /**
     * Moves the item at from to to; the items between shift by one and keep their order.
     */
    public void reorderItems(int from, int to) {
        // to counts positions after the removal. For [a, b, c] with from 0 and to 2, removing
        // gives [b, c] and inserting gives [b, c, a]. Both indices must lie in 0..size-1.
        this.data.add(to, this.data.remove(from));
        // Moved exactly like data, so getItemId(position) still matches getItem(position).
        this.ids.add(to, this.ids.remove(from));
        notifyDataSetChanged();
    }
}
