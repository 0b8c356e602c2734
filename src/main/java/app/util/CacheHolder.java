/*
 * Lazily creates one process-wide Cache and hands that same instance to every caller of getCache.
 */
package app.util;

import android.content.Context;

import cache.Cache;

public final class CacheHolder {
    public Cache cache;

    public final static CacheHolder INSTANCE;

    static {
        INSTANCE = new CacheHolder();
    }

    public CacheHolder() {
        cache = null;
    }

    public static Cache getCache(Context context) {
        CacheHolder instance = INSTANCE;
        // Locking the singleton makes the null check and the creation one step, so concurrent
        // first calls build only one Cache.
        synchronized (instance) {
            Cache cache;
            if (instance.cache == null) {

                // Uses the application context when there is one, and falls back to the passed
                // context otherwise.
                if (context.getApplicationContext() == null) {
                    cache = new Cache(context, 4, false);
                } else {
                    cache = new Cache(context.getApplicationContext(), 4, false);
                }

                instance.cache = cache;
            }
            cache = instance.cache;
            return cache;
        }
    }
}
