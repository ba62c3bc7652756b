/*
 * Exercises the chat screen end to end under Robolectric. onChat waits for the chat entry on the
 * root stack, and send types into the composer, taps Send and waits for the expected answer text.
 * StandIn.server answers by counting and reversing the words, and it records conversations, the
 * last request and a set of calls to fail. The tests follow one conversation through follow-ups,
 * back, new chat and history, then cover a failed answer, the Think and DeepSearch modes, the
 * model selector under flag and sign-in, and sharing with a cached link.
 */
package app.chat

import ai.x.grok.AppLauncher
import ai.x.grok.ComposeViewTree
import ai.x.grok.StandIn
import ai.x.grok.main.GrokActivity
import android.content.Intent
import app.auth.model.SessionStatus
import app.auth.model.UserCredentials
import app.device.AppEnvironment
import app.selector.ModelSelectorViewModel
import app.selector.ModelsLoaded
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.GlobalScope
import ai.x.grok.GrokApplication
import melbedor.GetSubscriptionsResponse
import melbedor.Subscription
import melbedor.SubscriptionStatus
import melbedor.SubscriptionTier
import app.survey.FeatureFlag
import config.ChildStackEntry
import grok_api.AddResponseRequest
import grok_api.CreateConversationAndRespondRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import history.ConversationAndHistoryPager
import stackanimation.ChatChild
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startBackend() {
            StandIn.server
        }
    }

    /**
     * Walks the root stack to the ConversationAndHistoryPager, takes its first page as a ChatChild
     * and returns that page's component. Each cast throws if another screen is active.
     */
    private fun chat(activity: GrokActivity) = ((activity.root.stackComponent.stackStore.value.active.instance as ConversationAndHistoryPager).pages.value.items[0].instance as ChatChild).component

    /** Runs [block] on the chat screen that follows the start screen once the flags are in. */
    private fun onChat(block: (GrokActivity) -> Unit) = AppLauncher.run { activity ->
        activity as GrokActivity
        ComposeViewTree.idleUntil { activity.root.stackComponent.stackStore.value.active.configuration is ChildStackEntry }
        block(activity)
    }

    /** Sends [text] from the chat screen and waits for [shown] on it. */
    private fun send(activity: GrokActivity, text: String, shown: String) {
        ComposeViewTree.tap(activity, "Ask anything")
        ComposeViewTree.type(activity, text)
        ComposeViewTree.tap(activity, "Send")
        // Waits for the answer, then asserts with the full text list as its message, so a missing
        // answer reports what the screen does show.
        ComposeViewTree.idleUntil { shown in ComposeViewTree.texts(activity) }
        assertTrue(ComposeViewTree.texts(activity).toString(), shown in ComposeViewTree.texts(activity))
    }

    @Test
    fun twoMessagesAreAnsweredInOneConversationAndBackAndNewChatGoHome() {
        onChat { activity ->
            send(activity, "hello there world", "You wrote 3 words: \"hello there world\". Reversed: \"world there hello\".")
            send(activity, "and again", "You wrote 2 words: \"and again\". Reversed: \"again and\".")
            assertTrue("hello there world" in ComposeViewTree.texts(activity))
            // The follow-up went to the same conversation, answering the first answer.
            val thread = StandIn.server.conversations.getValue(chat(activity).chat().state.value.conversationId!!)
            assertEquals(thread.responses[0].response_id, thread.responses[1].parent_response_id)
            // Each answered message adds a point to the satisfaction score.
            ComposeViewTree.idleUntil { activity.satisfaction.readScore() == 2 }
            assertEquals(2, activity.satisfaction.readScore())

            // Back leaves the conversation for HomeScreen, and a message sent from there still
            // gets its answer.
            ComposeViewTree.back(activity)
            assertEquals(HomeScreen.INSTANCE, chat(activity).routes.value.active.configuration)
            send(activity, "one", "You wrote 1 words: \"one\". Reversed: \"one\".")
            ComposeViewTree.tap(activity, "New chat")
            // New chat leaves HomeScreen as the only route and empties the chat items, so the
            // empty-chat greeting shows.
            assertEquals(listOf(HomeScreen.INSTANCE), chat(activity).routes.value.items.map { it.configuration })
            assertTrue(chat(activity).chat().state.value.items.isEmpty())
            assertTrue("What can I help with?" in ComposeViewTree.texts(activity))

            // The history reopens the first conversation with its turns.
            ComposeViewTree.tap(activity, "History")
            ComposeViewTree.idleUntil { "hello there world" in ComposeViewTree.texts(activity) }
            // Tapping the history entry labelled with the first message reopens that thread: its
            // id becomes the current conversation and its last answer shows again.
            ComposeViewTree.tap(activity, "hello there world")
            ComposeViewTree.idleUntil { "and again" in ComposeViewTree.texts(activity) }
            assertEquals(thread.id, chat(activity).chat().state.value.conversationId)
            assertTrue(ComposeViewTree.texts(activity).toString(), "You wrote 2 words: \"and again\". Reversed: \"again and\"." in ComposeViewTree.texts(activity))
        }
    }

    @Test
    fun aFailedCallShowsItsErrorOnTheChatScreen() {
        // Names the call the server must fail; it is removed in finally so other tests get
        // answers.
        StandIn.server.failing += "CreateConversationAndRespond"
        try {
            onChat { activity ->
                send(activity, "hello", "Something went wrong. Try again.")
                // A failed answer takes three points off the satisfaction score.
                ComposeViewTree.idleUntil { activity.satisfaction.readScore() == -3 }
                assertEquals(-3, activity.satisfaction.readScore())
            }
        } finally {
            StandIn.server.failing -= "CreateConversationAndRespond"
        }
    }

    @Test
    fun thinkAndDeepSearchTravelInTheRequestAndTheResearchStepsShow() {
        onChat { activity ->
            ComposeViewTree.tap(activity, "Think")
            ComposeViewTree.tap(activity, "DeepSearch")
            // The chat state shows the deep search running while its answer streams.
            val researchActive = mutableListOf<Boolean>()
            // Records each distinct isResearchActive value while the deep-search message is sent;
            // cancelling the job afterwards stops the collection.
            val watch = chat(activity).scope.launch { chat(activity).mutableState.map { it.isResearchActive }.distinctUntilChanged().collect { researchActive += it } }
            send(activity, "cats purr", "Searched: purr")
            watch.cancel()
            // Expected: off before sending, on while the answer streams, and off once it ends.
            assertEquals(listOf(false, true, false), researchActive)
            // The first message of a chat goes out as a CreateConversationAndRespondRequest and
            // must carry both modes.
            val request = StandIn.server.lastChatRequest as CreateConversationAndRespondRequest
            assertTrue(request.is_reasoning && request.is_deep_search)
            assertTrue("2 sources" in ComposeViewTree.texts(activity))

            // Turned off, the mode leaves the next request.
            ComposeViewTree.tap(activity, "DeepSearch")
            send(activity, "dogs", "You wrote 1 words: \"dogs\". Reversed: \"dogs\".")
            val next = StandIn.server.lastChatRequest as AddResponseRequest
            assertEquals(listOf(true, false), listOf(next.is_reasoning, next.is_deep_search))
        }
    }

    @Test
    fun theHeaderNamesTheComponentsModelWhoseListOpensSignedInWithTheFlagAndTheChosenModelGoesInTheRequest() {
        // The selector flag and an account are put on the server before launch; the finally clears
        // every flag.
        StandIn.server.flags[FeatureFlag.ANDROID_SUPERGROK_MODELSELECTOR_ENABLED.name] = true
        StandIn.server.accounts["ada@example.test"] = StandInServer.Account("ada@example.test", "pw")
        try {
            // Signed out, the header names the model and opens no list.
            onChat { activity ->
                ComposeViewTree.idleUntil { "Fast" in ComposeViewTree.texts(activity) }
                assertEquals("Fast", chat(activity).modelSelectorComponent.uiState.value.selectedModelState.selectedModelName)
                // Signed out, tapping the model name must throw IllegalStateException from
                // ComposeViewTree.tap, and no Expert item appears.
                assertThrows(IllegalStateException::class.java) { ComposeViewTree.tap(activity, "Fast") }
                assertFalse("Expert" in ComposeViewTree.texts(activity))
                // The sign-in runs on Dispatchers.IO while idleUntil keeps the main looper turning
                // until it completes, so the next launch starts signed in.
                val signIn = GlobalScope.launch(Dispatchers.IO) { (activity.application as GrokApplication).authService.signIn("ada@example.test", "pw") }
                ComposeViewTree.idleUntil { signIn.isCompleted }
            }
            // Signed in, the chat started again opens the list.
            onChat { activity ->
                ComposeViewTree.idleUntil { "Fast" in ComposeViewTree.texts(activity) }
                ComposeViewTree.tap(activity, "Fast")
                assertTrue("Get more models with a subscription" in ComposeViewTree.texts(activity))
                // A subscriber's list, with the same flag, holds the models alone.
                val selector = chat(activity).modelSelectorLazy.get()
                val subscriber = UserCredentials("u", "s", "t", SessionStatus.ACTIVE, null, null, null, null, null, null,
                    GetSubscriptionsResponse(listOf(Subscription(SubscriptionStatus.SUBSCRIPTION_STATUS_ACTIVE, SubscriptionTier.SUBSCRIPTION_TIER_GROK_PRO))))
                val theirs = ModelSelectorViewModel(selector.repository, AppEnvironment(null), selector.featureFlags, subscriber, Dispatchers.Main)
                val models = selector.stateFlow.value as ModelsLoaded
                assertEquals(models.models, runBlocking { theirs.loadItems(models) })
                theirs.dispose()
                ComposeViewTree.tap(activity, "Expert")
                // The header names the chosen model, and the next request carries it.
                ComposeViewTree.idleUntil { "Fast" !in ComposeViewTree.texts(activity) }
                assertEquals("Expert", chat(activity).modelSelectorComponent.uiState.value.selectedModelState.selectedModelName)
                send(activity, "hi", "You wrote 1 words: \"hi\". Reversed: \"hi\".")
                assertEquals("expert", (StandIn.server.lastChatRequest as CreateConversationAndRespondRequest).model_name)
            }
        } finally {
            StandIn.server.flags.clear()
        }
    }

    @Test
    fun shareStartsAChooserWithTheLinkCachedAndAFailureIsShown() {
        onChat { activity ->
            val app = org.robolectric.Shadows.shadowOf(activity.application)
            // started waits for the next started activity and pops it, so each call consumes one
            // intent. link reads EXTRA_TEXT from the intent that the chooser wraps.
            val started = {
                ComposeViewTree.idleUntil { app.peekNextStartedActivity() != null }
                app.nextStartedActivity
            }
            val link = { intent: Intent -> intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT) }
            send(activity, "hi", "You wrote 1 words: \"hi\". Reversed: \"hi\".")
            // Share shows once the answer's full response is in.
            ComposeViewTree.idleUntil { "Share" in ComposeViewTree.texts(activity) }
            ComposeViewTree.tap(activity, "Share")
            val chooser = started()
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            // The chooser must be started with FLAG_ACTIVITY_NEW_TASK and carry a link under the
            // server's share path.
            assertTrue(chooser.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
            assertTrue(link(chooser)!!.startsWith("http://127.0.0.1/share/"))
            // From here on the share call fails, so only a cached link can still be shared.
            StandIn.server.failing += "ShareConversation"
            try {
                // The cached link needs no call.
                ComposeViewTree.tap(activity, "Share")
                assertEquals(link(chooser), link(started()))
                // A new conversation has no cached link, so its share depends on the failing call:
                // no activity starts and a toast reports the failure.
                ComposeViewTree.tap(activity, "New chat")
                send(activity, "bye", "You wrote 1 words: \"bye\". Reversed: \"bye\".")
                ComposeViewTree.idleUntil { "Share" in ComposeViewTree.texts(activity) }
                ComposeViewTree.tap(activity, "Share")
                ComposeViewTree.idleUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null }
                assertEquals(null, app.nextStartedActivity)
                assertEquals("The conversation could not be shared.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
            } finally {
                StandIn.server.failing -= "ShareConversation"
            }
        }
    }
}
