package app.settings;

import functions.Function2;
import java.util.List;
import lang.Unit;
import runtime.StackUtils;

/**
 * Every kind runs the same null check on both stacks and returns Unit.
 */
public final class StackComparator implements Function2 {
    public final int kind;

    public StackComparator(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Argument order matters: the first is the new stack, the second the old one.
                StackUtils.checkNotNull((List) obj, "newStack", (List) obj2, "oldStack");
                return Unit.INSTANCE;
            case 1:
                StackUtils.checkNotNull((List) obj, "newStack", (List) obj2, "oldStack");
                return Unit.INSTANCE;
            default:
                StackUtils.checkNotNull((List) obj, "newStack", (List) obj2, "oldStack");
                return Unit.INSTANCE;
        }
    }
}
