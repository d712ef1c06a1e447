package com.ralrefen.openlauncher.provider;

import android.content.ClipData;
import android.content.Context;
import android.view.DragEvent;
import android.view.View;

import com.ralrefen.openlauncher.application.lock.LauncherActivity;
import com.ralrefen.openlauncher.core.interfaces.Marker;
import com.ralrefen.openlauncher.core.model.Item;
import com.ralrefen.openlauncher.core.util.DragAction;

/**
 * Item drags on the desktop: startDrag lifts a view with its item, the desktop hands the drag
 * events here, and a drop puts the item at the cell under the finger.
 */
public class DragHandler implements AppProvider.DragHandler {

    public static void startDrag(View view, Item item, DragAction.Action action, Object extra) {
        ClipData data = ClipData.newPlainText(action.name(), item.getLabel());
        view.startDragAndDrop(data, new View.DragShadowBuilder(view), item, 0);
    }

    /**
     * Editing a folder from its popup: the launcher's edit dialog takes it.
     */
    @Override
    public void handleItemEdit(Context context, Item item, Marker marker) {
        if (LauncherActivity.launcher != null) {
            LauncherActivity.launcher.editItem(item);
        }
    }

    @Override
    public void handleDragEvent(Context context, DragEvent dragEvent) {
        if (LauncherActivity.launcher == null || LauncherActivity.launcher.desktop == null) return;
        if (dragEvent.getAction() == DragEvent.ACTION_DROP) {
            LauncherActivity.launcher.desktop.dropLastItem(dragEvent.getX(), dragEvent.getY());
        } else if (dragEvent.getAction() == DragEvent.ACTION_DRAG_ENDED) {
            endDrag(context);
        }
    }

    @Override
    public void endDrag(Context context) {
        if (LauncherActivity.launcher != null && LauncherActivity.launcher.desktop != null) {
            LauncherActivity.launcher.desktop.setSwipeEnable(true);
            LauncherActivity.launcher.desktop.setOnDragListener(null);
        }
    }
}
