package app.ui;

/**
 * A table's slot kind (compose-richtext's copy): a row or a column.
 */
public interface TableSlot {
}
