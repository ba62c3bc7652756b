package builders

import dispatch.DispatcherProvider
import grpc.GrpcFactory

/** Binds the list factory to the main context; nothing reads it. */
class ContextBoundBuilder(val factory: GrpcFactory, val mainContext: DispatcherProvider)
