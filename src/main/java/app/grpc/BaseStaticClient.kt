/*
 * Builds one generated chat client per channel at construction, and every client() call returns
 * that same instance.
 */
package app.grpc

import com.squareup.wire.GrpcClient
import grok_api.ChatServiceClient
import grok_api.GrpcChatServiceClient

/** The generated service client over one gRPC channel. */
open class BaseStaticClient(channel: GrpcClient) : GrokGrpcService {
    private val service: ChatServiceClient = GrpcChatServiceClient(channel)

    fun client(): ChatServiceClient = service
}
