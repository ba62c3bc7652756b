/*
 * Repeats one unary backend call up to three times while the failure means the server could not be
 * reached.
 */
package app.history.recentlydeleted

import app.auth.AuthInitialisationUseCase
import app.result.Failure
import app.result.Success
import app.survey.Analytics
import com.squareup.wire.GrpcException
import com.squareup.wire.GrpcStatus
import grok_api.ChatServiceClient
import app.bootstrap.BackendCalls

object CallRetry {
    private const val ATTEMPTS = 3

    /**
     * A unary call whose answer is not read, tried again while the server can't be reached (no
     * gRPC status, or UNAVAILABLE); [request] builds a new request for each try.
     */
    suspend fun callWithRetry(
        client: ChatServiceClient,
        authInitialiser: AuthInitialisationUseCase,
        analytics: Analytics,
        methodName: String,
        request: () -> Any,
    ): ApiResult<Unit> {
        var attempt = 0
        while (true) {
            when (val outcome = BackendCalls.executeCall(client, authInitialiser, analytics, methodName, request())) {
                is Success -> return ApiResult.Success(Unit)
                is Failure -> {
                    val error = outcome.error
                    // Any error that isn't a GrpcException counts as unreachable, while a gRPC
                    // status other than UNAVAILABLE returns at once.
                    val unreachable = error !is GrpcException || error.grpcStatus == GrpcStatus.UNAVAILABLE
                    // E.g. after UNAVAILABLE three times, attempt reaches 3 and the third error is
                    // returned; the tries follow each other with no delay.
                    if (!unreachable || ++attempt >= ATTEMPTS) return ApiResult.Failure(error)
                }
            }
        }
    }
}
