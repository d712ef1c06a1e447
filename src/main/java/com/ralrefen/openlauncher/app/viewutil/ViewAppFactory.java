package com.ralrefen.openlauncher.app.viewutil;

import android.content.Context;

import com.ralrefen.openlauncher.core.model.Item;
import com.ralrefen.openlauncher.core.widget.ViewApp;

/**
 * Builds the light placeholder view that stands for a dragged item until it is dropped.
 */
public class ViewAppFactory {

    public static ViewApp create(Context context, Item item, boolean showLabel, DesktopCallback desktop, int iconSize, int labelLines) {
        ViewApp viewApp = new ViewApp(context);
        viewApp.setTagName(showLabel ? item.getLabel() : "");
        viewApp.setTag(item);
        viewApp.setMinimumWidth(iconSize);
        viewApp.setMinimumHeight(iconSize);
        return viewApp;
    }
}
