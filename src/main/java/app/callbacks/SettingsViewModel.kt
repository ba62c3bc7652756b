/*
 * Backs the settings screens. SettingsViewModel owns a flow of SettingsState, which a flag
 * collector and refresh fill in, and SignOut clears the credentials and then runs the primary
 * action. Construction launches two jobs in the given scope: one waits for a flag before
 * collecting the flags, the other fetches the preference. Neither is awaited, so state starts at
 * its defaults.
 */
package app.callbacks

import actions.Action
import app.auth.model.UserCredentials
import app.credentials.CredentialsRepository
import app.settings.ActionInvoker
import app.survey.FeatureFlag
import app.survey.FlagRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import modules.PreferenceSync

/** What the settings list shows: the account, the sections the flags turn on, the synced preference. */
data class SettingsState(
    val account: UserCredentials? = null,
    val customerSupportEnabled: Boolean = false,
    val improveModelEnabled: Boolean = false,
    val improveModelAvailable: Boolean = false,
    val superGrokSettingsEnabled: Boolean = false,
    val recentlyDeletedConversationsEnabled: Boolean = false,
)

/** The settings screens' actions: open data controls, open recently deleted, close settings. */
class SettingsActions(
    @JvmField val dismissAction: ActionInvoker,
    @JvmField val confirmAction: ActionInvoker,
    @JvmField val primaryAction: Action,
)

/**
 * The settings view model: the stored account ([credentials]), the preference synced with the backend
 * ([preferenceSync]) and the flags, gathered into [state] once the flags have loaded.
 */
class SettingsViewModel(
    val credentials: CredentialsRepository,
    val preferenceSync: PreferenceSync,
    flags: FlagRepository,
    @JvmField val scope: CoroutineScope,
    @JvmField val actions: SettingsActions,
) {
    /**
     * Starts with every field at its default: no account and every section off.
     */
    val state = MutableStateFlow(SettingsState())

    init {
        scope.launch {
            // Suspends until this flag is known, so the collector starts only after the flags have
            // loaded.
            flags.awaitFlag(FeatureFlag.RECENTLY_DELETED_CONVERSATIONS_ENABLED)
            FeatureFlagCollector(this@SettingsViewModel, flags).collect(this)
        }
        // Launched separately, so the fetch does not wait for the flags; its result reaches state
        // only when refresh is called.
        scope.launch { preferenceSync.fetch() }
    }

    /** Takes the synced preference again after it changed. */
    fun refresh() = state.update {
        // update retries the copy if another writer changed state in between, so a write from the
        // collector is not lost.
        it.copy(improveModelEnabled = preferenceSync.isEnabled(), improveModelAvailable = preferenceSync.isAvailable())
    }

    fun setImproveModelEnabled(enabled: Boolean) {
        // Only sends the change; state keeps the old value until a later refresh.
        scope.launch { preferenceSync.setEnabled(enabled) }
    }
}

/** Signs out: the stored credentials go, and settings close. */
class SignOut(private val viewModel: SettingsViewModel, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Clears the credentials first, then runs primaryAction, which SettingsActions describes
        // as closing settings.
        viewModel.credentials.clear()
        viewModel.actions.primaryAction.invoke()
    }
}
