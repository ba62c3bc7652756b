/*
 * A two-argument function object that rejects null arguments and otherwise returns Unit. Each
 * argument is cast to List, then passed to Kotlin's parameter null check, which throws with the
 * name newStack or oldStack. A non-null argument that is not a List fails at the cast instead. The
 * old stack is checked only after the new one passes.
 */
package app.settings;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every kind runs the same null check on both stacks and returns Unit.
 */
public final class StackNullCheck implements Function2 {
    public final int kind;

    public StackNullCheck(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object newStack, Object oldStack) {
        // All three branches are identical, so any int is a valid kind; every value other than 0
        // or 1, negatives included, goes to default.
        switch (this.kind) {
            case 0:
                // Argument order matters: the first is the new stack, the second the old one.
                Intrinsics.checkNotNullParameter((List) newStack, "newStack");
                Intrinsics.checkNotNullParameter((List) oldStack, "oldStack");
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter((List) newStack, "newStack");
                Intrinsics.checkNotNullParameter((List) oldStack, "oldStack");
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter((List) newStack, "newStack");
                Intrinsics.checkNotNullParameter((List) oldStack, "oldStack");
                return Unit.INSTANCE;
        }
    }
}
