package app.chat

import ai.x.grok.AppLauncher
import ai.x.grok.ComposeViewTree
import ai.x.grok.StandIn
import ai.x.grok.main.GrokActivity
import config.ChildStackEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import history.ConversationAndHistoryPager
import stackanimation.ChatChild

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startBackend() {
            StandIn.server
        }
    }

    private fun chat(activity: GrokActivity) = ((activity.root.grokComponent.stackStore.value.active.instance as ConversationAndHistoryPager).pages.value.items[0].instance as ChatChild).component

    /** Runs [block] on the chat screen that follows the start screen once the flags are in. */
    private fun onChat(block: (GrokActivity) -> Unit) = AppLauncher.run { activity ->
        activity as GrokActivity
        ComposeViewTree.idleUntil { activity.root.grokComponent.stackStore.value.active.configuration is ChildStackEntry }
        block(activity)
    }

    /** Sends [text] from the chat screen and waits for [shown] on it. */
    private fun send(activity: GrokActivity, text: String, shown: String) {
        ComposeViewTree.tap(activity, "Ask anything")
        ComposeViewTree.type(activity, text)
        ComposeViewTree.tap(activity, "Send")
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

            ComposeViewTree.back(activity)
            assertEquals(HomeScreen.INSTANCE, chat(activity).routes.value.active.configuration)
            send(activity, "one", "You wrote 1 words: \"one\". Reversed: \"one\".")
            ComposeViewTree.tap(activity, "New chat")
            assertEquals(listOf(HomeScreen.INSTANCE), chat(activity).routes.value.items.map { it.configuration })
            assertTrue(chat(activity).chat().state.value.items.isEmpty())
            assertTrue("What can I help with?" in ComposeViewTree.texts(activity))

            // The history reopens the first conversation with its turns.
            ComposeViewTree.tap(activity, "History")
            ComposeViewTree.idleUntil { "hello there world" in ComposeViewTree.texts(activity) }
            ComposeViewTree.tap(activity, "hello there world")
            ComposeViewTree.idleUntil { "and again" in ComposeViewTree.texts(activity) }
            assertEquals(thread.id, chat(activity).chat().state.value.conversationId)
            assertTrue(ComposeViewTree.texts(activity).toString(), "You wrote 2 words: \"and again\". Reversed: \"again and\"." in ComposeViewTree.texts(activity))
        }
    }

    @Test
    fun aFailedCallShowsItsErrorOnTheChatScreen() {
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
}
