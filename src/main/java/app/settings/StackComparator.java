package app.settings;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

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
                Intrinsics.checkNotNullParameter((List) obj, "newStack");
                Intrinsics.checkNotNullParameter((List) obj2, "oldStack");
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter((List) obj, "newStack");
                Intrinsics.checkNotNullParameter((List) obj2, "oldStack");
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter((List) obj, "newStack");
                Intrinsics.checkNotNullParameter((List) obj2, "oldStack");
                return Unit.INSTANCE;
        }
    }
}
