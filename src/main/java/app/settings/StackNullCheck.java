package app.settings;

import functions.Function2;
import java.util.List;
import lang.Unit;
import runtime.StackUtils;

/**
 * Every kind runs the same null check on both stacks and returns Unit.
 */
public final class StackNullCheck implements Function2 {
    public final int kind;

    public StackNullCheck(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object newStack, Object oldStack) {
        switch (this.kind) {
            case 0:
                // Argument order matters: the first is the new stack, the second the old one.
                StackUtils.checkNotNull((List) newStack, "newStack", (List) oldStack, "oldStack");
                return Unit.INSTANCE;
            case 1:
                StackUtils.checkNotNull((List) newStack, "newStack", (List) oldStack, "oldStack");
                return Unit.INSTANCE;
            default:
                StackUtils.checkNotNull((List) newStack, "newStack", (List) oldStack, "oldStack");
                return Unit.INSTANCE;
        }
    }
}
