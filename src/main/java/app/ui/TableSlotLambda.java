/*
 * Wraps a two-argument content function and, by kind, either runs it as a child with a skip check
 * or reads a packed value from it. Kinds 0 to 3, 6 and 7 call the content unless skipping. Kinds 4
 * and 5 do the same but accept null content. Every other kind wraps the call in a replaceable
 * group and resolves its PackedValue result through SessionUpdate.
 */
package app.ui;

import core.Unit;
import functions.Function2;
import graphics.PackedValue;
import runtime.Journal;
import runtime.Provider;
import theme.SessionUpdate;

public final class TableSlotLambda implements Function2 {
    public final int kind;
    public final Function2 content;

    public TableSlotLambda(int i, Function2 function2) {
        this.kind = i;
        this.content = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 6:
            case 7: {
                Journal journal = (Journal) obj;
                Provider provider;
                // Skips only when the flag's low two bits are 2 and the provider is skipping, and
                // otherwise the content gets the journal and 0.
                if ((((Number) obj2).intValue() & 3) == 2 && (provider = (Provider) journal).isSkipping()) {
                    provider.skipToGroupEnd();
                } else {
                    Integer num = 0;
                    // The content must be non-null on this path, unlike kinds 4 and 5.
                    this.content.invoke(journal, num);
                }
                return Unit.INSTANCE;
            }
            case 4:
            case 5: {
                Journal journal = (Journal) obj;
                Provider provider;
                if ((((Number) obj2).intValue() & 3) == 2 && (provider = (Provider) journal).isSkipping()) {
                    provider.skipToGroupEnd();
                } else {
                    Function2 function2 = this.content;
                    if (function2 != null) {
                        function2.invoke(journal, 0);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Journal journal = (Journal) obj;
                ((Number) obj2).intValue();
                Provider provider = (Provider) journal;
                // This path has no skip check and ignores the flag, and the group opened here
                // closes right after the value is read.
                provider.startReplaceableGroup(1249849756);
                Integer num = 0;
                // The content must return a PackedValue, whose long is resolved against the
                // provider and wrapped again.
                long j = SessionUpdate.resolveValue(((PackedValue) this.content.invoke(provider, num)).value, provider);
                provider.endReplaceableGroup(false);
                return new PackedValue(j);
            }
        }
    }
}
