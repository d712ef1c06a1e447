package com.ralrefen.openlauncher.core.model;

import android.content.ComponentName;
import android.content.Intent;

import com.ralrefen.openlauncher.core.interfaces.ItemInfo;
import com.ralrefen.openlauncher.core.util.AppIcon;

import java.util.ArrayList;
import java.util.List;

/**
 * One thing placed on the desktop or the dock: an app, a shortcut, a folder (group) of items or a
 * widget. Position is the cell (x, y) with its span on a page; location 0 is the dock, 1 the
 * desktop (Definitions.ItemPosition ordinals).
 */
public class Item {

    public enum Type {
        APP, SHORTCUT, GROUP, WIDGET
    }

    private int id;
    private Type type;
    private String label = "";
    private Intent intent;
    private AppIcon iconProvider;
    private int x;
    private int y;
    private int spanX = 1;
    private int spanY = 1;
    private int page;
    private int location = 1;
    private List<Item> groupItems = new ArrayList<>();

    private static int lastId;

    public Item() {
        // A fresh item gets a unique id; DatabaseHelper keeps it as the row key. Items made in the
        // same instant could draw the same value, so each new id is also above the one before.
        synchronized (Item.class) {
            this.id = (int) ((System.currentTimeMillis() + (long) (Math.random() * 1000)) % Integer.MAX_VALUE);
            id = lastId = Math.max(id, lastId + 1);
        }
    }

    public static Item newAppItem(ItemInfo app) {
        Item item = new Item();
        item.type = Type.APP;
        item.label = app.getIconName();
        item.iconProvider = app.getIcon();
        item.intent = toIntent(app.getPackageName(), app.getClassName());
        return item;
    }

    public static Item newGroupItem() {
        Item item = new Item();
        item.type = Type.GROUP;
        item.spanX = 1;
        item.spanY = 1;
        return item;
    }

    public static Intent toIntent(String packageName, String className) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(packageName, className));
        return intent;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    /**
     * The package of the item's intent, or "" when it has none (a folder).
     */
    public String getPackageName() {
        if (intent == null || intent.getComponent() == null) {
            return "";
        }
        return intent.getComponent().getPackageName();
    }

    public AppIcon getIconProvider() {
        return iconProvider;
    }

    public void setIconProvider(AppIcon iconProvider) {
        this.iconProvider = iconProvider;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getSpanX() {
        return spanX;
    }

    public void setSpanX(int spanX) {
        this.spanX = spanX;
    }

    public int getSpanY() {
        return spanY;
    }

    public void setSpanY(int spanY) {
        this.spanY = spanY;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public List<Item> getGroupItems() {
        return groupItems;
    }

    public void setGroupItems(List<Item> groupItems) {
        this.groupItems = groupItems;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Item && ((Item) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
