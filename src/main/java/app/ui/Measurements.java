/*
 * Bundles a table measurement result: the measured cells per row, one width per column and one
 * height per row. Equality and hashing cover all three lists.
 */
package app.ui;

import java.util.ArrayList;

public final class Measurements {

    public final ArrayList rowPlaceables;

    public final ArrayList columnWidths;

    public final ArrayList rowHeights;

    public Measurements(ArrayList rowPlaceables, ArrayList columnWidths, ArrayList rowHeights) {
        this.rowPlaceables = rowPlaceables;
        this.columnWidths = columnWidths;
        this.rowHeights = rowHeights;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Measurements)) {
            return false;
        }
        Measurements measurements = (Measurements) obj;
        // Two results are equal only when all three lists are equal element by element, in order.
        return this.rowPlaceables.equals(measurements.rowPlaceables) && this.columnWidths.equals(measurements.columnWidths) && this.rowHeights.equals(measurements.rowHeights);
    }

    @Override
    public final int hashCode() {
        // Combines the list hashes as rowPlaceables*31*31 + columnWidths*31 + rowHeights. For
        // hashes 1, 2 and 3 that gives (2 + 31) * 31 + 3 = 1026, and any int overflow wraps.
        return this.rowHeights.hashCode() + ((this.columnWidths.hashCode() + (this.rowPlaceables.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Measurements(rowPlaceables=" + this.rowPlaceables + ", columnWidths=" + this.columnWidths + ", rowHeights=" + this.rowHeights + ')';
    }
}
