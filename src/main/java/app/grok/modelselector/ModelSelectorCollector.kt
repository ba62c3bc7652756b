package app.grok.modelselector

import Dc.Z_2
import Dd.A_2
import selector.SelectorRepository

/**
 * Collects the selector's model flow with [ModelFlowHandler].
 */
class ModelSelectorCollector(private val owner: ModelSelectorComponent) {

    suspend fun collect() {
        // Any dependencies object that is not a SelectorRepository makes this cast throw
        // ClassCastException.
        val flows = arrayOf((owner.dependencies as SelectorRepository).modelFlow)
        A_2.i(Z_2(3, flows), ModelFlowHandler(owner))
    }
}
