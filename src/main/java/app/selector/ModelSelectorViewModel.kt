/*
 * Holds the selector's ModelsState in stateFlow and republishes each value as a
 * ModelSelectorUiState on uiState, with SuspendDelegate calling buildState and collection starting
 * eagerly in the view model's own scope. Construction launches the initial load, and refreshState
 * and setExpanded change stateFlow only through compare-and-set retry loops, so concurrent writers
 * never lose each other's updates. For loaded states, loadItems turns models into rows and may
 * append premium rows. dispose cancels the scope, ending the initial load and the state mapping.
 */
package app.selector

import account.AccountChecks
import app.auth.model.UserCredentials
import common.StableList
import app.device.AppEnvironment
import app.survey.FeatureFlag
import flags.FeatureFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import lifecycle.Disposable
import kotlin.coroutines.CoroutineContext

class ModelSelectorViewModel(
    val repository: ModelRepository,
    environment: AppEnvironment,
    val featureFlags: FeatureFlags,
    val account: UserCredentials?,
    context: CoroutineContext
) : Disposable {
    val scope = CoroutineScope(context)
    val stateFlow = MutableStateFlow<ModelsState>(ModelsLoading(2, false))
    /**
     * Every ModelsState written to stateFlow passes through buildState, and uiState shows this
     * Loading placeholder until the first mapped value arrives.
     */
    val uiState: StateFlow<Any?> = SuspendDelegate(stateFlow, this, 0).stateIn(
        scope,
        SharingStarted.Eagerly,
        Loading(false, DefaultAnker, false)
    )

    init {
        scope.launch(block = InitialLoadTask(this, null))
    }

    suspend fun buildState(state: ModelsState): ModelSelectorUiState {
        val anker: Anker =
            if (state.usesAlternateAnker()) {
                AlternateAnker
            } else {
                DefaultAnker
            }
        if (state is ModelsLoading)
            return Loading(state.expanded, anker, state.inputEnabled)
        if (state is ModelsFailed)
            return Error(state.expanded, anker, state.inputEnabled)
        if (state is ModelsLoaded) {
            val expanded = state.expanded
            val inputEnabled = state.inputEnabled
            val items = loadItems(state)
            // With input enabled the rows are passed as a read-only copy; otherwise the mutable
            // list returned by loadItems is stored as is.
            return Data(
                expanded,
                anker,
                StableList(if (inputEnabled) items.toList() else items),
                inputEnabled
            )
        }
        throw NoWhenBranchMatchedException()
    }

    override fun dispose() {
        scope.cancel()
    }

    suspend fun loadItems(state: ModelsLoaded): MutableList<Any> {
        val allItems = state.models.map { model ->
            ModelItem(model.id, model.tags, model.name, model.description, model.selected, model.enabled)
        }.toMutableList<Any>()
        // Subscribed accounts get only the model rows; for example, 3 models for an unsubscribed
        // account with the flag on yield 5 entries, ending with the two premium items.
        if (AccountChecks.isSubscribed(account)) {
            return allItems
        }
        val premiumSelectorEnabled =
            featureFlags.isEnabled(FeatureFlag.ANDROID_SUPERGROK_MODELSELECTOR_ENABLED)
        if (premiumSelectorEnabled) {
            allItems.add(PremiumEntryItem)
            allItems.add(PremiumNoteItem)
        }
        return allItems
    }

    fun refreshState() {
        // The cast throws unless repository is a ModelRepositoryImpl, and the refresh runs in the
        // repository's scope, so dispose does not cancel it.
        val repositoryImpl = repository as ModelRepositoryImpl
        repositoryImpl.scope.launch(block = RepositoryRefreshTask(repositoryImpl, null))

        val flow = stateFlow
        var current: ModelsState
        var next: ModelsState
        // Retries until no other writer changed the value between the read and the set; only a
        // failed state is replaced.
        do {
            current = flow.value
            next =
                when (current) {
                    // a failed list goes back to loading, keeping its expansion
                    is ModelsFailed -> ModelsLoading(1, current.expanded)
                    else -> current
                }
        } while (!flow.compareAndSet(current, next))
    }

    fun setExpanded(expanded: Boolean) {
        val flow = stateFlow
        var current: ModelsState
        var next: ModelsState
        do {
            current = flow.value
            next = current.withExpanded(expanded)
        } while (!flow.compareAndSet(current, next))
    }
}
