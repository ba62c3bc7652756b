/*
 * Keeps the model selector state in a mutable state flow and exposes it as uiState, an eagerly
 * shared flow whose upstream runs StateFlowAction when sharing starts. A lifecycle callback is
 * subscribed on creation, and onDestroy cancels the coroutine scope. applyLoginState rewrites a
 * LoggedInState from the current sign-in status and isModelSelectorEnabled, using a
 * compare-and-set loop so concurrent writes are not lost.
 */
package app.grok.modelselector

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import kotlin.coroutines.CoroutineContext
import app.credentials.CredentialsRepository
import callbacks.LifecycleCallback
import com.arkivanov.decompose.ComponentContext
import app.selector.ModelRepository
import app.survey.FlagRepository
import app.serialization.SignedInAccount

/**
 * Model selector component holding the selector state flow.
 */
class ModelSelectorComponent(
    val componentContext: ComponentContext,
    val dependencies: ModelRepository,
    val flagRepository: FlagRepository,
    val authProvider: CredentialsRepository,
    coroutineContext: CoroutineContext,
) : InstanceKeeper.Instance,
    ComponentContext by componentContext {

    /**
     * The uiState sharing runs in this scope, so cancelling it stops that collection.
     */
    val scope = CoroutineScope(coroutineContext)
    /**
     * Stays false until FeatureFlagLoader.load sets it, so an earlier reapply hides the dropdown.
     */
    var isModelSelectorEnabled: Boolean = false
    /**
     * InitialState passes through applyLoginState unchanged; only LoggedInState values are
     * rewritten.
     */
    val stateFlow = MutableStateFlow<ModelSelectorState>(InitialState)
    /**
     * Eager sharing starts collecting at construction, so the onStart action runs once in scope
     * rather than per subscriber, and InitialState is seen until upstream emits.
     */
    val uiState = stateFlow.onStart(StateFlowAction(this)).stateIn(
        scope,
        SharingStarted.Eagerly,
        InitialState
    )

    init {
        val componentLifecycle = componentContext.lifecycle
        componentLifecycle.subscribe(LifecycleCallback(componentLifecycle, this, 4))
    }

    /**
     * Cancelling the scope stops the eager uiState collection and any other work launched in it.
     */
    override fun onDestroy() {
        scope.cancel()
    }

    companion object {
        /**
         * Reads the sign-in status once, then retries the update until the flow accepts it.
         */
        fun applyLoginState(component: ModelSelectorComponent) {
            val isLoggedIn = SignedInAccount.isLoggedIn(component.authProvider)
            val stateFlow = component.stateFlow
            // Example: LoggedInState(true, model A, dropdown false) with the flag true becomes
            // LoggedInState(true, model A, dropdown true); if signed out it becomes
            // LoggedInState(false, unchanged model).
            while (true) {
                val currentState = stateFlow.value
                val updated: ModelSelectorState = if (currentState is LoggedInState) {
                    if (isLoggedIn) {
                        // The copy keeps the same name and takes the loaded selector flag as its
                        // dropdown flag.
                        LoggedInState(
                            true,
                            SelectedModelState.copyWithName(
                                currentState.selectedModelState,
                                currentState.selectedModelState.selectedModelName,
                                component.isModelSelectorEnabled
                            )
                        )
                    } else {
                        // Signing out keeps the selected model, including its dropdown flag,
                        // untouched.
                        LoggedInState(false, currentState.selectedModelState)
                    }
                } else currentState

                // compareAndSet compares by equals; a concurrent change makes it fail and the loop
                // rereads, while an unchanged value such as InitialState succeeds on the first
                // pass.
                if (stateFlow.compareAndSet(currentState, updated)) break
            }
        }
    }
}
