/*
 * Suspends while collecting the controller's update events through a FunctionCollector around a
 * ControllerUpdate. It differs from the pinned collector only in its numeric arguments.
 */
package app.conversations

import flows.FunctionCollector
import kotlinx.coroutines.CoroutineScope

class ConversationStateCollector(
    private val mainController: HistoryListController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        mainController.events.updates.collect(
            FunctionCollector(ControllerUpdate(mainController, 1), 11)
        )
    }
}
