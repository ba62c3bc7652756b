/*
 * Tests AuthService without an Android runtime, against a private StandInServer for each test
 * instance. Credentials go into a DataStore file in a temp directory. The channel's header
 * interceptor reads the repository on every call, so whatever a sign-in stores is sent on the next
 * call. The tests cover the anonymous start, sign-in storing the profile and subscriptions, failed
 * sign-ins, starting a second factor, and the subscription helpers on UserCredentials. close stops
 * the server, cancels the DataStore's scope and deletes the directory.
 */
package app.auth

import app.auth.model.MfaDevice
import app.auth.model.SessionStatus
import app.auth.model.UserCredentials
import app.core.GrokAnalytics
import app.credentials.CredentialsRepository
import app.fetch.Fetcher
import app.grpc.AuthHeaderInterceptor
import app.grpc.Transport
import app.result.Failure
import app.result.Success
import auth.mgmt.AuthServiceClient
import auth.mgmt.CreateSessionResponse
import auth.mgmt.MfaDeviceType
import auth.mgmt.MultiFactorDevice
import auth.mgmt.StartMfaVerificationResponse
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import melbedor.GetSubscriptionsResponse
import melbedor.GoogleSubscription
import melbedor.Subscription
import melbedor.SubscriptionStatus
import melbedor.SubscriptionTier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.StandInServer

class SessionTest {
    /**
     * JUnit 4 builds a new instance for each test, so each test gets its own server, store and
     * channel. start returns the URL used below.
     */
    private val server = StandInServer()
    private val url = server.start()
    /**
     * The SupervisorJob keeps one failed child from cancelling the scope the DataStore runs in.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val dir: File = Files.createTempDirectory("credentials").toFile()
    private val repository = CredentialsRepository(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "c.preferences_pb") })
    /**
     * The interceptor is a lambda that reads repository.current() on every call, so it picks up
     * credentials stored after it was built.
     */
    private val channel = Transport.channel(Transport.httpClient(listOf(AuthHeaderInterceptor { repository.current() }), url), url)
    private val auth = AuthService(channel.create(AuthServiceClient::class), Fetcher(channel), repository, GrokAnalytics())

    @After
    fun close() {
        server.close()
        scope.cancel()
        dir.deleteRecursively()
    }

    /**
     * Builds a Subscription that is active unless told otherwise, with Google store data only when
     * a productId is given.
     */
    private fun sub(tier: SubscriptionTier, productId: String? = null, status: SubscriptionStatus = SubscriptionStatus.SUBSCRIPTION_STATUS_ACTIVE) =
        Subscription(status, tier, productId?.let { GoogleSubscription(it) })

    @Test
    fun signingInStoresCredentialsWhoseCookiesTheNextCallCarries() = runBlocking {
        // initialise stores anonymous credentials, which carry no user id.
        auth.initialise()
        val anonymous = repository.credentials()!!
        assertNull(anonymous.getAuthContext().userId)
        server.accounts["ada@example.test"] = StandInServer.Account(
            "ada@example.test", "pw", "Ada", "Lovelace", listOf(sub(SubscriptionTier.SUBSCRIPTION_TIER_GROK_PRO, "pro.monthly")),
        )

        // The Success value is cast to CreateSessionResponse to read the user id and token the
        // server issued.
        val session = (auth.signIn("ada@example.test", "pw") as Success).value as CreateSessionResponse
        val user = repository.getUserCredentials()!!
        assertEquals(session.user_id, user.userId)
        assertEquals(SessionStatus.ACTIVE, user.sessionStatus)
        assertEquals("Ada Lovelace", user.fullName)
        // The subscriptions came from a call that the server only answers for this session's cookie.
        assertEquals("pro.monthly", user.productId)
        // Both cookies carry the session token, so a token T gives "sso=T; sso-rw=T".
        assertEquals(mapOf("Cookie" to "sso=${session.token}; sso-rw=${session.token}"), user.getHeaders())
        // Stored credentials outlive the sign-in: the anonymous start leaves them alone.
        auth.initialise()
        assertEquals(user, repository.credentials())
    }

    @Test
    fun aWrongPasswordFailsAndKeepsTheAnonymousUser() = runBlocking {
        server.accounts["ada@example.test"] = StandInServer.Account("ada@example.test", "pw")
        auth.initialise()
        val anonymous = repository.credentials()
        // A wrong password and an unknown email both fail, and the anonymous credentials stored
        // before stay unchanged.
        assertTrue(auth.signIn("ada@example.test", "wrong") is Failure)
        assertTrue(auth.signIn("nobody@example.test", "pw") is Failure)
        assertEquals(anonymous, repository.credentials())
    }

    @Test
    fun aSecondFactorIsStartedOnTheAccountsDevice() = runBlocking {
        val key = MultiFactorDevice(id = "key-1", name = "Desk key", type = MfaDeviceType.WEB_AUTHN)
        // The account has a single WebAuthn device. Sign-in then asks for a second factor and
        // stores MFA_REQUIRED.
        server.accounts["ada@example.test"] = StandInServer.Account("ada@example.test", "pw", mfaDevices = listOf(key))
        val session = (auth.signIn("ada@example.test", "pw") as Success).value as CreateSessionResponse
        assertTrue(session.mfa_required)
        assertEquals(SessionStatus.MFA_REQUIRED, repository.getUserCredentials()!!.sessionStatus)
        // Verification started on the account's own device returns a WebAuthn challenge. A device
        // the account lacks gives a Failure.
        val challenge = (auth.startMfa(MfaDevice(key.id, key.name, key.type, null), "example.test") as Success).value
        assertTrue((challenge as StartMfaVerificationResponse).web_authn_challenge!!.isNotEmpty())
        assertTrue(auth.startMfa(MfaDevice("other", "", MfaDeviceType.TOTP, null), "example.test") is Failure)
    }

    @Test
    fun subscriptionAnswersFollowTheActiveTiers() {
        // Only the subscriptions change between cases, and the other credential fields stay fixed.
        fun user(vararg subs: Subscription) =
            UserCredentials("u", "s", "t", SessionStatus.ACTIVE, null, null, null, null, null, null, GetSubscriptionsResponse(subs.toList()))
        val heavy = user(sub(SubscriptionTier.SUBSCRIPTION_TIER_SUPER_GROK_PRO, "heavy"), sub(SubscriptionTier.SUBSCRIPTION_TIER_X_PREMIUM_PLUS))
        assertTrue(heavy.hasProSubscription())
        assertTrue(heavy.hasXPremiumPlus())
        // productId comes from the pro tier's store data. The names are joined with ", " in the
        // order the subscriptions were given.
        assertEquals("heavy", heavy.productId)
        assertEquals("SuperGrok Heavy, X Premium+", heavy.getSubscriptionNames())

        // A pro tier without its store data still counts as pro, but gives no product id.
        val bare = user(sub(SubscriptionTier.SUBSCRIPTION_TIER_GROK_PRO), sub(SubscriptionTier.SUBSCRIPTION_TIER_X_BASIC))
        assertTrue(bare.hasProSubscription())
        assertNull(bare.productId)
        assertFalse(bare.hasXPremiumPlus())
        assertEquals("SuperGrok, X Premium Basic", bare.getSubscriptionNames())

        // An inactive tier and the INVALID tier count for nothing. There is no pro and no premium
        // plus, and the names are null rather than empty.
        val lapsed = user(sub(SubscriptionTier.SUBSCRIPTION_TIER_X_PREMIUM_PLUS, status = SubscriptionStatus.SUBSCRIPTION_STATUS_INACTIVE),
            sub(SubscriptionTier.SUBSCRIPTION_TIER_INVALID))
        assertFalse(lapsed.hasProSubscription())
        assertFalse(lapsed.hasXPremiumPlus())
        assertNull(lapsed.getSubscriptionNames())
        // With no subscriptions at all, there is no product id.
        assertNull(user().productId)
    }
}
