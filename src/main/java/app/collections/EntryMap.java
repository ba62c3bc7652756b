/*
 * Combines Map with hd.e and adds entries(), which returns an EntrySet.
 */
package app.collections;

import java.util.Map;

public interface EntryMap extends Map, hd.e {
    EntrySet entries();
}
