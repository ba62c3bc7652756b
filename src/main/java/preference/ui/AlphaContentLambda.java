/*
 * Restart callback for PreferenceComponents.PreferenceIcon: it keeps the enabled flag, content
 * block and original change bits, and when invoked reruns PreferenceIcon against the given
 * journal.
 */
package preference.ui;

import core.Unit;

import runtime.Compositions;
import runtime.Journal;

import functions.Function2;

import lambdas.ComposableBlock;

public final class AlphaContentLambda implements Function2 {
    public final boolean enabled;
    public final ComposableBlock state;
    public final int changedFlags;

    public AlphaContentLambda(boolean enabled, ComposableBlock state, int changedFlags) {
        this.enabled = enabled;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Bit 0 is OR-ed into the saved bits before Compositions.updateFlags; the changed argument
        // passed to invoke is never read.
        int flags = Compositions.updateFlags(this.changedFlags | 1);
        PreferenceComponents.PreferenceIcon(this.enabled, this.state, (Journal) composer, flags);
        return Unit.INSTANCE;
    }
}
