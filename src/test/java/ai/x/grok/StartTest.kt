/*
 * Launches the app through its manifest under Robolectric, against the shared StandIn server, and
 * checks what the root stack shows first. The first test checks the app graph's wiring and the
 * move from the start screen to chat once the flags call answers. The second replaces the
 * activity's first state and checks that a new root is built on LoginConfig. The third turns on
 * the start-with-login flag, fails a sign-in and then completes one, and checks the stored user.
 * The flag it sets is removed in finally, so other tests see it off.
 */
package ai.x.grok

import ai.x.grok.main.GrokActivity
import app.bootstrap.CrashReportingHandler
import app.survey.FeatureFlag
import config.ChildStackEntry
import config.LoginConfig
import config.TargetConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startBackend() {
            // Reading the lazy server starts it before any app start reads the backend address.
            StandIn.server
        }
    }

    @Test
    fun startsThroughTheManifestToTheFirstRootScreen() {
        AppLauncher.run { activity ->
            val app = activity.application as GrokApplication
            val stack = (activity as GrokActivity).root.stackComponent
            // assertSame checks that the stack holds the very same flag repository object as the
            // application.
            assertSame(app.featureFlags, stack.flagRepository)
            // The app graph's start-up initialisers installed crash reporting.
            assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashReportingHandler)
            // With every flag off, the resumed stack leaves the start screen for the chat screen once
            // the flags call has answered.
            ComposeViewTree.idleUntil { stack.stackStore.value.active.configuration != config.DefaultConfig }
            // With no flags on, the entry reached is a ChildStackEntry with both of its fields
            // null.
            assertEquals(ChildStackEntry(null, null), stack.stackStore.value.active.configuration)
            assertTrue(ComposeViewTree.texts(activity).toString(), "Chat" in ComposeViewTree.texts(activity))
        }
    }

    @Test
    fun aStateChangeReplacesTheRootConfig() {
        AppLauncher.run { activity ->
            val before = (activity as GrokActivity).root
            // Writing firstState makes the activity build a new root, and idling lets that happen
            // before the checks.
            activity.stateHolder.firstState.value = TargetConfig(LoginConfig())
            ComposeViewTree.idle()
            // assertNotSame checks that the root is a new object, not the old one holding a new
            // config.
            assertNotSame(before, activity.root)
            assertTrue(activity.root.stackComponent.stackStore.value.active.configuration is LoginConfig)
            assertTrue(ComposeViewTree.texts(activity).toString(), "Log in" in ComposeViewTree.texts(activity))
        }
    }

    @Test
    fun withTheLoginFlagTheAppStartsOnLoginAndSignsIn() {
        // The account is added before launch so that the later sign-in has something to match.
        StandIn.server.accounts["ada@example.test"] = StandInServer.Account("ada@example.test", "pw")
        StandIn.server.flags[FeatureFlag.ANDROID_START_WITH_LOGIN_ENABLED.name] = true
        try {
            AppLauncher.run { activity ->
                val stack = (activity as GrokActivity).root.stackComponent
                ComposeViewTree.idleUntil { stack.stackStore.value.active.configuration is LoginConfig }
                // Tapping a field focuses it, so the type call that follows writes into that
                // field.
                ComposeViewTree.tap(activity, "Email")
                ComposeViewTree.type(activity, "ada@example.test")
                ComposeViewTree.tap(activity, "Password")
                ComposeViewTree.type(activity, "wrong")
                ComposeViewTree.tap(activity, "Continue")
                // The wrong password shows this error and leaves the stack on LoginConfig.
                ComposeViewTree.idleUntil { "Wrong email or password" in ComposeViewTree.texts(activity) }
                assertTrue(ComposeViewTree.texts(activity).toString(), "Wrong email or password" in ComposeViewTree.texts(activity))
                ComposeViewTree.tap(activity, "Password")
                ComposeViewTree.type(activity, "pw")
                ComposeViewTree.tap(activity, "Continue")
                // A successful sign-in replaces login with the chat entry on the root stack.
                ComposeViewTree.idleUntil { stack.stackStore.value.active.configuration is ChildStackEntry }
                assertTrue(ComposeViewTree.texts(activity).toString(), "Chat" in ComposeViewTree.texts(activity))
                val app = activity.application as GrokApplication
                // The stored user id equals the id the server gives this account.
                assertEquals(StandInServer.Account("ada@example.test", "pw").userId, app.credentialsRepository.getUserCredentials()?.userId)
                // Signed in without the model selector's flag, the header names the model and opens no list.
                ComposeViewTree.idleUntil { "Fast" in ComposeViewTree.texts(activity) }
                // Tapping the model label throws IllegalStateException, which is what this
                // assertion expects.
                assertThrows(IllegalStateException::class.java) { ComposeViewTree.tap(activity, "Fast") }
            }
        } finally {
            StandIn.server.flags.remove(FeatureFlag.ANDROID_START_WITH_LOGIN_ENABLED.name)
        }
    }
}
