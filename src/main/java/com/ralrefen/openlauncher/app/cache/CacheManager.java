package com.ralrefen.openlauncher.app.cache;

/**
 * The launcher's cache handle, handed out by AppProvider.getCacheManager(). Nothing is cached
 * through it yet, so it has no members.
 */
public class CacheManager {
}
