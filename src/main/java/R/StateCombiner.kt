/*
 * Turns the deep-link target and window state into a root config: kind 3 wraps the pair in Data,
 * and any other kind gives null.
 */
package R

import kotlin.coroutines.Continuation

/** Combines the Activity's two states; kind 3 makes the root config from the start target and the window. */
class StateCombiner(val kind: Int, continuation: Continuation<*>?) : suspend (Any?, Any?) -> RootConfig? {
    override suspend fun invoke(first: Any?, second: Any?): RootConfig? = when (kind) {
        3 -> Data(first to second)
        else -> null
    }
}
