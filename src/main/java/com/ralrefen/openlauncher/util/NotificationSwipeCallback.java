package com.ralrefen.openlauncher.util;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.adapter.NotificationAdapter;

/**
 * Swipe left or right dismisses a notification row; rows cannot be dragged. The adapter decides
 * what a swiped row stands for (rows that cannot be dismissed are simply redrawn).
 */
public class NotificationSwipeCallback extends ItemTouchHelper.SimpleCallback {
    private final NotificationAdapter adapter;

    public NotificationSwipeCallback(NotificationAdapter adapter) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.adapter = adapter;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemSwiped(viewHolder);
    }
}
