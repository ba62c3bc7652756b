/*
 * Checks the settings screens end to end in the app under Robolectric, against the shared StandIn
 * server, which is started in @BeforeClass. The helpers turn flags on for the length of one test,
 * sign an account in off the main thread, and open settings through the History and Settings taps,
 * returning the settings stack. They also seed conversations that are already deleted. The tests
 * walk through data controls, paging in recently deleted, restore and delete for good, the theme
 * picker, and sign-out, checking both the stack configuration and the server's state. The server
 * lives as long as the JVM, so each test puts back the flags, page size, failing calls and
 * conversations it changed, in finally blocks.
 */
package ai.x.grok

import ai.x.grok.ComposeViewTree.idleUntil
import ai.x.grok.ComposeViewTree.tap
import ai.x.grok.ComposeViewTree.texts
import ai.x.grok.main.GrokActivity
import android.app.Activity
import app.settings.DataControlsKey
import app.settings.RecentlyDeletedKey
import app.settings.RootKey
import app.settings.SettingsStackComponent
import app.survey.FeatureFlag
import config.ChildStackEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import history.ConversationAndHistoryPager
import stackanimation.ChatChild
import standin.StandInServer
import theme.ThemeMode

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startBackend() {
            // Reading the lazy server starts it and sets the backend address before any test
            // launches the app.
            StandIn.server
        }
    }

    private val server get() = StandIn.server

    /**
     * The flags are on only while block runs. finally clears them even when an assertion fails, so
     * later tests start with them off. A flag that was already on before the call ends up removed
     * as well.
     */
    private fun withFlags(vararg flags: FeatureFlag, block: () -> Unit) {
        flags.forEach { server.flags[it.name] = true }
        try {
            block()
        } finally {
            flags.forEach { server.flags.remove(it.name) }
        }
    }

    private fun signIn(activity: Activity) {
        // Writing under the email key replaces any earlier account, so signing in from several
        // tests stays consistent.
        server.accounts["grace@example.test"] = StandInServer.Account("grace@example.test", "pw", givenName = "Grace")
        // Off the main thread: the sign-in hands work to the main looper, which idleUntil keeps turning.
        val signIn = GlobalScope.launch(Dispatchers.IO) { (activity.application as GrokApplication).authService.signIn("grace@example.test", "pw") }
        // Waits for the IO job itself rather than for a change on screen, so the credentials are
        // stored before the caller goes on.
        idleUntil { signIn.isCompleted }
    }

    /** Opens settings from the history's header, as a person would, and gives the settings stack. */
    private fun openSettings(activity: Activity): SettingsStackComponent {
        val root = (activity as GrokActivity).root.stackComponent
        // Waits for the root to reach a ChildStackEntry before tapping, so the History tap lands
        // on that screen.
        idleUntil { root.stackStore.value.active.configuration is ChildStackEntry }
        tap(activity, "History")
        tap(activity, "Settings")
        val pager = root.stackStore.value.active.instance as ConversationAndHistoryPager
        // After the taps the root's active child is the pager. Its first page is a ChatChild,
        // whose settings slot holds the stack. The !! fails the test if settings did not open.
        return (pager.pages.value.items[0].instance as ChatChild).settings.slot.value.child!!.instance
    }

    private fun openRecentlyDeleted(activity: Activity) {
        signIn(activity)
        openSettings(activity)
        // The section shows once the flags and the account are read.
        idleUntil { "Recently deleted" in texts(activity) }
        tap(activity, "Recently deleted")
    }

    /**
     * Seeds a conversation already marked deleted, keyed "<title>-id", so "Alpha" becomes
     * "Alpha-id". It is returned so tests can read its flag and remove it afterwards.
     */
    private fun deleted(title: String) = StandInServer.Thread("$title-id", title).also {
        it.deleted = true
        server.conversations[it.id] = it
    }

    /**
     * Waits for the text and then reads the texts again, giving tests a boolean to assert on.
     */
    private fun showing(activity: Activity, text: String): Boolean {
        idleUntil { text in texts(activity) }
        return text in texts(activity)
    }

    @Test
    fun settingsStackOpensDataControlsAndRecentlyDeletedAndGoesBack() = withFlags(FeatureFlag.RECENTLY_DELETED_CONVERSATIONS_ENABLED) {
        AppLauncher.run { activity ->
            signIn(activity)
            val settings = openSettings(activity)
            assertTrue(showing(activity, "Recently deleted"))
            tap(activity, "Data controls")
            // Data controls is pushed onto the settings stack rather than opened as a separate
            // screen.
            assertEquals(DataControlsKey.INSTANCE, settings.stack.value.active.configuration)
            // The switch is enabled once the backend's preferences are in; turning it off syncs it.
            idleUntil { settings.settings.state.value.improveModelAvailable }
            tap(activity, "Improve the model")
            // Turning the switch off writes "false" to the server's preference. The remove below
            // both checks that value and clears it for later tests.
            idleUntil { server.preferences["improve_model"] == "false" }
            assertEquals("false", server.preferences.remove("improve_model"))
            ComposeViewTree.back(activity)
            // Back pops Data controls and returns to the root of the settings stack.
            assertEquals(RootKey.INSTANCE, settings.stack.value.active.configuration)
            tap(activity, "Recently deleted")
            assertEquals(RecentlyDeletedKey.INSTANCE, settings.stack.value.active.configuration)
            tap(activity, "Back")
            assertEquals(RootKey.INSTANCE, settings.stack.value.active.configuration)
            // Back on the root closes settings.
            ComposeViewTree.back(activity)
            // The message prints the screen texts if settings has not closed.
            assertFalse(texts(activity).toString(), "Data controls" in texts(activity))
            assertTrue("Ask anything" in texts(activity))
        }
    }

    @Test
    fun theFlagsAndTheAccountTurnOnTheirSections() = withFlags(
        FeatureFlag.RECENTLY_DELETED_CONVERSATIONS_ENABLED, FeatureFlag.CUSTOMER_SUPPORT_ENABLED, FeatureFlag.ANDROID_SUPERGROK_SETTINGS_ENABLED,
    ) {
        AppLauncher.run { activity ->
            openSettings(activity)
            assertTrue(showing(activity, "Customer support"))
            assertTrue("Subscription" in texts(activity))
            // Recently deleted needs a signed-in account as well as its flag.
            assertFalse("Recently deleted" in texts(activity))
            assertFalse("Sign out" in texts(activity))
            // Leaves settings so that it can be opened again once an account is signed in.
            tap(activity, "Back")
            signIn(activity)
            openSettings(activity)
            assertTrue(showing(activity, "Recently deleted"))
            assertTrue("Grace" in texts(activity))
            tap(activity, "Sign out")
            idleUntil { "Sign out" !in texts(activity) }
            // After sign-out, no user credentials are stored.
            assertNull((activity.application as GrokApplication).credentialsRepository.getUserCredentials())
        }
    }

    @Test
    fun theThemePickerStoresTheModeTheThemeReads() {
        AppLauncher.run { activity ->
            val app = activity.application as GrokApplication
            openSettings(activity)
            tap(activity, "Dark")
            // Dark stores LIGHTS_OUT. The reads below show that the theme settings and a newly
            // built prefs.Settings over the app see the same mode.
            assertEquals(ThemeMode.LIGHTS_OUT, app.appSettings.themeMode.value)
            // The running app's theme reads the same mode.
            assertEquals(ThemeMode.LIGHTS_OUT, app.themeSettings.mode.value)
            assertEquals(ThemeMode.LIGHTS_OUT, prefs.Settings(app).themeMode.value)
            tap(activity, "System")
            // System stores null, meaning no mode is set.
            assertNull(app.appSettings.themeMode.value)
        }
    }

    @Test
    fun recentlyDeletedPagesRestoresAndDeletesForGood() = withFlags(FeatureFlag.RECENTLY_DELETED_CONVERSATIONS_ENABLED) {
        // Three deleted conversations with a page size of 2. The first page shows Alpha and Bravo,
        // and Load more fetches Charlie. After that no page is left, so Load more goes away.
        val (first, second, third) = listOf("Alpha", "Bravo", "Charlie").map(::deleted)
        server.recentlyDeletedPageSize = 2
        try {
            AppLauncher.run { activity ->
                openRecentlyDeleted(activity)
                assertTrue(showing(activity, "Load more"))
                assertFalse("Charlie" in texts(activity))
                tap(activity, "Load more")
                assertTrue(showing(activity, "Charlie"))
                assertFalse("Load more" in texts(activity))

                // Restore clears the server's deleted mark and drops the row. The wait covers
                // both, because they arrive asynchronously.
                tap(activity, "Alpha")
                tap(activity, "Restore")
                idleUntil { !first.deleted && "Alpha" !in texts(activity) }
                assertFalse(first.deleted)
                assertFalse("Alpha" in texts(activity))

                // Delete asks for confirmation first. Confirming removes the conversation from the
                // server entirely, while the untouched third one stays deleted.
                tap(activity, "Bravo")
                tap(activity, "Delete")
                assertTrue(showing(activity, "Delete for good"))
                tap(activity, "Delete for good")
                idleUntil { !server.conversations.containsKey(second.id) && "Bravo" !in texts(activity) }
                assertFalse(server.conversations.containsKey(second.id))
                assertFalse("Bravo" in texts(activity))
                assertTrue(third.deleted)
            }
        } finally {
            // Puts the page size back to 20 and removes the seeded conversations, even if an
            // assertion failed.
            server.recentlyDeletedPageSize = 20
            listOf(first, second, third).forEach { server.conversations.remove(it.id) }
        }
    }

    @Test
    fun failedCallsShowRetryAndKeepTheItem() = withFlags(FeatureFlag.RECENTLY_DELETED_CONVERSATIONS_ENABLED) {
        val gone = deleted("Delta")
        // The first listing call fails, so the screen shows Retry in place of the items.
        server.failing += "ListRecentlyDeleted"
        try {
            AppLauncher.run { activity ->
                openRecentlyDeleted(activity)
                assertTrue(showing(activity, "Retry"))
                // With failing cleared, the Retry tap that follows succeeds and lists the item.
                server.failing.clear()
                tap(activity, "Retry")
                assertTrue(showing(activity, "Delta"))
                // Deleted for good elsewhere meanwhile: the restore fails and the item stays, usable again.
                server.conversations.remove(gone.id)
                tap(activity, "Delta")
                tap(activity, "Restore")
                // The in-progress label going away marks the end of the restore attempt, and the
                // row must still be there.
                idleUntil { "Working" !in texts(activity) }
                assertTrue("Delta" in texts(activity))
                assertFalse("Working" in texts(activity))
            }
        } finally {
            server.failing.clear()
            server.conversations.remove(gone.id)
        }
    }
}
