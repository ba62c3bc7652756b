/*
 * Exercises the history page reached from the chat page: loading past the first page, rename, pin,
 * unpin and delete, title search, and the header for a signed-in user. Threads are seeded into
 * StandIn.server's conversations, which are emptied before each test. The Thread objects kept by a
 * test are checked afterwards for the change each action made. openHistory waits for the chat
 * entry, taps History and waits for a known title. It then walks from the root stack through
 * ConversationAndHistoryPager to the history component's active MainChild, so tests can read
 * controller state alongside the screen.
 */
package history

import ai.x.grok.AppLauncher
import ai.x.grok.ComposeViewTree
import ai.x.grok.GrokApplication
import ai.x.grok.StandIn
import ai.x.grok.main.GrokActivity
import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.conversations.ItemsState
import kotlinx.coroutines.runBlocking
import melbedor.Subscription
import melbedor.SubscriptionStatus
import melbedor.SubscriptionTier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import config.ChildStackEntry
import stackanimation.ChatChild
import standin.StandInServer

/** The history page, opened from the chat page of the running app, over the stand-in's conversations. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    private val server get() = StandIn.server

    @Before
    fun clear() = server.conversations.clear()

    /**
     * Registers the thread under its id and returns it, so the test holds the same object whose
     * deleted, title and pinned fields are later asserted.
     */
    private fun thread(id: String, title: String) = StandInServer.Thread(id, title).also { server.conversations[id] = it }

    private fun texts(activity: Activity) = ComposeViewTree.texts(activity)

    /**
     * The cast only holds while the root stack's active instance is the pager, so call this after
     * the chat entry is showing.
     */
    private fun pager(activity: Activity) = (activity as GrokActivity).root.stackComponent.stackStore.value.active.instance as ConversationAndHistoryPager

    private fun openHistory(activity: Activity, shown: String): MainChild {
        // The start screen gives way to the chat entry once the flags are in.
        ComposeViewTree.idleUntil { (activity as GrokActivity).root.stackComponent.stackStore.value.active.configuration is ChildStackEntry }
        ComposeViewTree.tap(activity, "History")
        ComposeViewTree.idleUntil { shown in texts(activity) }
        // Page index 1 of the pager is history and index 0 is chat, as the last rename test shows.
        // The history stack's active child is the main list.
        return (pager(activity).pages.value.items[1].instance as HistoryComponent).stack.value.active.instance as MainChild
    }

    @Test
    fun theListLoadsMorePastOnePage() {
        // Twenty-five threads, titled Topic 0 to Topic 24, which is more than the 20 that make up
        // the first load.
        repeat(25) { thread("c$it", "Topic $it") }
        AppLauncher.run { activity ->
            val main = openHistory(activity, "Topic 24")
            val controller = main.component.conversationController
            assertEquals(20, (controller.state.value as ItemsState).items.size)
            // Scrolling to the list's end brings its loader into view, which loads the next page.
            val list = ComposeViewTree.nodes(activity).last { it.config.contains(SemanticsActions.ScrollToIndex) }
            // The last node offering ScrollToIndex is taken as the history list. Its action is
            // invoked at index 20, the slot after the 20 loaded items.
            list.config.getOrNull(SemanticsActions.ScrollToIndex)!!.action!!.invoke(20)
            ComposeViewTree.idleUntil { "Topic 0" in texts(activity) }
            assertEquals(25, (controller.state.value as ItemsState).items.size)
            // A null cursor after all 25 are loaded means there is no further page to request.
            assertEquals(null, (controller.state.value as ItemsState).cursor)
        }
    }

    @Test
    fun renamePinAndDeleteReachTheStandInAndTheList() {
        val alpha = thread("a", "Alpha plan")
        val beta = thread("b", "Beta notes")
        AppLauncher.run { activity ->
            val main = openHistory(activity, "Alpha plan")
            // A long press opens the item's actions. The first Delete opens a confirmation, and
            // the second, inside that dialog, carries it out.
            ComposeViewTree.hold(activity, "Beta notes")
            ComposeViewTree.tap(activity, "Delete")
            assertTrue(texts(activity).toString(), "Delete this conversation?" in texts(activity))
            ComposeViewTree.tap(activity, "Delete")
            ComposeViewTree.idleUntil { "Beta notes" !in texts(activity) }
            assertTrue(beta.deleted)

            ComposeViewTree.hold(activity, "Alpha plan")
            ComposeViewTree.tap(activity, "Rename")
            // Tapping the Title field focuses it, so the typed text goes into it.
            ComposeViewTree.tap(activity, "Title")
            ComposeViewTree.type(activity, "Gamma plan")
            ComposeViewTree.tap(activity, "Save")
            ComposeViewTree.idleUntil { "Gamma plan" in texts(activity) }
            assertEquals("Gamma plan", alpha.title)

            ComposeViewTree.hold(activity, "Gamma plan")
            ComposeViewTree.tap(activity, "Pin")
            // The Pinned header appears once a conversation is pinned and goes away when none is
            // left.
            ComposeViewTree.idleUntil { "Pinned" in texts(activity) }
            assertTrue(alpha.pinned)
            // It moved from the other conversations into the pinned ones.
            assertEquals(listOf("a"), ids(main.component.pinnedController.state.value))
            assertEquals(emptyList<String>(), ids(main.component.conversationController.state.value))

            // The pinned list takes the same actions: unpinning moves it back.
            ComposeViewTree.hold(activity, "Gamma plan")
            ComposeViewTree.tap(activity, "Unpin")
            ComposeViewTree.idleUntil { "Pinned" !in texts(activity) }
            assertFalse(alpha.pinned)
            assertEquals(listOf("a"), ids(main.component.conversationController.state.value))

            // A tapped conversation opens on the chat page.
            ComposeViewTree.tap(activity, "Gamma plan")
            // Tapping a conversation selects the chat page, whose state must then carry the tapped
            // thread's id.
            assertEquals(0, pager(activity).pages.value.selectedIndex)
            assertEquals("a", (pager(activity).pages.value.items[0].instance as ChatChild).component.chat().state.value.conversationId)
        }
    }

    /**
     * Casts to the loaded list form, so calling it while the state is in any other form fails the
     * cast.
     */
    private fun ids(state: app.conversations.HistoryState) = (state as ItemsState).items.map { (it as app.conversations.HistoryItemState).historyItem.id }

    @Test
    fun theSearchFiltersByTitleAndSaysWhenNothingMatches() {
        thread("a", "Alpha plan")
        thread("b", "Beta notes")
        AppLauncher.run { activity ->
            openHistory(activity, "Alpha plan")
            ComposeViewTree.tap(activity, "Search")
            // Typing the query in upper case still finds the lower-case title, so the filter
            // ignores case.
            ComposeViewTree.type(activity, "NOTES")
            assertTrue(texts(activity).toString(), "Beta notes" in texts(activity) && "Alpha plan" !in texts(activity))
            // Typing zebra replaces NOTES rather than adding to it, as the quoted query below
            // shows.
            ComposeViewTree.type(activity, "zebra")
            assertTrue(texts(activity).toString(), "Nothing matches \"zebra\"" in texts(activity))
            ComposeViewTree.tap(activity, "Clear")
            // Clear drops the query, and both titles return.
            assertTrue(texts(activity).toString(), "Alpha plan" in texts(activity) && "Beta notes" in texts(activity))
        }
    }

    @Test
    fun theHeaderShowsTheSignedInUsersNameAndPlan() {
        // An active subscription whose tier is shown as the plan label in the header.
        val plan = Subscription(status = SubscriptionStatus.SUBSCRIPTION_STATUS_ACTIVE, tier = SubscriptionTier.SUBSCRIPTION_TIER_X_PREMIUM)
        server.accounts["ada@example.test"] = StandInServer.Account("ada@example.test", "pw", givenName = "Ada", subscriptions = listOf(plan))
        val app = RuntimeEnvironment.getApplication() as GrokApplication
        // Signed in with runBlocking before launch, so the header has the user from the first time
        // the page opens.
        runBlocking { app.authService.signIn("ada@example.test", "pw") }
        AppLauncher.run { activity ->
            openHistory(activity, "Ada")
            // A user without a family name is shown by the given name alone.
            assertTrue(texts(activity).toString(), "Ada" in texts(activity) && "X Premium" in texts(activity))
        }
    }
}
