/*
 * Composable lambda that renders the search bar from values captured at construction. Each call
 * resolves a resource label, builds a modifier from d_2.d with fraction 1.0f, passes it through
 * CoroutineIntrinsics.onFocusChanged with the leading icon callback and enabled flag, and
 * remembers a trailing block capturing the hint and clear callback. All of these go to
 * play_billing h_2.w. When the composer can skip, it skips the group instead.
 */
package sb;

import blocks.ComposableBlock;
import blocks.ComposableBlocks;

import focus.CoroutineIntrinsics;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import lang.Unit;

import layout.TrailingLambda;

import modifiers.Composable;
import modifiers.EmptyModifier;

import runtime.Journal;
import runtime.Provider;

import support.Lazy;

public final class SearchBarContent implements Function2 {
    public final boolean enabled;
    public final String hint;
    public final Function0 onClear;
    public final Function0 onSearch;
    public final Function1 onQueryChange;
    public final Function1 leadingIcon;

    public SearchBarContent(String hint, Function1 onQueryChange, boolean enabled, Function1 leadingIcon, Function0 onSearch, Function0 onClear) {
        this.hint = hint;
        this.onQueryChange = onQueryChange;
        this.enabled = enabled;
        this.leadingIcon = leadingIcon;
        this.onSearch = onSearch;
        this.onClear = onClear;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Journal journal = (Journal) obj;
        // Only the low two bits of the flags matter here: flags 6 gives 6 & 3 = 2, so the group
        // may be skipped if the composer is skipping; flags 7 gives 3, so it always renders.
        if ((((Number) obj2).intValue() & 3) != 2 || !((Provider) journal).isSkipping()) {
            String label = Lazy.resourceString(journal, 2131821648);
            EmptyModifier baseModifier = EmptyModifier.INSTANCE;
            Composable fillModifier = androidx.compose.foundation.layout.d_2.d(baseModifier, 1.0f);
            Composable modifier = CoroutineIntrinsics.onFocusChanged(6, this.leadingIcon, journal, fillModifier, this.enabled);
            String str = this.hint;
            ComposableBlock trailingIcon = ComposableBlocks.remember(-37340971, new TrailingLambda(14, str, this.onClear), journal);
            Function0 function0 = this.onSearch;
            // The hint is passed as the first argument and is also captured by the trailing block;
            // onSearch goes in sixth position, after the modifier and a 0.
            com.google.android.gms.internal.play_billing.h_2.w(this.hint, this.onQueryChange, label, modifier, 0, function0, null, null, trailingIcon, journal, 100663296);
        } else {
            ((Provider) journal).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
