/*
 * Pairs a row offsets list with a column offsets list, with value equality, hashing and a readable
 * string form.
 */
package app.ui;

import java.util.ArrayList;

public final class TableLayoutResult {

    public final ArrayList rowOffsets;

    public final ArrayList columnOffsets;

    public TableLayoutResult(ArrayList rowOffsets, ArrayList columnOffsets) {
        this.rowOffsets = rowOffsets;
        this.columnOffsets = columnOffsets;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TableLayoutResult)) {
            return false;
        }
        TableLayoutResult tableLayoutResult = (TableLayoutResult) obj;
        // Both lists must match element by element in order, and any other type, including null,
        // is unequal.
        return this.rowOffsets.equals(tableLayoutResult.rowOffsets) && this.columnOffsets.equals(tableLayoutResult.columnOffsets);
    }

    @Override
    public final int hashCode() {
        // The hash is rowOffsets*31 + columnOffsets, so list hashes 1 and 2 give 33.
        return this.columnOffsets.hashCode() + (this.rowOffsets.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "TableLayoutResult(rowOffsets=" + this.rowOffsets + ", columnOffsets=" + this.columnOffsets + ')';
    }
}
