/*
 * Handles sign-in and the anonymous start, and every write of session credentials goes through one
 * Mutex. initialise runs before each backend call and, under the lock, creates and stores an
 * anonymous user only when no credentials exist, so first calls made at the same time create just
 * one user. signIn and startMfa wrap their work in call, which turns any exception except
 * cancellation into a Failure.
 */
package app.auth

import app.auth.model.MfaDevice
import app.bootstrap.BackendCalls
import app.credentials.CredentialsRepository
import app.grpc.BaseStaticClient
import app.grpc.GrokGrpcService
import app.result.Failure
import app.result.Outcome
import app.result.Success
import app.survey.Analytics
import auth.mgmt.AuthServiceClient
import auth.mgmt.CreateSessionRequest
import auth.mgmt.EmailAndPasswordRequest
import auth.mgmt.StartMfaVerificationRequest
import grok_api.CreateAnonUserRequest
import grok_api.GetSubscriptionsRequest
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import melbedor.GetSubscriptionsResponse
import okio.ByteString

/**
 * Sign-in and the anonymous start. As the calls' [AuthInitialisationUseCase], it makes sure there
 * are credentials before a backend call: with none stored, an anonymous user is created and kept.
 */
class AuthService(
    private val auth: AuthServiceClient,
    private val service: GrokGrpcService,
    private val credentials: CredentialsRepository,
    private val analytics: Analytics,
) : AuthInitialisationUseCase {
    /**
     * initialise holds this across the anonymous-user request and signIn only while saving.
     * Concurrent callers of initialise wait, and the second one finds credentials already stored.
     */
    private val starting = Mutex()

    override suspend fun initialise() {
        starting.withLock {
            // Returns from inside withLock, which releases the lock; with credentials stored, no
            // request is made.
            if (credentials.credentials() != null) return
            val user = (service as BaseStaticClient).client().CreateAnonUser().execute(CreateAnonUserRequest())
            // Stored with the current time; if the request throws, nothing is saved and the
            // exception reaches the backend call.
            credentials.saveAnonymous(user, Instant.now())
        }
    }

    /**
     * Email and password sign-in. On success the session is stored, so the next calls carry its
     * cookies, and its subscriptions are fetched; the result is the session, which says whether a
     * second factor is still due and on which devices.
     */
    suspend fun signIn(email: String, password: String): Outcome = call {
        val request = CreateSessionRequest(email_and_password = EmailAndPasswordRequest(email, password, ByteString.EMPTY))
        val session = auth.CreateSession().execute(request)
        // Under the start's lock, so an anonymous start still in flight can't overwrite the session.
        starting.withLock { credentials.saveSession(session) }
        // Only a session without a pending second factor fetches its subscriptions.
        if (!session.mfa_required) {
            val client = (service as BaseStaticClient).client()
            // Passes this service as the initialiser, so initialise finds the session just saved
            // and returns at once; a Failure leaves the stored subscriptions unchanged and sign-in
            // still succeeds.
            val subscriptions = BackendCalls.executeCall(client, this, analytics, "get_subscriptions", GetSubscriptionsRequest())
            if (subscriptions is Success) credentials.saveSubscriptions(subscriptions.value as GetSubscriptionsResponse)
        }
        session
    }

    /** Asks for the second factor on [device]: the answer holds a TOTP prompt or a WebAuthn challenge. */
    suspend fun startMfa(device: MfaDevice, domain: String): Outcome = call {
        auth.StartMfaVerification().execute(StartMfaVerificationRequest(device.id, domain, ByteString.EMPTY))
    }

    /**
     * CancellationException is rethrown so cancellation still reaches the coroutine; any other
     * Exception becomes a Failure, while an Error is not caught.
     */
    private suspend fun call(block: suspend () -> Any?): Outcome = try {
        Success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Failure(e)
    }
}
