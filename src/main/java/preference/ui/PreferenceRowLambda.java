/*
 * Restart callback for Closer.row. It holds the model, title, modifier, summary, enabled flag,
 * icon slot and click action given at construction. When invoked with a journal, it reruns
 * Closer.row with them and the saved change bits.
 */
package preference.ui;

import core.Unit;

import runtime.Compositions;
import runtime.Journal;

import ui.Composable;

import functions.Function0;
import functions.Function2;

import widgets.Closer;

import model.PreferenceModel;

public final class PreferenceRowLambda implements Function2 {
    public final PreferenceModel viewModel;
    public final String title;
    public final Composable modifier;
    public final String summary;
    public final boolean enabled;
    public final Function2 icon;
    public final Function0 onClick;
    public final int changedFlags;

    public PreferenceRowLambda(PreferenceModel viewModel, String title, Composable modifier, String summary, boolean enabled, Function2 icon, Function0 onClick, int changedFlags) {
        this.viewModel = viewModel;
        this.title = title;
        this.modifier = modifier;
        this.summary = summary;
        this.enabled = enabled;
        this.icon = icon;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Bit 0 is set on the saved bits before Compositions.updateFlags; the changed argument
        // given to invoke is not read.
        int flags = Compositions.updateFlags(this.changedFlags | 1);
        PreferenceModel model = this.viewModel;
        Function2 icon = this.icon;
        Closer.row(model, this.title, this.modifier, this.summary, this.enabled, icon, this.onClick, (Journal) composer, flags);
        return Unit.INSTANCE;
    }
}
