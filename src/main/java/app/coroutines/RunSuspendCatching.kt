/*
 * Turns a suspending block's value or error into a Result, running only the block in the given
 * context.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/** Runs [block] in [context] and returns its outcome; cancellation is passed on, not caught. */
suspend fun <T> runSuspendCatching(context: CoroutineContext, block: suspend () -> T): Result<T> =
    try {
        Result.success(withContext(context) { block() })
    } catch (e: kotlinx.coroutines.CancellationException) {
        // Rethrown so the surrounding coroutine still stops.
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
