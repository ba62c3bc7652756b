/*
 * A SearchEvent carrying one ClickedItem, fixed at construction in a final field.
 */
package sb;

import items.ClickedItem;

public final class ItemClickEvent extends SearchEvent {
    public final ClickedItem clickedItem;

    public ItemClickEvent(ClickedItem clickedItem) {
        this.clickedItem = clickedItem;
    }
}
