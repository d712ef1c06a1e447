package app.core.base.cleanup;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Frees the memory a screen that is going away held in images: Glide's memory cache.
 */
public class ResourceCleaner {

    public static void clean(Context context) {
        Glide.get(context).clearMemory();
    }
}
