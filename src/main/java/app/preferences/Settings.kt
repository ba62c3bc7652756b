package app.preferences

/** The backend service, as the session repository names it. */
typealias Settings = app.grpc.GrokGrpcService
