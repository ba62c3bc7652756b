/*
 * Adapts a plain function into a FlowCollector, so a flow's values can be passed straight to it.
 */
package flows

import kotlinx.coroutines.flow.FlowCollector

/** A flow collector that hands each value to [function]; [kind] tells the merged call sites apart. */
class FunctionCollector(private val function: (Any?) -> Unit, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = function(value)
}
