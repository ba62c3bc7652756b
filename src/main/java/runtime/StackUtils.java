package runtime;

import kotlin.jvm.internal.Intrinsics;

/** The two parameter null checks that the compiler writes at the top of a Kotlin lambda. */
public final class StackUtils {
    private StackUtils() {
    }

    public static void checkNotNull(Object first, String firstName, Object second, String secondName) {
        Intrinsics.checkNotNullParameter(first, firstName);
        Intrinsics.checkNotNullParameter(second, secondName);
    }
}
