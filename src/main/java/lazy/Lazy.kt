package lazy

import lang.LazyValue

/** kotlin.lazy under the name the settings keys call. */
object Lazy {
    @JvmStatic
    fun lazyOf(mode: LazyThreadSafetyMode, initializer: () -> Any?): Any =
        object : LazyValue, kotlin.Lazy<Any?> by lazy(mode, initializer) {}
}
