/*
 * Bundles the arguments of one of three header composables into a two-argument callback that
 * forwards them when invoked. Each constructor fixes kind at 0, 1 or 2 and packs its values into
 * the shared size, first, second, third, number and mask fields, whose types depend on kind.
 * Invoke casts the fields back by that same kind, so a constructor and its switch case must stay
 * paired. Kind 0 returns Unit, while kinds 1 and 2 return whatever their delegate returns.
 */
package app.ui;

import header.TableHeaderState;

import io.intercom.android.sdk.m5.components.AvatarTriangleGroupKt;
import io.intercom.android.sdk.m5.home.states.HomeUiState;
import io.intercom.android.sdk.m5.home.ui.header.HomeHeaderBackdropKt;

import java.util.List;

import core.Unit;
import functions.Function0;
import functions.Function2;
import graphics.TableAlignment;
import lambdas.ComposableLambda;
import runtime.ComposerKt;
import runtime.Journal;
import ui.Composable;

public final class HeaderBackdropLambda implements Function2 {
    /**
     * Selects the invoke branch and is set only by the constructors, never from an argument.
     */
    public final int kind;
    public final float size;
    /**
     * Typed by kind: first holds a TableHeaderState for 0, a List for 1 or a backdrop style for 2,
     * and second and third vary the same way.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int number;
    public final int mask;

    public HeaderBackdropLambda(List list, Composable composable, TableAlignment tableAlignment, float f, int i, int i2) {
        this.kind = 1;
        this.first = list;
        this.second = composable;
        this.third = tableAlignment;
        this.size = f;
        this.number = i;
        this.mask = i2;
    }

    public HeaderBackdropLambda(float f, HomeUiState.Content.ContentHeader.HeaderBackdropStyle headerBackdropStyle, HomeUiState.Content.ContentHeader.HeaderBackdropStyle headerBackdropStyle2, Function0 function0, int i, int i2) {
        this.kind = 2;
        this.size = f;
        this.first = headerBackdropStyle;
        this.second = headerBackdropStyle2;
        this.third = function0;
        this.number = i;
        this.mask = i2;
    }

    public HeaderBackdropLambda(int i, float f, TableHeaderState tableHeaderState, ComposableLambda composableLambda, ComposableLambda composableLambda2, int i2) {
        this.kind = 0;
        this.number = i;
        this.size = f;
        this.first = tableHeaderState;
        this.second = composableLambda;
        this.third = composableLambda2;
        this.mask = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Journal journal = (Journal) obj;
                // Sets the lowest bit of the stored mask before calling updateFlags, and this
                // branch does not read the second argument.
                int i = ComposerKt.updateFlags(this.mask | 1);
                TableSectionsKt.TableHeader(this.number, this.size, (TableHeaderState) this.first, (ComposableLambda) this.second, (ComposableLambda) this.third, journal, i);
                return Unit.INSTANCE;
            }
            case 1: {
                Journal journal = (Journal) obj;
                // The second argument must be exactly an Integer, not just any Number, or this
                // cast throws ClassCastException.
                int intValue = ((Integer) obj2).intValue();
                int i = this.number;
                int mask = this.mask;
                return AvatarTriangleGroupKt.b((List) this.first, (Composable) this.second, (TableAlignment) this.third, this.size, i, mask, journal,
                        intValue);
            }
            default: {
                Journal journal = (Journal) obj;
                // The same strict Integer cast applies here, and number and mask are passed
                // unchanged, with no updateFlags step, unlike kind 0.
                int intValue = ((Integer) obj2).intValue();
                int i = this.number;
                int mask = this.mask;
                return HomeHeaderBackdropKt.d(this.size, (HomeUiState.Content.ContentHeader.HeaderBackdropStyle) this.first,
                        (HomeUiState.Content.ContentHeader.HeaderBackdropStyle) this.second, (Function0) this.third, i, mask,
                        journal, intValue);
            }
        }
    }
}
