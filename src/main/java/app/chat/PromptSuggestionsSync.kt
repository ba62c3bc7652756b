package app.chat

import app.survey.FeatureFlag
import app.ui.isSignedIn
import kotlinx.coroutines.flow.update

/**
 * Refreshes the attachment-menu and prompt-suggestion flags of the UI state.
 * Signed-in users always get the attachment menu; otherwise the anonymous flag decides.
 */
internal suspend fun ChatViewModel.promptSuggestionsSync() {
    // update may rerun this block on contention, so both flags are re-read and written together
    // each attempt.
    uiStateFlow.update { state ->
        val attachmentMenuEnabled = if (isSignedIn(accountState)) {
            true
        } else {
            featureFlags.isEnabled(FeatureFlag.ANON_ATTACHMENT_MENU_ENABLED)
        }
        val shouldBeVisible = featureFlags.isEnabled(FeatureFlag.ANDROID_HOME_PROMPT_SUGGESTIONS_ENABLED)
        state.copy(attachmentMenuEnabled = attachmentMenuEnabled, showsPromptSuggestions = shouldBeVisible)
    }
}

/** The sync as the block that the chat's start launches. */
class PromptSuggestionsSync(private val viewModel: ChatViewModel, continuation: Any?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.promptSuggestionsSync()
}
