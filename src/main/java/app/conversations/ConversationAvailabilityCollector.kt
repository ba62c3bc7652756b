/*
 * Suspends while collecting the given controller's update events, handing each to a
 * FunctionCollector built around a ControllerUpdate and the nullable enabled flag.
 */
package app.conversations

import flows.FunctionCollector
import functions.BoundFunction
import kotlinx.coroutines.CoroutineScope

class ConversationAvailabilityCollector(
    private val mainController: HistoryListController,
    private val enabled: Boolean?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // One ControllerUpdate is made per invoke and shared by every event collected in that
        // call.
        val update = ControllerUpdate(mainController, 2)
        mainController.events.updates.collect(
            FunctionCollector(
                BoundFunction(
                    17,
                    update,
                    enabled,
                ),
                12,
            )
        )
    }
}
