/*
 * Turns the list-models backend call into the selector's state. refresh calls the backend with
 * parts taken from the store's inputs and writes a Success holding a ModelSelectorState into the
 * store's state flow. models and modelFlow map that flow for the view model and the header. select
 * stores a choice and rewrites the loaded state with that model marked. InitialLoadTask copies
 * every models state into the view model, keeping its current expanded flag.
 */
package app.selector

import app.auth.AuthInitialisationUseCase
import app.bootstrap.BackendCalls
import app.core.GrokConfig
import app.grpc.BaseStaticClient
import app.grpc.GrokGrpcService
import app.result.Failure
import app.result.Success
import app.events.SelectionValue
import grok_api.ListModelsRequest
import grok_api.ListModelsResponse
import grok_api.Model
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import model.ModelId

/** The models the user can choose from, and the choice. */
interface ModelRepository {
    /** The loaded models (the selected one marked), or the failure of the last load. */
    val models: kotlinx.coroutines.flow.Flow<ModelsState>

    fun select(id: ModelId)
}

/**
 * Loads the models with the list-models call into the user's model store (inputs: credentials,
 * config, backend, sign-in), where the chat requests read the selected model's name. A choice is
 * kept across loads while the list holds it.
 */
class ModelRepositoryImpl(val store: ModelSelectorStoreImpl, val scope: CoroutineScope) : ModelRepository {
    /**
     * The null state before any load is skipped. For a Success, tags are joined with a comma and a
     * space, so tags fast and new give "fast, new". A model is marked when its id equals the
     * stored selected id.
     */
    override val models = store.state.filterNotNull().map { outcome ->
        when (outcome) {
            is Failure -> ModelsFailed(false)
            is Success -> {
                val state = (outcome.value as ModelSelectorState).selectorState
                ModelsLoaded(state.models.map { it as Model }.map { model ->
                    ModelItem(ModelId(model.model_id), model.tags.joinToString(", "), model.name, model.description, model.model_id == state.selectedModelId?.value, model.enabled)
                }, false)
            }
        }
    }

    /** The store's selector state (none loaded yet: [ModelSelectorStoreImpl.DEFAULT]), which the header's component follows. */
    val modelFlow = store.state.map { ((it as? Success)?.value as? ModelSelectorState)?.selectorState ?: ModelSelectorStoreImpl.DEFAULT }

    suspend fun refresh() {
        // Inputs are read by position: 2 is the client, 1 the config and 3 the auth use case. A
        // list built in another order fails these casts.
        val client = (store.inputs[2] as BaseStaticClient).client()
        val analytics = (store.inputs[1] as GrokConfig).analytics
        val outcome = BackendCalls.executeCall(client, store.inputs[3] as AuthInitialisationUseCase, analytics, "list_models", ListModelsRequest())
        // A failed call keeps a state that is already loaded; only when nothing is loaded yet does
        // the Failure itself reach the store.
        store.state.value = when (outcome) {
            is Success -> {
                val response = outcome.value as ListModelsResponse
                // A stored choice wins while the new list still holds its id; otherwise the
                // response's default model is picked. With choice b and models a and b, b stays;
                // with choice c, the default is used.
                val chosen = store.selection.mutableState.value?.let { choice -> response.models.firstOrNull { it.model_id == choice.modelId.value } }
                loaded(response.models, chosen ?: response.models.firstOrNull { it.model_id == response.default_model_id })
            }
            else -> if (store.state.value is Success) store.state.value else outcome
        }
    }

    override fun select(id: ModelId) {
        val state = (store.state.value as? Success)?.value as? ModelSelectorState ?: return
        val models = state.selectorState.models.map { it as Model }
        // The id is stored even if the list lacks it. In that case no model is marked now, and the
        // next refresh falls back to the default.
        store.selection.mutableState.value = SelectionValue(id)
        store.state.value = loaded(models, models.firstOrNull { it.model_id == id.value })
    }

    private fun loaded(models: List<Model>, selected: Model?) = Success(
        ModelSelectorState(
            GrokModelSelectorState(
                false, models.size > 1, models, selected?.model_id, selected?.let { ModelId(it.model_id) }, selected ?: Model(), false,
            ),
        ),
    )
}

/** The view model's first load: the repository's models become the selector's state, and a load starts. */
class InitialLoadTask(private val viewModel: ModelSelectorViewModel, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // refreshState runs once before collecting. The collect then lasts until the caller's
        // scope is cancelled, because the underlying state flow never completes.
        viewModel.refreshState()
        viewModel.repository.models.collect { models ->
            viewModel.stateFlow.value = models.withExpanded(viewModel.stateFlow.value.expanded)
        }
    }
}

/** Loads the models again. */
class RepositoryRefreshTask(private val repository: ModelRepositoryImpl, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = repository.refresh()
}
