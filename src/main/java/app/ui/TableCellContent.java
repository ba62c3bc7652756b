/*
 * Wraps a three-argument cell content lambda and its TableScope into a two-argument callback. Both
 * kind values behave alike. Unless the low two bits of the flag argument equal 2 and the journal,
 * as a Provider, reports skipping, the content runs with the stored scope, the journal and a flag
 * of 0.
 */
package app.ui;

import core.Unit;
import functions.Function2;
import lambdas.ComposableLambda;
import runtime.Journal;
import runtime.Provider;

public final class TableCellContent implements Function2 {
    public final int kind;
    public final ComposableLambda content;
    public final TableScope scope;

    public TableCellContent(ComposableLambda composableLambda, TableScope tableScope, int i) {
        this.kind = i;
        this.content = composableLambda;
        this.scope = tableScope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Journal journal = (Journal) obj;
                Provider provider;
                // Example: a flag of 2 while skipping jumps to the group end, and a flag of 1
                // gives 1 & 3 = 1, so the content runs.
                if ((((Number) obj2).intValue() & 3) == 2 && (provider = (Provider) journal).isSkipping()) {
                    provider.skipToGroupEnd();
                } else {
                    Integer num = 0;
                    // The incoming flag is not forwarded, so the content always receives 0 in its
                    // place.
                    this.content.invoke(this.scope, journal, num);
                }
                return Unit.INSTANCE;
            }
            default: {
                Journal journal = (Journal) obj;
                Provider provider;
                if ((((Number) obj2).intValue() & 3) == 2 && (provider = (Provider) journal).isSkipping()) {
                    // This branch does the same as kind 0, so any kind other than 0 gives
                    // identical output.
                    provider.skipToGroupEnd();
                } else {
                    Integer num = 0;
                    this.content.invoke(this.scope, journal, num);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
