/*
 * Lazily creates one process-wide MediaCache on the first request and returns that same instance
 * afterwards. Every check and assignment happens under a lock on the singleton holder.
 */
package app.media2;

import android.content.Context;

import media.MediaCache;

public final class MediaCacheHolder {
    public static final MediaCacheHolder INSTANCE = new MediaCacheHolder();
    public MediaCache cache = null;

    public static MediaCache getCache(Context context) {
        MediaCacheHolder mediaCacheHolder = INSTANCE;
        MediaCache cache;
        synchronized (mediaCacheHolder) {
            if (mediaCacheHolder.cache == null) {
                // The cache is built with the application context when one exists, rather than the
                // caller's context; otherwise the given context is used.
                if (context.getApplicationContext() != null) {
                    context = context.getApplicationContext();
                }
                mediaCacheHolder.cache = new MediaCache(context, 1);
            }
            cache = mediaCacheHolder.cache;
        }
        return cache;
    }
}
