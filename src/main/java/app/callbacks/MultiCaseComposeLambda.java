/*
 * Replays one of fourteen composable branches from a captured receiver and argument, chosen by
 * caseIndex when invoked with a Composer and an Integer. Both captured objects are stored as
 * Object and cast inside the branch, so caseIndex and their runtime types must agree or invoke
 * throws ClassCastException. Each branch derives its flags from changedFlags with bit 1 set, and
 * each returns Unit.INSTANCE.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.state.delay.DelayState;
import app.state.delay.Effect;

import components.Component;

import config.Palette;

import dialogs.Dialog;

import holders.Holder;

import items.Item;

import java.util.HashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l2.B;

import layouts.Layouts;

import screens.Screen;

import sinks.Sink;

import sources.Lazy;

import store.Store;

import tiles.Tile;

import turndetection.HistoryScreenUtils;

import widgets.Widgets;

import x2.r_2;

/**
 * Recomposition callbacks for several composables taking a receiver and one argument,
 * selected by caseIndex.
 */
public final class MultiCaseComposeLambda implements Function2 {

    public final int caseIndex;
    public final int changedFlags;
    public final Object receiver;
    public final Object argument;

    /**
     * Unlike the sibling classes, this constructor takes the two ints first and the captured
     * objects last.
     */
    public MultiCaseComposeLambda(int changedFlags, int caseIndex, Object receiver, Object argument) {
        this.caseIndex = caseIndex;
        this.receiver = receiver;
        this.argument = argument;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Every branch checks the Integer for null through getClass or intValue, which throw
        // NullPointerException. Its value is never otherwise read.
        Integer changed = (Integer) p2;

        switch (caseIndex) {
            case 0: {
                changed.getClass();
                int f = B.updateChangedFlags(changedFlags | 1);
                // The receiver here is a SettingsViewModel, the same type ComposeSupplierLambda
                // reads out of its state.
                Lazy.showSourceStore((SettingsViewModel) receiver, (r_2) argument, composer, f);
                return Unit.INSTANCE;
            }
            case 1: {
                changed.getClass();
                int f = B.updateChangedFlags(changedFlags | 1);
                Lazy.showStatePanel((Store) receiver, (MutableState) argument, composer, f);
                return Unit.INSTANCE;
            }
            case 2: {
                changed.getClass();
                int f = B.updateChangedFlags(changedFlags | 1);
                ((Effect) receiver).run((ComposableLambdaImpl) argument, composer, f);
                return Unit.INSTANCE;
            }
            case 3: {
                changed.getClass();
                int f = B.updateChangedFlags(changedFlags | 1);
                Widgets.showDelayState((DelayState) receiver, (r_2) argument, composer, f);
                return Unit.INSTANCE;
            }
            case 4: {
                changed.getClass();
                int f = B.updateChangedFlags(changedFlags | 1);
                Widgets.showItemPanel((Item) receiver, (r_2) argument, composer, f);
                return Unit.INSTANCE;
            }
            case 5: {
                changed.getClass();
                int f = B.updateChangedFlags(changedFlags | 1);
                Tile.showScreen((Screen) receiver, (androidx.lifecycle.v_2) argument, composer, f);
                return Unit.INSTANCE;
            }
            case 6: {
                changed.getClass();
                int f = B.updateChangedFlags(changedFlags | 1);
                HistoryScreenUtils.serializeA((Component) receiver, (r_2) argument, composer, f);
                return Unit.INSTANCE;
            }
            case 7: {
                changed.getClass();
                int f = B.updateChangedFlags(changedFlags | 1);
                Layouts.paletteLayout((Palette) receiver, (ComposableLambdaImpl) argument, composer, f);
                return Unit.INSTANCE;
            }
            case 8: {
                changed.intValue();
                int f = B.updateChangedFlags(changedFlags | 1);
                B.CompositionLocalProvider(
                        (ProvidedValue) receiver,
                        (Function2) argument,
                        composer, f);
                return Unit.INSTANCE;
            }
            case 9: {
                changed.intValue();
                int f = B.updateChangedFlags(changedFlags | 1);
                // Uses the same target name as case 8, but the receiver is cast to a ProvidedValue
                // array instead of a single ProvidedValue, so the array overload is chosen at
                // compile time.
                B.CompositionLocalProvider((ProvidedValue[]) receiver, (Function2) argument, composer, f);
                return Unit.INSTANCE;
            }
            case 10: {
                changed.getClass();
                int f = B.updateChangedFlags(changedFlags | 1);
                Layouts.dialogLayout((Dialog) receiver, (r_2) argument, composer, f);
                return Unit.INSTANCE;
            }
            case 11: {
                changed.intValue();
                // The low bit is ORed after B.updateChangedFlags returns, not before as in the
                // other branches, so f is odd whatever that call returns, as in case 13 of
                // ComposeActionLambda.
                int f = B.updateChangedFlags(changedFlags) | 1;
                ((ComposableLambdaImpl) receiver).invoke(argument, composer, f);
                return Unit.INSTANCE;
            }
            case 12: {
                changed.intValue();
                int f = B.updateChangedFlags(changedFlags | 1);
                ((Holder) receiver).render(argument, composer, f);
                return Unit.INSTANCE;
            }
            // Any caseIndex above 12 or below 0 ends here. The argument must then be a HashSet,
            // not just any Set, and the receiver a Sink.
            default: {
                changed.getClass();
                int f = B.updateChangedFlags(changedFlags | 1);
                HashSet set = (HashSet) argument;
                Widgets.showSetPanel((Sink) receiver, set, composer, f);
                return Unit.INSTANCE;
            }
        }
    }
}
