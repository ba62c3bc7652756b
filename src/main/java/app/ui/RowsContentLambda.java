/*
 * Produces per-row or per-item content callbacks, with kind choosing the path. Kind 0 treats
 * source as a list of rows, each a list of two-argument cell callbacks, and index as the cell
 * count every row must have. It calls the cells in order, each row inside its own replaceable
 * group. Kind 1 and any other kind treat source as an interval holder and index as a global item
 * position. They resolve that position to its owning group and a local position before invoking
 * the item's content.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;

import core.Unit;
import entries.GroupEntry;
import functions.Function2;
import intervals.GroupTable;
import lazygrid.LazyHolder;
import lazygrid.LazyItem;
import lazygrid.LazyScope;
import lazylist.GroupScope;
import lazylist.ScopeHolder;
import lazylist.ScopeItem;
import runtime.Journal;
import runtime.Provider;

public final class RowsContentLambda implements Function2 {
    public final int kind;
    public final Object source;
    /**
     * For kind 0 this is the required row width, and for the other kinds it is the global item
     * index.
     */
    public final int index;

    public RowsContentLambda(Object obj, int i, int i2) {
        this.kind = i2;
        this.source = obj;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Journal j = (Journal) obj;
                Provider provider;
                // Skips only when the flag's low two bits equal 2 and the provider reports
                // skipping, so a flag of 2 or 6 may skip while 0 never does.
                if ((((Number) obj2).intValue() & 3) == 2 && (provider = (Provider) j).isSkipping()) {
                    provider.skipToGroupEnd();
                } else {
                    // Every row must have exactly the expected number of cells.
                    for (List list : (List<List>) this.source) {
                        // The length check runs before this row's group opens, so a mismatched row
                        // throws without an open group of its own, after earlier rows have already
                        // closed theirs.
                        if (list.size() != this.index) {
                            throw new IllegalStateException("Check failed.");
                        }
                        Provider provider2 = (Provider) j;
                        // Wraps each row's cells in a group with one fixed key, and the matching
                        // endReplaceableGroup closes it after the cell loop.
                        provider2.startReplaceableGroup(-1163702887);
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            ((Function2) it.next()).invoke(provider2, 0);
                        }
                        provider2.endReplaceableGroup(false);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Journal journal = (Journal) obj;
                int intValue = ((Number) obj2).intValue();
                // shouldExecute receives the lowest flag bit and whether the low two bits differ
                // from 2, and when it returns false the item is skipped.
                boolean z = (intValue & 3) != 2;
                int i1 = intValue & 1;
                Provider provider = (Provider) journal;
                if (provider.shouldExecute(i1, z)) {
                    GroupTable groupTable = ((ScopeHolder) this.source).intervalContent.intervals;
                    int i2 = this.index;
                    GroupEntry entry = groupTable.group(i2);
                    // Converts the global index into a position within its group: index 7 in a
                    // group starting at 5 gives item 2.
                    int i3 = i2 - entry.startIndex;
                    ((ScopeItem) entry.value).itemContent.invoke(GroupScope.instance, Integer.valueOf(i3), provider, Integer.valueOf(6));
                } else {
                    provider.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Journal journal2 = (Journal) obj;
                int intValue = ((Number) obj2).intValue();
                boolean z = (intValue & 3) != 2;
                int i1 = intValue & 1;
                Provider provider = (Provider) journal2;
                if (provider.shouldExecute(i1, z)) {
                    // Performs the same lookup as kind 1, but through LazyHolder, LazyItem and
                    // LazyScope in place of the ScopeHolder types.
                    GroupTable groupTable = ((LazyHolder) this.source).intervalContent.intervals;
                    int i2 = this.index;
                    GroupEntry entry = groupTable.group(i2);
                    int i3 = i2 - entry.startIndex;
                    ((LazyItem) entry.value).itemContent.invoke(LazyScope.instance, Integer.valueOf(i3), provider, Integer.valueOf(6));
                } else {
                    provider.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
