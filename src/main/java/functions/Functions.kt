package functions

/** kotlin.jvm.functions.Function0, as the Java callbacks implement it (raw). */
interface Function0<R> : kotlin.jvm.functions.Function0<R>

/** kotlin.jvm.functions.Function2, as the Java callbacks implement it (raw). */
interface Function2<A, B, R> : kotlin.jvm.functions.Function2<A, B, R>
