/*
 * Forwards a content lambda to TableCells (kind 0), TableLayout (kind 1) or Slots (any other
 * kind). Each case sets the lowest bit of changed before calling updateFlags.
 */
package app.ui;

import core.Unit;
import functions.Function2;
import lambdas.ComposableLambda;
import runtime.ComposerKt;
import runtime.Journal;
import slots.SlotsKt;
import tablelayout.TableLayoutKt;

public final class TableSectionLambda implements Function2 {
    public final int kind;
    public final ComposableLambda content;
    public final int changed;

    /**
     * The argument order is content, changed, then kind, so swapping the two ints selects a
     * different branch.
     */
    public TableSectionLambda(ComposableLambda composableLambda, int i, int i2) {
        this.kind = i2;
        this.content = composableLambda;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // The second argument is never read by any branch.
        Journal journal = (Journal) obj;
        switch (kind) {
            case 0: {
                int i = ComposerKt.updateFlags(this.changed | 1);
                TableSectionsKt.TableCells(this.content, journal, i);
                return Unit.INSTANCE;
            }
            case 1: {
                int i = ComposerKt.updateFlags(this.changed | 1);
                TableLayoutKt.TableLayout(this.content, journal, i);
                return Unit.INSTANCE;
            }
            default: {
                int i = ComposerKt.updateFlags(this.changed | 1);
                SlotsKt.Slots(this.content, journal, i);
                return Unit.INSTANCE;
            }
        }
    }
}
