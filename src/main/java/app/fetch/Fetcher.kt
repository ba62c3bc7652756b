package app.fetch

import app.grpc.BaseStaticClient
import com.squareup.wire.GrpcClient

/** The backend service as the graph builds it from the channel. */
class Fetcher(channel: GrpcClient) : BaseStaticClient(channel)
