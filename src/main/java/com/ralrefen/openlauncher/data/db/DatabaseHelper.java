/*
 * Keeps launcher items in one SQLite table, one row per item, written through saveItem and rebuilt
 * as fresh Item objects by read. An app row also keeps its component as a flattened string in the
 * intent column, so rowIdOf can find a stored row by component when the id differs. A folder row
 * lists its children's ids, comma-separated, while each child keeps its own row with state Hidden.
 * The list queries filter on location, state and page ordinals and sort by page, y and x. Callers
 * reach the store through the getInstance singleton.
 */
package com.ralrefen.openlauncher.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.core.interfaces.ItemInfo;
import com.ralrefen.openlauncher.core.model.Item;
import com.ralrefen.openlauncher.core.util.Definitions;
import com.ralrefen.openlauncher.provider.AppProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher's item store (SQLite "home.db"): every item on the desktop, in the dock or inside a
 * folder, with its cell, page, location (Definitions.ItemPosition ordinal) and state
 * (Definitions.ItemState ordinal). App items are also found by their intent, so an app hidden from
 * the settings keeps its state whatever Item object stands for it.
 */
public class DatabaseHelper extends SQLiteOpenHelper implements AppProvider.ItemManager {
    private static final String TABLE = "items";
    /**
     * Column order must match the indexes read() uses: 0 _id through 9 location, 10 state, 11
     * children.
     */
    private static final String COLUMNS = "_id, type, label, intent, x, y, spanX, spanY, page, location, state, children";
    /**
     * Built lazily on the application context by getInstance.
     */
    private static DatabaseHelper instance;

    public static synchronized DatabaseHelper getInstance() {
        if (instance == null) {
            instance = new DatabaseHelper(App.getInstance2());
        }
        return instance;
    }

    public DatabaseHelper(Context context) {
        // Version 1; raising it runs onUpgrade, which throws away every stored item.
        super(context, "home.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // type, location and state hold enum ordinals, so reordering those enums changes the
        // meaning of stored rows.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, type INTEGER, label TEXT, intent TEXT, x INTEGER, y INTEGER, "
                + "spanX INTEGER, spanY INTEGER, page INTEGER, location INTEGER, state INTEGER, children TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is no migration: every row is dropped and the table is recreated empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    private static String intentKey(Intent intent) {
        // Intents without a component give null and are never matched by intent; otherwise the key
        // is "package/class".
        if (intent == null || intent.getComponent() == null) return null;
        return intent.getComponent().flattenToString();
    }

    /**
     * The stored row id for an item: its own id, or for an app the row holding the same component.
     */
    private int rowIdOf(Item item) {
        // The item's own id wins; the component is searched only when no row has that id, so an
        // app under a new id still finds its older row.
        if (exists(item.getId())) return item.getId();
        String key = intentKey(item.getIntent());
        if (key == null) return -1;
        // With several rows for one component, the first row SQLite returns is used, since there
        // is no ORDER BY.
        Cursor c = getReadableDatabase().rawQuery("SELECT _id FROM " + TABLE + " WHERE intent = ?", new String[]{key});
        try {
            return c.moveToFirst() ? c.getInt(0) : -1;
        } finally {
            c.close();
        }
    }

    private boolean exists(int id) {
        Cursor c = getReadableDatabase().rawQuery("SELECT _id FROM " + TABLE + " WHERE _id = ?", new String[]{String.valueOf(id)});
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    public void saveItem(Item item, int page, Definitions.ItemPosition position) {
        saveItem(item, page, position, true);
    }

    /**
     * Stores the item (and a folder's children, as Hidden) at the page and position. keepState keeps
     * the state already stored for it; otherwise it is saved as Visible.
     */
    @Override
    public void saveItem(Item item, int page, Definitions.ItemPosition position, boolean keepState) {
        int rowId = rowIdOf(item);
        int state = Definitions.ItemState.Visible.ordinal();
        // With keepState false, a stored item is reset to Visible.
        if (rowId != -1 && keepState) {
            state = getState(rowId);
        }
        // The same app is stored under another id; that row is removed so that, after the insert,
        // the component has one row under the item's current id.
        if (rowId != -1 && rowId != item.getId()) {
            getWritableDatabase().delete(TABLE, "_id = ?", new String[]{String.valueOf(rowId)});
        }
        // The Item object is updated too, so callers see the new page and location.
        item.setPage(page);
        item.setLocation(position.ordinal());
        StringBuilder children = new StringBuilder();
        if (item.getType() == Item.Type.GROUP) {
            for (Item child : item.getGroupItems()) {
                if (child == null) continue;
                // Each child is stored at the folder's page and position, then forced to Hidden on
                // the next line, which keeps it out of the Visible desktop and dock queries; this
                // order matters.
                saveItem(child, page, position, false);
                setState(child.getId(), Definitions.ItemState.Hidden.ordinal());
                // Children with ids 4 and 7 give "4,7"; null children are skipped, and items that
                // are not folders store "".
                if (children.length() > 0) children.append(',');
                children.append(child.getId());
            }
        }
        ContentValues values = new ContentValues();
        values.put("_id", item.getId());
        values.put("type", item.getType().ordinal());
        values.put("label", item.getLabel());
        values.put("intent", intentKey(item.getIntent()));
        values.put("x", item.getX());
        values.put("y", item.getY());
        values.put("spanX", item.getSpanX());
        values.put("spanY", item.getSpanY());
        values.put("page", page);
        values.put("location", position.ordinal());
        values.put("state", state);
        values.put("children", children.toString());
        // CONFLICT_REPLACE replaces any row with the same _id in full, so this insert also works
        // as an update.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private int getState(int rowId) {
        Cursor c = getReadableDatabase().rawQuery("SELECT state FROM " + TABLE + " WHERE _id = ?", new String[]{String.valueOf(rowId)});
        try {
            // A missing row reads as Visible, the same default getItemState uses.
            return c.moveToFirst() ? c.getInt(0) : Definitions.ItemState.Visible.ordinal();
        } finally {
            c.close();
        }
    }

    private void setState(int rowId, int state) {
        ContentValues values = new ContentValues();
        values.put("state", state);
        getWritableDatabase().update(TABLE, values, "_id = ?", new String[]{String.valueOf(rowId)});
    }

    /**
     * An item not stored yet is stored with the state, off the desktop (page -1) until it is placed.
     */
    @Override
    public void setItemState(Item item, Definitions.ItemState state) {
        int rowId = rowIdOf(item);
        if (rowId == -1) {
            saveItem(item, -1, Definitions.ItemPosition.Desktop, false);
            // saveItem wrote the row under item.getId(); page -1 keeps it out of getScreenItems
            // until it is placed.
            rowId = item.getId();
        }
        setState(rowId, state.ordinal());
    }

    public int getItemState(Item item) {
        int rowId = rowIdOf(item);
        // Items that are not stored count as Visible.
        return rowId == -1 ? Definitions.ItemState.Visible.ordinal() : getState(rowId);
    }

    /**
     * State of the app a launch intent opens; Visible when it is not stored.
     */
    public int getIntentState(Intent intent) {
        Item probe = new Item();
        // The id is -1 so the lookup goes through the intent.
        probe.setId(-1);
        probe.setIntent(intent);
        return getItemState(probe);
    }

    @Override
    public Item getItem(int id) {
        Cursor c = getReadableDatabase().rawQuery("SELECT " + COLUMNS + " FROM " + TABLE + " WHERE _id = ?", new String[]{String.valueOf(id)});
        try {
            // Returns null when no row has the id.
            return c.moveToFirst() ? read(c) : null;
        } finally {
            c.close();
        }
    }

    /**
     * Builds a new Item from one row; the state column is not copied onto it.
     */
    private Item read(Cursor c) {
        Item item = new Item();
        item.setId(c.getInt(0));
        item.setType(Item.Type.values()[c.getInt(1)]);
        item.setLabel(c.getString(2));
        String key = c.getString(3);
        if (key != null) {
            android.content.ComponentName component = android.content.ComponentName.unflattenFromString(key);
            // The stored component becomes a launch intent again; the icon is taken from the app
            // manager, and when it returns no app the item gets no icon here.
            item.setIntent(Item.toIntent(component.getPackageName(), component.getClassName()));
            ItemInfo app = AppProvider.getAppManager().getAppForItem(item);
            if (app != null) item.setIconProvider(app.getIcon());
        }
        item.setX(c.getInt(4));
        item.setY(c.getInt(5));
        item.setSpanX(c.getInt(6));
        item.setSpanY(c.getInt(7));
        item.setPage(c.getInt(8));
        item.setLocation(c.getInt(9));
        String children = c.getString(11);
        if (!TextUtils.isEmpty(children)) {
            // Each child is loaded through getItem, which calls read again, so nested folders load
            // recursively; ids with no row are skipped.
            for (String childId : children.split(",")) {
                Item child = getItem(Integer.parseInt(childId));
                if (child != null) item.getGroupItems().add(child);
            }
        }
        return item;
    }

    private List<Item> query(String where, String... args) {
        List<Item> items = new ArrayList<>();
        // Values are bound to the ? marks in where; sorting by page, then y, then x gives
        // row-major order for each page.
        Cursor c = getReadableDatabase().rawQuery("SELECT " + COLUMNS + " FROM " + TABLE + " WHERE " + where + " ORDER BY page, y, x", args);
        try {
            while (c.moveToNext()) items.add(read(c));
        } finally {
            c.close();
        }
        return items;
    }

    /**
     * Deletes by the item's own id only; with deleteChildren false, the child rows stay in the
     * table.
     */
    public void deleteItem(Item item, boolean deleteChildren) {
        if (deleteChildren) {
            for (Item child : item.getGroupItems()) {
                if (child != null) deleteItem(child, true);
            }
        }
        getWritableDatabase().delete(TABLE, "_id = ?", new String[]{String.valueOf(item.getId())});
    }

    @Override
    public boolean isDockItem(int id) {
        Item item = getItem(id);
        // An id with no row is not a dock item.
        return item != null && item.getLocation() == Definitions.ItemPosition.Dock.ordinal();
    }

    @Override
    public void setItemPage(Item item, int page) {
        // The stored ordinal is mapped back to its position; the three-argument saveItem keeps the
        // stored state.
        saveItem(item, page, Definitions.ItemPosition.values()[item.getLocation()]);
    }

    @Override
    public void setItemHidden(Item item, boolean hidden) {
        // Hiding maps to Gone, while Hidden is left to folder children.
        setItemState(item, hidden ? Definitions.ItemState.Gone : Definitions.ItemState.Visible);
    }

    @Override
    public List<Item> getDockItems() {
        return query("location = ? AND state = ?", String.valueOf(Definitions.ItemPosition.Dock.ordinal()), String.valueOf(Definitions.ItemState.Visible.ordinal()));
    }

    @Override
    public void clearItems() {
        // Removes every row but keeps the table.
        getWritableDatabase().delete(TABLE, null, null);
    }

    /**
     * The visible desktop items of each page, index = page number.
     */
    @Override
    public List<List<Item>> getScreenItems() {
        List<List<Item>> pages = new ArrayList<>();
        // page >= 0 leaves out items parked at -1 by setItemState.
        for (Item item : query("location = ? AND state = ? AND page >= 0", String.valueOf(Definitions.ItemPosition.Desktop.ordinal()), String.valueOf(Definitions.ItemState.Visible.ordinal()))) {
            while (pages.size() <= item.getPage()) pages.add(new ArrayList<Item>());
            pages.get(item.getPage()).add(item);
        }
        return pages;
    }

    @Override
    public List<List<Item>> getItemGroups() {
        List<List<Item>> groups = new ArrayList<>();
        // Every folder row, whatever its state or location; each entry is the children list read
        // back.
        for (Item group : query("type = ?", String.valueOf(Item.Type.GROUP.ordinal()))) {
            groups.add(group.getGroupItems());
        }
        return groups;
    }

    @Override
    public void moveItem(Item item, int page, Definitions.ItemPosition position) {
        saveItem(item, page, position);
    }

    @Override
    public boolean tryAddItem(Item item, int page, Definitions.ItemPosition position, boolean found) {
        // Returns false without writing when the caller already found the item or a row matches it
        // by id or component; a new item is stored as Visible.
        if (found || rowIdOf(item) != -1) return false;
        saveItem(item, page, position, false);
        return true;
    }

    @Override
    public int indexOfItem(Item item) {
        // Position in getAllItems order, using Item.equals against freshly read objects; -1 when
        // absent.
        return getAllItems().indexOf(item);
    }

    @Override
    public List<Item> getAllItems() {
        // "1 = 1" makes the WHERE clause match every row.
        return query("1 = 1");
    }

    @Override
    public Item findItemByIntent(Intent intent) {
        String key = intentKey(intent);
        if (key == null) return null;
        List<Item> items = query("intent = ?", key);
        // The first match in page, y, x order.
        return items.isEmpty() ? null : items.get(0);
    }

    @Override
    public boolean isPageOccupied(int page) {
        return !query("page = ? AND location = ? AND state = ?", String.valueOf(page), String.valueOf(Definitions.ItemPosition.Desktop.ordinal()), String.valueOf(Definitions.ItemState.Visible.ordinal())).isEmpty();
    }

    @Override
    public int getPageIndex(int page) {
        // Clamps to the page range: with 3 pages, 5 gives 2 and -1 gives 0; with no pages, min
        // gives -1 and max turns it into 0.
        return Math.max(0, Math.min(page, getScreenItems().size() - 1));
    }

    @Override
    public int getIndexOfIntent(Intent intent) {
        Item item = findItemByIntent(intent);
        return item == null ? -1 : indexOfItem(item);
    }

    @Override
    public String getPageName(int pageIndex) {
        // Page labels start at 1: index 0 gives "1".
        return String.valueOf(pageIndex + 1);
    }

    @Override
    public int getIndexByPackage(String packageName) {
        List<Item> items = getAllItems();
        for (int i = 0; i < items.size(); i++) {
            // Index, in getAllItems order, of the first item with the package.
            if (items.get(i).getPackageName().equals(packageName)) return i;
        }
        return -1;
    }
}
