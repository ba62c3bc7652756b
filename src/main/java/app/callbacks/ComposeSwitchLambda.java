/*
 * Replays a composable call on one captured receiver, chosen by caseIndex when invoked with a
 * Composer and an Integer. The call receives only the receiver, the Composer and changedFlags with
 * bit 1 set after it passes through B.updateChangedFlags. Every branch returns Unit.INSTANCE.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.chat.ChatController;

import collectors.Collector;

import dialogs.Closer;

import handles.Handle;

import intrinsics.CoroutineIntrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l2.B;

import sources.Lazy;

/**
 * Recomposition callbacks for composables taking a single receiver, selected by caseIndex.
 */
public final class ComposeSwitchLambda implements Function2 {

    public final int caseIndex;
    public final int changedFlags;
    /**
     * Its runtime type must fit the case: a MutableState for 0, a Collector for 1, a Handle for 2,
     * and a ChatController for any other value.
     */
    public final Object receiver;

    public ComposeSwitchLambda(Object receiver, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.receiver = receiver;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        Integer changed = (Integer) p2;

        switch (caseIndex) {
            case 0: {
                // A null p2 makes this call throw NullPointerException; the Integer's value is
                // otherwise unused in every branch.
                changed.getClass();
                int f = B.updateChangedFlags(changedFlags | 1);
                Lazy.showState((MutableState) receiver, composer, f);
                return Unit.INSTANCE;
            }
            case 1: {
                changed.intValue();
                int f = B.updateChangedFlags(changedFlags | 1);
                ((Collector) receiver).collect(composer, f);
                return Unit.INSTANCE;
            }
            case 2: {
                changed.intValue();
                int f = B.updateChangedFlags(changedFlags | 1);
                CoroutineIntrinsics.startHandle((Handle) receiver, composer, f);
                return Unit.INSTANCE;
            }
            // Covers caseIndex 3 and every other value outside 0 to 2, negatives included.
            default: {
                changed.intValue();
                int f = B.updateChangedFlags(changedFlags | 1);
                Closer.dispatch((ChatController) receiver, composer, f);
                return Unit.INSTANCE;
            }
        }
    }
}
