/*
 * Collects the FlagSelector's flag keys and restarts the collector whenever a newer value arrives.
 */
package app.chat

import app.flow.FlowAdapter
import app.selector.FlagSelector
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ChatViewModel.flagLoadCoroutine() {
    val flagKeys = (selector as FlagSelector).flagKeys
    FlowAdapter(flagKeys, 4).collectLatest(FlagKeysCollector(this))
}
