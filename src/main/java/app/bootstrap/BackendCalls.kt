/*
 * Runs backend calls by label: rpc turns the label into a client method name and calls that method
 * by reflection to get the Wire call object. executeRequest wraps a streaming call in a cold Flow,
 * and executeCall returns a unary call's result as an Outcome. Both first await auth
 * initialisation and then log one timed analytics event.
 */
package app.bootstrap

import app.auth.AuthInitialisationUseCase
import app.result.Failure
import app.result.Outcome
import app.result.Success
import app.survey.PendingEvent
import app.survey.Analytics
import com.squareup.wire.GrpcCall
import com.squareup.wire.GrpcStreamingCall
import grok_api.ChatServiceClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * The backend call helpers. A call is named by its label, the snake_case form of the service
 * method ("add_response" is AddResponse). Each call posts an analytics event with its label, its
 * time in milliseconds and its status.
 */
@Suppress("UNCHECKED_CAST")
object BackendCalls {
    /** A server-streaming call: each chunk, passed through [handler], as a Success; an error ends the flow with a Failure. */
    fun executeRequest(
        client: ChatServiceClient,
        authInitialiser: AuthInitialisationUseCase,
        scope: CoroutineScope,
        analytics: Analytics,
        method: String,
        request: Any,
        handler: (Any) -> Any?,
    ): Flow<Outcome> {
        // Taken when the flow is built, not when it is collected, so the logged time also covers
        // any wait before collection.
        val started = System.currentTimeMillis()
        return flow<Outcome> {
            // Runs again on each collection, before the call; a failure here goes to catch like
            // any other call error.
            authInitialiser.initialise()
            // The cast requires the named method to return a streaming call; any other kind throws
            // here, and catch turns that into a Failure.
            val (requests, responses) = (rpc(client, method) as GrpcStreamingCall<Any, Any>).executeIn(scope)
            requests.send(request)
            // Closing the request channel after the single request tells the server that no more
            // requests follow.
            requests.close()
            // consumeEach cancels the call when the collector stops early.
            responses.consumeEach { emit(Success(handler(it))) }
            // Success is logged only after the server ends the stream.
            log(analytics, method, started, null)
        }.catch { error ->
            log(analytics, method, started, error)
            // The flow ends with this Failure; any chunks before the error have already been
            // emitted as Successes.
            emit(Failure(error))
        }
    }

    /** A unary call: the response as a Success, or the error as a Failure. */
    suspend fun executeCall(
        client: ChatServiceClient,
        authInitialiser: AuthInitialisationUseCase,
        analytics: Analytics,
        method: String,
        request: Any,
    ): Outcome {
        val started = System.currentTimeMillis()
        return try {
            authInitialiser.initialise()
            val response = (rpc(client, method) as GrpcCall<Any, Any>).execute(request)
            log(analytics, method, started, null)
            Success(response)
        } catch (e: CancellationException) {
            // Cancellation is rethrown without logging so the caller's coroutine stops.
            throw e
        } catch (e: Exception) {
            log(analytics, method, started, e)
            Failure(e)
        }
    }

    private fun rpc(client: ChatServiceClient, method: String): Any {
        // For example, get_subscriptions becomes GetSubscriptions; a name with no matching client
        // method makes getMethod throw, which the callers turn into a Failure.
        val name = method.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) }
        return ChatServiceClient::class.java.getMethod(name).invoke(client)!!
    }

    private fun log(analytics: Analytics, method: String, started: Long, error: Throwable?) {
        // A failure's status is the simple class name of its exception, such as IOException.
        val status = if (error == null) "ok" else error.javaClass.simpleName
        // Elapsed time is measured here, so it covers the whole call, including auth
        // initialisation.
        analytics.log(PendingEvent((System.currentTimeMillis() - started).toDouble(), method, mapOf("status" to status), false))
    }
}
