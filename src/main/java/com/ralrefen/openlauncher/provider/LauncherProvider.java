/*
 * Supplies the launcher's shared services to AppProvider: the application context, the app list,
 * the settings, the item store, drags, icons, the cache and event tracking. Singletons come from
 * their own getInstance methods, and the drag handler and cache manager are created once per
 * provider and returned on every call. The icon factory and the event tracker are built anew on
 * each call.
 */
package com.ralrefen.openlauncher.provider;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ralrefen.openlauncher.app.cache.CacheManager;
import com.ralrefen.openlauncher.core.interfaces.AppSettings;
import com.ralrefen.openlauncher.core.util.AppIcon;
import com.ralrefen.openlauncher.core.util.DrawableIconProvider;
import com.ralrefen.openlauncher.data.db.DatabaseHelper;
import com.ralrefen.openlauncher.util.AppManager;

import app.base.util.Logger;

/**
 * The launcher's AppProvider: the app list (AppManager), the settings, the item store, drags and
 * icons. LauncherApplication sets it at start.
 */
public class LauncherProvider extends AppProvider<AppManager.AppItem> {
    private final Context context;
    private final AppProvider.DragHandler dragHandler = new com.ralrefen.openlauncher.provider.DragHandler();
    private final CacheManager cacheManager = new CacheManager();

    public LauncherProvider(Context context) {
        // Only the application context is kept, so the provider never holds an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public Context obtainContext() {
        return context;
    }

    @Override
    public com.ralrefen.openlauncher.util.AppManager obtainAppManager() {
        return com.ralrefen.openlauncher.util.AppManager.getInstance(context);
    }

    @Override
    public AppSettings obtainSettings() {
        return com.ralrefen.openlauncher.util.AppSettings.getInstance();
    }

    @Override
    public ItemManager obtainItemManager() {
        // The item store is the DatabaseHelper singleton, shared with every other caller of
        // getInstance.
        return DatabaseHelper.getInstance();
    }

    @Override
    public AppProvider.DragHandler obtainDragHandler() {
        return dragHandler;
    }

    @Override
    public IconFactory<com.ralrefen.openlauncher.util.AppManager.AppItem> obtainIconProvider() {
        // A resource id or a drawable is wrapped in a DrawableIconProvider.
        return new IconFactory<com.ralrefen.openlauncher.util.AppManager.AppItem>() {
            @Override
            public AppIcon getIconById(int resourceId) {
                return new DrawableIconProvider(resourceId);
            }

            @Override
            public AppIcon createIcon(Drawable drawable) {
                return new DrawableIconProvider(drawable);
            }
        };
    }

    @Override
    public CacheManager obtainCacheManager() {
        return cacheManager;
    }

    @Override
    public EventTracker obtainEventTracker() {
        // Events are only written to the debug log; nothing is sent anywhere.
        return new EventTracker() {
            @Override
            public void track(Object sender, int action, String category, String label, Object... args) {
                Logger.debug("event " + category + " " + label + " " + action);
            }
        };
    }
}
