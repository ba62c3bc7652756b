package handlers

/** The user's default event handler; its members come with the jobs that use it. */
class DefaultHandler

class DefaultHandlerFactory private constructor() : dagger.internal.Provider<DefaultHandler> {
    override fun get() = DefaultHandler()

    companion object {
        val instance = DefaultHandlerFactory()
    }
}
