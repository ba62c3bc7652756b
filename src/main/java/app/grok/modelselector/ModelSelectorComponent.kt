package app.grok.modelselector

import Ad.H_2
import Dd.A_2
import Dd.B0_2
import Dd.F_2
import K7.c_2
import Vc.h_2
import auth.AuthProvider
import callbacks.LifecycleCallback
import r7.d_2
import selector.SelectorDependencies
import app.survey.ResultCallback
import voice.TurnDetectionSerializer

/**
 * Model selector component holding the selector state flow.
 */
class ModelSelectorComponent(
    val componentContext: d_2,
    val dependencies: SelectorDependencies,
    val flagRepository: ResultCallback,
    val authProvider: AuthProvider,
    coroutineContext: h_2,
) : c_2,
    d_2 by componentContext {

    val scope = H_2.b(coroutineContext)
    /**
     * Stays false until FeatureFlagLoader stores the flag value.
     */
    var isModelSelectorEnabled: Boolean = false
    val stateFlow = A_2.c<ModelSelectorState>(InitialState)
    /**
     * Starts at InitialState, the same value stateFlow starts with.
     */
    val uiState = A_2.y(
        F_2(StateFlowAction(this), stateFlow),
        scope,
        B0_2.a,
        InitialState
    )

    init {
        val componentLifecycle = componentContext.getLifecycle()
        componentLifecycle.g(LifecycleCallback(componentLifecycle, this, 4))
    }

    override fun a() {
        H_2.h(scope, null)
    }

    companion object {
        fun applyLoginState(component: ModelSelectorComponent) {
            // Read once before the loop, so every retry uses the same login status.
            val isLoggedIn = TurnDetectionSerializer.isLoggedIn(component.authProvider)
            val stateFlow = component.stateFlow
            // Repeats until c returns true, and each pass recomputes from a fresh read of the
            // current value.
            while (true) {
                val currentState = stateFlow.getValue()
                // Only LoggedInState values are rewritten, and any other state is passed to c
                // unchanged.
                val updated: ModelSelectorState = if (currentState is LoggedInState) {
                    if (isLoggedIn) {
                        // The copy keeps the same name and dropdown flag, so its model state
                        // equals the old one and only isLoggedIn changes.
                        LoggedInState(
                            true,
                            SelectedModelState.copyWithName(
                                currentState.selectedModelState,
                                currentState.selectedModelState.selectedModelName,
                                currentState.selectedModelState.shouldDisplayDropDown
                            )
                        )
                    } else {
                        LoggedInState(false, currentState.selectedModelState)
                    }
                } else currentState

                if (stateFlow.c(currentState, updated)) break
            }
        }
    }
}
