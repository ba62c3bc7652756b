/*
 * Robolectric tests of the home screen's prompt suggestions, run against a shared test server
 * whose accounts, flags and conversations the tests set. With the flag on, suggestions appear at
 * start, are fetched again on resume and after a configuration change, and a tap sends one. With
 * the flag off, none are fetched or shown. Server state is set before launch and undone in
 * finally, so each test starts from the defaults.
 */
package ai.x.grok

import ai.x.grok.ComposeViewTree.idleUntil
import ai.x.grok.ComposeViewTree.tap
import ai.x.grok.ComposeViewTree.texts
import ai.x.grok.main.GrokActivity
import android.content.res.Configuration
import app.survey.FeatureFlag
import config.ChildStackEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import history.ConversationAndHistoryPager
import stackanimation.ChatChild
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class HomePromptsTest {
    companion object {
        /**
         * Reads the shared server before any test of the class, so whatever its first access sets
         * up is done before the app starts.
         */
        @JvmStatic @BeforeClass
        fun startBackend() {
            StandIn.server
        }
    }

    private val server get() = StandIn.server

    /** Signs Hal in before the start, off the main thread (the sign-in hands work to the main looper). */
    private fun signIn() {
        // The account must exist on the server before the sign-in call is made.
        server.accounts["hal@example.test"] = StandInServer.Account("hal@example.test", "pw", givenName = "Hal")
        val app = RuntimeEnvironment.getApplication() as GrokApplication
        val signIn = GlobalScope.launch(Dispatchers.IO) { app.authService.signIn("hal@example.test", "pw") }
        // Waiting with idleUntil runs the main looper, which the sign-in's posted work needs.
        idleUntil { signIn.isCompleted }
    }

    @Test
    fun suggestionsAreFetchedOnStartAndResumeAndATapSendsOne() {
        // Set before launch, so the first fetch already sees the flag on.
        server.flags[FeatureFlag.ANDROID_HOME_PROMPT_SUGGESTIONS_ENABLED.name] = true
        try {
            signIn()
            val controller = AppLauncher.launch()
            ComposeViewTree.use(controller) { activity ->
                idleUntil { "Plan a day out for Hal" in texts(activity) }
                assertTrue(texts(activity).toString(), "Write a short poem for Hal" in texts(activity))
                // A conversation more: the suggestions fetched again on resume count it.
                val count = server.conversations.size + 1
                server.conversations["tides"] = StandInServer.Thread("tides", "Tides")
                // Pausing and resuming triggers the refetch that must pick up the added
                // conversation.
                controller.pause().resume()
                idleUntil { "Sum up my $count conversations" in texts(activity) }
                assertTrue(texts(activity).toString(), "Sum up my $count conversations" in texts(activity))
                // A configuration change saves the backdrop's state and starts again with the suggestions.
                val recreated = controller.configurationChange(Configuration(activity.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE }).get()
                idleUntil { "Write a short poem for Hal" in texts(recreated) }
                tap(recreated, "Write a short poem for Hal")
                // The server's reply counts the words of the prompt and reverses their order: six
                // words, last word first.
                val answer = "You wrote 6 words: \"Write a short poem for Hal\". Reversed: \"Hal for poem short a Write\"."
                idleUntil { answer in texts(recreated) }
                assertTrue(texts(recreated).toString(), "Write a short poem for Hal" in texts(recreated) && answer in texts(recreated))
            }
        } finally {
            server.flags.remove(FeatureFlag.ANDROID_HOME_PROMPT_SUGGESTIONS_ENABLED.name)
            server.conversations.remove("tides")
        }
    }

    @Test
    fun withTheFlagOffNoneAreFetchedOrShown() {
        signIn()
        AppLauncher.run { activity ->
            val root = (activity as GrokActivity).root.stackComponent
            // The root stack must settle on a ChildStackEntry before its active instance is cast
            // to the pager below.
            idleUntil { root.stackStore.value.active.configuration is ChildStackEntry }
            idleUntil { "What can I help with?" in texts(activity) }
            val chat = ((root.stackStore.value.active.instance as ConversationAndHistoryPager).pages.value.items[0].instance as ChatChild).component
            // Time for a fetch to answer, were one made.
            repeat(20) { ComposeViewTree.idle(); Thread.sleep(50) }
            // The flag is unset here, because the other test removes it in finally.
            assertTrue(chat.homePrompts.prompts.value.isEmpty())
            assertFalse(texts(activity).toString(), "Plan a day out for Hal" in texts(activity))
        }
    }
}
