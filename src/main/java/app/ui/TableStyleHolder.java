/*
 * Holds a single composable content lambda in a final field.
 */
package app.ui;

import lambdas.ComposableLambda;

public final class TableStyleHolder {

    public final ComposableLambda content;

    public TableStyleHolder(ComposableLambda content) {
        this.content = content;
    }
}
