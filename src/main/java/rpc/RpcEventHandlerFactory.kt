package rpc

/** The user's backend-call error handler; its members come with the jobs that report call errors. */
class RpcEventHandler

class RpcEventHandlerFactory private constructor() : dagger.internal.Provider<RpcEventHandler> {
    override fun get() = RpcEventHandler()

    companion object {
        val instance = RpcEventHandlerFactory()
    }
}
