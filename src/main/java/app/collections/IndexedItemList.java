/*
 * Declares no members of its own; it joins List and Collection with hd.b_2 and hd.c_2.
 */
package app.collections;

import java.util.Collection;
import java.util.List;

public interface IndexedItemList extends List, Collection, hd.b_2, hd.c_2 {
}
