/*
 * Marks the column kind of TableSlot through one shared instance.
 */
package app.ui;

public final class ColumnTableSlot implements TableSlot {

    public static final ColumnTableSlot instance = new ColumnTableSlot();
}
