/*
 * Restart callback for ThemeKit.switchPreference. It stores the title, modifier, summary, icon
 * slot, enabled and checked flags and the Function1 callback. When invoked, it reruns
 * switchPreference with them, the saved change bits with bit 0 set through
 * Compositions.updateFlags, and the saved default bits unchanged.
 */
package preference.ui;

import core.Unit;

import runtime.Compositions;
import runtime.Journal;

import ui.Composable;

import functions.Function1;
import functions.Function2;

import theme.ThemeKit;

public final class SummaryLambda implements Function2 {
    public final String title;
    public final Composable modifier;
    public final String summary;
    public final Function2 icon;
    public final boolean enabled;
    public final boolean checked;
    public final Function1 state;
    public final int changedFlags;
    public final int defaultFlags;

    public SummaryLambda(String title, Composable modifier, String summary, Function2 icon, boolean enabled, boolean checked, Function1 state, int changedFlags, int defaultFlags) {
        this.title = title;
        this.modifier = modifier;
        this.summary = summary;
        this.icon = icon;
        this.enabled = enabled;
        this.checked = checked;
        this.state = state;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Only the saved bits are used; the changed argument given to invoke is ignored.
        int flags = Compositions.updateFlags(this.changedFlags | 1);
        int defaults = this.defaultFlags;
        // The argument order matches the constructor, with the journal and the two bit values
        // added at the end.
        ThemeKit.switchPreference(this.title, this.modifier, this.summary, this.icon, this.enabled, this.checked, this.state, (Journal) composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
