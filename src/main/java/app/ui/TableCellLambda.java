/*
 * Captures the arguments for one of two row-level calls and replays them when invoked with a
 * journal. The first constructor sets kind 1 and feeds r0_2.h, and the second sets kind 0 and
 * feeds TableSectionsKt.TableRowContent. The shared fields hold differently typed values per kind
 * and are cast back in invoke, so each constructor and its branch must stay matched. Both branches
 * return Unit.
 */
package app.ui;

import java.util.List;

import cells.TableCellInfo;
import cells.TableRowSpec;
import cellstyle.TableCellStyle;
import core.Function;
import core.Unit;
import functions.Function1;
import functions.Function2;
import lambdas.ComposableLambda;
import layoutinfo.LayoutInfo;
import layoutinfo.LayoutMeasurer;
import measure.TableCellData;
import runtime.ComposerKt;
import runtime.Journal;
import ui.Modifier;

public final class TableCellLambda implements Function2 {
    public final int kind;
    public final int value;
    public final int flags;
    public final Object target;
    /**
     * Declared as Enum, so both TableRowSpec and TableStyle must be enum types for the
     * constructors to compile.
     */
    public final Enum mode;
    public final Object measurer;
    public final Object layout;
    public final Object items;
    /**
     * Holds a Function1 for kind 1 or a ComposableLambda for kind 0, and both must be assignable
     * to Function.
     */
    public final Function callback;
    public final int mask;

    public TableCellLambda(int i, int i2, TableCellInfo tableCellInfo, TableRowSpec tableRowSpec, TableCellStyle tableCellStyle, Modifier modifier, TableCellData tableCellData, Function1 function1, int i3) {
        this.kind = 1;
        this.value = i;
        this.flags = i2;
        this.target = tableCellInfo;
        this.mode = tableRowSpec;
        this.measurer = tableCellStyle;
        this.layout = modifier;
        this.items = tableCellData;
        this.callback = function1;
        this.mask = i3;
    }

    public TableCellLambda(TableScope tableScope, TableStyle tableStyle, LayoutMeasurer layoutMeasurer, LayoutInfo layoutInfo, List list, int i, ComposableLambda composableLambda, int i2, int i3) {
        this.kind = 0;
        this.target = tableScope;
        this.mode = tableStyle;
        this.measurer = layoutMeasurer;
        this.layout = layoutInfo;
        this.items = list;
        this.value = i;
        this.callback = composableLambda;
        this.flags = i2;
        this.mask = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Journal journal = (Journal) obj;
                // For kind 0, flags gets its lowest bit set and passes through updateFlags, while
                // mask is forwarded unchanged. Kind 1 reverses these two roles.
                int i = ComposerKt.updateFlags(this.flags | 1);
                TableStyle tableStyle = (TableStyle) this.mode;
                List list = (List) this.items;
                ComposableLambda composableLambda = (ComposableLambda) this.callback;
                int mask = this.mask;
                TableSectionsKt.TableRowContent((TableScope) this.target, tableStyle, (LayoutMeasurer) this.measurer, (LayoutInfo) this.layout, list, this.value, composableLambda, journal, i, mask);
                return Unit.INSTANCE;
            }
            default: {
                Journal journal = (Journal) obj;
                ((Integer) obj2).intValue();
                // Here mask is the value passed through updateFlags, and flags goes out as a plain
                // argument next to value.
                int i = ComposerKt.updateFlags(this.mask | 1);
                com.google.android.gms.internal.play_billing.r0_2.h(this.value, this.flags, (TableCellInfo) this.target, (TableRowSpec) this.mode,
                        (TableCellStyle) this.measurer, (Modifier) this.layout, (TableCellData) this.items, (Function1) this.callback, journal, i);
                return Unit.INSTANCE;
            }
        }
    }
}
