/*
 * Replays one of two composables that take a store, a state and two flags. The branch is fixed by
 * which constructor built the instance, not by an index the caller passes. Both branches set bit 1
 * on changedFlags, run it through B.updateChangedFlags, and pass that result first, followed by
 * the Composer, the state, the store and both flags.
 */
package app.callbacks;

import store.Store;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import l2.B;

import sources.Lazy;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Recomposition callbacks for composables taking a store, a state and two flags;
 * the constructor used decides the case.
 */
public final class ComposeFlagLambda implements Function2 {

    public final int caseIndex;
    public final int changedFlags;
    public final Store store;
    public final boolean flag1;
    public final boolean flag2;
    public final MutableState state;

    public ComposeFlagLambda(Store store, boolean flag1, boolean flag2, MutableState state, int changedFlags) {
        this.caseIndex = 0;
        this.store = store;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    /**
     * Swapping the MutableState and the second boolean in the parameter list is what selects case
     * 1, which invoke handles in its default branch.
     */
    public ComposeFlagLambda(Store store, boolean flag1, MutableState state, boolean flag2, int changedFlags) {
        this.caseIndex = 1;
        this.store = store;
        this.flag1 = flag1;
        this.state = state;
        this.flag2 = flag2;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (caseIndex) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int f = B.updateChangedFlags(changedFlags | 1);
                Lazy.showStoreFlags(f, composer, state, store, flag1, flag2);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int f = B.updateChangedFlags(changedFlags | 1);
                Lazy.showStoreToggles(f, composer, state, store, flag1, flag2);
                return Unit.INSTANCE;
            }
        }
    }
}
