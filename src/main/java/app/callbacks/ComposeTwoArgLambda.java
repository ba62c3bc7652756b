/*
 * Replays a composable that takes a Store and a MutableState, chosen by caseIndex when invoked
 * with a Composer and an Integer. Before each call, the stored changedFlags gets bit 1 set and
 * goes through B.updateChangedFlags. Every branch returns Unit.INSTANCE.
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
 * Recomposition callbacks for composables taking a store and a state, selected by caseIndex.
 */
public final class ComposeTwoArgLambda implements Function2 {

    public final int caseIndex;
    public final int changedFlags;
    public final Store store;
    public final MutableState state;

    public ComposeTwoArgLambda(Store store, MutableState state, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.store = store;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        Integer changed = (Integer) p2;

        switch (caseIndex) {
            case 0: {
                // Throws NullPointerException on a null p2; the number itself is not used.
                changed.getClass();
                int f = B.updateChangedFlags(changedFlags | 1);
                Lazy.showStateView(store, state, composer, f);
                return Unit.INSTANCE;
            }
            case 1: {
                changed.getClass();
                int f = B.updateChangedFlags(changedFlags | 1);
                Lazy.showStateSection(store, state, composer, f);
                return Unit.INSTANCE;
            }
            case 2: {
                changed.getClass();
                int f = B.updateChangedFlags(changedFlags | 1);
                Lazy.showStateCard(store, state, composer, f);
                return Unit.INSTANCE;
            }
            // Makes the same showStateCard call as case 2, so every caseIndex other than 0 and 1
            // renders the same card.
            default: {
                changed.getClass();
                int f = B.updateChangedFlags(changedFlags | 1);
                Lazy.showStateCard(store, state, composer, f);
                return Unit.INSTANCE;
            }
        }
    }
}
