package app.chat

import app.flow.FlowAdapter
import app.selector.FlagSelector
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ChatViewModel.flagLoadCoroutine() {
    val flagKeys = (selector as FlagSelector).flagKeys
    val keysFlow = FlowAdapter(flagKeys, 4)
    // collectLatest cancels work on older keys when newer keys arrive.
    keysFlow.collectLatest(FlagKeysCollector(this))
}
