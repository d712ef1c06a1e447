/*
 * Holds the home screen's pages of items, builds the clickable view for each item, and places
 * dropped or new items in free cells, saving each placement through the item manager. setItems
 * rebuilds the pages from stored items. The adapter shows the pages list in the pager, so each
 * change in page count is followed by notifyDataSetChanged. A drag runs in a fixed order: the item
 * view's touch listener calls prepareDrag, starts the drag and records the item with
 * setLastItemExt, then dropLastItem puts the item at the cell under the drop point.
 */
package com.ralrefen.openlauncher.core.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.ralrefen.openlauncher.app.drawable.IconDrawable;
import com.ralrefen.openlauncher.app.viewutil.BasePagerAdapter;
import com.ralrefen.openlauncher.app.viewutil.DesktopCallback;
import com.ralrefen.openlauncher.application.lock.LauncherActivity;
import com.ralrefen.openlauncher.core.interfaces.ItemInfo;
import com.ralrefen.openlauncher.core.model.Item;
import com.ralrefen.openlauncher.core.util.Definitions;
import com.ralrefen.openlauncher.core.util.DragAction;
import com.ralrefen.openlauncher.core.util.ItemPopup;
import com.ralrefen.openlauncher.core.util.LauncherUtils;
import com.ralrefen.openlauncher.provider.AppProvider;
import com.ralrefen.openlauncher.provider.DragHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The desktop: a pager of CellContainer pages, each a columns x rows grid of item views.
 */
public class Desktop extends SmoothViewPager implements DesktopCallback {
    /**
     * List order is pager order: index i is the page number saved on each item of that page.
     */
    private final List<CellContainer> pages = new ArrayList<>();
    private int columns = 4;
    private int rows = 5;
    private boolean showLabel = true;
    private int iconSize;
    /**
     * The dragged item and its view, set by setLastItemExt. dropLastItem clears the item, so a
     * second drop returns false.
     */
    private Item lastItem;
    private View lastView;

    public Desktop(Context context) {
        super(context);
        setAdapter(new DesktopAdapter());
    }

    public Desktop(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new DesktopAdapter());
    }

    public List<CellContainer> getPages() {
        return pages;
    }

    /**
     * Rebuilds all pages from the items of each page (index = page number); items whose cell lies
     * outside the grid (it was made smaller) go to the next free cell or a new page.
     */
    public void setItems(List<List<Item>> pageItems, int columns, int rows, boolean showLabel, int iconSize) {
        this.columns = columns;
        this.rows = rows;
        this.showLabel = showLabel;
        this.iconSize = iconSize;
        // Old pages are emptied before they leave the list; getItemPosition then reports them as
        // gone.
        for (CellContainer page : pages) page.removeAllViews();
        pages.clear();
        List<Item> outside = new ArrayList<>();
        for (List<Item> items : pageItems) {
            // Each inner list makes one page, even an empty one, so page numbers stay in step with
            // the stored ones.
            CellContainer page = newPage();
            for (Item item : items) {
                // Only the top-left cell is checked against the grid: on a 4 x 5 grid, an item at
                // (4, 1) goes to outside and is placed later.
                if (item.getX() < columns && item.getY() < rows) {
                    page.addViewToGrid(buildItemView(getContext(), item, this, showLabel, iconSize), item.getX(), item.getY(), item.getSpanX(), item.getSpanY());
                } else {
                    outside.add(item);
                }
            }
        }
        // The desktop keeps at least one page, so the current page index points at a real page.
        if (pages.isEmpty()) newPage();
        getAdapter().notifyDataSetChanged();
        // These items are placed after the pages are shown. addItemToFreeCell fills gaps on
        // existing pages first and makes a new page only when all are full.
        for (Item item : outside) addItemToFreeCell(item);
    }

    private CellContainer newPage() {
        CellContainer page = new CellContainer(getContext());
        page.setGridSize(columns, rows);
        pages.add(page);
        return page;
    }

    /**
     * The item view for the desktop or the dock: a tap launches the app or opens the folder, a long
     * press opens the item popup; on the desktop, moving the finger after it closes the popup and
     * drags the item.
     */
    public static View buildItemView(final Context context, final Item item, final DesktopCallback owner, boolean showLabel, int iconSize) {
        // Only app items look up their installed app. That app's icon then replaces the stored
        // one, and a tap launches it through LauncherUtils.launchItem.
        final ItemInfo app = item.getType() == Item.Type.APP ? AppProvider.getAppManager().getAppForItem(item) : null;
        final View view = AppItemView.createBuilder(context, item, app, iconSize).setLabelVisible(showLabel).getView();
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getType() == Item.Type.GROUP) {
                    // The folder icon is told it opened only when the popup reports that it was
                    // shown. The cast holds because the builder gives every group an IconDrawable.
                    if (LauncherActivity.launcher != null && LauncherActivity.launcher.groupPopup.showPopup(item, view, owner)) {
                        ((IconDrawable) ((AppItemView) view).getCurrentIcon()).onGroupOpened();
                    }
                } else if (app != null) {
                    LauncherUtils.launchItem(context, app);
                } else {
                    LauncherUtils.launchApp(context, item.getIntent());
                }
            }
        });
        view.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without an Activity context the long press is not consumed and no popup appears.
                if (context instanceof Activity) {
                    ItemPopup.showItemPopup((Activity) context, view, item, null, true);
                    // the pages keep still while the finger may move the item
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            }
        });
        // Only desktop items can be dragged this way; items owned by anything else, such as the
        // dock, get no touch listener.
        if (owner instanceof Desktop) {
            view.setOnTouchListener(new OnTouchListener() {
                private float downX, downY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The down point is where the distance starts that must pass the touch slop
                    // before a drag begins.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downX = event.getX();
                        downY = event.getY();
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE && ItemPopup.popupWindow != null && ItemPopup.popupWindow.isShowing()
                            && Math.hypot(event.getX() - downX, event.getY() - downY) > ViewConfiguration.get(context).getScaledTouchSlop()) {
                        Desktop desktop = (Desktop) owner;
                        ItemPopup.dismiss();
                        desktop.setSwipeEnable(false);
                        desktop.prepareDrag();
                        // The drag action names match the item type names one for one (APP,
                        // SHORTCUT, GROUP, WIDGET), so valueOf always finds an action.
                        DragHandler.startDrag(view, item, DragAction.Action.valueOf(item.getType().name()), null);
                        desktop.setLastItemExt(item, view);
                        return true;
                    }
                    // Returning false leaves all other touches to the click and long-click
                    // listeners.
                    return false;
                }
            });
        }
        return view;
    }

    /**
     * Called before a drag starts: the desktop then takes the drop of the dragged item.
     */
    public void prepareDrag() {
        setOnDragListener(new OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                // Accepting DRAG_STARTED is what lets this view receive the later drag events, and
                // each of those goes to the drag handler.
                if (event.getAction() == DragEvent.ACTION_DRAG_STARTED) return true;
                AppProvider.getDragHandler().handleDragEvent(getContext(), event);
                return true;
            }
        });
    }

    /**
     * Remembers the item being dragged and its view (a desktop item's own view leaves its cell on
     * the drop; a folder item's placeholder is in no cell).
     */
    public void setLastItemExt(Item item, View view) {
        lastItem = item;
        lastView = view;
    }

    /**
     * Drops the dragged item at the cell under (px, py) of the current page; an app dropped on an
     * app goes with it into a new folder at that cell; else the item takes the first free cell.
     */
    public boolean dropLastItem(float px, float py) {
        if (lastItem == null) return false;
        Item item = lastItem;
        lastItem = null;
        // The old view leaves its cell first, so dropping an item back onto its own cell succeeds.
        removeItemView(lastView);
        // Example: a width of 1080 with 4 columns gives cells of 270, so a drop at px 600 lands in
        // column 2. Math.max keeps the divisor at 1 when the view is narrower than the column
        // count.
        int x = (int) (px / Math.max(1, getWidth() / columns));
        int y = (int) (py / Math.max(1, getHeight() / rows));
        // Three placements are tried in order: the exact cell, then a new folder with the app
        // already there, then the first free cell on any page.
        return addItemToPoint(item, x, y) || addToNewGroup(item, x, y) || addItemToFreeCell(item);
    }

    private boolean addToNewGroup(Item item, int x, int y) {
        // Only an app dropped on an app makes a folder.
        if (item.getType() != Item.Type.APP || getCurrentItem() >= pages.size()) return false;
        for (View view : pages.get(getCurrentItem()).getAllCells()) {
            CellContainer.CellLayoutParams cell = (CellContainer.CellLayoutParams) view.getLayoutParams();
            Item other = (Item) view.getTag();
            if (cell.x == x && cell.y == y && other.getType() == Item.Type.APP) {
                // The new folder lists the item already in the cell first and the dropped one
                // second. The old view is removed so the folder can take its cell.
                Item group = Item.newGroupItem();
                group.getGroupItems().add(other);
                group.getGroupItems().add(item);
                removeItemView(view);
                return addItemToPoint(group, x, y);
            }
        }
        return false;
    }

    public boolean addItemToFreeCell(Item item) {
        // The search goes page by page, row by row, left to right, so the first gap found is the
        // earliest one.
        for (int page = 0; page < pages.size(); page++) {
            for (int y = 0; y < rows; y++) {
                for (int x = 0; x < columns; x++) {
                    if (!pages.get(page).isOccupied(x, y)) {
                        return addItemToPage(item, page, x, y);
                    }
                }
            }
        }
        // When every cell is taken, a new page is added and shown before the item goes to its
        // top-left cell.
        newPage();
        getAdapter().notifyDataSetChanged();
        return addItemToPage(item, pages.size() - 1, 0, 0);
    }

    @Override
    public boolean addItemToPoint(Item item, int x, int y) {
        return addItemToPage(item, getCurrentItem(), x, y);
    }

    private boolean addItemToPage(Item item, int page, int x, int y) {
        // A missing page or a taken cell returns false, and nothing is saved or changed.
        if (page < 0 || page >= pages.size() || pages.get(page).isOccupied(x, y)) return false;
        item.setX(x);
        item.setY(y);
        item.setPage(page);
        item.setLocation(Definitions.ItemPosition.Desktop.ordinal());
        // The item is saved before its view is built, with its cell, page and desktop location
        // already set.
        AppProvider.getItemManager().saveItem(item, page, Definitions.ItemPosition.Desktop, true);
        pages.get(page).addViewToGrid(buildItemView(getContext(), item, this, showLabel, iconSize), x, y, item.getSpanX(), item.getSpanY());
        return true;
    }

    @Override
    public void removeItemView(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private class DesktopAdapter extends BasePagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            CellContainer page = pages.get(position);
            // A page view can have only one parent, so it is detached from any earlier container
            // before it is added.
            if (page.getParent() != null) ((ViewGroup) page.getParent()).removeView(page);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            int index = pages.indexOf(object);
            // Pages no longer in the list return POSITION_NONE, so notifyDataSetChanged lets the
            // pager remove them; the others keep their index.
            return index < 0 ? POSITION_NONE : index;
        }
    }
}
