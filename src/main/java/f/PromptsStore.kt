/*
 * Fetches the home prompt suggestions through the shared backend call helper and exposes them as a
 * cold flow. Each collection makes one get_home_prompts call with an empty request and emits at
 * most one list, the prompts of the response.
 */
package f

import app.auth.AuthInitialisationUseCase
import app.auth.model.UserCredentials
import app.bootstrap.BackendCalls
import app.core.GrokAnalytics
import app.grpc.BaseStaticClient
import app.grpc.GrokGrpcService
import app.result.Success
import grok_api.GetHomePromptsRequest
import grok_api.GetHomePromptsResponse
import grok_api.HomePrompt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The Home route's prompt suggestions from the backend. */
class PromptsStore(
    private val service: GrokGrpcService,
    private val authInitialiser: AuthInitialisationUseCase,
    private val analytics: GrokAnalytics,
) {
    /** The suggestions for the user whose [credentials] the call carries, as one list; nothing when the call fails. */
    fun fetchPrompts(@Suppress("UNUSED_PARAMETER") credentials: UserCredentials): Flow<List<HomePrompt>> = flow {
        // The service must be a BaseStaticClient, or the cast fails when the flow is collected
        // rather than when the store is built.
        val client = (service as BaseStaticClient).client()
        val outcome = BackendCalls.executeCall(client, authInitialiser, analytics, "get_home_prompts", GetHomePromptsRequest())
        // Any outcome other than Success emits nothing, so the flow completes without a value and
        // the caller gets no list at all.
        if (outcome is Success) emit((outcome.value as GetHomePromptsResponse).prompts)
    }
}
