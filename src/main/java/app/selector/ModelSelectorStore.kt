/*
 * Holds the selector's shared state as two flows that the repository writes and readers follow.
 * One is the loaded outcome, null until the first load ends. The other is the chosen model id,
 * null until one is picked.
 */
package app.selector

import app.events.SelectionValue
import app.result.Outcome
import grok_api.Model
import kotlinx.coroutines.flow.MutableStateFlow

/** The user's model selection. */
interface ModelSelectorStore

/** The store the per-user graph builds: the loaded state (a Success holding a ModelSelectorState) and the stored selection. */
class ModelSelectorStoreImpl(val inputs: List<Any?>) : ModelSelectorStore {
    val state = MutableStateFlow<Outcome?>(null)

    val selection = Selection()

    class Selection {
        val mutableState = MutableStateFlow<SelectionValue?>(null)
    }

    companion object {
        /** No model loaded or selected. */
        val DEFAULT = GrokModelSelectorState(false, false, emptyList(), null, null, Model(), false)
    }
}
