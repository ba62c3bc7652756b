/*
 * get builds a new member-less RpcEventHandler on each call; instance is the one shared factory,
 * because the constructor is private.
 */
package rpc

/** The user's backend-call error handler; it has no members. */
class RpcEventHandler

class RpcEventHandlerFactory private constructor() : dagger.internal.Provider<RpcEventHandler> {
    override fun get() = RpcEventHandler()

    companion object {
        val instance = RpcEventHandlerFactory()
    }
}
