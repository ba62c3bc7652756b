/*
 * Feeds each search value to a ChatIntentHandler bound to three mutable states, cancelling its
 * handling when a newer value arrives.
 */
package app.chat

import kotlinx.coroutines.flow.collectLatest
import androidx.compose.runtime.MutableState

internal suspend fun ChatController.stateCollectCoroutine(
    flowA: MutableState<Any?>,
    flowB: MutableState<Any?>,
    flowC: MutableState<Any?>,
) {
    searchFlow.collectLatest(
        ChatIntentHandler(
            flowA,
            flowB,
            flowC,
            null,
        ) as suspend (Any?) -> Unit
    )
}
