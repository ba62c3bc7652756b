package app.grok.modelselector

import app.survey.FeatureFlag

/**
 * Loads the model selector feature flag into the component, then reapplies the login state.
 */
class FeatureFlagLoader(private val owner: ModelSelectorComponent) {

    suspend fun load() {
        owner.isModelSelectorEnabled =
            owner.flagRepository.isEnabled(FeatureFlag.ANDROID_SUPERGROK_MODELSELECTOR_ENABLED)
        // Runs only after the flag lookup has finished and isModelSelectorEnabled has been set.
        ModelSelectorComponent.applyLoginState(owner)
    }
}
