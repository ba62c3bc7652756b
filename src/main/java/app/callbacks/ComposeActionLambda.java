/*
 * Captures three arguments, a changed-flags int and a case number, and when invoked as a Kotlin
 * Function2 with a Composer and a boxed Integer it replays one composable call chosen by that case
 * number. The constructors only fill the five final fields, and invoke reads them without writing,
 * so an instance replays the same call with the same captured objects each time. Each case casts
 * arg1 to arg3 to the types its target expects, so the case number and the stored objects must be
 * chosen together or invoke throws ClassCastException. Every branch returns Unit.INSTANCE.
 */
package app.callbacks;

import java.util.Set;

import specs.Spec;

import x2.r_2;

import app.coroutines2.ScreenContext;
import app.coroutines2.ViewBinder;

import stackanimation.Defaults;

import app.state.delay.Animator;
import app.state.delay.DelayConfig;

import queries.Query;

import fields.Field;

import binders.Binder;
import binders.Wrapper;

import collectors.Collector;

import factories.Factory;

import dialogs.Settings;
import dialogs.Closer;

import tiles.Tile;

import providers.Provider;

import utils.CoroutineUtils;

import config.Config;
import config.Palette;

import bindings.Binding;

import widgets.Scaffold;
import widgets.Modifier;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import sinks.Sink;

import app.settings.Options;
import app.settings.Preferences;

import intrinsics.CoroutineIntrinsics;

import groups.Group;

import turndetection.HistoryScreenUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import store.Store;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import l2.B;

import sources.Lazy;

import events.Callbacks;

import kotlin.Unit;

/**
 * Recomposition callbacks for composables taking three bound arguments, selected by caseIndex.
 */
public final class ComposeActionLambda implements Function2 {

    /**
     * Picks the branch in invoke. Values 0 to 20 have their own case, and any other value,
     * negative ones included, falls to the default branch, which treats arg1 as a Wrapper.
     */
    public final int caseIndex;
    /**
     * Never passed as is, because each case sets bit 1 first. A stored 6 reaches
     * B.updateChangedFlags as 7, and an already odd 7 stays 7.
     */
    public final int changedFlags;
    /**
     * Held as Object because its meaning depends on caseIndex: a Store in case 0, a Spec in case 8
     * and a Config in cases 10, 11 and 16.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * Fixes caseIndex at 8, and its parameter types are exactly the ones case 8 casts to, so a
     * lambda built here passes those casts.
     */
    public ComposeActionLambda(Spec arg1, r_2 arg2, ViewBinder arg3, int changedFlags) {
        this.caseIndex = 8;
        ComposableLambdaImpl defaultContent = Defaults.DEFAULT;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.changedFlags = changedFlags;
    }

    /**
     * General form: the caller supplies caseIndex and must pass objects whose runtime types fit
     * that case's casts in invoke.
     */
    public ComposeActionLambda(Object arg1, Object arg2, Object arg3, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.changedFlags = changedFlags;
    }

    // Same as above, but takes the last two arguments in swapped order.
    public ComposeActionLambda(Object arg1, Object arg3, Object arg2, int changedFlags, int caseIndex,
            boolean reordered) {
        // The trailing boolean is what makes this overload's parameter types differ from the
        // general constructor above; without it the two signatures would clash.
        this.caseIndex = caseIndex;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg2 = arg2;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // p1 must be a Composer and p2 an Integer; any other type throws ClassCastException here,
        // before a case is chosen.
        Composer composer = (Composer) p1;
        Integer changed = (Integer) p2;

        switch (caseIndex) {
            case 0: {
                // The getClass or intValue call on changed, repeated in every case, throws
                // NullPointerException when p2 is null. Its result is discarded, and changed plays
                // no other part in the call.
                changed.getClass();
                // Nearly every case derives the final argument this way: changedFlags with bit 1
                // set is passed through B.updateChangedFlags, and the result becomes f.
                int f = B.updateChangedFlags(changedFlags | 1);
                Lazy.showStorePalette((Store) arg1, (Palette) arg2, (MutableState) arg3, composer, f);
                return Unit.INSTANCE;
            }
            case 1: {
                changed.getClass();
                int f = B.updateChangedFlags(changedFlags | 1);
                // arg3 is passed before arg2 here, so arg2 must hold the r_2 value and arg3 the
                // MutableState.
                Lazy.showStoreQuery((StoreQuery) arg1, (MutableState) arg3, (r_2) arg2, composer, f);
                return Unit.INSTANCE;
            }
            case 2: {
                changed.intValue();
                int f = B.updateChangedFlags(changedFlags | 1);
                Closer.open((DelayConfig) arg1, (Callbacks) arg2, (Function0) arg3, composer, f);
                return Unit.INSTANCE;
            }
            case 3: {
                changed.getClass();
                int f = B.updateChangedFlags(changedFlags | 1);
                Animator.animate((Set) arg1, (r_2) arg2, (Function1) arg3, composer, f);
                return Unit.INSTANCE;
            }
            case 4: {
                changed.getClass();
                int f = B.updateChangedFlags(changedFlags | 1);
                ((Binder) arg1).bind(arg2, (ComposableLambdaImpl) arg3, composer, f);
                return Unit.INSTANCE;
            }
            case 5: {
                changed.intValue();
                int f = B.updateChangedFlags(changedFlags | 1);
                ((Collector) arg1).collectAll((Object[]) arg2, (Function1) arg3, composer, f);
                return Unit.INSTANCE;
            }
            // Cases 6 and 9 make the identical Factory.create call, so either index replays the
            // same composable.
            case 6: {
                changed.intValue();
                int f = B.updateChangedFlags(changedFlags | 1);
                ((Factory) arg1).create((ScreenContext) arg2, (Settings) arg3, composer, f);
                return Unit.INSTANCE;
            }
            case 7: {
                changed.getClass();
                int f = B.updateChangedFlags(changedFlags | 1);
                Tile.showProvider((Provider) arg1, (ScreenContext) arg2, (ComposableLambdaImpl) arg3, composer, f);
                return Unit.INSTANCE;
            }
            case 8: {
                changed.getClass();
                int f = B.updateChangedFlags(changedFlags | 1);
                ComposableLambdaImpl defaultContent = Defaults.DEFAULT;
                CoroutineIntrinsics.startSpec((Spec) arg1, (r_2) arg2, (ViewBinder) arg3, composer, f);
                return Unit.INSTANCE;
            }
            case 9: {
                changed.intValue();
                int f = B.updateChangedFlags(changedFlags | 1);
                ((Factory) arg1).create((ScreenContext) arg2, (Settings) arg3, composer, f);
                return Unit.INSTANCE;
            }
            case 10: {
                changed.getClass();
                int f = B.updateChangedFlags(changedFlags | 1);
                CoroutineUtils.run((Config) arg1, (Query) arg2, (r_2) arg3, composer, f);
                return Unit.INSTANCE;
            }
            case 11: {
                changed.getClass();
                int f = B.updateChangedFlags(changedFlags | 1);
                Lazy.showConfigBinding((Config) arg1, (Binding) arg2, (r_2) arg3, composer, f);
                return Unit.INSTANCE;
            }
            case 12: {
                changed.intValue();
                int f = B.updateChangedFlags(changedFlags | 1);
                ((Scaffold) arg1).apply((ScreenContext) arg2, (Settings) arg3, composer, f);
                return Unit.INSTANCE;
            }
            case 13: {
                changed.intValue();
                // Unlike the other cases, bit 1 is ORed onto the result of B.updateChangedFlags
                // instead of onto changedFlags before the call. With changedFlags 6, f is whatever
                // that call returns for 6, with its low bit then set.
                int f = B.updateChangedFlags(changedFlags) | 1;
                ((ComposableLambdaImpl) arg1).invoke(arg2, arg3, composer, f);
                return Unit.INSTANCE;
            }
            case 14: {
                changed.getClass();
                int f = B.updateChangedFlags(changedFlags | 1);
                ((Sink) arg1).display(arg2, (ComposableLambdaImpl) arg3, composer, f);
                return Unit.INSTANCE;
            }
            case 15: {
                changed.intValue();
                int f = B.updateChangedFlags(changedFlags | 1);
                ((Modifier) arg1).apply((ScreenContext) arg2, (Settings) arg3, composer, f);
                return Unit.INSTANCE;
            }
            case 16: {
                changed.getClass();
                int f = B.updateChangedFlags(changedFlags | 1);
                CoroutineUtils.runWith((Config) arg1, (Options) arg2, (r_2) arg3, composer, f);
                return Unit.INSTANCE;
            }
            case 17: {
                changed.intValue();
                int f = B.updateChangedFlags(changedFlags | 1);
                ((Preferences) arg1).apply((ScreenContext) arg2, (Settings) arg3, composer, f);
                return Unit.INSTANCE;
            }
            case 18: {
                changed.getClass();
                int f = B.updateChangedFlags(changedFlags | 1);
                CoroutineIntrinsics.startWith((Store) arg1, (String) arg2, (r_2) arg3, composer, f);
                return Unit.INSTANCE;
            }
            case 19: {
                changed.getClass();
                int f = B.updateChangedFlags(changedFlags | 1);
                // The call takes the Field, then arg3 as the Function1, then arg2 as the Palette,
                // so the argument order differs from the field order, as in case 1.
                Group.render((Field) arg1, (Function1) arg3, (Palette) arg2, composer, f);
                return Unit.INSTANCE;
            }
            case 20: {
                changed.getClass();
                int f = B.updateChangedFlags(changedFlags | 1);
                HistoryScreenUtils.serializeC((Boolean) arg1, (Function1) arg2, (r_2) arg3, composer, f);
                return Unit.INSTANCE;
            }
            // Reached for caseIndex 21 and above and for any negative value. In every such case
            // arg1 must be a Wrapper.
            default: {
                changed.intValue();
                int f = B.updateChangedFlags(changedFlags | 1);
                ((Wrapper) arg1).apply((ScreenContext) arg2, (Settings) arg3, composer, f);
                return Unit.INSTANCE;
            }
        }
    }
}
