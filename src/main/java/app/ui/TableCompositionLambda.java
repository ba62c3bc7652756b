/*
 * Captures the arguments for either TableKt.TableGrid (kind 0) or SectionKt.Section (kind 1) and
 * calls that function when invoked with a journal, returning Unit. Both kinds share the fields but
 * give them different types and roles, and invoke casts them back by kind. Changing a
 * constructor's assignments therefore means changing the matching case too.
 */
package app.ui;

import java.util.List;

import app.research.ResearchData;
import core.Function;
import core.Unit;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import runtime.ComposerKt;
import runtime.Journal;
import section.SectionKt;
import ui.Composable;

public final class TableCompositionLambda implements Function2 {
    public final int kind;
    /**
     * Kind 0 stores the grid's leading int here, while kind 1 stores the flags that go through
     * updateFlags.
     */
    public final int count;
    public final Object data;
    public final boolean enabled;
    public final Function callback;
    public final float spacing;
    public final Object handler;
    public final Composable composable;
    /**
     * Kind 0 puts this value through updateFlags, while kind 1 forwards it unchanged as the last
     * argument of Section.
     */
    public final int changed;

    public TableCompositionLambda(int i, List list, boolean z, Function1 function1, float f, TableMeasurer tableMeasurer, Composable composable, int i2) {
        this.kind = 0;
        this.count = i;
        this.data = list;
        this.enabled = z;
        this.callback = function1;
        this.spacing = f;
        this.handler = tableMeasurer;
        this.composable = composable;
        this.changed = i2;
    }

    public TableCompositionLambda(ResearchData researchData, boolean z, Composable composable, float f, Function0 function0, Function2 function2, int i, int i2) {
        this.kind = 1;
        this.data = researchData;
        this.enabled = z;
        this.composable = composable;
        this.spacing = f;
        this.callback = function0;
        this.handler = function2;
        this.count = i;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // The journal is cast once before the switch, and neither branch reads the second
        // argument.
        Journal journal = (Journal) obj;
        switch (kind) {
            case 0: {
                int i = ComposerKt.updateFlags(this.changed | 1);
                TableMeasurer tableMeasurer = (TableMeasurer) this.handler;
                Composable composable = this.composable;
                TableKt.TableGrid(this.count, (List) this.data, this.enabled, (Function1) this.callback, this.spacing, tableMeasurer, composable, journal, i);
                return Unit.INSTANCE;
            }
            default: {
                // Kind 1 sets the lowest bit of count rather than changed before updateFlags, so a
                // count of 4 becomes 5.
                int i = ComposerKt.updateFlags(this.count | 1);
                Function2 function2 = (Function2) this.handler;
                int changed = this.changed;
                SectionKt.Section((ResearchData) this.data, this.enabled, this.composable, this.spacing, (Function0) this.callback, function2, journal, i, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
