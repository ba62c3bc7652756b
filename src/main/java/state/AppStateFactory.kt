/*
 * A shared singleton provider whose get() returns a new AppState every call.
 */
package state

/** The app-wide state holder; it has no members. */
class AppState

class AppStateFactory private constructor() : dagger.internal.Provider<AppState> {
    override fun get() = AppState()

    companion object {
        val instance = AppStateFactory()
    }
}
