package app.selector

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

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
            // Cases 1 to 5 were the coroutine library's own operators.
        }
    }
}
