package bf

import kotlinx.coroutines.flow.Flow

/** Hands each value of [flow] to [action], in emission order. */
suspend fun <T> collectEach(flow: Flow<T>, action: suspend (T) -> Unit) = flow.collect { action(it) }
