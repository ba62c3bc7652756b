/*
 * Restart callback for ThemeKit.switchRow. It keeps the content block, modifier, icon and trailing
 * slots, enabled and checked flags and the Function1 action. When invoked with a journal, it
 * reruns switchRow with them and the saved change bits.
 */
package preference.ui;

import core.Unit;

import runtime.Compositions;
import runtime.Journal;

import ui.Composable;

import functions.Function1;
import functions.Function2;

import theme.ThemeKit;

import lambdas.ComposableBlock;

public final class SwitchLambda implements Function2 {
    public final Composable modifier;
    public final Function2 icon;
    public final Function2 trailing;
    public final boolean enabled;
    public final boolean checked;
    public final Function1 action;
    public final int changedFlags;
    public final ComposableBlock state;

    public SwitchLambda(ComposableBlock state, Composable modifier, Function2 icon, Function2 trailing, boolean enabled, boolean checked, Function1 action, int changedFlags) {
        this.state = state;
        this.modifier = modifier;
        this.icon = icon;
        this.trailing = trailing;
        this.enabled = enabled;
        this.checked = checked;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Bit 0 is OR-ed into the saved bits before Compositions.updateFlags; the changed argument
        // passed to invoke is not read.
        int flags = Compositions.updateFlags(this.changedFlags | 1);
        Function1 action = this.action;
        // state is passed first, although the constructor stores it as a field named state rather
        // than content.
        ThemeKit.switchRow(this.state, this.modifier, this.icon, this.trailing, this.enabled, this.checked, action, (Journal) composer, flags);
        return Unit.INSTANCE;
    }
}
