package app.http

/** The gRPC channel to the backend. */
typealias HttpClient = com.squareup.wire.GrpcClient
