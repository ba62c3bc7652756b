/*
 * Holds a mutable, untyped list of cells that callers fill directly.
 */
package app.ui;

import java.util.ArrayList;

public final class CellRowBuffer {

    public final ArrayList cells = new ArrayList();
}
