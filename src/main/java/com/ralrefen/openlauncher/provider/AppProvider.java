/*
 * Serves the launcher's shared services from one static AppProvider instance: setInstance installs
 * a subclass, and each static getter forwards to that subclass's matching abstract obtain method.
 * The nested interfaces describe those services: app listing and lookup with listeners,
 * home-screen item placement across pages and the dock, drag handling, icon creation and event
 * tracking.
 */
package com.ralrefen.openlauncher.provider;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.DragEvent;

import com.ralrefen.openlauncher.app.cache.CacheManager;
import com.ralrefen.openlauncher.core.interfaces.AppSettings;
import com.ralrefen.openlauncher.core.interfaces.ItemFilter;
import com.ralrefen.openlauncher.core.interfaces.ItemInfo;
import com.ralrefen.openlauncher.core.interfaces.ListFilter;
import com.ralrefen.openlauncher.core.interfaces.Marker;
import com.ralrefen.openlauncher.core.model.Item;
import com.ralrefen.openlauncher.core.util.AppIcon;
import com.ralrefen.openlauncher.core.util.Definitions;

import java.util.List;

/**
 * Process-wide holder for the launcher's services. setInstance must run before any static getter;
 * until then every getter except getSettings throws a NullPointerException.
 */
public abstract class AppProvider<A extends ItemInfo> {
    /**
     * The single shared slot; setInstance replaces it and hasInstance tests it.
     */
    private static AppProvider instance;

    public static Context getContext() {
        return getInstance().obtainContext();
    }

    /**
     * Unchecked cast to whatever AL the caller infers, so a mismatched type fails with
     * ClassCastException where the result is assigned, not inside this method.
     */
    public static <AL extends AppManager<A>, A extends ItemInfo> AL getAppManager() {
        return (AL) getInstance().obtainAppManager();
    }

    public static AppSettings getSettings() {
        // Unlike the other getters, this checks for an installed instance and returns null, so
        // callers must handle a null AppSettings.
        if (getInstance() == null) {
            return null;
        }
        return getInstance().obtainSettings();
    }

    public static ItemManager getItemManager() {
        return getInstance().obtainItemManager();
    }

    public static DragHandler getDragHandler() {
        return getInstance().obtainDragHandler();
    }

    public static AppProvider getInstance() {
        return instance;
    }

    /**
     * Same unchecked cast as getAppManager, applied to the icon factory.
     */
    public static <IL extends IconFactory<A>, A extends ItemInfo> IL getIconProvider() {
        return (IL) getInstance().obtainIconProvider();
    }

    /**
     * Accepts null, which makes hasInstance false and the other getters throw again.
     */
    public static void setInstance(AppProvider instance) {
        AppProvider.instance = instance;
    }

    public static CacheManager getCacheManager() {
        return getInstance().obtainCacheManager();
    }

    public static EventTracker getEventTracker() {
        return getInstance().obtainEventTracker();
    }

    /**
     * Each static getter calls its obtain method anew, so an implementation that builds a fresh
     * object per call hands out a new one each time.
     */
    public abstract Context obtainContext();

    public abstract AppManager<A> obtainAppManager();

    public abstract AppSettings obtainSettings();

    public abstract ItemManager obtainItemManager();

    public abstract DragHandler obtainDragHandler();

    public abstract IconFactory<A> obtainIconProvider();

    public abstract CacheManager obtainCacheManager();

    public abstract EventTracker obtainEventTracker();

    /**
     * Lets callers test for an installed instance before using the getters that would throw.
     */
    public static boolean hasInstance() {
        return instance != null;
    }

    public interface AppManager<A extends ItemInfo> {
        List<A> getApps();

        A findAppByIntent(Intent intent);

        A getAppForItem(Item item);

        void onAppUpdated(Context context, Intent intent);

        void registerAppListener(ItemFilter<A> listener);

        void registerLoadListener(ListFilter<A> listener);

        void removePackage(Context context, String packageName);
    }

    public interface ItemManager {

        void setItemPage(Item item, int page);

        void setItemHidden(Item item, boolean hidden);

        List<Item> getDockItems();

        void clearItems();

        List<List<Item>> getScreenItems();

        List<List<Item>> getItemGroups();

        void setItemState(Item item, Definitions.ItemState state);

        void saveItem(Item item, int page, Definitions.ItemPosition position, boolean keepState);

        boolean isDockItem(int id);

        void moveItem(Item item, int page, Definitions.ItemPosition position);

        boolean tryAddItem(Item item, int page, Definitions.ItemPosition position, boolean found);

        int indexOfItem(Item item);

        List<Item> getAllItems();

        Item findItemByIntent(Intent intent);

        boolean isPageOccupied(int page);

        int getPageIndex(int page);

        int getIndexOfIntent(Intent intent);

        Item getItem(int index);

        String getPageName(int pageIndex);

        int getIndexByPackage(String packageName);
    }

    public interface DragHandler {
        void handleItemEdit(Context context, Item item, Marker marker);

        void handleDragEvent(Context context, DragEvent dragEvent);

        void endDrag(Context context);
    }

    public interface IconFactory<A extends ItemInfo> {
        AppIcon getIconById(int resourceId);

        AppIcon createIcon(Drawable drawable);
    }

    public interface EventTracker {
        /**
         * args is varargs, so a call may pass no extras and the implementation then receives an
         * empty array.
         */
        void track(Object sender, int action, String category, String label, Object... args);
    }

}
