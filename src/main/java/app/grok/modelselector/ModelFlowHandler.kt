/*
 * Builds the chat header's selector state: StateFlowAction seeds it from the login state, then
 * ModelFlowHandler replaces it on every model selector emission.
 */
package app.grok.modelselector

import account.AccountChecks
import app.selector.GrokModelSelectorState
import app.serialization.SignedInAccount
import kotlinx.coroutines.flow.FlowCollector

/** Run as the UI state starts: the login state is applied to the state it starts from. */
class StateFlowAction(private val owner: ModelSelectorComponent) : suspend (FlowCollector<ModelSelectorState>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ModelSelectorState>) = ModelSelectorComponent.applyLoginState(owner)
}

/**
 * Turns each selector state of the model flow into the header's state: the selected model's name,
 * the dropdown while the flag is on and there is a choice, and for a user without a subscription
 * the upsell under the same flag; the login status is read anew.
 */
class ModelFlowHandler(private val owner: ModelSelectorComponent) : FlowCollector<GrokModelSelectorState> {
    override suspend fun emit(value: GrokModelSelectorState) {
        // Read on each emission, so a subscription change shows with the next selector state.
        val hasAccess = AccountChecks.isSubscribed(owner.authProvider.getUserCredentials())
        // E.g. with the flag on, a dropdown wanted and no subscription, the dropdown and the
        // upsell are both shown; with the flag off both are hidden, whatever the model flow says.
        owner.stateFlow.value = LoggedInState(
            SignedInAccount.isLoggedIn(owner.authProvider),
            SelectedModelState(value.selectedModel.name, owner.isModelSelectorEnabled && value.shouldDisplayDropDown, hasAccess, owner.isModelSelectorEnabled && !hasAccess),
        )
    }
}
