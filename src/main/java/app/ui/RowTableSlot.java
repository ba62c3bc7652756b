/*
 * Marks the row kind of TableSlot through one shared instance.
 */
package app.ui;

public final class RowTableSlot implements TableSlot {

    public static final RowTableSlot instance = new RowTableSlot();
}
