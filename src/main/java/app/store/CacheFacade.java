/*
 * Gathers static entry points that forward cache operations to CacheBackend and KeyHelper. The
 * class is abstract and has no instance state, so callers use it only through its static methods.
 * Most methods pass their arguments straight through and return the result unchanged. Two do more:
 * postUpdate queues the update on PoolProvider, and flushEntries releases each entry before
 * removing the list.
 */
package app.store;

import app.entry.CacheEntry;
import com.instabug.library.util.threading.PoolProvider;

import java.util.Iterator;
import java.util.List;

public abstract class CacheFacade {

    public static boolean hasEntry(long j) {
        return CacheBackend.contains(j);
    }

    public static long computeEntryKey(long j, long j2, String str) {
        return KeyHelper.compute(j, j2, str);
    }

    public static CacheEntry getEntry(long j) {
        return CacheBackend.get(j);
    }

    public static String formatRange(long j, long j2) {
        return KeyHelper.format(j, j2);
    }

    public static List getPages(int i) {
        return CacheBackend.getPages(i);
    }

    public static void clearCache() {
        KeyHelper.clear();
    }

    public static void trim(long j, int i) {
        CacheBackend.trim(j, i);
    }

    public static void removeEntry(CacheEntry cacheEntry) {
        CacheBackend.remove(cacheEntry);
    }

    /**
     * Posts the update to PoolProvider instead of calling the backend on this thread. The entry and
     * both flags are captured as they were passed.
     */
    public static void postUpdate(final CacheEntry cacheEntry, final boolean z, final boolean z2) {
        // The caller returns without waiting, so the backend update runs only after this method
        // has already returned.
        PoolProvider.post(new Runnable() {
            @Override
            public void run() {
                CacheBackend.update(cacheEntry, z, z2);
            }
        });
    }

    public static void removeByKey(String str) {
        CacheBackend.removeByKey(str);
    }

    public static void flushEntries(List list) {
        // Every entry is released before any is removed from the backend. Elements must be
        // CacheEntry, or the cast throws ClassCastException. An empty list releases nothing, and
        // removeAll is still called with it.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ((CacheEntry) it.next()).release();
        }
        CacheBackend.removeAll(list);
    }

    public static List getKeys() {
        return CacheBackend.keys();
    }

    public static List getAllEntries() {
        return CacheBackend.getAll();
    }

    public static void putEntry(CacheEntry cacheEntry) {
        CacheBackend.put(cacheEntry);
    }

    /**
     * Unlike flushEntries, this removes the entries without calling release on them.
     */
    public static void removeAll(List list) {
        CacheBackend.removeAll(list);
    }
}
