/*
 * A Function0 callback that forwards to one of two Source actions and returns that action's
 * result.
 */
package app.coroutines2;

import functions.Function0;
import source.Source;

public final class LazyProvider implements Function0 {
    public final int kind;
    public final Source source;

    public LazyProvider(Source source, int i) {
        this.kind = i;
        this.source = source;
    }

    // kind selects which action of the source this callback runs
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.source.onPrimaryAction();
            // Any kind other than 0 runs the secondary action, not only kind 1.
            default:
                return this.source.onSecondaryAction();
        }
    }
}
