/*
 * The survey config comes from a cold flow, so each collector triggers its own remote config
 * fetch. An absent survey config emits nothing, and any fetch failure is swallowed, leaving an
 * empty flow. The analytics getter reads the config's analytics on every access. Send failures map
 * to chat text: a gRPC NOT_FOUND status gives the gone-conversation string, and anything else,
 * null included, gives the generic error.
 */
package app.survey

import ai.x.grok.R
import android.content.Context
import app.core.GrokConfig
import app.credentials.CredentialsRepository
import com.squareup.wire.GrpcException
import com.squareup.wire.GrpcStatus
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * The survey repository (the survey config from the remote config; none while the config call fails)
 * and the user graph's error messages for the chat (its exception-message util).
 */
class SurveyController(val context: Context, val credentials: CredentialsRepository, val grokConfig: GrokConfig) : SurveyRepository {
    override val configSource = flow { grokConfig.fetch().surveyConfig()?.let { emit(it) } }.catch { }

    override val analytics get() = grokConfig.analytics

    /** Whether [error] means the conversation is gone, so the next message must start a new one. */
    fun shouldStartNewConversation(error: Throwable?): Boolean = (error as? GrpcException)?.grpcStatus == GrpcStatus.NOT_FOUND

    /** What the chat shows for a send that failed with [error]. */
    fun message(error: Throwable?): String =
        context.getString(if (shouldStartNewConversation(error)) R.string.chat_error_gone else R.string.chat_error)
}
