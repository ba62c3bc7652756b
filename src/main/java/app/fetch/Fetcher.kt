package app.fetch

import app.grpc.BaseStaticClient
import app.http.HttpClient

/** The backend service as the graph builds it from the channel. */
class Fetcher(channel: HttpClient) : BaseStaticClient(channel)
