/*
 * Lazily creates one shared instance that owns the Store holding CachedAdConfig records, opened
 * under a name built from two static strings with version 1. getConfig returns the first stored
 * row or null. saveConfig inserts and updateConfig updates, and both print and swallow any
 * exception, while getConfig lets exceptions through. Each of these methods first calls initStore,
 * so a missing store is created and opened.
 */
package app.storage;

import android.content.Context;

import java.util.List;

import app.ads.config.storage.entity.CachedAdConfig;

public class ModuleInitializer {

    private static String dbKeySuffix = "1234";
    private static String dbNamePrefix = "VMB_";
    /**
     * volatile so the unlocked check in getInstance sees a fully built instance.
     */
    private static volatile ModuleInitializer instance;
    private Context context;
    private Store store;

    private ModuleInitializer() {
    }

    private void initStore() {
        if (store == null) {
            store = new Store(context, dbNamePrefix + "" + dbKeySuffix, 1, CachedAdConfig.class);
            store.open();
        }
    }

    public static ModuleInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (ModuleInitializer.class) {
                if (instance == null) {
                    ModuleInitializer created = new ModuleInitializer();
                    created.context = context;
                    created.store = new Store(context, dbNamePrefix + "" + dbKeySuffix, 1, CachedAdConfig.class);
                    created.store.open();
                    // Published only once its store is open, as the check above takes no lock.
                    instance = created;
                } else {
                    // Reached when another thread created the instance between the two checks; the
                    // latest caller's context replaces the stored one.
                    instance.context = context;
                    instance.initStore();
                }
            }
        }
        return instance;
    }

    public CachedAdConfig getConfig() {
        initStore();

        // Only the first row is read, so when several records have been inserted the others are
        // ignored here.
        final List list = store.query(CachedAdConfig.class, null);
        if (list == null) {
            return null;
        }
        if (list.size() == 0) {
            return null;
        }
        return (CachedAdConfig) list.get(0);

    }

    public void saveConfig(CachedAdConfig ads) {
        try {
            initStore();
            if (store != null) {
                store.insert(ads);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("DatabaseUtil: VMAdsConfig- isOnOff" + e.getMessage());
        }
    }

    public void updateConfig(CachedAdConfig ads) {
        try {
            initStore();
            if (store != null) {
                store.update(ads);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("DatabaseUtil: VMAdsConfig- isOnOff" + e.getMessage());
        }
    }

}
