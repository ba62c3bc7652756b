package app.chat

import kotlinx.coroutines.flow.collectLatest
import l2.h0_2

internal suspend fun ChatController.stateCollectCoroutine(
    flowA: h0_2,
    flowB: h0_2,
    flowC: h0_2,
) {
    // Handling of an older value is cancelled when a newer one arrives.
    searchFlow.collectLatest(
        ChatIntentHandler(
            flowA,
            flowB,
            flowC,
        )
    )
}
