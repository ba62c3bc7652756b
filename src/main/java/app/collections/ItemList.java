/*
 * Declares no members of its own; it joins List and Collection with hd.a_2.
 */
package app.collections;

import java.util.Collection;
import java.util.List;

public interface ItemList extends List, Collection, hd.a_2 {
}
