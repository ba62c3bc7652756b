/*
 * Defines the measuring step that turns rows of cells into Measurements.
 */
package app.ui;

import java.util.ArrayList;

public interface TableMeasurer {
    Measurements measure(ArrayList arrayList, long j);
}
