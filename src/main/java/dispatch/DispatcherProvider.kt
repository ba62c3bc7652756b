/*
 * Maps an integer kind to a coroutine dispatcher for injection. Any kind other than 4 or 5 gets
 * the immediate main dispatcher.
 */
package dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/** The coroutine context of a kind: 4 the main thread, 5 IO, 6 the main thread, immediate. */
class DispatcherProvider(private val kind: Int) : dagger.internal.Provider<CoroutineContext> {
    override fun get(): CoroutineContext = when (kind) {
        4 -> Dispatchers.Main
        5 -> Dispatchers.IO
        else -> Dispatchers.Main.immediate
    }
}
