/*
 * Declares no members of its own; it only joins Map with hd.a_2.
 */
package app.collections;

import java.util.Map;

public interface EntrySet extends Map, hd.a_2 {
}
