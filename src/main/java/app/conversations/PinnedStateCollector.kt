/*
 * Suspends while collecting the controller's update events through a FunctionCollector around a
 * ControllerUpdate. It differs from the conversation collector only in its numeric arguments.
 */
package app.conversations

import flows.FunctionCollector
import kotlinx.coroutines.CoroutineScope

class PinnedStateCollector(
    private val mainController: HistoryListController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        mainController.events.updates.collect(
            FunctionCollector(ControllerUpdate(mainController, 0), 10)
        )
    }
}
