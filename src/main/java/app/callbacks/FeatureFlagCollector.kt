package app.callbacks

import app.serialization.SignedInAccount
import app.survey.FeatureFlag
import app.survey.FlagRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the feature-flag and preference-sync values into the settings state,
 * then follows the preference sync's changes.
 */
class FeatureFlagCollector(
    private val viewModel: SettingsViewModel,
    private val flagRepository: FlagRepository,
) {
    suspend fun collect(scope: CoroutineScope) {
        // Read once, so every retry reuses this snapshot.
        val snapshot = SignedInAccount.read(viewModel.credentials)

        // Recompute and retry until the state is swapped without a concurrent change.
        while (true) {
            // Re-read on each pass, so a retry builds on the latest state rather than on the one
            // it lost against.
            val current = viewModel.state.value
            // Unlisted fields carry over from current. Recently deleted conversations need both
            // account support and the flag; the flag is skipped when unsupported.
            val updated = current.copy(
                account = snapshot,
                customerSupportEnabled = flagRepository.isEnabled(FeatureFlag.CUSTOMER_SUPPORT_ENABLED),
                improveModelEnabled = viewModel.preferenceSync.isEnabled(),
                improveModelAvailable = viewModel.preferenceSync.isAvailable(),
                superGrokSettingsEnabled = flagRepository.isEnabled(FeatureFlag.ANDROID_SUPERGROK_SETTINGS_ENABLED),
                recentlyDeletedConversationsEnabled = SignedInAccount.isSupported(viewModel.credentials) &&
                    flagRepository.isEnabled(FeatureFlag.RECENTLY_DELETED_CONVERSATIONS_ENABLED),
            )
            if (viewModel.state.compareAndSet(current, updated)) {
                break
            }
        }

        // Begins only after the initial values are stored.
        viewModel.preferenceSync.changes().collect { viewModel.refresh() }
    }
}
