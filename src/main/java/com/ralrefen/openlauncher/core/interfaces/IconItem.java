/*
 * A FastAdapter item whose icon can be replaced by passing integer flags to setIcon.
 */
package com.ralrefen.openlauncher.core.interfaces;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.IItem;

public interface IconItem<T, VH extends RecyclerView.ViewHolder> extends IItem<T, VH> {
    void setIcon(int flags);
}
