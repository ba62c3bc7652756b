/*
 * Accumulates cell lambdas into a TableRow, starting from an empty row.
 */
package app.ui;

import java.util.Collection;

import collections.CollectionOps;
import collections.EmptyList;
import lambdas.ComposableLambda;

public final class TableRowsState {

    public TableRow row = new TableRow(EmptyList.instance);

    public final void add(ComposableLambda composableLambda) {
        // Reassigns row to a new TableRow instead of changing the final cells field of the current
        // one.
        this.row = new TableRow(CollectionOps.plus((Collection) this.row.cells, composableLambda));
    }
}
