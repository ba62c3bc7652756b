/*
 * Opens voice mode for a home request: a known logged-out user goes to sign-in; otherwise voice
 * availability picks the path.
 */
package app.chat

import app.grok.modelselector.LoggedInState
import app.signin.SignInEntryPoint

internal suspend fun ChatViewModel.voiceModeCoroutine(request: HomeRequest) {
    val loginState = voiceState.state.value as? LoggedInState
    // A state that is not a LoggedInState falls through to the availability check.
    if (loginState != null && loginState.isLoggedIn == false) {
        SignInEntryPoint.VoiceMode.let { mode ->
            callbacks.onSignInRequired(mode)
        }
        return
    }
    when (voiceAvailability.isAvailable()) {
        false -> {
            dispatcher().send(ConfigKeyAction)
        }
        true -> {
            val conversationUiState = uiStateFlow
            // Retries until the loading flag is cleared without losing a concurrent update.
            while (true) {
                val oldState = conversationUiState.value
                val newState = oldState.copy(isLoading = false)
                if (conversationUiState.compareAndSet(oldState, newState)) {
                    break
                }
            }
            getNavigator().open(request.app)
        }
        // Unknown availability defers to the chat-selection action.
        null -> {
            dispatcher().send(ChatSelectionAction(request))
        }
    }
}
