package app.grpc

/** The backend service handed to the repositories; they cast it to [BaseStaticClient]. */
interface GrokGrpcService
