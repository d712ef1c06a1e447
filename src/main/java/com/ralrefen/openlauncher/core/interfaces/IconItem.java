package com.ralrefen.openlauncher.core.interfaces;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds setIcon. IconLabelItem resolves the flags through AppProvider's icon provider.
 */
public interface IconItem<T, VH extends RecyclerView.ViewHolder> extends k.e.a.g<T, VH> {
    void setIcon(int flags);
}
