/*
 * Robolectric tests of the per-user graph. Asking the user component provider for another user
 * ends the previous user's component and builds a new one. Coil's singleton image loader sends its
 * requests through a client that adds the signed-in session's cookies.
 */
package user.component

import ai.x.grok.GrokApplication
import ai.x.grok.StandIn
import auth.mgmt.CreateSessionResponse
import app.user.UserId
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserGraphTest {
    private val app get() = RuntimeEnvironment.getApplication() as GrokApplication

    @Test
    fun aUserChangeEndsTheOldUsersGraphAndBuildsANewOne() {
        StandIn.server
        val provider = app.appGraph().userComponentProvider.get()
        val first = provider.getComponent(UserId("first"))
        // The same user id gives back the cached component rather than building a new one.
        assertSame(first, provider.getComponent(UserId("first")))
        val session = first.grokSessionRepo.get()

        val second = provider.getComponent(UserId("second"))

        assertNotSame(first, second)
        // Switching users ends the first user's session and cancels its scope, while the second
        // user's session and scope are live.
        assertFalse("onPreLogout ran", session.active.value)
        assertFalse(first.appScopeFactory.isActive)
        assertTrue(second.appScopeFactory.isActive)
        assertTrue(second.grokSessionRepo.get().active.value)
    }

    @Test
    fun anImageRequestGoesThroughTheCurrentUsersClient() {
        MockWebServer().use { server ->
            repeat(2) { server.enqueue(MockResponse().setBody("not an image")) }
            val load = { path: String -> runBlocking { SingletonImageLoader.get(app).execute(ImageRequest.Builder(app).data(server.url(path).toString()).build()) } }

            // With no credentials yet the request still goes out, without credentials' headers.
            load("/first.png")
            assertEquals(null, server.takeRequest(5, TimeUnit.SECONDS)!!.getHeader("Cookie"))

            // The saved token t7 must then fill both cookies, sso and sso-rw, in the next
            // request's header.
            runBlocking { app.credentialsRepository.saveSession(CreateSessionResponse(user_id = "user-7", session_id = "s", token = "t7")) }
            load("/picture.png")
            val request = server.takeRequest(5, TimeUnit.SECONDS)!!
            assertEquals("/picture.png", request.path)
            // The signed-in user's client adds the session's headers.
            assertEquals("sso=t7; sso-rw=t7", request.getHeader("Cookie"))
        }
    }
}
