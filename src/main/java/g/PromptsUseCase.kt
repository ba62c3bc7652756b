/*
 * Gates the home prompt suggestions on a feature flag and keeps the latest list in a state flow
 * that starts empty. credentials suspends for as long as the repository's awaitFlag does (in
 * FeatureFlags, until the flags have loaded), and a fetched list is stored with process.
 */
package g

import app.auth.model.AuthRequest
import app.survey.FeatureFlag
import app.survey.FlagRepository
import grok_api.HomePrompt
import kotlinx.coroutines.flow.MutableStateFlow

/** The Home route's prompt suggestions for the current user, with the suggestions flag on. */
class PromptsUseCase(val flags: FlagRepository, val account: () -> AuthRequest?) {
    /** The last fetched suggestions. */
    val prompts = MutableStateFlow<List<HomePrompt>>(emptyList())

    /** The user's credentials once the flags have loaded with the suggestions flag on; else null, and nothing is fetched. */
    suspend fun credentials(): AuthRequest? =
        if (flags.awaitFlag(FeatureFlag.ANDROID_HOME_PROMPT_SUGGESTIONS_ENABLED)) account() else null

    /**
     * Replaces the list outright, so an empty list clears the suggestions.
     */
    fun process(prompts: List<HomePrompt>) {
        this.prompts.value = prompts
    }
}
