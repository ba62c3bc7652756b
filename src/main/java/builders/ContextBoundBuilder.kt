package builders

import dispatch.DispatcherProvider
import grpc.GrpcFactory

/** Binds the list factory to the main context; the screens that call it come with their jobs. */
class ContextBoundBuilder(val factory: GrpcFactory, val mainContext: DispatcherProvider)
