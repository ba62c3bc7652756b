/*
 * A Dagger provider, reached through one shared factory instance, that makes a new DefaultHandler
 * on each get().
 */
package handlers

/** The user's default event handler; it has no members. */
class DefaultHandler

class DefaultHandlerFactory private constructor() : dagger.internal.Provider<DefaultHandler> {
    override fun get() = DefaultHandler()

    companion object {
        val instance = DefaultHandlerFactory()
    }
}
