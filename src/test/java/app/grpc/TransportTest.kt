/*
 * Builds the app's network stack against a StandInServer started for each test instance:
 * Transport's HTTP client and channel with the user-agent and auth-header interceptors. It then
 * checks calls made through BackendCalls, FeatureFlags and CallRetry. AuthHeaderInterceptor reads
 * the credentials field on every request, so each test first obtains a session or an anonymous
 * user and only then stores the credentials that later calls send. The tests cover a unary call, a
 * streamed answer, served flags, and the failure branch for refused and not-found calls.
 */
package app.grpc

import app.auth.AuthInitialisationUseCase
import app.auth.model.AnonUserCredentials
import app.auth.model.AuthRequest
import app.auth.model.SessionStatus
import app.auth.model.UserCredentials
import app.bootstrap.BackendCalls
import app.core.GrokAnalytics
import app.device.AppEnvironment
import app.device.AppInfoSupplier
import app.history.recentlydeleted.ApiResult
import app.result.Failure
import app.result.Success
import app.survey.FeatureFlag
import auth.mgmt.AuthServiceClient
import auth.mgmt.CreateSessionRequest
import auth.mgmt.EmailAndPasswordRequest
import com.squareup.wire.GrpcException
import okio.ByteString
import com.squareup.wire.GrpcStatus
import flags.FeatureFlags
import grok_api.CreateAnonUserRequest
import grok_api.CreateAnonUserResponse
import grok_api.CreateConversationAndRespondRequest
import grok_api.CreateConversationAndRespondResponseChunk
import grok_api.DeleteConversationRequest
import grok_api.ListModelsRequest
import grok_api.ListModelsResponse
import java.time.Instant
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import app.history.recentlydeleted.CallRetry

@RunWith(RobolectricTestRunner::class)
class TransportTest {
    private val server = StandInServer()
    private val url = server.start()
    private val analytics = GrokAnalytics()
    private val ready = AuthInitialisationUseCase {}
    /**
     * AuthHeaderInterceptor's lambda reads this field on each request, so setting it after the
     * channel is built still changes later calls.
     */
    private var credentials: AuthRequest? = null
    /**
     * This is the same string the interceptor sends, and it is compared with what the server
     * recorded.
     */
    private val userAgent = AppInfoSupplier(AppEnvironment(null), 1).invoke() as String
    private val channel =
        Transport.channel(Transport.httpClient(listOf(UserAgentInterceptor(userAgent), AuthHeaderInterceptor { credentials }), url), url)
    private val service = BaseStaticClient(channel)
    private val client = service.client()

    @After
    fun close() = server.close()

    @Test
    fun unaryCallGoesOutWithTheUserAgentAndSessionCookies() = runBlocking {
        server.accounts["ada@example.test"] = StandInServer.Account("ada@example.test", "pw")
        // A session is created over the channel first, while no credentials are set. Its ids and
        // token then become the credentials for list_models.
        val request = CreateSessionRequest(email_and_password = EmailAndPasswordRequest("ada@example.test", "pw", ByteString.EMPTY))
        val session = channel.create(AuthServiceClient::class).CreateSession().execute(request)
        credentials = UserCredentials(session.user_id, session.session_id, session.token, SessionStatus.ACTIVE, null)
        val outcome = BackendCalls.executeCall(client, ready, analytics, "list_models", ListModelsRequest())
        val models = ((outcome as Success).value as ListModelsResponse).models
        assertEquals(server.models.map { it.model_id }, models.map { it.model_id })
        assertEquals(userAgent, server.lastUserAgent)
        // executeCall logs one analytics event, named by its label.
        assertEquals("list_models", analytics.events().single().event)
    }

    @Test
    fun streamedAnswerComesInChunksEndingWithTheFullResponse() = runBlocking {
        // The anonymous credentials are built from create_anon_user's id, challenge and signature,
        // stamped with the current time.
        val anon = (BackendCalls.executeCall(client, ready, analytics, "create_anon_user", CreateAnonUserRequest()) as Success).value as CreateAnonUserResponse
        credentials = AnonUserCredentials(anon.anon_user_id, anon.challenge, anon.signature, Instant.now())
        val request = CreateConversationAndRespondRequest(model_name = "fast", message = "tell me a story")
        // executeRequest streams Outcome values, casting each message to the chunk type. The last
        // chunk carries the full response, whose text must equal the earlier tokens joined.
        val chunks = BackendCalls.executeRequest(client, ready, this, analytics, "create_conversation_and_respond", request) {
            it as CreateConversationAndRespondResponseChunk
        }.toList().map { (it as Success).value as CreateConversationAndRespondResponseChunk }
        assertTrue(chunks.size > 2)
        val full = chunks.last().add_response_response!!.model_response!!
        assertEquals(chunks.dropLast(1).joinToString("") { it.add_response_response!!.token }, full.message)
        assertTrue(full.message.contains("tell me a story"))
        // The first chunk's conversation id must already be stored on the server.
        assertTrue(server.conversations.containsKey(chunks.first().conversation_id))
    }

    @Test
    fun servedFlagReachesIsEnabledAndAwaitFlag() = runBlocking {
        server.accounts["ada@example.test"] = StandInServer.Account("ada@example.test", "pw")
        val request = CreateSessionRequest(email_and_password = EmailAndPasswordRequest("ada@example.test", "pw", ByteString.EMPTY))
        val session = channel.create(AuthServiceClient::class).CreateSession().execute(request)
        credentials = UserCredentials(session.user_id, session.session_id, session.token, SessionStatus.ACTIVE, null)
        server.flags[FeatureFlag.ANDROID_IMAGE_TAB_ENABLED.name] = true
        // FeatureFlags loads flags through the same service. awaitFlag returns the served value,
        // isEnabled then reads it, and a flag the server never set reads false.
        val flags = FeatureFlags(service, ready, analytics, this)
        assertTrue(flags.awaitFlag(FeatureFlag.ANDROID_IMAGE_TAB_ENABLED))
        assertTrue(flags.isEnabled(FeatureFlag.ANDROID_IMAGE_TAB_ENABLED))
        assertFalse(flags.isEnabled(FeatureFlag.ANDROID_START_WITH_LOGIN_ENABLED))
    }

    @Test
    fun failedCallsReachTheFailureBranch() = runBlocking {
        // With credentials still null, the server refuses list_models as UNAUTHENTICATED, which
        // arrives as a Failure holding the GrpcException.
        val refused = BackendCalls.executeCall(client, ready, analytics, "list_models", ListModelsRequest())
        assertEquals(GrpcStatus.UNAUTHENTICATED, ((refused as Failure).error as GrpcException).grpcStatus)

        server.accounts["ada@example.test"] = StandInServer.Account("ada@example.test", "pw")
        val request = CreateSessionRequest(email_and_password = EmailAndPasswordRequest("ada@example.test", "pw", ByteString.EMPTY))
        val session = channel.create(AuthServiceClient::class).CreateSession().execute(request)
        credentials = UserCredentials(session.user_id, session.session_id, session.token, SessionStatus.ACTIVE, null)
        // Once signed in, deleting an unknown id fails with NOT_FOUND. callWithRetry reports this
        // as an ApiResult.Failure, a result type separate from executeCall's.
        val result = CallRetry.callWithRetry(client, ready, analytics, "delete_conversation") {
            DeleteConversationRequest("missing")
        }
        assertEquals(GrpcStatus.NOT_FOUND, ((result as ApiResult.Failure).error as GrpcException).grpcStatus)
    }
}
