/*
 * Adapts a Composable and a three-argument content function into a two-argument callback that
 * either skips or renders TableKt.Table. Both kind values take the same path. When the low two
 * bits of the second argument equal 2 and the journal, cast to Provider, reports skipping, it
 * skips to the group end. Otherwise it calls Table.
 */
package app.ui;

import core.Unit;
import functions.Function2;
import functions.Function3;
import runtime.Journal;
import runtime.Provider;
import ui.Composable;

public final class ContentLambda implements Function2 {
    public final int kind;
    public final Composable composable;
    public final Function3 content;

    public ContentLambda(Composable composable, Function3 function3, int i) {
        this.kind = i;
        this.composable = composable;
        this.content = function3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Journal journal = (Journal) obj;
                Provider provider;
                // Example: a flag of 6 gives 6 & 3 = 2, so skipping is possible, while 0 or 1 goes
                // straight to Table. The journal must also be a Provider, or the cast fails.
                if ((((Number) obj2).intValue() & 3) == 2 && (provider = (Provider) journal).isSkipping()) {
                    provider.skipToGroupEnd();
                } else {
                    Function3 function3 = this.content;
                    // Table receives a null second argument and fixed values 0 and 2, and the
                    // content function is handed over without being called here.
                    TableKt.Table(this.composable, null, function3, journal, 0, 2);
                }
                return Unit.INSTANCE;
            }
            default: {
                Journal journal = (Journal) obj;
                Provider provider;
                if ((((Number) obj2).intValue() & 3) == 2 && (provider = (Provider) journal).isSkipping()) {
                    provider.skipToGroupEnd();
                } else {
                    Function3 function3 = this.content;
                    TableKt.Table(this.composable, null, function3, journal, 0, 2);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
