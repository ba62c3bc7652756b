package state

/** The app-wide state holder; its members come with the jobs that read it. */
class AppState

class AppStateFactory private constructor() : dagger.internal.Provider<AppState> {
    override fun get() = AppState()

    companion object {
        val instance = AppStateFactory()
    }
}
