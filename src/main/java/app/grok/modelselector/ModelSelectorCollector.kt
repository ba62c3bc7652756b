package app.grok.modelselector

import app.selector.ModelRepositoryImpl as SelectorRepository
import kotlinx.coroutines.flow.merge

/**
 * Collects the selector's model flow with [ModelFlowHandler].
 */
class ModelSelectorCollector(private val owner: ModelSelectorComponent) {

    suspend fun collect() {
        // Any dependencies object that is not a SelectorRepository makes this cast throw
        // ClassCastException.
        merge((owner.dependencies as SelectorRepository).modelFlow).collect(ModelFlowHandler(owner))
    }
}
