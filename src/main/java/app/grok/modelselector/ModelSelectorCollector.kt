package app.grok.modelselector

import app.selector.ModelRepositoryImpl
import kotlinx.coroutines.flow.merge

/**
 * Collects the selector's model flow with [ModelFlowHandler].
 */
class ModelSelectorCollector(private val owner: ModelSelectorComponent) {

    suspend fun collect() {
        // Any dependencies object that is not a ModelRepositoryImpl makes this cast throw
        // ClassCastException.
        merge((owner.dependencies as ModelRepositoryImpl).modelFlow).collect(ModelFlowHandler(owner))
    }
}
