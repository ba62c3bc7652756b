/*
 * Replays one of nine composable calls from a captured value, a boolean and a holder object,
 * choosing the call by caseIndex when invoked with a Composer and an Integer. Every case except 5
 * sets bit 1 on changedFlags, passes it through B.updateChangedFlags and returns Unit.INSTANCE.
 * Case 5 instead returns whatever its target returns and passes both ints unchanged. The captured
 * objects are cast per case, so they must fit the case chosen at construction.
 */
package app.callbacks;

import app.ui.CardData;
import app.ui.CardRenderer;

import com.google.android.gms.internal.play_billing.h_2;
import com.google.android.gms.internal.play_billing.r0_2;

import signals.SignalHandler;

import io.intercom.android.sdk.m5.home.ui.components.LegacyMessengerAppCardKt;
import io.intercom.android.sdk.ui.component.IntercomCardStyle;

import app.research.Summary;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import l2.B;

import sources.Lazy;

import turndetection.HistoryScreenUtils;

import rows.Row;

import chips.Chip;

import themes.Theme;

import entries.Entry;

import x2.r_2;

import store.Store;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Recomposition callbacks for composables taking a value, a flag and a holder,
 * selected by caseIndex.
 */
public final class ComposeCardLambda implements Function2 {

    public final int caseIndex;
    public final int changedFlags;
    public final Object value;
    /**
     * Kept as a primitive, so unlike value and holder it needs no cast and cannot be null.
     */
    public final boolean flag;
    public final Object holder;

    public ComposeCardLambda(Object value, boolean flag, Object holder, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.value = value;
        this.flag = flag;
        this.holder = holder;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes caseIndex at 5 with the String and IntercomCardStyle.Style types that case 5 casts to.
     * Here the holder parameter comes before the boolean.
     */
    public ComposeCardLambda(String value, IntercomCardStyle.Style holder, boolean flag, int changedFlags) {
        this.caseIndex = 5;
        this.value = value;
        this.holder = holder;
        this.flag = flag;
        this.changedFlags = changedFlags;
    }

    /**
     * Differs from the first general constructor only in where the boolean sits among the
     * parameters; both store the same fields and take caseIndex from the caller.
     */
    public ComposeCardLambda(boolean flag, Object value, Object holder, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.flag = flag;
        this.value = value;
        this.holder = holder;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        Integer changed = (Integer) p2;

        switch (caseIndex) {
            case 0: {
                // getClass on changed throws NullPointerException for a null p2. In every case
                // except 5, the Integer's value is not otherwise used.
                changed.getClass();
                MutableState holderState = (MutableState) holder;
                int f = B.updateChangedFlags(changedFlags | 1);
                Lazy.showStoreOption((Store) value, flag, holderState, composer, f);
                return Unit.INSTANCE;
            }
            case 1: {
                changed.getClass();
                ComposableLambdaImpl content = (ComposableLambdaImpl) holder;
                int f = B.updateChangedFlags(changedFlags | 1);
                CardRenderer.render((CardData) value, flag, content, composer, f);
                return Unit.INSTANCE;
            }
            case 2: {
                changed.getClass();
                int f = B.updateChangedFlags(changedFlags | 1);
                h_2.t((String) value, flag, (r_2) holder, composer, f);
                return Unit.INSTANCE;
            }
            case 3: {
                changed.getClass();
                int f = B.updateChangedFlags(changedFlags | 1);
                // The boolean is passed first and the value is cast to Theme. Cases 4 and 6 and
                // the default branch also pass the flag first.
                r0_2.g(flag, (Theme) value, (SignalHandler) holder, composer, f);
                return Unit.INSTANCE;
            }
            case 4: {
                changed.getClass();
                int f = B.updateChangedFlags(changedFlags | 1);
                Row.show(flag, (Function0) value, (ComposableLambdaImpl) holder, composer, f);
                return Unit.INSTANCE;
            }
            case 5: {
                // Auto-unboxing throws NullPointerException if p2 is null. The raw Integer value
                // and the unmodified changedFlags both go to LegacyMessengerAppCardKt.a, and its
                // result, not Unit.INSTANCE, is returned.
                int c2 = changed;
                return LegacyMessengerAppCardKt.a(
                        (String) value, (IntercomCardStyle.Style) holder, flag, changedFlags, composer, c2);
            }
            case 6: {
                changed.getClass();
                int f = B.updateChangedFlags(changedFlags | 1);
                h_2.p(flag, (Entry) value, (r_2) holder, composer, f);
                return Unit.INSTANCE;
            }
            case 7: {
                changed.getClass();
                int f = B.updateChangedFlags(changedFlags | 1);
                Chip.show((Summary) value, flag, (r_2) holder, composer, f);
                return Unit.INSTANCE;
            }
            // Any caseIndex above 7 or below 0 lands here, with value cast to r_2 and holder to
            // ComposableLambdaImpl.
            default: {
                changed.getClass();
                int f = B.updateChangedFlags(changedFlags | 1);
                HistoryScreenUtils.serializeB(flag, (r_2) value, (ComposableLambdaImpl) holder, composer, f);
                return Unit.INSTANCE;
            }
        }
    }
}
