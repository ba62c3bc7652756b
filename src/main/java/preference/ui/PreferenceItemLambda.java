/*
 * Restart callback that stores every argument of Closer.item. When invoked with a journal, it
 * calls Closer.item again with these values, the saved change bits with bit 0 set through
 * Compositions.updateFlags, and the saved default bits unchanged.
 */
package preference.ui;

import core.Unit;

import runtime.Compositions;
import runtime.Journal;

import ui.Composable;

import functions.Function0;
import functions.Function2;

import widgets.Closer;

public final class PreferenceItemLambda implements Function2 {
    public final String title;
    public final Composable modifier;
    public final String summary;
    public final boolean enabled;
    public final Function2 icon;
    public final Function2 trailing;
    public final Function0 onClick;
    public final int changedFlags;
    /**
     * Passed through as-is on each rerun, unlike changedFlags, which goes through updateFlags
     * first.
     */
    public final int defaultFlags;

    public PreferenceItemLambda(String title, Composable modifier, String summary, boolean enabled, Function2 icon, Function2 trailing, Function0 onClick, int changedFlags, int defaultFlags) {
        this.title = title;
        this.modifier = modifier;
        this.summary = summary;
        this.enabled = enabled;
        this.icon = icon;
        this.trailing = trailing;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Only the saved bits are used; the changed argument given to invoke is ignored.
        int flags = Compositions.updateFlags(this.changedFlags | 1);
        int defaults = this.defaultFlags;
        Closer.item(this.title, this.modifier, this.summary, this.enabled, this.icon, this.trailing, this.onClick, (Journal) composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
