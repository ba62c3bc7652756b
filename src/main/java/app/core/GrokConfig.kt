/*
 * Fetches the remote config once through the shared backend call helper and caches the parsed
 * answer, and logging on this class goes to the same analytics sink. Values wraps the response
 * with plain getters, and its survey and voice sections may be absent.
 */
package app.core

import app.auth.AuthInitialisationUseCase
import app.bootstrap.BackendCalls
import app.grpc.BaseStaticClient
import app.grpc.GrokGrpcService
import app.result.Failure
import app.result.Success
import app.survey.Analytics
import grok_api.GetConfigRequest
import grok_api.GetConfigResponse
import grok_api.SurveyConfig
import grok_api.VoiceConfig

/** The remote config, fetched by the config call once and then kept. */
class GrokConfig(
    private val service: GrokGrpcService,
    private val authInitialiser: AuthInitialisationUseCase,
    val analytics: GrokAnalytics,
) : Analytics by analytics {
    @Volatile private var values: Values? = null

    suspend fun fetch(): Values {
        // A failure throws and leaves the cache empty, so the next fetch tries again; two first
        // calls that race each make the call.
        values?.let { return it }
        // Requires the service to be a BaseStaticClient; any other implementation throws
        // ClassCastException here.
        val client = (service as BaseStaticClient).client()
        return when (val outcome = BackendCalls.executeCall(client, authInitialiser, analytics, "get_config", GetConfigRequest())) {
            is Success -> Values(outcome.value as GetConfigResponse).also { values = it }
            is Failure -> throw outcome.error
        }
    }

    class Values(private val response: GetConfigResponse) {
        fun stringValue(): String = response.string_value

        fun intValue(): Int = response.int_value

        fun surveyConfig(): SurveyConfig? = response.survey_config

        fun voiceConfig(): VoiceConfig? = response.voice_config

        fun shareBaseUrl(): String = response.share_base_url
    }
}
