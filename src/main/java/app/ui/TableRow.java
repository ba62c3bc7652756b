/*
 * Wraps a row's cell list, delegating equality, hashing and the string form to that list.
 */
package app.ui;

import java.util.List;

public final class TableRow {

    /**
     * Typed as Object though it is set from a List, so callers cast it before using list
     * operations.
     */
    public final Object cells;

    public TableRow(List cells) {
        this.cells = cells;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TableRow)) {
            return false;
        }
        return this.cells.equals(((TableRow) obj).cells);
    }

    @Override
    public final int hashCode() {
        return this.cells.hashCode();
    }

    @Override
    public final String toString() {
        return "TableRow(cells=" + this.cells + ')';
    }
}
