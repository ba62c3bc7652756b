/*
 * Holds the history main screen's state in one flow. The search field edits it through update, and
 * ProfileCollector fills the profile fields each time the auth state emits. The credentials are
 * loaded once at construction, and onDestroy cancels the scope that both coroutines run in.
 */
package sb

import app.auth.model.AuthRequest
import app.credentials.CredentialsRepository
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** What the history's main screen does: the search field, its search and clear actions, and the header's settings action. */
interface MainActions {
    fun onSearchTextChanged(text: String)
    fun onSearchFocusChanged(focused: Boolean)
    fun onSearchCtaActivated()
    fun onClearSearchTextCtaActivated()
    fun onSettingsCtaActivated()
}

/** The main screen's state: the search field, and the signed-in user's avatar, name and plan. */
data class MainUiState(
    val query: String = "",
    val focused: Boolean = false,
    val profileImage: String? = null,
    val displayName: String? = null,
    val plan: String? = null,
) {
    companion object {
        /** [copy] as Java calls it: each bit of [mask] set keeps that field of [state] (bit 0 the query, 1 the focus, ...). */
        @JvmStatic
        fun copy(state: MainUiState, query: String?, focused: Boolean, profileImage: String?, displayName: String?, plan: String?, mask: Int) =
            MainUiState(
                if (mask and 1 != 0) state.query else query.orEmpty(),
                if (mask and 2 != 0) state.focused else focused,
                if (mask and 4 != 0) state.profileImage else profileImage,
                if (mask and 8 != 0) state.displayName else displayName,
                if (mask and 16 != 0) state.plan else plan,
            )
    }
}

/**
 * The history's main screen: the signed-in user's profile from [credentials] (ProfileCollector
 * copies it into the state whenever the auth state changes) and the search field's text, which
 * filters the lists. [onOpenSettings] opens the settings.
 */
class MainViewModel(
    credentials: CredentialsRepository,
    private val onOpenSettings: () -> Unit,
    context: CoroutineContext,
) : MainActions, InstanceKeeper.Instance {
    /**
     * SupervisorJob stops one failing child from cancelling the other, and the given context's
     * dispatcher runs both.
     */
    private val scope = CoroutineScope(context + SupervisorJob())
    private val state = MutableStateFlow(MainUiState())

    /**
     * JvmField exposes authState as a plain field, which ProfileCollector reads from Java.
     */
    @JvmField
    val authState = MutableStateFlow<AuthRequest?>(null)

    /**
     * The auth collection and the credentials load both run in scope; each auth value the
     * collector handles runs ProfileCollector, and a null leaves the UI state unchanged.
     */
    init {
        @Suppress("UNCHECKED_CAST")
        authState.onEach(ProfileCollector(this, null) as suspend (AuthRequest?) -> Unit).launchIn(scope)
        // A StateFlow drops a value equal to its current one, so equal credentials loaded again
        // trigger no collection.
        scope.launch { authState.value = credentials.credentials() }
    }

    /**
     * The mutable flow itself is returned; the screen reads it, and ProfileCollector
     * compare-and-sets it.
     */
    fun uiState(): MutableStateFlow<MainUiState> = state

    override fun onSearchTextChanged(text: String) = update { it.copy(query = text) }

    override fun onSearchFocusChanged(focused: Boolean) = update { it.copy(focused = focused) }

    /** The field's search key: the lists are filtered as the text is typed, so it only closes the keyboard. */
    override fun onSearchCtaActivated() = onSearchFocusChanged(false)

    /**
     * Clearing sets the text to empty, which shows every row again.
     */
    override fun onClearSearchTextCtaActivated() = onSearchTextChanged("")

    override fun onSettingsCtaActivated() = onOpenSettings()

    /**
     * Replaces the value with change applied to the current one, on the calling thread.
     */
    private fun update(change: (MainUiState) -> MainUiState) {
        state.value = change(state.value)
    }

    /**
     * Cancelling stops the auth collection and any credentials load still running.
     */
    override fun onDestroy() = scope.cancel()
}
