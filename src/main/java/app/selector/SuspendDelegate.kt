package app.selector

import Dd.J0_2
import Dd.k0_2
import collectors.ForwardingCollector
import events.EventHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.retryWhen
import selection.SelectionHandler
import updates.UpdateHandler

/**
 * A single Flow whose behaviour is picked by caseIndex. The argument must have the type that case
 * casts to, or collecting throws ClassCastException rather than construction.
 */
@Suppress("UNCHECKED_CAST")
class SuspendDelegate(
    val delegate: Flow<*>,
    val argument: Any?,
    val caseIndex: Int
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (caseIndex) {
            0 -> {
                // Maps every selector state to the state shown by the UI.
                val viewModel = argument as ModelSelectorViewModel
                (delegate as MutableStateFlow<ModelsState>).collect { value ->
                    collector.emit(viewModel.buildState(value))
                }
            }
            1 -> {
                // The action runs only for failures thrown upstream and may emit fallback values.
                // Exceptions thrown by the downstream collector are not caught here.
                val action = argument as suspend FlowCollector<Any?>.(Throwable) -> Unit
                (delegate as Flow<Any?>).catch(action).collect(collector)
            }
            2 -> {
                // The predicate receives the failure and the zero-based attempt number.
                val predicate = argument as suspend FlowCollector<Any?>.(Throwable, Long) -> Boolean
                (delegate as Flow<Any?>).retryWhen(predicate).collect(collector)
            }
            3 -> {
                val forwarding = ForwardingCollector(4, collector, argument as UpdateHandler)
                (delegate as k0_2<*>).collect(forwarding)
            }
            4 -> {
                val forwarding = ForwardingCollector(7, collector, argument as EventHandler)
                (delegate as SuspendDelegate).collect(forwarding)
            }
            else -> {
                // Any caseIndex other than 0 to 4, negative values included, lands here.
                val forwarding = ForwardingCollector(9, collector, argument as SelectionHandler)
                (delegate as J0_2<*>).collect(forwarding)
            }
        }
    }
}
